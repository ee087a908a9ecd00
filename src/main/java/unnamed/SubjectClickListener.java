/*
 * Sets the recommendation condition's subject from the clicked view's tag, then refreshes the
 * adapter. For example, a tag of 2 picks the third Subject constant.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity;
import com.velvano.eve.pojo.Subject;

public class SubjectClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public SubjectClickListener(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view tag holds the ordinal of the chosen subject
        this.adapter.outerActivity.condition.setSubject(Subject.values()[(Integer) view.getTag()]);
        this.adapter.refresh();
    }
}
