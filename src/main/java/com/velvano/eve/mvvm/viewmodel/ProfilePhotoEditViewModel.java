/*
 * Writes a bitmap to a JPEG file with a timestamped name in the app's image cache directory, and
 * forwards an image path to the user service to update the avatar. The user service is looked up
 * once in the constructor under "user_service", and updateAvatar calls it without a null check.
 * Saving and updating are separate calls: the String path that saveProfilePhotoToDisc returns is
 * the same type of value updateAvatar accepts.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.UpdateAvatarCallback;

public class ProfilePhotoEditViewModel {

    Context context;
    UserService userService;

    public ProfilePhotoEditViewModel(Context context) {
        this.context = context;
        userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    /**
     * Returns the absolute path of the written file, or null if opening, writing or compressing
     * fails. Exceptions are printed and swallowed, never thrown. A null picture also ends in null,
     * because the resulting NullPointerException is caught by the same handler.
     */
    public String saveProfilePhotoToDisc(Bitmap picture) {
        String filePath = null;
        FileOutputStream out = null;
        try {
            // Names take the form Thumbnail_yyyyMMdd_HHmmss.jpg. The timestamp only resolves to
            // the second, so two saves in the same second use the same file and the later one
            // overwrites it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String thumbnailFileName = "Thumbnail_" + timeStamp + ".jpg";
            File imageFileDir = FileUtils.getImageCacheDir(context);
            File imageFile = new File(imageFileDir, thumbnailFileName);
            out = new FileOutputStream(imageFile);

            // 100 is the highest JPEG quality. The path is set only when compress returns true; a
            // failed compress returns null but can leave a partly written file behind.
            if (picture.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                filePath = imageFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both the success and failure paths. A
            // failed close is printed but keeps a path that was already set.
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    public void updateAvatar(String imgPath, final UpdateAvatarListener updateAvatarListener) {
        // Success and error reporting to the listener happen inside UpdateAvatarCallback, which
        // receives this view model, the context and the listener.
        userService.updateAvatar(imgPath, null, new UpdateAvatarCallback(this, context, updateAvatarListener));
    }


    public static interface UpdateAvatarListener {
        void onSuccess(String avatarUrl);
        void onError(String errorMessage);
    }

}
