/*
 * Opens the change-mobile screen from a profile row, but only for a logged-in user whose mobile
 * number is not yet set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.ChangeMobileActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.tools.NotificationHelper;

public class MobileBindClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public MobileBindClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user is shown the login dialog for a result instead, and the method
        // returns.
        if (!holder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(holder.adapter.fragment);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a user who already has a number gets no
        // response. Request code 8 identifies the returned result.
        if (TextUtils.isEmpty(holder.adapter.fragment.userInfo.getMobile())) {
            ChangeMobileActivity_.intent(holder.adapter.fragment).startForResult(8);
        }
    }
}
