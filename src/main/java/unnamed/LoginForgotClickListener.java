/*
 * Click handler that forwards any click to the login activity's onFindPasswordClick, ignoring the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LoginActivity_;

public class LoginForgotClickListener implements View.OnClickListener {
 final LoginActivity_ activity;

   public LoginForgotClickListener(LoginActivity_ activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.onFindPasswordClick();
   }
}
