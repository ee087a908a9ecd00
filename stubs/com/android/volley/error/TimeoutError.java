// Stands in for the VolleyPlus library (com.android.volley.error.TimeoutError): no answer within the timeout.
package com.android.volley.error;

public class TimeoutError extends VolleyError {
	public TimeoutError(Throwable cause) {
		super(cause);
	}
}
