/*
 * Treats the keyboard's Done action as a click on the activity's right button. It returns true to
 * mark that action as handled. Any other action returns false, so the default handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvano.eve.activity.EditTextFieldActivity;

public class SubmitActionListener implements TextView.OnEditorActionListener {

    final EditTextFieldActivity activity;

    public SubmitActionListener(EditTextFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onRightBtnClick();
            return true;
        }
        return false;
    }

}
