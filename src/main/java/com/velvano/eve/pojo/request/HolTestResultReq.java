package com.velvano.eve.pojo.request;

/**
 * Counts of "yes" answers for each of the six Holland personality codes.
 */
public class HolTestResultReq {
	/**
	 * Each count is a primitive int, so it is 0 unless its setter is called.
	 */
	int A;
	int C;
	int E;
	int I;
	int R;
	int S;

	public void setA(int A) {
		this.A = A;
	}

	public void setC(int C) {
		this.C = C;
	}

	public void setE(int E) {
		this.E = E;
	}

	public void setI(int I) {
		this.I = I;
	}

	public void setR(int R) {
		this.R = R;
	}

	public void setS(int S) {
		this.S = S;
	}
}
