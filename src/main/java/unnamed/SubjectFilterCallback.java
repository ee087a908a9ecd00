/*
 * Handles the result of the subject filter fragment for a score filter panel. A selection stores
 * the subject on the activity, shows its name in the summary, reloads the scores and closes the
 * panel through its click listener. Cancelling only closes the panel.
 */
package unnamed;

import com.velvano.eve.activity.SchoolScoreActivity;
import com.velvano.eve.fragment.SchoolScoreSubjectFilterFragment;
import com.velvano.eve.pojo.Subject;

public class SubjectFilterCallback implements SchoolScoreSubjectFilterFragment.SubjectFilterListener {
    final SchoolScoreActivity.ScoreFilterPanel holder;

    public SubjectFilterCallback(SchoolScoreActivity.ScoreFilterPanel holder) {
        this.holder = holder;
    }

    @Override
    public void onSubjectSelected(Subject subject) {
        holder.activity.subject = subject;
        holder.summary.setText(subject.getName());
        holder.activity.loadScores();
        holder.clickListener.onClick(holder.container);
    }

    @Override
    public void cancel() {
        holder.clickListener.onClick(holder.container);
    }
}
