/*
 * Forwards clicks on the next control to the registration activity's onNextClick, which decides
 * what happens next.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RegisterActivity_;

public class RegisterNextClickListener implements View.OnClickListener {
    final RegisterActivity_ activity;

    public RegisterNextClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onNextClick();
    }
}
