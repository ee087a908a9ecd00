/*
 * Starts the system screen for the option chosen in the pick image dialog, then dismisses the
 * dialog. Picking from the gallery uses request code 52 and taking a photo uses 53, so the
 * activity's onActivityResult can tell the results apart only by these codes.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velvano.eve.fragment.PickImageDialog;

class PickImageOptionListener implements PickImageDialog.PickImageDialogListener {

    final AddImageClickListener2 owner;
    final PickImageDialog dialog;

    PickImageOptionListener(AddImageClickListener2 owner, PickImageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onPickImageClick() {
        Intent i = new Intent();
        i.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE exists from API 18. Older versions let the user pick one image.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setAction(Intent.ACTION_GET_CONTENT);
        owner.holder.activity.startActivityForResult(Intent.createChooser(i, "选择图片"), 52);
        dialog.dismiss();
    }

    @Override
    public void onCaptureImageClick() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri targetUri = owner.holder.activity.viewModel.getTemporaryUri();
        // Without a temporary URI the camera app gets no output location and returns its own
        // result, usually a small bitmap in the intent extras.
        if ( targetUri != null ) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        }
        owner.holder.activity.startActivityForResult(takePictureIntent, 53);
        dialog.dismiss();
    }

}
