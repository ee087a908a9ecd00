/*
 * Carries out the choice made in the image source dialog: picking stored images or taking a photo.
 * Each choice is started for a result on the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velvano.eve.fragment.PickImageDialog;

class PickImageDialogActions implements PickImageDialog.PickImageDialogListener {
    final ImageAddClickListener parent;
    final PickImageDialog dialog;

    PickImageDialogActions(ImageAddClickListener parent, PickImageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onPickImageClick() {
        Intent i = new Intent();
        i.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE exists from API 18 on, so older devices get a single-image pick.
        if (Build.VERSION.SDK_INT >= 18) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 52 marks gallery picks and 53 marks camera captures, so the activity can
        // tell the two results apart.
        parent.holder.activity.startActivityForResult(
                Intent.createChooser(i, "选择图片"),
                52);
        dialog.dismiss();
    }

    @Override
    public void onCaptureImageClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri temporaryUri = parent.holder.activity.viewModel.getTemporaryUri();
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the result intent
        // instead of writing a full image to the URI.
        if (temporaryUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, temporaryUri);
        }
        parent.holder.activity.startActivityForResult(intent, 53);
        dialog.dismiss();
    }
}
