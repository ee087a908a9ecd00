/*
 * Shows the login dialog to a user who is not logged in, and otherwise opens the test result
 * screen. Both paths start from the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TestResultActivity_;
import com.velvano.eve.fragment.GiftTestFragment;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class GiftTestResultClickListener implements View.OnClickListener {
    final GiftTestFragment.GiftTestAdapter adapter;

    public GiftTestResultClickListener(GiftTestFragment.GiftTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Login state is checked at click time, so logging in through the dialog changes what the
        // next click does.
        if (!UserHelper.isLogin(adapter.fragment.getActivity())) {
            NotificationHelper.loginDialog(adapter.fragment.getActivity());
        } else {
            TestResultActivity_.intent(adapter.fragment.getActivity()).start();
        }
    }
}
