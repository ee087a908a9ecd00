/*
 * Opens the original topic that a row's topic points to. If that original is missing or flagged as
 * deleted, a toast notice is shown instead.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.fragment.MyTopicAnswerFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

public class MyAnswerOriginClickListener implements View.OnClickListener {

    final MyTopicAnswerFragment.TopicAnswerAdapter.TopicAnswerViewHolder itemHolder;

    final MyTopicAnswerFragment.TopicAnswerAdapter owner;

    public MyAnswerOriginClickListener(MyTopicAnswerFragment.TopicAnswerAdapter.TopicAnswerViewHolder itemHolder, MyTopicAnswerFragment.TopicAnswerAdapter owner) {
        this.itemHolder = itemHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The same adapter position is used to find the topic in the fragment's item list and is
        // also sent to the detail screen as "Position".
        int p = itemHolder.getAdapterPosition();
        Topic topic = (Topic) itemHolder.adapter.fragment.itemArray.get(p).getData();
        Topic origin = topic.getOriginTopic();
        // A null origin and a deleted origin both take the toast path, so the detail screen only
        // ever receives a live original.
        if(origin == null || origin.isDeleted()) {
            NotificationHelper.toast(itemHolder.adapter.fragment.getActivity(), "原帖已经被删除");
        }
        else {
            // Started from the host activity, not the fragment, with request code 7.
            TopicDetailActivity_.intent(itemHolder.adapter.fragment.getActivity())
                    .extra("topic", topic.getOriginTopic())
                    .extra("Position", Integer.valueOf(p))
                    .startForResult(7);
        }
    }
}
