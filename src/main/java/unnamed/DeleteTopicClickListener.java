/*
 * Handles the confirming button of a topic deletion dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.activity.TopicDetailActivity;

public class DeleteTopicClickListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;

    public DeleteTopicClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request is sent, and then the activity closes at once with result code 2 and the
        // built result intent, without waiting for DeleteTopicCallback2.
        activity.viewModel.deleteTopic(activity.topic, new DeleteTopicCallback2(this));
        dialog.dismiss();
        activity.setResult(2, activity.buildResultIntent());
        activity.finish();
    }
}
