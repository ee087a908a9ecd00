/*
 * Click handler that forwards any click to the login activity's onQqLoginClick method, ignoring
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LoginActivity_;

public class LoginSubmitClickListener
    implements View.OnClickListener
{
  final LoginActivity_ activity;

  public LoginSubmitClickListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    activity.onQqLoginClick();
  }
}
