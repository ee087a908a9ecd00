/*
 * Dialog button handler that starts the login activity for a result with request code 2 from the
 * main activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.velvano.eve.activity.LoginActivity_;
import com.velvano.eve.activity.MainActivity;

public class LoginPromptDialogListener implements DialogInterface.OnClickListener {
 final MainActivity activity;

   public LoginPromptDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialogInterface, int i) {
      LoginActivity_.intent(this.activity).startForResult(2);
   }
}
