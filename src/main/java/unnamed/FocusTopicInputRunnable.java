/*
 * Puts focus on the topic input and toggles the soft keyboard.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.velvano.eve.activity.NewTopicActivity;

/**
 * This is a Runnable, so the activity can post it to run after its views are ready.
 */
public class FocusTopicInputRunnable implements Runnable {
    final NewTopicActivity activity;

    public FocusTopicInputRunnable(NewTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.topicInput.requestFocus();
        ((InputMethodManager) this.activity.getSystemService("input_method"))
                .toggleSoftInput(2, 1);
    }
}
