/*
 * Makes a span of text that opens the login screen when tapped.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.velvano.eve.activity.LoginActivity_;
import com.velvano.eve.activity.MajorUserInfoActivity;

public class LoginSpan extends ClickableSpan {

    final MajorUserInfoActivity activity;

    public LoginSpan(MajorUserInfoActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onClick(View widget) {
        // The span holds its activity and uses it as the context for starting the login screen.
        LoginActivity_.intent(this.activity).start();
    }
}
