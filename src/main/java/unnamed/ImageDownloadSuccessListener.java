/*
 * On a finished download, treats the response as the local file path and stores it on the item, so
 * later clicks skip downloading. It then asks the view holder to show the image.
 */
package unnamed;

import com.android.volley.Response;

class ImageDownloadSuccessListener implements Response.Listener {

    final ImageDownloadClickListener clickListener;

    ImageDownloadSuccessListener(ImageDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, or the cast throws.
        onImageDownloaded((String) response);
    }

    public void onImageDownloaded(String localPath) {
        clickListener.item.localPath = localPath;
        clickListener.viewHolder.showImage(clickListener.item);
    }

}
