/*
 * Gates the my topics screen behind login: a user who is signed out gets the login dialog instead,
 * and only a logged-in user reaches MyTopicActivity.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MyTopicActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class TopicListMyTopicClickListener implements View.OnClickListener{
    final TopicListFragment fragment;

    public TopicListMyTopicClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(fragment.getActivity())) {
            NotificationHelper.loginDialog(fragment.getActivity());
        } else {
            MyTopicActivity_.intent(fragment).start();
        }
    }
}
