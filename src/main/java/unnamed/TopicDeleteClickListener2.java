/*
 * Asks for confirmation before deleting the reply in the tapped row. Confirming hands the topic
 * and its position to DeleteConfirmListener2; cancelling just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;

public class TopicDeleteClickListener2 implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.TopicViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public TopicDeleteClickListener2(TopicDetailActivity.TopicAdapter.TopicViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final int position = holder.getAdapterPosition();
        // An unbound row (position -1) or a position past the list end shows no dialog.
        if(position < 0 || position >= holder.adapter.activity.itemArray.size())
            return;

        // The topic and position are captured now and used later on confirm.
        final Topic topic = (Topic) holder.adapter.activity.itemArray.get(position).getData();
        new AlertDialog.Builder(holder.adapter.activity)
                .setMessage("确定要删除回复？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener2(this,topic,position))
                .show();
    }
}
