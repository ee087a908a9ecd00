/*
 * Removes a pending image from the image panel when its remove control is tapped, then redraws the
 * panel.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.activity.TopicDetailActivity.ImagePanel;

public class ImageRemoveClickListener implements View.OnClickListener {
    final ImagePanel holder;
    final TopicDetailActivity activity;

    public ImageRemoveClickListener(ImagePanel holder, TopicDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int idex = (Integer) v.getTag();
        // Tags at or past the list size are ignored; for example, with 3 images the add slot's tag
        // 3 removes nothing.
        if(idex < holder.images.size()) {
            holder.images.remove(idex);
            holder.refresh();
        }
    }
}
