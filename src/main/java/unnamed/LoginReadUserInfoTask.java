/*
 * Runnable wrapper: run hands the stored model and user name to LoginViewModel_.runReadUserInfo,
 * so the read can be queued and run later.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LoginViewModel_;

public class LoginReadUserInfoTask implements Runnable{

	final LoginViewModel_ model;
	final String username;
	
	public LoginReadUserInfoTask(LoginViewModel_ model, String username) {
		this.model = model;
		this.username = username;
	}

	@Override
	public void run() {
		LoginViewModel_.runReadUserInfo(model, username);
	}

}
