/*
 * Receives download progress and posts each reading to the progress text as an
 * ImageDownloadProgressUpdater. View.post makes the text change run on the UI thread.
 */
package unnamed;

import com.android.volley.Response;

class ImageDownloadProgressListener implements Response.ProgressListener {

    final ImageDownloadClickListener clickListener;

    ImageDownloadProgressListener(ImageDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(long transferredBytes, long totalSize) {
        clickListener.viewHolder.progressText.post(new ImageDownloadProgressUpdater(this, transferredBytes, totalSize));
    }

}
