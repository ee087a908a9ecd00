package com.velvano.eve.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.ProfilePhotoEditViewModel;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Crops the picked picture and uploads it as the user's avatar; the new avatar is stored locally
 * and result 1 goes back.
 */
@EActivity(R.layout.activity_profile_photo_edit)
public class ProfilePhotoEditActivity extends EveActionBarActivity implements ProfilePhotoEditViewModel.UpdateAvatarListener {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.image_crop_view)
    ImageCropView cropView;
    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Extra
    Uri imageUri;

    ProfilePhotoEditViewModel viewModel;

    @AfterViews
    void setup() {
        setActionBar(toolbar, "编辑头像", true);
        progressWheel.setVisibility(View.GONE);
        cropView.setImageURI(imageUri);
        viewModel = new ProfilePhotoEditViewModel(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_photo_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            Bitmap image = cropView.getCroppedImage();
            String path = image == null ? null : viewModel.saveProfilePhotoToDisc(image);
            if (path == null) {
                NotificationHelper.toast(this, "图片处理失败");
            } else {
                progressWheel.setVisibility(View.VISIBLE);
                viewModel.updateAvatar(path, this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(String avatarUrl) {
        UserInfo userInfo = UserHelper.readUserInfo(this);
        userInfo.setPortraitUrl(avatarUrl);
        UserHelper.saveUserInfo(this, userInfo, false);
        setResult(1);
        finish();
    }

    @Override
    public void onError(String message) {
        progressWheel.setVisibility(View.GONE);
        NotificationHelper.toast(this, message);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
