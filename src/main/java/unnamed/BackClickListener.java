/*
 * Closes the regulation screen when the back view is clicked, by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendRegulationActivity;

public class BackClickListener implements View.OnClickListener {
    final RecommendRegulationActivity activity;

    public BackClickListener(RecommendRegulationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
