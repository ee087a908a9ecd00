/*
 * Click handler that cancels the popup ad's dialog through getDialog() and does not use the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.PopupAdDialog;

public class PopupAdCloseClickListener implements View.OnClickListener {
    final PopupAdDialog dialog;

    public PopupAdCloseClickListener(PopupAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getDialog().cancel();
    }
}
