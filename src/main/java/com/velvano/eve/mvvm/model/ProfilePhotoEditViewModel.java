/*
 * Saves a bitmap as a JPEG in the app's image cache folder and sends an avatar file path to the
 * user service taken from ServiceManager. The path returned by saveProfilePhotoToDisc is the kind
 * of value updateAvatar expects. The result of the upload goes to the caller's
 * UpdateAvatarListener through the response listener built here, which also receives this view
 * model and the context.
 */
package com.velvano.eve.mvvm.model;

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

import unnamed.UpdateAvatarResponseListener;

public class ProfilePhotoEditViewModel {

    Context context;
    UserService userService;

    public ProfilePhotoEditViewModel(Context context) {
        this.context = context;
        this.userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
    }

    /**
     * Returns null when anything throws or compress reports failure, so callers must check for
     * null before uploading. The file name has a timestamp to the second, so two saves in the same
     * second write to the same file.
     */
    public String saveProfilePhotoToDisc(Bitmap image) {
        String path = null;
        FileOutputStream fileOutputStream = null;
        try {
            String filename = "Thumbnail_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
            File storageDir = FileUtils.getImageCacheDir(context);
            File photoFile = new File(storageDir, filename);
            fileOutputStream = new FileOutputStream(photoFile);
            // Quality 100 is the highest JPEG setting. The path is set only when compress returns
            // true, so a partly written file is never reported.
            if (image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) path = photoFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even after a failure. An error while closing is only printed
            // and leaves the returned path as it was.
            if (null != fileOutputStream) try {
                fileOutputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return path;
    }

    public void updateAvatar(String filePath, UpdateAvatarListener updateAvatarListener) {
        userService.updateAvatar(filePath, null, new UpdateAvatarResponseListener(this, context, updateAvatarListener));
    }

    public static interface UpdateAvatarListener {
        void onSuccess(String avatarUrl);

        void onError(String message);
    }

}
