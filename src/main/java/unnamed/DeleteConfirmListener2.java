/*
 * Runs when the delete dialog is confirmed: it sends the delete through the view model, then
 * removes the row locally at once.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.pojo.Topic;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener{

    final TopicDeleteClickListener2 parent;
    final Topic topic;
    final int position;

    DeleteConfirmListener2(TopicDeleteClickListener2 parent,Topic topic,int position){
        this.parent = parent;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.holder.adapter.activity.viewModel.deleteTopic(topic,new DeleteTopicCallback3(this));
        dialog.dismiss();
        // Uses the position captured when the delete button was tapped, without waiting for the
        // server reply.
        parent.holder.adapter.activity.itemArray.remove(position);
        parent.holder.adapter.notifyItemRemoved(position);
    }
}
