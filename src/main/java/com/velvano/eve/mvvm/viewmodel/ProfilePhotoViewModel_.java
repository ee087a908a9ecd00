/*
 * Creates ProfilePhotoViewModel instances without injection. getInstance_ stores the context,
 * copies it into the inherited context field and then runs onAfterInject. rebind repeats those
 * steps with a new context.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

public final class ProfilePhotoViewModel_ extends ProfilePhotoViewModel {
    private Context rootContext_;

    private ProfilePhotoViewModel_(Context context) {
        rootContext_ = context;
        init_();
    }

    public static ProfilePhotoViewModel_ getInstance_(Context context) {
        return new ProfilePhotoViewModel_(context);
    }

    private void init_() {
        context = rootContext_;
        onAfterInject();
    }

    public void rebind(Context context) {
        rootContext_ = context;
        init_();
    }

}
