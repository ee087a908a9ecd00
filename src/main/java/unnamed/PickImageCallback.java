/*
 * Handles the two choices of the image-pick dialog: pick an existing image or take a photo with
 * the camera. Each is started for a result, and the dialog is closed afterwards.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.velvano.eve.activity.RegisterActivity;
import com.velvano.eve.fragment.PickImageDialog;

public class PickImageCallback implements PickImageDialog.PickImageDialogListener {
    final RegisterActivity activity;
    final PickImageDialog dialog;

    public PickImageCallback(RegisterActivity activity, PickImageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPickImageClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // The allow-multiple extra exists from API 18, so older systems skip it. False asks for a
        // single image.
        if (Build.VERSION.SDK_INT >= 18) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        }
        intent.setAction("android.intent.action.GET_CONTENT");
        this.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 52);
        this.dialog.dismiss();
    }

    @Override
    public void onCaptureImageClick() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = this.activity.imagePicker.getTemporaryUri();
        // Without an output Uri the camera app returns only a small thumbnail in the result data.
        // A full-size image is written only when the picker supplies a temporary Uri.
        if (uri != null) {
            cameraIntent.putExtra("output", uri);
        }
        this.activity.startActivityForResult(cameraIntent, 53);
        this.dialog.dismiss();
    }
}
