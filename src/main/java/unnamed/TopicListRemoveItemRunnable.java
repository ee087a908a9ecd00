/*
 * Removes one row from the topic list and animates its removal, but only when the stored position
 * is non-null and in range.
 */
package unnamed;

import com.velvano.eve.fragment.TopicListFragment;

public class TopicListRemoveItemRunnable implements Runnable {
    final TopicListFragment fragment;
    final Integer position;

    public TopicListRemoveItemRunnable(TopicListFragment fragment, Integer position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        if (position != null && position >= 0 && position < fragment.items.size()) {
            // intValue selects removal by index; passing the Integer itself would remove by object
            // instead.
            fragment.items.remove(position.intValue());
            fragment.topicList.getAdapter().notifyItemRemoved(position);
        }
    }
}
