/*
 * Opens the advertisement's URL in the web screen, started from the dialog's host activity, then
 * cancels the dialog. The page is started before the dialog is cancelled.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.fragment.PopupAdDialog;

public class PopupAdOpenClickListener implements View.OnClickListener {
    final PopupAdDialog dialog;

    public PopupAdOpenClickListener(PopupAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        WebActivity_.intent(dialog.getActivity()).extra("url", PopupAdDialog.getAdvertisement(dialog).getUrl()).start();
        dialog.getDialog().cancel();
    }
}
