/*
 * Handles a failed Volley image request in the image explorer. It prints the stack trace and shows
 * an image load error toast through the adapter's activity, and nothing is retried.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.velvano.eve.activity.ImageExploreActivity;
import com.velvano.tools.NotificationHelper;

public class ImageLoadErrorListener implements Response.ErrorListener{

    final ImageExploreActivity.ImageAdapter.ImageViewHolder holder;

    public ImageLoadErrorListener(ImageExploreActivity.ImageAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        NotificationHelper.toast(holder.adapter.activity, "图片加载错误");
    }

}
