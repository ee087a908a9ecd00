/*
 * Finishes posting a new sub topic with images. Both outcomes reset the sending flag. A success
 * clears the input and the images, puts the bar in mode 1, closes the keyboard and may add the new
 * sub topic to the list.
 */
package unnamed;

import com.velvano.eve.mvvm.model.TopicDetailViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

class NewSubTopicCallback implements TopicDetailViewModel.NewTopicListener {
    final TopicDetailSubmitter submitter;

    NewSubTopicCallback(TopicDetailSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void error(String msg) {
        submitter.activity.bottomBar.sending = false;
        NotificationHelper.toast(submitter.activity, msg);
        submitter.activity.bottomBar.clear();
    }

    @Override
    public void onSuccess(Topic subTopic) {
        submitter.activity.bottomBar.sending = false;
        submitter.activity.bottomBar.clearInput();
        submitter.activity.imagePanel.clear();
        submitter.activity.bottomBar.switchMode(1);
        submitter.activity.softKeyboard.closeSoftKeyboard();
        List<Topic> list;
        // The new sub topic is inserted here only when the view model reports isEnd().
        if (submitter.activity.viewModel.isEnd()) {
            list = new ArrayList<>();
            list.add(subTopic);
            // With type 3 items present, loadPage is 1, otherwise 10. Because position is false,
            // page 1 makes SubTopicsLoadListener call itemArray.reset() first, and tag -1 means no
            // scroll.
            if (!submitter.activity.itemArray.isEmptyOfType(3)) {
                submitter.activity.readSubTopicsListener.onSuccess(list, 1, -1, false);
            } else {
                submitter.activity.readSubTopicsListener.onSuccess(list, 10, -1, false);
            }

        }
    }
}
