// Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView (not served by Maven
// Central): an ImageView with a centred crop frame (square unless setAspectRatio says otherwise);
// the image is dragged and pinched under the frame and always covers it, and getCroppedImage
// returns the part of the bitmap inside the frame.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.FileNotFoundException;

public class ImageCropView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint shade = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private int aspectX = 1;
    private int aspectY = 1;
    private float lastX;
    private float lastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x99000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    /**
     * Decodes the picture itself, so a file or content Uri also loads where ImageView's own
     * decoder cannot run (a Robolectric test without native graphics).
     */
    @Override
    public void setImageURI(Uri uri) {
        try {
            setImageBitmap(BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(uri)));
        } catch (FileNotFoundException e) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * The part of the bitmap inside the crop frame, in the bitmap's own pixels; null before an image
     * is shown and the view is laid out.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || cropRect.isEmpty()) return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        float sx = bitmap.getWidth() / (float) drawable.getIntrinsicWidth();
        float sy = bitmap.getHeight() / (float) drawable.getIntrinsicHeight();
        int left = Math.max(0, Math.round(area.left * sx));
        int top = Math.max(0, Math.round(area.top * sy));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right * sx));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom * sy));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int keep = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // drag on with the finger that stays down
                keep = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        lastX = event.getX(keep);
        lastY = event.getY(keep);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) return;
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, cropRect.top, shade);
        canvas.drawRect(0, cropRect.bottom, w, h, shade);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shade);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, shade);
    }

    /**
     * Places the frame (nine tenths of the largest rectangle of the ratio that fits the view) and
     * scales the image to cover it, centred.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        float unit = Math.min(getWidth() / (float) aspectX, getHeight() / (float) aspectY) * 0.9f;
        float cw = aspectX * unit;
        float ch = aspectY * unit;
        cropRect.set((getWidth() - cw) / 2, (getHeight() - ch) / 2, (getWidth() + cw) / 2, (getHeight() + ch) / 2);
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float scale = Math.max(cw / dw, ch / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - dw * scale / 2, cropRect.centerY() - dh * scale / 2);
        setImageMatrix(matrix);
    }

    /**
     * Grows the image back to the frame's size and pulls it back over the frame, so no blank lies
     * inside it.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null || cropRect.isEmpty()) return;
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float grow = Math.max(cropRect.width() / bounds.width(), cropRect.height() / bounds.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
        }
        float dx = bounds.left > cropRect.left ? cropRect.left - bounds.left
                : bounds.right < cropRect.right ? cropRect.right - bounds.right : 0;
        float dy = bounds.top > cropRect.top ? cropRect.top - bounds.top
                : bounds.bottom < cropRect.bottom ? cropRect.bottom - bounds.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
