/*
 * Second step of password recovery for the number received in the "mobile" extra. setupViews
 * creates UpdatePasswordViewModel with this activity as both context and view, shows the number
 * and at once requests an SMS code, so every run of setupViews sends a request. This class
 * implements IView: startCountDownTimer starts a new 60-second timer ticking each second, and
 * showError shows the message as a toast. Submitting needs a non-empty trimmed password and code,
 * disables the submit button, and passes the number, password and code to the view model with a
 * result listener.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.UpdatePasswordViewModel;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.PasswordVisibilityListener;
import unnamed.SmsCountDownTimer2;
import unnamed.UpdatePasswordResultListener;

@EActivity(R.layout.activity_find_password_new)
public class FindPasswordNewActivity extends EveActionBarActivity implements UpdatePasswordViewModel.IView {
    UpdatePasswordViewModel viewModel;
    @ViewById(R.id.find_password_text_phone)
    TextView phoneText;
    @ViewById(R.id.find_password_code)
    EditText codeEditText;
    @ViewById(R.id.find_password_new_password)
    public EditText newPasswordEditText;
    @ViewById(R.id.find_password_text_count)
    public TextView countText;
    @ViewById(R.id.find_password_btn_submit)
    public Button submitButton;
    @ViewById(R.id.find_password_image_button)
    public ImageView imageButton;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @Extra("mobile")
    String mobile;
    final String className = FindPasswordNewActivity.class.getName();

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "找回密码", true);
        // Must be created before requestSmsCode, two lines below, uses it.
        viewModel = new UpdatePasswordViewModel(this, this);
        phoneText.setText(mobile);
        requestSmsCode();
        imageButton.setOnClickListener(new PasswordVisibilityListener(this));
    }

    @Click(R.id.find_password_btn_submit)
    public void onSubmitClicked() {
        String password = newPasswordEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        // The password is checked first, so when both fields are empty only the password message
        // appears.
        if (TextUtils.isEmpty(password)) {
            NotificationHelper.toast(this, "新密码不能为空");
            return;
        } else if (TextUtils.isEmpty(code)) {
            NotificationHelper.toast(this, "验证码不能为空");
            return;
        }
        // Disabled before the request so it cannot be resent while pending; nothing in this class
        // enables it again.
        submitButton.setEnabled(false);
        viewModel.updatePassword(mobile, password, code, new UpdatePasswordResultListener(this));
    }

    @Override
    public void startCountDownTimer() {
        // Each call creates and starts a new timer, and earlier timers are not cancelled here.
        new SmsCountDownTimer2(this, 60 * 1000, 1000).start();
    }

    @Override
    public void showError(String errorMessage) {
        NotificationHelper.toast(this, errorMessage);
    }

    public void requestSmsCode() {
        // Sends the number from the extra exactly as received, with no trimming or check.
        viewModel.sendSMS(mobile);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
