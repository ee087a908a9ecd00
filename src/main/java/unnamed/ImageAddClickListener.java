/*
 * Opens the image source dialog when the add slot of the image panel is tapped, and wires the
 * dialog's choices to PickImageDialogActions.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.ImagePanel;
import com.velvano.eve.fragment.PickImageDialog;

public class ImageAddClickListener implements View.OnClickListener {
    final ImagePanel holder;
    final TopicDetailActivity activity;

    public ImageAddClickListener(ImagePanel holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int idex = (Integer) v.getTag();
        // The add slot carries the index just past the last image. For example, with 2 pending
        // images only tag 2 opens the picker, and taps on tags 0 and 1 do nothing here.
        if (idex == holder.images.size()) {
            PickImageDialog pickImageDialog = new PickImageDialog();
            pickImageDialog.setPickImageDialogListener(new PickImageDialogActions(this, pickImageDialog));
            pickImageDialog.show(holder.activity.getSupportFragmentManager(), null);
        }
    }
}
