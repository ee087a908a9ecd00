/*
 * Listens for soft keyboard changes on the new topic screen.
 */
package unnamed;

import com.velvano.eve.activity.NewTopicActivity;
import com.velvano.widget.softkeyboard.SoftKeyboard;

public class NewTopicSoftKeyboardListener implements SoftKeyboard.SoftKeyboardChanged {
    final NewTopicActivity activity;

    public NewTopicSoftKeyboardListener(NewTopicActivity $activity) {
        this.activity = $activity;

    }

    /**
     * Both callbacks are empty, so the keyboard showing or hiding changes nothing here.
     */
    @Override
    public void onSoftKeyboardHide() {
    }

    @Override
    public void onSoftKeyboardShow() {

    }
}
