package com.velvano.eve.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvp.presenter.ILoginPresenter;
import com.velvano.eve.mvp.presenter.imp.LoginPresenterImp;
import com.velvano.eve.mvp.view.ILoginView;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Login with mobile and password, or through QQ or Baidu; a successful login ends with result
 * code 1.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends EveActionBarActivity implements ILoginView {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.mobile_edit_text)
    EditText mobileEditText;
    @ViewById(R.id.password_edit_text)
    EditText passwordEditText;
    @ViewById(R.id.login_button)
    Button loginButton;

    ILoginPresenter presenter;
    /** The login follows a registration: the new account completes its info next. */
    boolean registered;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "登录", true);
        presenter = new LoginPresenterImp(this, this, new Handler());
    }

    @Click(R.id.login_button)
    public void onLoginClick() {
        String mobile = mobileEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            NotificationHelper.toast(this, "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            NotificationHelper.toast(this, "请输入密码");
            return;
        }
        loginButton.setEnabled(false);
        presenter.loginWithEveAccount(mobile, password);
    }

    @Click(R.id.qq_login)
    public void onQqLoginClick() {
        presenter.loginWithQQAccount();
    }

    @Click(R.id.baidu_login)
    public void onBaiduLoginClick() {
        presenter.loginWithBaiduAccount();
    }

    @Click(R.id.find_password)
    public void onFindPasswordClick() {
        FindPasswordActivity_.intent(this).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_register) {
            // Request code 54 brings the new account back, and it is logged in at once.
            RegisterActivity_.intent(this).startForResult(54);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnActivityResult(54)
    void onRegisterResult(int resultCode, Intent data) {
        if (resultCode == 1) {
            registered = true;
            mobileEditText.setText(data.getStringExtra("mobile"));
            passwordEditText.setText(data.getStringExtra("password"));
            onLoginClick();
        }
    }

    @Override
    public void onLoginSuccess() {
        if (registered) {
            startActivity(new Intent(this, CompleteInfoActivity.class));
        }
        setResult(1);
        finish();
    }

    @Override
    public void onLoginError(String errMsg) {
        NotificationHelper.toast(this, errMsg);
        loginButton.setEnabled(true);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
