/*
 * Opens the login screen for a result from the recommendation list, under request code 2, which
 * the returned result will carry.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LoginActivity_;
import com.velvano.eve.activity.RecommendActivity;

public class LoginClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;

    public LoginClickListener(RecommendActivity.RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        LoginActivity_.intent(this.adapter.outerActivity).startForResult(2);
    }
}
