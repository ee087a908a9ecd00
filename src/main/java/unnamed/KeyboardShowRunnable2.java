/*
 * Opens the soft keyboard for the activity's editText when run. It uses the input method service
 * with SHOW_IMPLICIT, an implicit request rather than a forced show.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.velvano.eve.activity.EditTextFieldActivity;

public class KeyboardShowRunnable2 implements Runnable {

    final EditTextFieldActivity activity;

    public KeyboardShowRunnable2(EditTextFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }

}
