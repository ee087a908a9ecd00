/*
 * When a hint is picked, sends it as a question. The activity's mode is switched off before
 * sending and back on afterwards, in that order.
 */
package unnamed;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.fragment.QuestionHintFragment;

public class HintSelectedListener implements QuestionHintFragment.QuestionHintListener {
    final QAActivity activity;

    public HintSelectedListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHintSelected(String hint) {
        this.activity.switchMode(false, null);
        this.activity.sendQuestion(hint);
        this.activity.switchMode(true, true);
    }
}
