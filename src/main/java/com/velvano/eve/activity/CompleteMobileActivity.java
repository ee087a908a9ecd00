/*
 * Lets a user bind a mobile number. The code button sends an SMS verification request for the
 * typed number. The next-step button submits the number and code together to the user service.
 * Views are injected before initViews runs, and initViews fetches the user service and sets the
 * toolbar, so both click handlers depend on that service already being set. The countdown timer
 * and the SMS response listener are built at construction with a reference to this activity. A
 * skip menu item simply closes the screen.
 */
package com.velvano.eve.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.request.SendSMSReq;
import com.velvano.eve.pojo.request.UpdateMobileReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.MobileUpdateResultListener;
import unnamed.MobileUpdateSuccessListener;
import unnamed.SmsCountdownTimer;

@EActivity(R.layout.activity_complete_mobile)
public class CompleteMobileActivity extends EveActionBarActivity {

    @ViewById(R.id.mobile_edit_text)
    public EditText mobileEditText;
    @ViewById(R.id.get_code_btn)
    public Button getCodeButton;
    @ViewById(R.id.next_step)
    public Button nextStepButton;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.code_edit_text)
    EditText codeEditText;
    UserService userService;
    /**
     * Total of 60 * 1000 ms with 1000 ms ticks, so 60 ticks one second apart; it is public and is
     * not started anywhere in this class.
     */
    public CountDownTimer countDownTimer = new SmsCountdownTimer(this, 60 * 1000, 1000);
    /**
     * Created once and reused for every SMS request made by requestSmsCode.
     */
    HttpRequestManager.OnResponseListener
            responseListener = new MobileUpdateResultListener(this, this);

    /**
     * Runs after the views are bound; the service lookup comes first because both click handlers
     * call userService.
     */
    @AfterViews
    void initViews() {
        initUserService();
        setupActionBar();
    }

    private void initUserService() {
        // Looked up by the string key "user_service" and cast, so a service of another type under
        // that key would throw here.
        userService = (UserService) ServiceManager.getInstance(this).getService("user_service");
    }

    private void setupActionBar() {
        setActionBar(toolbar, "绑定手机号", true);
    }

    @Click(R.id.get_code_btn)
    public void requestSmsCode() {
        // The length check uses the untrimmed text, while the value sent on the next lines is
        // trimmed.
        if (mobileEditText.getText().toString().length() != 11 ) {
            NotificationHelper.toast(this, "请填写正确的手机号");
        } else {
            SendSMSReq req = new SendSMSReq();
            req.setMobile(mobileEditText.getText().toString().trim());
            // The request is tagged with the "update_mobile_info" user data, and the reply goes to
            // the shared responseListener.
            userService.sendMobileChangeSMS(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("update_mobile_info"), responseListener);
        }
    }

    @Click(R.id.next_step)
    public void submitMobile() {
        // This check accepts 11 or more characters, and the number is sent untrimmed.
        if (mobileEditText.getText().toString().length() < 11) {
            NotificationHelper.toast(this, "请填写正确内容");
            return;
        }
        // An empty code stops submission with the same message as a short number.
        if (TextUtils.isEmpty(codeEditText.getText().toString())) {
            NotificationHelper.toast(this, "请填写正确内容");
            return;
        }
        UpdateMobileReq req = new UpdateMobileReq();
        req.setCode(codeEditText.getText().toString());
        req.setMobile(mobileEditText.getText().toString());
        // Disabled before sending so further taps do nothing while the update is pending; nothing
        // in this class enables it again.
        nextStepButton.setEnabled(false);
        // No user data tag is passed, and a new success listener is created for each submission.
        userService.updateMobile(ServiceManager.obtainRequest(req), null, new MobileUpdateSuccessListener(this, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete_mobile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Skip finishes the activity without binding a number; every other item falls through
            // to the base class.
            case R.id.action_skip:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getScreenName() {
        // Uses the runtime class, so an instance launched as CompleteMobileActivity_ reports that
        // name.
        return getClass().getSimpleName();
    }
}
