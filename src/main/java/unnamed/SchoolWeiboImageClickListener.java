/*
 * Opens the image viewer on the tapped picture: the view's tag gives the starting index, and the
 * stored URL list is copied into an array that is sent as the imageUrls extra.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.fragment.SchoolWeiboFragment;

import java.util.List;

public class SchoolWeiboImageClickListener implements View.OnClickListener {
    final SchoolWeiboFragment fragment;
    final List imageUrls;

    public SchoolWeiboImageClickListener(SchoolWeiboFragment fragment, List imageUrls) {
        this.fragment = fragment;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer, because it is unboxed directly into the position.
        int position = (Integer) v.getTag();
        String[] array = new String[imageUrls.size()];
        imageUrls.toArray(array);
        ImageExploreActivity_.intent(fragment.getActivity()).extra("imageUrls", array).extra("Position", position).start();
    }
}
