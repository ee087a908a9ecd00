/*
 * Toggles whether the new password is shown as plain text. The button's selected state is the only
 * record of the mode: selected shows the characters, and unselected masks them.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.velvano.eve.activity.FindPasswordNewActivity;

public class PasswordVisibilityListener implements View.OnClickListener {

    final FindPasswordNewActivity activity;

    public PasswordVisibilityListener(FindPasswordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped first, and the branch below reads the new value.
        activity.imageButton.setSelected(!activity.imageButton.isSelected());
        if (activity.imageButton.isSelected()) {
            activity.newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.newPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        activity.newPasswordEditText.setSelection(activity.newPasswordEditText.getText().length());
    }

}
