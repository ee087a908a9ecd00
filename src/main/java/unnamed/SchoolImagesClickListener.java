/*
 * Opens the image browser for the profile's school. The profile's image URL list is copied into a
 * String array passed as "imageUrls", together with the fragment's school as "school".
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.fragment.SchoolIntroduceFragment;

import java.util.List;

public class SchoolImagesClickListener implements View.OnClickListener {
    final SchoolIntroduceFragment.IntroduceAdapter.ProfileHolder viewHolder;
    final SchoolIntroduceFragment.IntroduceAdapter adapter;

    public SchoolImagesClickListener(SchoolIntroduceFragment.IntroduceAdapter.ProfileHolder viewHolder, SchoolIntroduceFragment.IntroduceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        List<String> urls = viewHolder.adapter.fragment.profile.getImageUrls();
        // A null or empty URL list skips the launch, so the browser is not opened with nothing to
        // show.
        if (urls != null && !urls.isEmpty()) {
            // Sizing the array to the list lets toArray fill this array in place instead of
            // allocating another.
            String[] datas = new String[urls.size()];
            ImageExploreActivity_.intent(viewHolder.adapter.fragment).extra("imageUrls", urls.toArray(datas)).extra("school",viewHolder.adapter.fragment.school).start();
        }
    }
}
