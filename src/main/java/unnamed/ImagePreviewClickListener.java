/*
 * Opens the image viewer for a tapped picture in an image reply. It passes the start index and the
 * reply's full-size and middle-size URL lists as string arrays.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.activity.TopicDetailActivity;
import com.velvano.eve.pojo.Topic;

import java.util.List;

public class ImagePreviewClickListener implements View.OnClickListener{

    final TopicDetailActivity.TopicAdapter.ImageTopicViewHolder holder;
    final TopicDetailActivity.TopicAdapter adapter;

    public ImagePreviewClickListener(TopicDetailActivity.TopicAdapter.ImageTopicViewHolder holder,TopicDetailActivity.TopicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tapped image view's tag must hold its Integer index; that index becomes the
        // "Position" extra.
        int position = (int)v.getTag();
        Topic topic = (Topic) holder.adapter.activity.itemArray.get(holder.getAdapterPosition()).getData();
        List<String> imgUrls = topic.getImageUrls();
        String[] array = new String[imgUrls.size()];
        imgUrls.toArray(array);
        List<String> middleSizeImageUrls = topic.getMiddleImageUrls();
        String[] middleSizeArray;
        // Without middle-size URLs the "imageMiddleUrls" extra is sent as null, while the
        // full-size list is always converted.
        if (middleSizeImageUrls != null){
            middleSizeArray = new String[middleSizeImageUrls.size()];
            middleSizeImageUrls.toArray(middleSizeArray);
        }
        else
            middleSizeArray = null;
        ImageExploreActivity_.intent(holder.adapter.activity).extra("Position", position).extra("imageUrls", array).extra("imageMiddleUrls",middleSizeArray).start();
    }
}
