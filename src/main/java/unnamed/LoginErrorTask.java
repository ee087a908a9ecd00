/*
 * Runnable that defers an Easemob error report: run passes the stored message and model to
 * LoginViewModel_.runEasemobError.
 */
package unnamed;

import com.velvano.eve.mvvm.model.LoginViewModel_;

public class LoginErrorTask implements Runnable {

	final LoginViewModel_ model;
	final String message;
	
	public LoginErrorTask(LoginViewModel_ model, String message) {
		this.model = model;
		this.message = message;
	}

	@Override
	public void run() {
		LoginViewModel_.runEasemobError(model, message);
	}

}
