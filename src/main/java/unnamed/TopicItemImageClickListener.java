/*
 * Opens the image viewer on a topic's pictures: the tapped view's tag gives the starting index,
 * and the topic is found from the holder's current adapter position.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.fragment.TopicListFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class TopicItemImageClickListener implements View.OnClickListener {
    final TopicListFragment.TopicListAdapter.TopicListImageHolder imageHolder;
    final TopicListFragment.TopicListAdapter adapter;

    public TopicItemImageClickListener(TopicListFragment.TopicListAdapter.TopicListImageHolder imageHolder, TopicListFragment.TopicListAdapter adapter) {
        this.imageHolder = imageHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the image index within the topic, separate from the row position that is read
        // next.
        int position = (Integer) v.getTag();

        int adapterPosition = imageHolder.getAdapterPosition();
        ItemData data = imageHolder.adapter.fragment.items.get(adapterPosition);
        Topic topic = (Topic) data.getData();
        List<String> imageUrls = topic.getImageUrls();
        // The full-size URL list is converted unconditionally, while the middle-size list below is
        // handled as optional.
        String[] imageUrlsArray = new String[imageUrls.size()];
        imageUrls.toArray(imageUrlsArray);

        List<String> imageMiddleUrls = topic.getMiddleImageUrls();
        String[] imageMiddleUrlsArray = null;
        // A topic without middle-size URLs sends a null imageMiddleUrls extra, not an empty array,
        // alongside the full list and position.
        if (imageMiddleUrls != null) {
            imageMiddleUrlsArray = new String[imageMiddleUrls.size()];
            imageMiddleUrls.toArray(imageMiddleUrlsArray);
        }

        ImageExploreActivity_.intent(imageHolder.adapter.fragment).extra("Position", position).extra("imageUrls", imageUrlsArray)
                .extra("imageMiddleUrls", imageMiddleUrlsArray).start();
    }
}
