/*
 * Makes MessageViewModel instances for a given context and gives its annotations effect.
 * readMessage queues a ReadMessageTask on BackgroundExecutor, and onReadMessagesFinish posts a
 * ReadMessagesRunnable to a main-looper Handler. The static superOn methods let outside code run
 * the parent's bodies, which the overrides hide, through the private super$ methods.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import unnamed.ReadMessageTask;
import unnamed.ReadMessagesRunnable;

public final class MessageViewModel_
    extends MessageViewModel
{

    private Handler handler_ = new Handler(Looper.getMainLooper());

    private MessageViewModel_(Context context) {
        super();
        this.context = context;
    }

    public static MessageViewModel_ getInstance_(Context context) {
        return new MessageViewModel_(context);
    }

    @Override
    public void readMessage(ReadMessageListener listener) {
        BackgroundExecutor.execute(new ReadMessageTask(this, "", 0, "", listener));
    }

    @Override
    void onReadMessagesFinish(ReadMessageListener listener, List creators, List items) {
        handler_.post(new ReadMessagesRunnable(this, listener, creators, items));
    }

    public static void superOnReadMessage(MessageViewModel_ viewModel, ReadMessageListener listener) {
        viewModel.super$readMessage(listener);
    }

    public static void superOnReadMessagesFinish(MessageViewModel_ viewModel, ReadMessageListener listener, List creators, List items) {
        viewModel.super$onReadMessagesFinish(listener, creators, items);
    }

    private void super$readMessage(ReadMessageListener listener) {
        super.readMessage(listener);
    }

    private void super$onReadMessagesFinish(ReadMessageListener listener, List creators, List items) {
        super.onReadMessagesFinish(listener, creators, items);
    }

}
