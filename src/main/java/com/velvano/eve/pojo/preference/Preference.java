/*
 * Contract for a settings entry: a title plus a factory for its fragment.
 */
package com.velvano.eve.pojo.preference;

import android.support.v4.app.Fragment;

public interface Preference {
	
	String getTitle();
	
	Fragment createPreferenceFragment();
}
