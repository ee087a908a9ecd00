/*
 * Works out from layout passes whether the soft keyboard is shown. The constructor registers this
 * object on the layout's tree observer, and every global layout then compares the visible window
 * frame with the root view's height. Only a change of state goes further: a show records the
 * focused view, a hide sends a message to the handler, and either one then calls the callback if
 * one is set. unRegisterSoftKeyboardCallback takes the listener off again; until then the tree
 * observer keeps a reference to this object.
 */
package com.velvano.widget.softkeyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import unnamed.SoftKeyboardHandler;

/**
 * Watches a root layout for the soft keyboard: the keyboard counts as shown while the visible
 * part of the window is more than a quarter shorter than the layout's root view.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }

    private final ViewGroup layout;
    private final InputMethodManager im;
    private final SoftKeyboardHandler handler = new SoftKeyboardHandler(this);
    private SoftKeyboardChanged callback;
    private boolean keyboardShow = false;
    private View focusedView;

    public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
        this.layout = layout;
        this.im = im;
        // Registering here means tracking starts as soon as the object is built.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static View getFocusedView(SoftKeyboard keyboard) {
        return keyboard.focusedView;
    }

    public static void setFocusedView(SoftKeyboard keyboard, View view) {
        keyboard.focusedView = view;
    }

    public boolean isKeyboardShow() {
        return keyboardShow;
    }

    /**
     * Hides the keyboard; the focused view loses focus once it is gone.
     */
    public void closeSoftKeyboard() {
        im.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
        this.callback = callback;
    }

    public void unRegisterSoftKeyboardCallback() {
        // After this, keyboardShow stops updating and keeps its last value.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int rootHeight = layout.getRootView().getHeight();
        // For example, a root of 1920 px and a visible frame of 1100 px differ by 820, which is
        // more than 480, so the keyboard counts as shown.
        boolean show = rootHeight - visible.height() > rootHeight / 4;
        // Layout passes that leave the state unchanged return here, so the callback fires once for
        // each change.
        if (show == keyboardShow) {
            return;
        }
        keyboardShow = show;
        if (show) {
            // findFocus returns null when nothing in the layout has focus.
            focusedView = layout.findFocus();
        } else {
            // Hiding is handed to the handler as a message instead of being handled inside this
            // layout pass.
            handler.sendEmptyMessage(0);
        }
        if (callback != null) {
            if (show) {
                callback.onSoftKeyboardShow();
            } else {
                callback.onSoftKeyboardHide();
            }
        }
    }
}
