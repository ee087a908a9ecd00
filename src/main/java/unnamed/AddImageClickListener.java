/*
 * Opens the image-pick dialog when the image panel's add slot is tapped and ignores taps on
 * existing thumbnails.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.NewTopicActivity;
import com.velvano.eve.fragment.PickImageDialog;

public class AddImageClickListener implements View.OnClickListener {
    final NewTopicActivity.ImagePanel panel;
    final NewTopicActivity activity;

    public AddImageClickListener(NewTopicActivity.ImagePanel $panel, NewTopicActivity $activity) {
        this.panel = $panel;
        this.activity = $activity;
    }

    @Override
    public void onClick(View view) {
        // The view's tag holds its slot position and must be an Integer, or the cast fails.
        int index = (Integer) view.getTag();
        // Only the slot at index images.size(), one past the last image, counts as the add button;
        // with 3 images, only tag 3 opens the dialog.
        if (index == (this.panel.images.size())) {
            final PickImageDialog dialog = new PickImageDialog();

            // The pick listener gets this object to reach the activity and gets the dialog so it
            // can dismiss it after a choice.
            dialog.setPickImageDialogListener(new PickImageListener(this, dialog));
            dialog.show(this.panel.activity.getSupportFragmentManager(), null);
        }
    }
}
