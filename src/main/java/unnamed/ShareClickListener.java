/*
 * Starts sharing the app with the share image, then calls addExtRecommendChoice with 10 for the
 * outer activity. Both calls run on each click, in that order.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.RecommendActivity;
import com.velvano.tools.UserHelper;

public class ShareClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;

    public ShareClickListener(RecommendActivity.RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        UserHelper.shareApp(this.adapter.outerActivity, R.drawable.share_image);
        UserHelper.addExtRecommendChoice(this.adapter.outerActivity, 10);
    }
}
