/*
 * Creates the check-in view model for a context and stores that context in the inherited field.
 * rebind replaces it on the same instance.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class CheckInViewModel_
    extends CheckInViewModel
{

    private Context context4;

    private CheckInViewModel_(Context context) {
        super();
        context4 = context;
        bindContext();
    }

    public static CheckInViewModel_ getInstance_(Context context) {
        return new CheckInViewModel_(context);
    }

    private void bindContext() {
        context = context4;
    }

    public void rebind(Context context) {
        context4 = context;
        bindContext();
    }

}
