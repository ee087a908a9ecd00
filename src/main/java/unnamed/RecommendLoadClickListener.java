/*
 * Reloads the recommendations when the view is tapped. It calls loadRecommend on the activity
 * reached through the adapter, not on the activity field.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity;

public class RecommendLoadClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public RecommendLoadClickListener(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.adapter.outerActivity.loadRecommend();
    }
}
