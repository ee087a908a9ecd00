/*
 * Handles account sign-up through the user service. sendSMS asks for a code to be sent to a mobile
 * number, and register submits the nickname, mobile, password and that code, with a captcha key.
 * The IView passed at construction is held in a public field. RegisterCallback also receives the
 * nickname, mobile and password, which are the three values RegisterListener.onSuccess reports.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.request.RegisterReq;
import com.velvano.eve.model.request.SendSMSReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;

import unnamed.SendSmsCallback;
import unnamed.RegisterCallback;

public class RegisterViewModel {

    Context context;
    UserService userService;
    public IView view;

    public RegisterViewModel(Context context, IView view) {
        this.context = context;
        this.view = view;
        userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    public void sendSMS(String mobile) {
        SendSMSReq smsReq = new SendSMSReq();
        smsReq.setMobile(mobile);
        // Unlike register, no listener is passed here; SendSmsCallback receives only this view
        // model and the context.
        userService.sendSMS(ServiceManager.obtainRequest(smsReq), null, new SendSmsCallback(this, context));
    }

    public void register(final String nickName, final String mobile, final String password, String confirmCode, String captchaKey, final RegisterListener registerListener) {
        RegisterReq registerReq = new RegisterReq();
        registerReq.setNickname(nickName);
        registerReq.setPassword(password);
        registerReq.setMobile(mobile);
        registerReq.setVerifyCode(confirmCode);
        // The captcha key is passed to the service as its own argument, separate from the request
        // body.
        userService.register(ServiceManager.obtainRequest(registerReq), captchaKey, null, new RegisterCallback(this, context, registerListener, nickName, mobile, password));
    }


    public interface RegisterListener {
        void onSuccess(String nickName, String mobile, String password);
        void onError(String errorMessage);
    }

    /**
     * View hooks held by the view model: showing an error and starting a countdown timer.
     */
    public interface IView {
        void showError(String message);
        void startCountDownTimer();
    }
}
