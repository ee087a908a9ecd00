/*
 * Opens the image picker dialog when the tapped view is the add button that follows the selected
 * images in the image panel. The view's tag holds its position, and PickImageOptionListener
 * handles the option the user picks.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.fragment.PickImageDialog;

public class AddImageClickListener2 implements View.OnClickListener {

    final LiveActivity.ImagePanel holder;
    final LiveActivity activity;

    public AddImageClickListener2(LiveActivity.ImagePanel holder, LiveActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //看下是不是图片列表之后的添加按钮
        int index = (Integer) v.getTag();
        // The add button's tag equals images.size(), one past the last image index. For example,
        // with 3 images only tag 3 opens the dialog, and lower tags do nothing here.
        if (index == holder.images.size()) {
            PickImageDialog pickImageDialog = new PickImageDialog();
            pickImageDialog.setPickImageDialogListener(new PickImageOptionListener(this, pickImageDialog));
            pickImageDialog.show(holder.activity.getSupportFragmentManager(), null);
        }
    }

}
