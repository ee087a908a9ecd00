/*
 * Opens the person center screen for one account that is captured when the listener is built.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.fragment.HotRecommendFragment;
import com.velvano.eve.pojo.Account;

public class HotRecommendAccountClickListener implements View.OnClickListener {
    final HotRecommendFragment.RecommendAdapter holder;
    final Account account;

    public HotRecommendAccountClickListener(HotRecommendFragment.RecommendAdapter holder, Account account) {
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Only the fragment of the holder field is used, as the context that starts the activity.
        PersonCenterActivity_.intent(holder.fragment).extra("AccountId", account.getAccountId()).start();
    }
}
