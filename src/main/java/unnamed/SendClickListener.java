/*
 * Sends the typed question through the activity. Only after the send does it switch the activity's
 * mode.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;

public class SendClickListener implements android.view.View.OnClickListener {
    final QAActivity activity;

    public SendClickListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendQuestion(this.activity.questionInput);
        this.activity.switchMode(false, true);
    }
}
