package unnamed;

import android.view.View;

import com.velvano.eve.activity.HolTestEntranceActivity_;

/**
 * This start button runs the simple test.
 */
public class HolTestEntranceStartClickListener implements View.OnClickListener {

    final HolTestEntranceActivity_ activity;

    public HolTestEntranceStartClickListener(HolTestEntranceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSimpleTestClick(v);
    }

}
