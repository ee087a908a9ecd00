/*
 * Contract for an item that supplies a support Fragment and a title string.
 */
package com.velvano.eve.model.preference;

import android.support.v4.app.Fragment;

public interface Preference {

    Fragment createPreferenceFragment();

    String getTitle();
}
