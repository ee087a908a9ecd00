/*
 * Builds a timestamped JPEG file location under an eve/photo folder on external storage and
 * remembers its absolute path. A caller can hand the Uri from getTemporaryUri to another component
 * and later read the same location back through getCurrentPhotoPath. Only the folders are created;
 * the file itself is not.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProfilePhotoViewModel {
    @RootContext
    Context context;
    String photoPath;

    @AfterInject
    void afterInject(){
    }

    /**
     * Returns null instead of throwing when building the location fails.
     */
    public Uri getTemporaryUri() {
        File photoFile = null;
        try {
            photoFile = createPhotoFile();
        } catch (Exception e) {}
        return photoFile != null ? Uri.fromFile(photoFile) : null;
    }

    private File createPhotoFile() throws IOException {
        File image = null;
        // The leading slash is needed because the name is joined to the directory as a plain
        // string, not passed as a child File.
        String imageFileName = "/JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eve/photo");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        image =new File(storageDir.toString()+imageFileName);
        // This is the value getCurrentPhotoPath returns. Each new Uri replaces it, so only the
        // most recent location is remembered.
        photoPath =image.getAbsolutePath();
        return image;
    }

    public String getCurrentPhotoPath(){
        return photoPath;
    }
}
