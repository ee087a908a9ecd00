/*
 * Handles the logout row: a default user is sent to the login screen for a result with request
 * code 2, while anyone else gets a confirmation dialog whose positive button logs out through
 * LogoutConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.velvano.eve.activity.AppPreferenceActivity;
import com.velvano.eve.activity.LoginActivity_;
import com.velvano.tools.UserHelper;

public class LogoutClickListener implements View.OnClickListener {
    final AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item;
    final AppPreferenceActivity.PreferenceAdapter section;

    public LogoutClickListener(AppPreferenceActivity.PreferenceAdapter.PreferenceViewHolder item, AppPreferenceActivity.PreferenceAdapter section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // The user is taken from the activity's userInfo at click time.
        if (UserHelper.isDefaultUser(item.adapter.activity.userInfo)) {
            LoginActivity_
                    .intent(item.adapter.activity)
                    .startForResult(2);
        } else {
            // The negative button has no listener, so it only closes the dialog without logging
            // out.
            new AlertDialog.Builder(item.adapter.activity)
                    .setMessage("确认退出登录？")
                    .setPositiveButton("确定", new LogoutConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
