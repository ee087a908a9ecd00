/*
 * Builds the view model for a context and copies that context into the inherited context field.
 * rebind swaps the context later on the same instance without creating a new one.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class CSListIndexViewModel_
    extends CSListIndexViewModel
{

    private Context context2;

    private CSListIndexViewModel_(Context context) {
        super();
        context2 = context;
        bindContext();
    }

    public static CSListIndexViewModel_ getInstance_(Context context) {
        return new CSListIndexViewModel_(context);
    }

    private void bindContext() {
        context = context2;
    }

    public void rebind(Context context) {
        context2 = context;
        bindContext();
    }

}
