/*
 * Forwards clicks on the fetch control to the recommendation activity's onFetchClick, which keeps
 * the click handling in the activity itself.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity_;

public class RecommendFetchClickListener implements android.view.View.OnClickListener {
    final RecommendActivity_ activity;

    public RecommendFetchClickListener(RecommendActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onFetchClick();
    }
}
