/*
 * Click handler that forwards any click to the login activity's onBaiduLoginClick method, ignoring
 * the view passed in.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LoginActivity_;

public class LoginSecondaryClickListener implements View.OnClickListener {
 final LoginActivity_ activity;

   public LoginSecondaryClickListener(LoginActivity_ activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.onBaiduLoginClick();
   }
}
