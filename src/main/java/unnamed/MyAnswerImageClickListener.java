/*
 * Opens the image viewer for a topic's thumbnails. The viewer starts at the tapped image and
 * receives both the full-size and the middle-size URL arrays.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.fragment.MyTopicAnswerFragment;
import com.velvano.eve.pojo.Topic;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class MyAnswerImageClickListener implements View.OnClickListener {

    final MyTopicAnswerFragment.TopicAnswerAdapter.TopicAnswerThumbnailHolder itemHolder;

    final MyTopicAnswerFragment.TopicAnswerAdapter owner;

    public MyAnswerImageClickListener(MyTopicAnswerFragment.TopicAnswerAdapter.TopicAnswerThumbnailHolder itemHolder, MyTopicAnswerFragment.TopicAnswerAdapter owner) {
        this.itemHolder = itemHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's tag must hold an Integer image index. That index is the viewer's start
        // position and is separate from the row position read below.
        int position = (Integer) view.getTag();
        // The topic is read from the fragment's item list at the holder's current adapter
        // position.
        ItemData item = itemHolder.adapter.fragment.itemArray.get(itemHolder.getAdapterPosition());
        Topic topic = (Topic) item.getData();

        List<String> url = topic.getImageUrls();
        String[] yurlArray = new String[url.size()];
        url.toArray(yurlArray);

        List<String> murl = topic.getMiddleImageUrls();

        // Middle-size URLs may be absent. In that case null is sent for that extra, while the
        // full-size URLs are always sent.
        String[] murlArray = null;
        if(murl != null) {
            murlArray = new String[murl.size()];
            murl.toArray(murlArray);
        }

        ImageExploreActivity_.intent(itemHolder.adapter.fragment)
                .extra("Position", position)
                .extra("imageUrls", yurlArray)
                .extra("imageMiddleUrls", murlArray)
                .start();
    }
}
