/*
 * First step of password recovery. The entered phone number is trimmed and, if not empty, passed
 * as the "mobile" extra to FindPasswordNewActivity, started with request code 57. When that screen
 * returns result code 1, this one finishes as well. Any other result leaves the user here.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_password)
public class FindPasswordActivity extends EveActionBarActivity {
    @ViewById(R.id.find_password_edit_text)
    EditText phoneEditText;
    @ViewById(R.id.find_password_btn)
    Button submitButton;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "找回密码", true);
    }

    @Click(R.id.find_password_btn)
    public void onNextClicked() {
        String phone = phoneEditText.getText().toString().trim();
        // Only emptiness is checked here; the number's format is not.
        if (TextUtils.isEmpty(phone)) {
            NotificationHelper.toast(this, "请输入电话号码");
            return;
        }
        // Request code 57 must match the one in the onFindPasswordResult annotation below, or the
        // result will not reach it.
        FindPasswordNewActivity_.intent(this)
                .extra("mobile", phone)
                .startForResult(57);
    }

    @OnActivityResult(57)
    void onFindPasswordResult(int resultCode, Intent data) {
        // Only result code 1 closes this screen; a cancelled or other result keeps it open.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
