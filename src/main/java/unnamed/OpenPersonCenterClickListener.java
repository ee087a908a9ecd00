/*
 * Opens the person center screen for the author of the live activity's main topic, passing that
 * topic's account id as the "AccountId" extra. The clicked view is not consulted.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.activity.PersonCenterActivity_;

public class OpenPersonCenterClickListener implements View.OnClickListener {

    final LiveActivity.LiveAdapter holder;

    public OpenPersonCenterClickListener(LiveActivity.LiveAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PersonCenterActivity_.intent(holder.activity).extra("AccountId", holder.activity.topic.getAccountId()).start();
    }

}
