/*
 * Reports a failed image download. The error's stack trace is printed, and a fixed toast message
 * is shown on the activity, reached through the click listener's view holder.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.velvano.tools.NotificationHelper;

class ImageDownloadErrorListener implements Response.ErrorListener {

    final ImageDownloadClickListener clickListener;

    ImageDownloadErrorListener(ImageDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        NotificationHelper.toast(clickListener.viewHolder.adapter.activity, "图片加载错误");
    }

}
