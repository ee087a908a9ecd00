package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;

/**
 * Asks the robot for its frequent questions; they come back to the activity as one message.
 */
public class FrequentQuestionClickListener implements View.OnClickListener {
    final QAActivity activity;

    public FrequentQuestionClickListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap sends a fresh request; nothing here stops repeated taps.
        this.activity.viewModel.getFrequentQuestions(this.activity);
    }
}
