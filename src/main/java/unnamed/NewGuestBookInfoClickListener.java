/*
 * Starts province picking on the guest book info screen when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewGuestBookInfoActivity_;

public class NewGuestBookInfoClickListener implements View.OnClickListener{
    final NewGuestBookInfoActivity_ activity;

    public NewGuestBookInfoClickListener(NewGuestBookInfoActivity_ $activity) {
        this.activity = $activity;
    }

    @Override
    public void onClick(View view) {
        // All picking logic lives in the activity.
        this.activity.pickProvince();
    }
}
