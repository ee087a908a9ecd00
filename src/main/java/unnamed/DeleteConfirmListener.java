/*
 * Handles the positive button of the delete confirmation built by TopicDeleteClickListener, asking
 * the view model to delete the topic and removing its row from the list at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.pojo.Topic;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TopicDeleteClickListener clickListener;
    final Topic topic;
    final int position;

    DeleteConfirmListener(TopicDeleteClickListener clickListener, Topic topic, int position) {
        this.clickListener = clickListener;
        this.topic = topic;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.clickListener.holder.adapter.activity.viewModel.deleteTopic(this.topic, new DeleteTopicCallback(this));
        dialog.dismiss();
        // The row is removed without waiting for DeleteTopicCallback, using the position captured
        // when the dialog was built, so items and the adapter must still agree on that index.
        this.clickListener.holder.adapter.activity.items.remove(this.position);
        this.clickListener.holder.adapter.notifyItemRemoved(this.position);
    }
}
