/*
 * Starts picking images from the gallery or the camera after the pick dialog's choice, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velvano.eve.fragment.PickImageDialog;

class PickImageListener implements PickImageDialog.PickImageDialogListener {
    final AddImageClickListener clickListener;
    final PickImageDialog dialog;

    PickImageListener(AddImageClickListener $clickListener, PickImageDialog $dialog){
        this.clickListener = $clickListener;
        this.dialog = $dialog;
    }

    @Override
    public void onPickImageClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // On API level 18 and up, the chooser may allow picking several images at once.
        if (Build.VERSION.SDK_INT >= 18) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        intent.setAction("android.intent.action.GET_CONTENT");
        // Results come back to the activity's onActivityResult under request code 52.
        this.clickListener.panel.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 52);
        this.dialog.dismiss();
    }

    @Override
    public void onCaptureImageClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If the view model gives a temporary Uri, the camera writes its output there; otherwise
        // the intent has no "output" extra.
        Uri uri = this.clickListener.panel.activity.viewModel.getTemporaryUri();
        if (uri != null) {
            intent.putExtra("output", uri);
        }
        // Camera results use request code 53, separate from gallery results.
        this.clickListener.panel.activity.startActivityForResult(intent, 53);
        this.dialog.dismiss();
    }
}
