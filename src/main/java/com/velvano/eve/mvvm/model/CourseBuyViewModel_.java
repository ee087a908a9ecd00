/*
 * Creates the course view model for a context and stores it in the inherited context field. rebind
 * replaces that context on the same instance later.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class CourseBuyViewModel_
    extends CourseBuyViewModel
{

    private Context context6;

    private CourseBuyViewModel_(Context context) {
        super();
        context6 = context;
        bindContext();
    }

    public static CourseBuyViewModel_ getInstance_(Context context) {
        return new CourseBuyViewModel_(context);
    }

    private void bindContext() {
        context = context6;
    }

    public void rebind(Context context) {
        context6 = context;
        bindContext();
    }

}
