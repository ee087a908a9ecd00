/*
 * Builds a timestamped file path under an "eve/photo" folder on external storage, hands it out as
 * a file Uri, and remembers the absolute path so getCurrentPhotoPath can return it later. The
 * context field is filled by the annotation framework, and the generated subclass sets it before
 * calling onAfterInject.
 */
package com.velvano.eve.mvvm.viewmodel;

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
    String currentPhotoPath;

    @AfterInject
    void onAfterInject() {

    }

    /**
     * Returns null if building the file reference throws; the exception is dropped. After a
     * failure, getCurrentPhotoPath still holds the path from the last successful call.
     */
    public Uri getTemporaryUri() {
        Uri uri = null;
        File photo = null;
        try {
            photo = createTemporaryFile();
        } catch (Exception e) {

        }

        if (photo != null) {
            uri = Uri.fromFile(photo);
        }

        return uri;
    }

    /**
     * Creates only the directory and a File object; the photo file itself is not created on disk
     * here. The name starts with a slash because it is joined to the directory by string
     * concatenation.
     */
    private File createTemporaryFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String photoFileName = "/JPEG_" + timeStamp + ".jpg";
        File imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eve/photo");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File photo = new File(imageDir + photoFileName);
        // Stored before returning, so getCurrentPhotoPath matches the Uri just handed out.
        currentPhotoPath = photo.getAbsolutePath();
        return photo;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
