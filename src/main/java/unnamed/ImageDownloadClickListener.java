/*
 * Starts downloading an image when its row is clicked and no local copy is recorded yet. Three
 * callback objects built around this listener then write progress into the row, store the local
 * path and show the image, or report a failure. The activity's image cache directory is looked up
 * on the first download and reused afterwards.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.velvano.eve.activity.ImageExploreActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.tools.FileUtils;

public class ImageDownloadClickListener implements View.OnClickListener {

    final ImageExploreActivity.ImageAdapter.ImageViewHolder viewHolder;
    final ImageExploreActivity.ImageItem item;

    public ImageDownloadClickListener(ImageExploreActivity.ImageAdapter.ImageViewHolder viewHolder, ImageExploreActivity.ImageItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // A non-empty localPath means the image is already stored, so the click does nothing.
        if (TextUtils.isEmpty(item.localPath)) {//开始下载图片

            viewHolder.progressText.setEnabled(false);

            if (viewHolder.adapter.activity.imageCacheDir == null) {
                viewHolder.adapter.activity.imageCacheDir = FileUtils.getImageCacheDir(viewHolder.adapter.activity).getAbsolutePath();
            }

            String imageUrl = item.url;
            // Chooses the file extension. A URL that isGif accepts gives "gif", and any other URL
            // gives "jpg".
            String imageExt = (item.isGif(imageUrl)) ? "gif" : "jpg";

            String filePath = viewHolder.adapter.activity.buildFilePath(viewHolder.adapter.activity.imageCacheDir, imageExt);
            // Each callback keeps this listener and reaches the view holder and the item through
            // it.
            HttpRequestManager.getInstance(viewHolder.adapter.activity).downloadRequest(imageUrl, filePath,
                    new ImageDownloadSuccessListener(this),
                    new ImageDownloadProgressListener(this),
                    new ImageDownloadErrorListener(this));
        }

    }

}
