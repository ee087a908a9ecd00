/*
 * Turns one progress reading into a whole percentage, logs it, and writes it into the row's
 * progress text.
 */
package unnamed;

import com.velvano.eve.activity.ImageExploreActivity;
import com.velvano.utils.EveLog;

class ImageDownloadProgressUpdater implements Runnable {

    final ImageDownloadProgressListener progressListener;
    final long transferredBytes;
    final long totalSize;

    ImageDownloadProgressUpdater(ImageDownloadProgressListener progressListener, long transferredBytes, long totalSize) {
        this.progressListener = progressListener;
        this.transferredBytes = transferredBytes;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        // Float division keeps the fraction. For 512 of 2048 bytes it gives 0.25, times 100 is 25,
        // shown as "25%". If totalSize is 0, the result is infinite or NaN, and the int cast turns
        // that into Integer.MAX_VALUE or 0.
        int progress = (int) (transferredBytes * 1.0f / totalSize * 100);
        String progressStr = progress + "%";
        EveLog.d(ImageExploreActivity.getTag(), progressStr);
        progressListener.clickListener.viewHolder.progressText.setText(progressStr);
    }

}
