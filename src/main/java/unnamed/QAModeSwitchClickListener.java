package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;

/**
 * Toggles the bottom bar between the buttons and the text input.
 */
public class QAModeSwitchClickListener implements View.OnClickListener {
    final QAActivity activity;

    public QAModeSwitchClickListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes the opposite of the current buttonMode, so each tap alternates the mode.
        this.activity.switchMode(!this.activity.buttonMode, true);
    }
}
