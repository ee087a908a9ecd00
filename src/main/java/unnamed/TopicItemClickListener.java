/*
 * Opens a tapped topic from the profile list, using the original post when the topic is a repost.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

public class TopicItemClickListener implements View.OnClickListener {
    final PersonCenterActivity.TopicAdapter.TopicViewHolder holder;
    final PersonCenterActivity.TopicAdapter adapter;

    public TopicItemClickListener(PersonCenterActivity.TopicAdapter.TopicViewHolder $holder,
                                  PersonCenterActivity.TopicAdapter $adapter) {
        this.holder = $holder;
        this.adapter = $adapter;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives -1 (NO_POSITION) for a holder that is not bound or was removed,
        // so the tap is ignored then.
        int index = this.holder.getAdapterPosition();
        if (index < 0) {
            return;
        }
        // Each topic item's data must be a Topic, or the cast fails.
        ItemData itemData = this.holder.adapter.activity.items.get(index);
        Topic topic = (Topic) itemData.getData();
        Topic originTopic = topic.getOriginTopic();
        // A repost whose original was deleted only shows "原帖已经被删除" (original post deleted) and
        // opens nothing.
        if (originTopic != null && originTopic.isDeleted()) {
            NotificationHelper.toast(this.holder.adapter.activity, "原帖已经被删除");
        } else {
            Topic realTopic;
            // A plain topic opens itself, and a repost opens its original.
            if (originTopic == null) {
                realTopic = topic;
            } else {
                realTopic = originTopic;
            }
            // The list position is sent as "Position", and the result returns under request code
            // 7, so the activity can find the matching item.
            TopicDetailActivity_.intent(this.holder.adapter.activity)
                    .extra("topic", realTopic).extra("Position", Integer.valueOf(index))
                    .startForResult(7);
        }
    }
}
