/*
 * Drives sign-up through the user service. sendSMS asks for a verification code for a mobile
 * number, and register submits the account data together with an avatar file path. IView lists the
 * screen's startCountDownTimer and showError callbacks. The SMS response listener receives this
 * view model, which holds that view. Registration reports back through the RegisterListener passed
 * to each call.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.request.RegisterReq;
import com.velvano.eve.pojo.request.SendSMSReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;

import unnamed.RegisterResponseListener;
import unnamed.SendCodeResponseListener;

public class RegisterViewModel {
    Context context;
    UserService userService;
    public IView view;

    public RegisterViewModel(Context context,IView view) {
        this.context = context;
        this.view = view;
        userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    // Layer Services
    public void sendSMS(String mobile) {
        // The code request carries only the mobile number. Its result goes to
        // SendCodeResponseListener, not to any listener the caller supplies.
        SendSMSReq req = new SendSMSReq();
        req.setMobile(mobile);
        userService.sendSMS(ServiceManager.obtainRequest(req), null, new SendCodeResponseListener(this, context));
    }

    /**
     * The SMS code the user typed is sent as the verify code. No field is checked here, so empty
     * or null values go to the service as they are.
     */
    public void register(String nickname, String mobile, String password, String smscode, String imagePath, RegisterListener registerListener) {
        RegisterReq req = new RegisterReq();
        req.setNickname(nickname);
        req.setPassword(password);
        req.setMobile(mobile);
        req.setVerifyCode(smscode);
        // The avatar file goes beside the request. Nickname, mobile and password are passed on so a
        // successful response can hand them back to the RegisterListener.
        userService.register(ServiceManager.obtainRequest(req), imagePath, null, new RegisterResponseListener(this, context, registerListener, nickname, mobile, password));
    }

    // Events
    public static interface IView{
        void startCountDownTimer();
        void showError(String message);

    }
    public static interface RegisterListener {
        void onSuccess(String account, String phone, String password);

        void onError(String error);
    }
}
