/*
 * Builds TestResultViewModel instances and fills their injected context field. The constructor
 * passes the context to the parent, which looks up the service, and then stores and binds it.
 * rebind later swaps in another context without looking up the service again.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class TestResultViewModel_
    extends TestResultViewModel
{

    private Context boundContext;

    private TestResultViewModel_(Context context) {
        super(context);
        boundContext = context;
        bindContext();
    }

    public static TestResultViewModel_ getInstance_(Context context) {
        return new TestResultViewModel_(context);
    }

    private void bindContext() {
        this.context = boundContext;
    }

    public void rebind(Context context) {
        boundContext = context;
        bindContext();
    }

}
