/*
 * Forwards a click to the dialog's listener as a pick-image request. If the listener is null, the
 * click is ignored.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.PickImageDialog;

public class PickImagePickClickListener implements View.OnClickListener {
    final PickImageDialog dialog;

    public PickImagePickClickListener(PickImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.listener != null)
            dialog.listener.onPickImageClick();
    }
}
