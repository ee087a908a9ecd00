// Stands in for the VolleyPlus library (com.android.volley.toolbox.Volley).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
	public static RequestQueue newRequestQueue(Context context) {
		// The context goes unused; Volley's own builds a disk cache from it and starts the queue.
		return new RequestQueue();
	}
}
