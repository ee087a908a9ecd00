/*
 * Click handler that forwards any click to the login activity's onLoginClick, regardless of which
 * view fired it.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LoginActivity_;

public class LoginRegisterClickListener implements View.OnClickListener {
 final LoginActivity_ activity;

   public LoginRegisterClickListener(LoginActivity_ activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.onLoginClick();
   }
}
