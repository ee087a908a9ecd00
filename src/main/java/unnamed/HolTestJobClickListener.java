/*
 * On click, starts JobActivity with the job bound at construction under the "job" extra. The
 * activity that received the click is both the intent's context and the one that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.velvano.eve.activity.HolTestResultActivity;
import com.velvano.eve.activity.JobActivity;
import com.velvano.eve.pojo.Job;

/**
 * Opens the major types of a job class of the Holland result.
 */
public class HolTestJobClickListener implements View.OnClickListener {

    final HolTestResultActivity activity;
    final Job job;

    public HolTestJobClickListener(HolTestResultActivity activity, Job job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, JobActivity.class);
        intent.putExtra("job", job);
        activity.startActivity(intent);
    }
}
