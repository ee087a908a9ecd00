/*
 * Creates the clock history view model for a context and copies the context into the inherited
 * field. rebind replaces it without a new instance.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class ClockMeViewModel_
    extends ClockMeViewModel
{

    private Context context5;

    private ClockMeViewModel_(Context context) {
        super();
        context5 = context;
        bindContext();
    }

    public static ClockMeViewModel_ getInstance_(Context context) {
        return new ClockMeViewModel_(context);
    }

    private void bindContext() {
        context = context5;
    }

    public void rebind(Context context) {
        context5 = context;
        bindContext();
    }

}
