/*
 * Forwards clicks on the submit control to the registration activity's onSubmitClick, which holds
 * the submit logic.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RegisterActivity_;

public class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity_ activity;

    public RegisterSubmitClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmitClick();
    }
}
