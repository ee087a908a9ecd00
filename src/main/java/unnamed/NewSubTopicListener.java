/*
 * Handles the result of posting a new sub-topic, and both outcomes clear the panel's sending flag.
 * An error shows a toast and refreshes the panel. Success clears the input and images, returns the
 * panel to mode 1 and closes the keyboard.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

class NewSubTopicListener implements LiveViewModel.NewTopicListener {

    final CommentSubmitListener owner;

    NewSubTopicListener(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void error(String errMsg) {
        owner.activity.commentPanel.sending = false;
        NotificationHelper.toast(owner.activity, errMsg);
        owner.activity.commentPanel.refresh();
    }

    @Override
    public void onSuccess(Topic topic) {
        owner.activity.commentPanel.sending = false;
        owner.activity.commentPanel.clearInput();
        owner.activity.imagePanel.clear();
        owner.activity.commentPanel.switchMode(1);
        owner.activity.softKeyboard.closeSoftKeyboard();
        // The new topic is inserted directly only when the view model is at its end. It goes
        // through the same readSubTopicsListener used for paged loads, with loadToIndex -1 (no
        // scroll) and prepend false.
        if ( owner.activity.viewModel.isEnd() ) {
            List<Topic> subTopics = new ArrayList<>();
            subTopics.add(topic);
            // A type 3 item being present selects page 1, and otherwise page 10 is passed. In
            // ReadSubTopicsCallback, page 1 without prepend resets the list before adding, while
            // page 10 inserts before the last item.
            if ( !owner.activity.items.isEmptyOfType(3) ) {
                owner.activity.readSubTopicsListener.onSuccess(subTopics, 1, -1, false);
            }
            else {
                owner.activity.readSubTopicsListener.onSuccess(subTopics, 10, -1,false);
            }
        }
    }

}
