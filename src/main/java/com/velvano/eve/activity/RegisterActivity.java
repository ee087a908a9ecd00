/*
 * Collects a nickname, mobile and password for a new account, and lets the user set an avatar from
 * the gallery or the camera followed by a crop screen. A gallery result (request 52) and a camera
 * result (request 53) both open ProfilePhotoRegisterActivity_ under request 55. When that returns
 * 1, the cropped file path is stored in imagePath and shown. Submitting validates the fields and
 * opens RegisterDialog with the mobile. A result 1 on request 56 is passed back unchanged as this
 * screen's result, and the screen closes. The result handlers are reached through the
 * onActivityResult dispatch in RegisterActivity_.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.PickImageDialog;
import com.velvano.eve.fragment.RegisterDialog;
import com.velvano.eve.mvvm.model.ProfilePhotoViewModel;
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.io.File;

import unnamed.PasswordToggleListener;
import unnamed.PickImageCallback;
import unnamed.RegisterDialogCallback;

/**
 * First step of registration: avatar, nickname, mobile and password; after the mobile is confirmed
 * the SMS code screen finishes it, and the new account goes back to the caller with result 1.
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.avatar_image)
    ImageView avatarImage;
    @ViewById(R.id.nickname_edit_text)
    EditText nicknameEditText;
    @ViewById(R.id.mobile_edit_text)
    EditText mobileEditText;
    @ViewById(R.id.password_edit_text)
    public EditText passwordEdit;
    @ViewById(R.id.password_toggle)
    public View passwordToggle;
    /**
     * Assigned by RegisterActivity_ before super.onCreate; the camera result reads the photo path
     * from it.
     */
    @Bean
    public ProfilePhotoViewModel imagePicker;
    /**
     * The cropped avatar file; null sends the registration without one.
     */
    public String imagePath;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "注册", true);
        passwordToggle.setOnClickListener(new PasswordToggleListener(this));
    }

    @Click(R.id.next_button)
    public void onNextClick() {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setPickImageDialogListener(new PickImageCallback(this, dialog));
        dialog.show(getSupportFragmentManager(), "pick_image");
    }

    @Click(R.id.submit_button)
    public void onSubmitClick() {
        // Nickname and mobile are trimmed, but the password is taken exactly as typed, so leading
        // or trailing spaces in it count.
        String userName = nicknameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears. The mobile
        // rule checks length alone: a trimmed value of exactly 11 characters passes, while 10 or
        // 12 characters fail.
        if (TextUtils.isEmpty(userName)) {
            NotificationHelper.toast(this, "请输入昵称");
            return;
        } else if (mobile.length() != 11) {
            NotificationHelper.toast(this, "请填写正确的手机号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            NotificationHelper.toast(this, "请输入密码");
            return;
        }
        // Nothing is sent yet: the dialog gets the mobile, and the callback keeps all three values
        // for the next step.
        RegisterDialog dialog = RegisterDialog.newInstance(mobile);
        dialog.setListener(new RegisterDialogCallback(this, userName, mobile, password));
        dialog.show(getSupportFragmentManager(), "register");
    }

    @OnActivityResult(52)
    void onGalleryResult(int resultCode, Intent data) {
        // A cancelled pick, or one that returns no intent, does nothing; otherwise the picked URI
        // goes to the crop screen under request 55.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ProfilePhotoRegisterActivity_.intent(this).imageUri(data.getData()).startForResult(55);
        }
    }

    @OnActivityResult(53)
    void onCameraResult(int resultCode) {
        // No intent data is used here; the image is read from the file path the picker recorded
        // for the camera shot.
        if (resultCode == Activity.RESULT_OK) {
            ProfilePhotoRegisterActivity_.intent(this).imageUri(Uri.fromFile(new File(imagePicker.getCurrentPhotoPath()))).startForResult(55);
        }
    }

    @OnActivityResult(55)
    void onAvatarResult(int resultCode, Intent data) {
        // Only result code 1 counts as a finished crop; RESULT_OK (-1) or a cancel (0) keeps the
        // previous avatar and imagePath.
        if (resultCode == 1) {
            imagePath = data.getStringExtra("imagePath");
            avatarImage.setImageURI(Uri.fromFile(new File(imagePath)));
        }
    }

    @OnActivityResult(56)
    void onRegisterResult(int resultCode, Intent data) {
        if (resultCode == 1) {
            // Hands the returned intent, untouched, to whoever started this screen, so the caller
            // gets the registration result in one step.
            setResult(1, data);
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
