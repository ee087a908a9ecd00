/*
 * Subclass of PersonCenterViewModel that moves blurring off the calling thread and its completion
 * onto the main thread. blur hands a task to BackgroundExecutor, and onBlurFinish posts a runnable
 * to a main-looper Handler. The static runImageBlur and superOnBlurFinish let code outside the
 * class run the inherited implementations through the private super$ forwarders.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.AvatarUploadTask;
import unnamed.PersonCenterBlurBitmapRunnable;

public final class PersonCenterViewModel_
    extends PersonCenterViewModel
{

    /**
     * Bound to the main looper when the instance is built, so runnables posted by onBlurFinish run
     * on the UI thread whichever thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Private, so instances come only from getInstance_, and that makes a new one on each call
     * rather than sharing one.
     */
    private PersonCenterViewModel_(Context context) {
        super();
        this.context = context;
    }

    public static PersonCenterViewModel_ getInstance_(Context context) {
        return new PersonCenterViewModel_(context);
    }

    @Override
    void blur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        // Returns at once while the task runs later on the executor, so the callback has not run
        // yet when this method returns.
        BackgroundExecutor.execute(new AvatarUploadTask(this, "", 0, "", context, bitmap, size, callback));
    }

    @Override
    void onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        handler_.post(new PersonCenterBlurBitmapRunnable(this, bitmap, callback));
    }

    /**
     * Static entry point to the inherited blur, reached through the private forwarder because
     * super calls are only allowed inside this class.
     */
    public static void runImageBlur(PersonCenterViewModel_ viewModel, Context context, Bitmap bitmap, int size, BlurCallback callback) {
        viewModel.super$blur(context, bitmap, size, callback);
    }

    public static void superOnBlurFinish(PersonCenterViewModel_ viewModel, Bitmap bitmap, BlurCallback callback) {
        viewModel.super$onBlurFinish(bitmap, callback);
    }

    private void super$blur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        super.blur(context, bitmap, size, callback);
    }

    private void super$onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        super.onBlurFinish(bitmap, callback);
    }

}
