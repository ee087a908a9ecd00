/*
 * Handles a tap on one image thumbnail of a topic row. It reads the image index from the tapped
 * view's tag, then finds the row's Topic through the holder's current adapter position. It then
 * starts the image explorer with that index and the topic's full-size and middle-size URL arrays.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.pojo.Topic;

import java.util.List;

/**
 * Opens the image viewer at the tapped thumbnail of a topic on the profile page.
 */
public class TopicImageClickListener2 implements View.OnClickListener {
    final PersonCenterActivity.TopicAdapter.ImageTopicViewHolder holder;
    final PersonCenterActivity.TopicAdapter adapter;

    public TopicImageClickListener2(PersonCenterActivity.TopicAdapter.ImageTopicViewHolder holder, PersonCenterActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The view's tag holds the image index set by the holder.
        int position = (Integer) view.getTag();
        // The row is looked up by getAdapterPosition at click time, so the data still matches the
        // row after the list has shifted. The cast requires that row's data to be a Topic.
        Topic topic = (Topic) this.holder.adapter.activity.items.get(this.holder.getAdapterPosition()).getData();
        List<String> imageUrls = topic.getImageUrls();
        List<String> middleImageUrls = topic.getMiddleImageUrls();
        // Missing middle URLs are passed on as a null extra. The full-size list is converted with
        // no null check, so the topic must have one.
        String[] middleImageUrlArray = middleImageUrls == null ? null : middleImageUrls.toArray(new String[middleImageUrls.size()]);
        ImageExploreActivity_.intent(this.holder.adapter.activity).extra("Position", position)
                .extra("imageUrls", imageUrls.toArray(new String[imageUrls.size()])).extra("imageMiddleUrls", middleImageUrlArray).start();
    }
}
