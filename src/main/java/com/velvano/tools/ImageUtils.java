/*
 * Decodes an image Uri into a downscaled Bitmap. GIF files yield one frame through GifDrawable;
 * everything else goes through BitmapRegionDecoder with a power-of-two sample size from
 * calculateInSampleSize. Failures return null rather than throwing.
 */
package com.velvano.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

public class ImageUtils {
    /**
     * Default target of 600 by 600 pixels.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri) {
        return decodeSampledBitmapFromUri(context, uri, 600, 600);
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight) {

        // First check whether it's a gif
        String filePath = FileUtils.getPath(context, uri);
        // GIF detection uses only the file suffix, ignoring case; when no path resolves, the Uri
        // goes to the region decoder even if it is a GIF.
        if (!TextUtils.isEmpty(filePath)) {
            String suffix = FileUtils.getFileSuffix(filePath);
            boolean gif = suffix != null && suffix.toLowerCase().equals("gif");
            if (gif) {
                return decodeGifBitmap(filePath);
            }
        }

        // Calculate inSampleSize
        return decodeRegionBitmap(context, uri, reqWidth, reqHeight);
    }

    /**
     * For example, a 4000×3000 image with a 600×600 request gives halves 2000 and 1500. Since 1500
     * > 600 the size doubles to 2, then 750 > 600 doubles it to 4. Now 375 and 500 both fit, so 4
     * is returned. An image no larger than the request keeps 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double inSampleSize (a power of 2) while either the halved height
            // or the halved width is still larger than the requested size.
            while ((halfHeight / inSampleSize) > reqHeight
                    || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes the whole image area at the computed sample size. The stream is closed both on
     * success and on IOException, which returns null.
     */
    private static Bitmap decodeRegionBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {

        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);

            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(decoder.getWidth(), decoder.getHeight(), reqWidth, reqHeight);
            Bitmap bitmap = decoder.decodeRegion(
                    new Rect(0, 0, decoder.getWidth(), decoder.getHeight()),
                    decodeOptions
            );

            if (in != null) {
                in.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Takes the current frame of a freshly opened GIF, then recycles the drawable; any exception
     * gives null.
     */
    private static Bitmap decodeGifBitmap(String filePath) {
        try {
            GifDrawable gifDrawable = new GifDrawable(filePath);
            Bitmap bitmap = gifDrawable.seekToFrameAndGet(gifDrawable.getCurrentFrameIndex());
            gifDrawable.recycle();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
