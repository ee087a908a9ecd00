/*
 * Subclass that binds the context and moves two methods onto other threads. emResponse is posted
 * to a main-thread handler, and markAllAsRead is handed to the background executor. The static
 * super helpers let code outside this class invoke the base implementations, bypassing the
 * overrides that would dispatch the work again.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.SendEMMessageRunnable;
import unnamed.ChatViewModelBackgroundTask;

public final class ChatViewModel_
    extends ChatViewModel
{

    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context3;

    private ChatViewModel_(Context context) {
        super();
        context3 = context;
        bindContext();
    }

    public static ChatViewModel_ getInstance_(Context context) {
        return new ChatViewModel_(context);
    }

    /**
     * initHelper runs again on every bind, so emHelper always follows the current context.
     */
    private void bindContext() {
        context = context3;
        initHelper();
    }

    public void rebind(Context context) {
        context3 = context;
        bindContext();
    }

    @Override
    public void emResponse(boolean success, String errMsg, SendEMMessageListener listener) {
        // The listener runs on the main looper whatever thread the send callback arrived on.
        handler.post(new SendEMMessageRunnable(this, success, errMsg, listener));
    }

    @Override
    public void markAllAsRead() {
        BackgroundExecutor.execute(new ChatViewModelBackgroundTask(this, "", 0, ""));
    }

    private void super$markAllAsRead() {
        super.markAllAsRead();
    }

    private void super$emResponse(boolean success, String errMsg, SendEMMessageListener listener) {
        super.emResponse(success, errMsg, listener);
    }

    public static void superMarkAllAsRead(ChatViewModel_ viewModel) {
        viewModel.super$markAllAsRead();
    }

    public static void superEmResponse(ChatViewModel_ viewModel, boolean success, String errMsg, SendEMMessageListener listener) {
        viewModel.super$emResponse(success, errMsg, listener);
    }

}
