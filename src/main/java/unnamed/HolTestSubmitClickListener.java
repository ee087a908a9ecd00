/*
 * Forwards each click to onSubmitClick on the activity passed in. The listener keeps no state of
 * its own, so one instance can serve any number of clicks.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.HolTestSimpleActivity_;

/**
 * Sends the ticked answers of the short test.
 */
public class HolTestSubmitClickListener implements View.OnClickListener {

    final HolTestSimpleActivity_ activity;

    public HolTestSubmitClickListener(HolTestSimpleActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
