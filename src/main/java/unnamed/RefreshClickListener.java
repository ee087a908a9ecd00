/*
 * Reloads the topic detail from the header. It shows the refresh indicator first, then starts the
 * reload by calling the activity's onRefresh directly.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;

public class RefreshClickListener implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.HeaderViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public RefreshClickListener(TopicDetailActivity.TopicAdapter.HeaderViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.activity.refreshLayout.setRefreshing(true);
        holder.adapter.activity.onRefresh();
    }
}
