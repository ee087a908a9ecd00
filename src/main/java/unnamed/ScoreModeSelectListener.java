/*
 * Switches the recommendation condition between score mode and rank mode when a spinner item is
 * chosen. It then refreshes the adapter so the list can reflect the new mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.velvano.eve.activity.RecommendActivity;

public class ScoreModeSelectListener implements AdapterView.OnItemSelectedListener {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public ScoreModeSelectListener(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first entry selects score mode, any other selects rank mode
        this.adapter.outerActivity.condition.setScoreMode(position == 0);
        this.adapter.refresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
