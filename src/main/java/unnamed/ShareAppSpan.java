/*
 * Makes a span of text that shares the app when tapped.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.MajorUserInfoActivity;
import com.velvano.tools.UserHelper;

public class ShareAppSpan extends ClickableSpan {
    final MajorUserInfoActivity activity;

    public ShareAppSpan(MajorUserInfoActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onClick(View widget) {
        // Sharing goes through UserHelper with the bundled share_image drawable.
        UserHelper.shareApp(this.activity, R.drawable.share_image);
    }
}
