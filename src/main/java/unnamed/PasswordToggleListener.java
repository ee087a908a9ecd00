/*
 * Switches the password field between shown and masked text on each click. The toggle's selected
 * state records which of the two is active.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.velvano.eve.activity.RegisterActivity;

public class PasswordToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    public PasswordToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The state is flipped first so the check below reads the new state: selected shows plain
        // text, unselected masks it.
        this.activity.passwordToggle.setSelected(!this.activity.passwordToggle.isSelected());
        if (this.activity.passwordToggle.isSelected()) {
            this.activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor at the end of the text after the transformation changes.
        this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().length());
    }
}
