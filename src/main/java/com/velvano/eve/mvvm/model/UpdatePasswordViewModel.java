/*
 * Drives the password-reset flow for a mobile number: sendSMS asks the user service to text a
 * verification code, and updatePassword sends the mobile, the new password and that code. Both
 * calls pass a tagged user-data object and a callback that holds this model and the context. The
 * update callback also receives the mobile and the password, and the caller learns the outcome of
 * the update through UpdatePasswordListener.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.request.SendSMSReq;
import com.velvano.eve.pojo.request.UpdatePasswordReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;

import unnamed.SendSMSCallback;
import unnamed.UpdatePasswordCallback;

public class UpdatePasswordViewModel {

	Context context;

	public IView view;

	UserService userService;

	public UpdatePasswordViewModel(Context context, IView view) {
		this.context = context;
		this.view = view;
		userService = (UserService) ServiceManager
				.getInstance(context).getService("user_service");
	}

	public void sendSMS(String mobile) {
		SendSMSReq req = new SendSMSReq();
		req.setMobile(mobile);
		// The tag "send_sms_of_pwd" travels with the request as user data.
		userService.sendSMSOfPwd(ServiceManager.obtainRequest(req),
				ServiceManager.obtainUserData("send_sms_of_pwd"),
				new SendSMSCallback(this, context));
	}

	public void updatePassword(String mobile, String password,
			String verifyCode, UpdatePasswordListener l) {
		UpdatePasswordReq req = new UpdatePasswordReq();
		req.setMobile(mobile);
		req.setPassword(password);
		req.setVerifyCode(verifyCode);

		userService.updatePassword(ServiceManager.obtainRequest(req),
				ServiceManager.obtainUserData("update_password"),
				new UpdatePasswordCallback(this, context, l, mobile, password));
	}

	public interface UpdatePasswordListener {
		void onSuccess(String userNumber, String phoneNumber,
				String verifyCode);

		void onError(String message);
	}

	/**
	 * Screen hooks for a countdown and an error message, reachable through the public view field.
	 */
	public interface IView {
		void startCountDownTimer();

		void showError(String message);
	}

}
