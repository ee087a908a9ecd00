/*
 * Relays a click to the dialog's textCopyDialogListener through onCopyClick; when no listener is
 * set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.TextCopyDialog;

public class TextCopyClickListener implements View.OnClickListener {
    final TextCopyDialog dialog;

    public TextCopyClickListener(TextCopyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.textCopyDialogListener != null) {
            dialog.textCopyDialogListener.onCopyClick();
        }
    }
}
