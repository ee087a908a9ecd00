/*
 * Header tap that asks the view model to read the sub-topics. The activity's readSubTopicsListener
 * receives the result, and the flags passed are false and true.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;

public class SubTopicsClickListener implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.HeaderViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public SubTopicsClickListener(TopicDetailActivity.TopicAdapter.HeaderViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.viewModel.readSubTopics(holder.adapter.activity.readSubTopicsListener,false,true);
    }
}
