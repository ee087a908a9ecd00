/*
 * Opens the regulation screen from the recommendation list. It starts from the adapter's outer
 * activity with no extras and expects no result.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity;
import com.velvano.eve.activity.RecommendRegulationActivity_;

public class RegulationClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public RegulationClickListener(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RecommendRegulationActivity_.intent(this.adapter.outerActivity).start();
    }
}
