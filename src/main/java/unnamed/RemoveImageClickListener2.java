/*
 * When an image's remove button is clicked, uses the view's tag as an index into the image panel's
 * images, removes that image and refreshes the panel.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.LiveActivity;

public class RemoveImageClickListener2 implements View.OnClickListener {

    final LiveActivity.ImagePanel holder;
    final LiveActivity activity;

    public RemoveImageClickListener2(LiveActivity.ImagePanel holder, LiveActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int removeIndex = (Integer) v.getTag();
        // A tag of images.size() or more, such as the add button's tag, is ignored.
        if (removeIndex < holder.images.size()) {
            holder.images.remove(removeIndex);
            holder.refresh();
        }
    }

}
