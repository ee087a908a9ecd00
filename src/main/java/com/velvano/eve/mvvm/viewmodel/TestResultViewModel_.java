/*
 * Creates TestResultViewModel instances through getInstance_, which builds a new object on every
 * call and fills the inherited context field with the given context. rebind later swaps that
 * context, but the service looked up at construction is kept.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

public final class TestResultViewModel_ extends TestResultViewModel {
    private Context context2;

    private TestResultViewModel_(Context context2) {
        super(context2);
        this.context2 = context2;
        bindContext();
    }

    public static TestResultViewModel_ getInstance_(Context context) {
        return new TestResultViewModel_(context);
    }

    private void bindContext() {
        this.context = context2;
    }

    public void rebind(Context context) {
        this.context2 = context;
        bindContext();
    }
}
