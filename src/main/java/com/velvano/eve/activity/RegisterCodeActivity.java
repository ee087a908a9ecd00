/*
 * Receives the account fields as extras and shows the mobile. During setup it creates a
 * RegisterViewModel with this screen as its view and asks it to send the SMS code. As the view
 * model's IView, it starts a 60-second countdown on request and toasts error messages. Submit
 * checks the code, then passes everything to register along with a listener that holds this
 * activity.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.RegisterViewModel;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.RegisterCodeCountDown;
import unnamed.RegisterResultListener;

/**
 * Second step of registration: an SMS code is sent to the mobile on opening, and the account is
 * registered with that code.
 */
@EActivity(R.layout.activity_register_code)
public class RegisterCodeActivity extends EveActionBarActivity implements RegisterViewModel.IView {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.mobile_text)
    TextView mobileText;
    @ViewById(R.id.code_edit_text)
    EditText codeEditText;
    @ViewById(R.id.code_button)
    public TextView codeButton;
    @ViewById(R.id.submit_button)
    public Button submitButton;
    @Extra("userName")
    String userName;
    @Extra("mobile")
    String mobile;
    @Extra("password")
    String password;
    @Extra("imagePath")
    String imagePath;

    RegisterViewModel viewModel;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "填写验证码", true);
        mobileText.setText(mobile);
        // Created after the views are bound and before the first send, because resetSendCode uses
        // it.
        viewModel = new RegisterViewModel(this, this);
        resetSendCode();
    }

    /**
     * Asks the server to send a new SMS code to the mobile.
     */
    public void resetSendCode() {
        viewModel.sendSMS(mobile);
    }

    @Click(R.id.submit_button)
    public void submit() {
        String code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            NotificationHelper.toast(this, "验证码不能为空");
            return;
        }
        // Disabled before the request, so repeated taps do not send the registration again.
        submitButton.setEnabled(false);
        viewModel.register(userName, mobile, password, code, imagePath, new RegisterResultListener(this));
    }

    @Override
    public void startCountDownTimer() {
        // Runs 60 * 1000 = 60000 ms with a 1000 ms interval, about 60 ticks; each call creates and
        // starts a new timer.
        new RegisterCodeCountDown(this, 60 * 1000, 1000).start();
    }

    @Override
    public void showError(String message) {
        NotificationHelper.toast(this, message);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
