package com.velvano.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File paths of picked content and the app's image cache folder.
 */
public class FileUtils {

    /**
     * The file path behind a file: or content: Uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme check ignores case, so "FILE:" Uris also take this path without a resolver
        // query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Only the DATA column is asked for, so column 0 below is that path. A provider with
            // no matching row leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The text after the last dot of the name, or null without one.
     */
    public static String getFileSuffix(String filePath) {
        int dot = filePath.lastIndexOf('.');
        return dot < 0 ? null : filePath.substring(dot + 1);
    }

    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        // Creates the folder when it is missing; an existing folder and its files are kept.
        dir.mkdirs();
        return dir;
    }
}
