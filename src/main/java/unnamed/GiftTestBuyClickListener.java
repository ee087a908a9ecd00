/*
 * Puts the course purchase screen behind login. A click shows the login dialog when the user is
 * not logged in and otherwise starts the course buy activity.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CourseBuyActivity_;
import com.velvano.eve.fragment.GiftTestFragment;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class GiftTestBuyClickListener implements View.OnClickListener {
    final GiftTestFragment.GiftTestAdapter adapter;

    public GiftTestBuyClickListener(GiftTestFragment.GiftTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Login state is read on each click, not when the listener is built. Both paths use the
        // fragment's activity as the context.
        if (!UserHelper.isLogin(adapter.fragment.getActivity())) {
            NotificationHelper.loginDialog(adapter.fragment.getActivity());
        } else {
            CourseBuyActivity_.intent(adapter.fragment.getActivity()).start();
        }
    }
}
