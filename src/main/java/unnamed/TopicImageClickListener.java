/*
 * Opens the image viewer for the tapped topic image, passing the index of the tapped image, the
 * full image URL array and, when present, the middle-size URL array as intent extras.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.pojo.Topic;

import java.util.List;

public class TopicImageClickListener implements View.OnClickListener {
 final LiveActivity.LiveAdapter.ImageTopicViewHolder holder;
   final LiveActivity.LiveAdapter adapter;

   public TopicImageClickListener(LiveActivity.LiveAdapter.ImageTopicViewHolder holder, LiveActivity.LiveAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }

   public void onClick(View view) {
      // The clicked image view's tag must be an Integer index; it becomes the Position extra that
      // picks the starting image.
      int position = ((Integer)view.getTag()).intValue();
      Topic topic = (Topic)(this.holder.adapter.activity.items.get(this.holder.getAdapterPosition())).getData();
      List<String> imageUrls = topic.getImageUrls();
      // The lists are copied into String arrays for the extras; e.g. three URLs give a length-3
      // array.
      String[] imageUrlArray = new String[imageUrls.size()];
      imageUrls.toArray(imageUrlArray);
      List<String> middleImageUrls = topic.getMiddleImageUrls();
      String[] middleImageUrlArray = null;
      // A null middle-size list leaves that extra null rather than an empty array.
      if(middleImageUrls != null) {
         middleImageUrlArray = new String[middleImageUrls.size()];
         middleImageUrls.toArray(middleImageUrlArray);
      }

      ImageExploreActivity_.intent(this.holder.adapter.activity).extra("Position", position).extra("imageUrls", imageUrlArray).extra("imageMiddleUrls", middleImageUrlArray).start();
   }
}
