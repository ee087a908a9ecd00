/*
 * Supplies ProfilePhotoViewModel with its context. The constructor and rebind both store the given
 * context, copy it into the inherited field and then run afterInject, so the hook always runs
 * after the context is set.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class ProfilePhotoViewModel_
    extends ProfilePhotoViewModel
{

    private Context boundContext;

    private ProfilePhotoViewModel_(Context context) {
        boundContext = context;
        init();
    }

    public static ProfilePhotoViewModel_ getInstance_(Context context) {
        return new ProfilePhotoViewModel_(context);
    }

    private void init() {
        context = boundContext;
        afterInject();
    }

    public void rebind(Context context) {
        boundContext = context;
        init();
    }

}
