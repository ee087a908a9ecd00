/*
 * Forwards a click on its view to the register code activity's submit method and ignores which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RegisterCodeActivity_;

public class RegisterSubmitClickListener2 implements View.OnClickListener {

    final RegisterCodeActivity_ activity;

    public RegisterSubmitClickListener2(RegisterCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
