package com.velvano.widget.keyboradwatchlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells its listener when the soft keyboard shows or hides, judged by the
 * layout shrinking or growing by more than a quarter of its height (the window resizes for the
 * keyboard).
 */
public class KeyboardWatchLayout extends LinearLayout {

    public interface OnKeyboardStateChangedListener {
        void onKeyboardShowing();

        void onKeyboardHiding();
    }

    private OnKeyboardStateChangedListener listener;

    public KeyboardWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout; that first sizing is not a keyboard change.
        if (listener == null || oldh == 0) {
            return;
        }
        // A shrink from 1600 to 900 (700 > 400) counts as showing; growing back (700 > 1600 / 4)
        // counts as hiding. Small changes count as neither.
        if (oldh - h > oldh / 4) {
            listener.onKeyboardShowing();
        } else if (h - oldh > h / 4) {
            listener.onKeyboardHiding();
        }
    }
}
