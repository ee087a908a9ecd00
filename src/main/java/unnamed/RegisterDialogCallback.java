/*
 * On confirm, opens the code step of registration for a result, passing the name, mobile and
 * password captured when this callback was built. Cancel does nothing.
 */
package unnamed;

import com.velvano.eve.activity.RegisterActivity;
import com.velvano.eve.activity.RegisterCodeActivity_;
import com.velvano.eve.fragment.RegisterDialog;

public class RegisterDialogCallback implements RegisterDialog.RegisterDialogListener {
    final RegisterActivity activity;
    final String userName;
    final String mobile;
    final String password;

    public RegisterDialogCallback(RegisterActivity activity, String userName, String mobile, String password) {
        this.activity = activity;
        this.userName = userName;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onConfirm() {
        // imagePath is read from the activity at confirm time, so an image chosen after this
        // callback was built is still included.
        RegisterCodeActivity_.intent(this.activity).extra("userName", this.userName).extra("mobile", this.mobile).extra("password", this.password).extra("imagePath", this.activity.imagePath).startForResult(56);
    }

    @Override
    public void onCancel() {
    }
}
