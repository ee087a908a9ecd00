/*
 * Makes MeViewModel2 instances for a given context and moves blurring off the caller's thread.
 * onBlur queues a BlurBitmapTask on BackgroundExecutor, and onBlurFinish posts a
 * BlurBitmapRunnable to a Handler on the main looper. The static superOnBlur and superOnBlurFinish
 * reach the parent's bodies, which the overrides here hide, through the private super$ methods.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.BlurBitmapRunnable;
import unnamed.BlurBitmapTask;

public final class MeViewModel2_
    extends MeViewModel2
{

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private MeViewModel2_(Context context) {
        super();
        this.context = context;
    }

    /**
     * Each call builds a new instance; none is shared.
     */
    public static MeViewModel2_ getInstance_(Context context) {
        return new MeViewModel2_(context);
    }

    @Override
    void onBlur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        BackgroundExecutor.execute(new BlurBitmapTask(this, "", 0, "", context, bitmap, size, callback));
    }

    @Override
    void onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        handler_.post(new BlurBitmapRunnable(this, bitmap, callback));
    }

    public static void superOnBlur(MeViewModel2_ viewModel, Context context, Bitmap bitmap, int size, BlurCallback callback) {
        viewModel.super$onBlur(context, bitmap, size, callback);
    }

    public static void superOnBlurFinish(MeViewModel2_ viewModel, Bitmap bitmap, BlurCallback callback) {
        viewModel.super$onBlurFinish(bitmap, callback);
    }

    private void super$onBlur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        super.onBlur(context, bitmap, size, callback);
    }

    private void super$onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        super.onBlurFinish(bitmap, callback);
    }

}
