/*
 * For a logged-in user, opens the redeem check web page. Otherwise, shows the login dialog.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.fragment.GiftTestFragment;
import com.velvano.eve.service.BaseService;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class GiftTestRedeemClickListener implements View.OnClickListener {
    final GiftTestFragment.GiftTestAdapter adapter;

    public GiftTestRedeemClickListener(GiftTestFragment.GiftTestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!UserHelper.isLogin(adapter.fragment.getActivity())) {
            NotificationHelper.loginDialog(adapter.fragment.getActivity());
        } else {
            // The title is fixed text and the subtitle is empty. The URL is the service host plus
            // the redeem path, with no parameters attached.
            WebActivity.Intent webIntent = new WebActivity.Intent();
            webIntent.setTitle("兑换验证");
            webIntent.setSubTitle("");
            String url = BaseService.HOST + "/app/course/redeem";
            // As in the course click listener, false and true passed to buildURL give the page URL
            // and the share URL from the same base.
            webIntent.setUrl(adapter.fragment.buildURL(url, null, false));
            webIntent.setShareURL(adapter.fragment.buildURL(url, null, true));
            WebActivity_.intent(adapter.fragment.getActivity()).extra("webIntent", webIntent).start();
        }
    }
}
