package com.velvano.eve.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.ProfilePhotoViewModel;
import com.velvano.tools.UserHelper;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * The user's avatar with a choice of a gallery picture or a new photo; the picture is cropped and
 * uploaded in ProfilePhotoEditActivity, and result 1 tells the caller the avatar changed.
 */
@EActivity(R.layout.activity_profile_photo)
public class ProfilePhotoActivity extends EveActionBarActivity implements View.OnClickListener {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.avatar_image)
    ImageView avatarImage;
    @Bean
    ProfilePhotoViewModel viewModel;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "头像", true);
        ImageRequestManager.getInstance(this).setCircleImage(UserHelper.readUserInfo(this).getPortraitUrl(), avatarImage, R.drawable.default_user_image_90, R.drawable.default_user_image_90);
        findViewById(R.id.pick_image).setOnClickListener(this);
        findViewById(R.id.capture_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_image) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 52);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = viewModel.getTemporaryUri();
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, 53);
        }
    }

    @OnActivityResult(52)
    void onGalleryResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ProfilePhotoEditActivity_.intent(this).imageUri(data.getData()).startForResult(54);
        }
    }

    @OnActivityResult(53)
    void onCameraResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            ProfilePhotoEditActivity_.intent(this).imageUri(Uri.fromFile(new File(viewModel.getCurrentPhotoPath()))).startForResult(54);
        }
    }

    @OnActivityResult(54)
    void onEditResult(int resultCode) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
