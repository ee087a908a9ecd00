/*
 * Shows the viewed person's level, experience and remaining experience in a toast.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.NotificationHelper;

public class LevelInfoClickListener implements View.OnClickListener {
    final PersonCenterActivity activity;

    public LevelInfoClickListener(PersonCenterActivity $activity) {
        this.activity = $activity;

    }

    @Override
    public void onClick(View view) {
        // Nothing happens until the profile has loaded and personalInfo has been set.
        if (this.activity.personalInfo != null) {
            AccountInfo info = this.activity.personalInfo.getAccountInfo();
            // The last number is nextLevelExp minus exp, so 150 and 120 give 30 still needed.
            NotificationHelper.toast(this.activity,
                    String.format("等级%d 经验%d 距离下级还需经验%d", info.getLevel(),
                            info.getExp(), (info.getNextLevelExp() - info.getExp())));
        }
    }
}
