/*
 * Opens the detail screen of the activity's current school when a school row is clicked. The
 * school comes from the activity, not from the row, so every school row opens the same one.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.activity.SchoolDetailActivity_;

public class SchoolClickListener implements View.OnClickListener {
    final QAActivity.MessageAdapter.SchoolViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public SchoolClickListener(QAActivity.MessageAdapter.SchoolViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // If no school is set yet, the click is ignored.
        if (this.holder.outerAdapter.outerActivity.school != null) {
            SchoolDetailActivity_.intent(this.holder.outerAdapter.outerActivity).extra("school", this.holder.outerAdapter.outerActivity.school).start();
        }
    }
}
