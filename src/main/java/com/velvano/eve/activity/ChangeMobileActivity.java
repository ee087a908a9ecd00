/*
 * Lets the user change the account's mobile number. The get-code button checks the typed number
 * and asks the user service to send a verification SMS, with sendSmsListener handling the reply.
 * The toolbar's right button submits the number and code together, and its left button closes the
 * screen. countDownTimer is exposed for the SMS listener to drive the resend wait.
 */
package com.velvano.eve.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.request.SendSMSReq;
import com.velvano.eve.pojo.request.UpdateMobileReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.commontoolbar.CommonToolBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ChangeMobileResponseListener;
import unnamed.ChangeMobileSuccessListener;
import unnamed.SmsCountDownTimer;

/**
 * 修改手机Activity
 */
@EActivity(R.layout.activity_change_mobile)
public class ChangeMobileActivity extends EveActivity implements CommonToolBar.OnToolBarClickListener {
    @ViewById(R.id.toolbar)
    public CommonToolBar toolBar;
    @ViewById(R.id.mobile_edit_text)
    public EditText mobileEditText;
    @ViewById(R.id.code_edit_text)
    EditText codeEditText;
    @ViewById(R.id.get_code_btn)
    public Button getCodeButton;
    UserService userService;
    /**
     * Counts down 60000 ms in 1000 ms ticks, about 60 ticks; it is not started in this class.
     */
    public CountDownTimer countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);
    HttpRequestManager.OnResponseListener sendSmsListener = new ChangeMobileResponseListener(this, this);

    @AfterViews
    void initViews() {
        // The service is fetched before the toolbar listener is set, so it exists before any
        // toolbar click.
        initService();
        initToolBar();
    }

    private void initService() {
        userService = (UserService) ServiceManager.getInstance(this).getService("user_service");
    }

    private void initToolBar() {
        toolBar.setOnToolBarClickListener(this);
    }

    @Click(R.id.get_code_btn)
    public void onGetCodeClick() {
        String mobile = mobileEditText.getText().toString();
        // The check uses the raw text length, which must be exactly 11 characters; the value sent
        // is the trimmed text.
        if (mobile.length() != 11) {
            NotificationHelper.toast(this, "请填写正确的手机号");
        } else {
            SendSMSReq smsReq = new SendSMSReq();
            smsReq.setMobile(mobileEditText.getText().toString().trim());
            userService.sendMobileChangeSMS(ServiceManager.obtainRequest(smsReq),
                    ServiceManager.obtainUserData("update_mobile_info"), sendSmsListener);
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        // Submission needs at least 11 characters and a non-empty code; otherwise only a toast is
        // shown.
        if (mobileEditText.getText().toString().length() >= 11 && !TextUtils.isEmpty(codeEditText.getText().toString())) {
            // The right button is disabled before the request to block repeat submits; nothing in
            // this class enables it again.
            toolBar.setRightTextButtonEnable(false);
            UpdateMobileReq req = new UpdateMobileReq();
            req.setCode(codeEditText.getText().toString());
            req.setMobile(mobileEditText.getText().toString());
            userService.updateMobile(ServiceManager.obtainRequest(req), null, new ChangeMobileSuccessListener(this, this));
        } else {
            NotificationHelper.toast(this, "请填写正确内容");
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
