/*
 * Lets the user crop the picture passed in as imageUri and returns the saved crop to the caller.
 * setup() loads the picture into the crop view and hides the progress wheel. The confirm menu item
 * crops the picture, saves it through ProfilePhotoEditViewModel, and then either shows a failure
 * toast or finishes the activity with the file path.
 */
package com.velvano.eve.activity;

import android.content.Intent;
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
import com.velvano.tools.NotificationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Crops the picked picture into the registration avatar; the saved file's path goes back as
 * "imagePath" with result code 1.
 */
@EActivity(R.layout.activity_profile_photo_edit)
public class ProfilePhotoRegisterActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.image_crop_view)
    ImageCropView cropView;
    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Extra
    Uri imageUri;

    /**
     * Runs once the views are bound. The wheel is hidden because nothing is being processed when
     * the screen opens.
     */
    @AfterViews
    void setup() {
        setActionBar(toolbar, "选取头像", true);
        progressWheel.setVisibility(View.GONE);
        cropView.setImageURI(imageUri);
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
            // A null crop skips the save, and the save returning null is handled the same way, so
            // both failures end in the same toast and the screen stays open.
            String path = image == null ? null : new ProfilePhotoEditViewModel(this).saveProfilePhotoToDisc(image);
            if (path == null) {
                NotificationHelper.toast(this, "图片处理失败");
            } else {
                setResult(1, new Intent().putExtra("imagePath", path));
                finish();
            }
            // Returning true marks the confirm item as handled; any other item goes to the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
