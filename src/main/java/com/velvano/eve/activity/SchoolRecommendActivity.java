/*
 * Declares an empty FragmentActivity subclass with no behaviour of its own.
 */
package com.velvano.eve.activity;

import android.support.v4.app.FragmentActivity;

public class SchoolRecommendActivity extends FragmentActivity {
}
