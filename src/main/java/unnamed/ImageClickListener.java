/*
 * Opens the full-screen image viewer at the tapped image. It passes the topic's image URLs and,
 * when present, its middle-size URLs as string arrays.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter;
import com.velvano.eve.activity.TopicDetailActivity.TopicAdapter.HeaderViewHolder;

import java.util.List;

public class ImageClickListener implements View.OnClickListener {
    final HeaderViewHolder holder2;
    final TopicAdapter holder;

    public ImageClickListener(HeaderViewHolder holder2, TopicAdapter holder) {
        this.holder2 = holder2;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's tag holds the index of the tapped image; for example, tapping the second of
        // three images sends Position 1.
        int pos = (Integer) v.getTag();
        // getImageUrls() must not return null here, but the middle-size list may be null, in which
        // case the imageMiddleUrls extra is null.
        List<String> iu = holder2.adapter.activity.topic.getImageUrls();
        String[] u = new String[iu.size()];
        iu.toArray(u);
        List<String> miu = holder2.adapter.activity.topic.getMiddleImageUrls();
        String[] mu = null;
        if (miu != null) {
            mu = new String[miu.size()];
            miu.toArray(mu);
        }
        ImageExploreActivity_.intent(holder2.adapter.activity).extra("Position", pos).extra("imageUrls", u).extra("imageMiddleUrls", mu).start();
    }
}
