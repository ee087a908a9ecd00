// Stands in for the VolleyPlus library (com.android.volley.DefaultRetryPolicy): timeout and retries of one request.
package com.android.volley;

import com.android.volley.error.VolleyError;

public class DefaultRetryPolicy {
	public static final int DEFAULT_TIMEOUT_MS = 2500;
	public static final int DEFAULT_MAX_RETRIES = 1;
	public static final float DEFAULT_BACKOFF_MULT = 1f;

	private int currentTimeoutMs;
	private int retries;
	private final int maxRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy() {
		this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
	}

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	/** Counts one more attempt and lengthens the timeout; throws the error once the retries are used up. */
	public void retry(VolleyError error) throws VolleyError {
		if (retries >= maxRetries) {
			throw error;
		}
		retries++;
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
	}
}
