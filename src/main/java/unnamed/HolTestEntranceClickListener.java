/*
 * Routes any click on its view to onProTestClick of the given test-entrance activity, passing the
 * clicked view along.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.HolTestEntranceActivity_;

public class HolTestEntranceClickListener implements View.OnClickListener {

    final HolTestEntranceActivity_ activity;

    public HolTestEntranceClickListener(HolTestEntranceActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onProTestClick(v);
    }

}
