/*
 * Creates the view model for a given context, sets the injected context and fetches the topic
 * service; rebind swaps the context and fetches the service again.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

public final class LiveViewModel_ extends LiveViewModel {

    private Context rootContext;

    private LiveViewModel_(Context context) {
        rootContext = context;
        bindContext();
    }

    public static LiveViewModel_ getInstance_(Context context) {
        return new LiveViewModel_(context);
    }

    private void bindContext() {
        context = rootContext;
        initService();
    }

    public void rebind(Context context) {
        rootContext = context;
        bindContext();
    }
}
