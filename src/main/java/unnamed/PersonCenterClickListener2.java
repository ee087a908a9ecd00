/*
 * Opens the personal center for a logged-in user from a profile row. A logged-out user gets the
 * login dialog instead.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.tools.NotificationHelper;

public class PersonCenterClickListener2 implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public PersonCenterClickListener2(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!holder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(holder.adapter.fragment);
            return;
        }
        // This starts from the fragment's activity with start() rather than startForResult, so no
        // result comes back to the fragment.
        PersonCenterActivity_.intent(holder.adapter.fragment.getActivity()).start();
    }
}
