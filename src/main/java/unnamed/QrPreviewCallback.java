/*
 * Scans each camera preview frame with the activity's ZBar scanner. On a hit the camera is stopped
 * and each result goes to handleSchoolUrl; an unhandled result restarts preview, scanning and
 * autofocus, while a handled one leaves the camera stopped.
 */
package unnamed;

import android.hardware.Camera;

import com.velvano.eve.activity.CameraCodeActivity;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;

public class QrPreviewCallback implements Camera.PreviewCallback {
    final CameraCodeActivity activity;

    public QrPreviewCallback(CameraCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The raw frame bytes are wrapped as a Y800 image of the current preview size.
        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);
        int result = activity.scanner.scanImage(barcode);
        // Zero symbols found means the frame is ignored and scanning continues on the next one.
        if (result != 0) {
            // The camera is marked inactive and the callback removed before stopping, so no
            // further frames arrive while results are handled.
            CameraCodeActivity.setCameraActive(activity, false);
            CameraCodeActivity.getCamera(activity).setPreviewCallback(null);
            CameraCodeActivity.getCamera(activity).stopPreview();
            for (Symbol symbol : activity.scanner.getResults()) {
                // unrecognised code: resume the preview and keep scanning
                if (!CameraCodeActivity.handleSchoolUrl(activity, symbol.getData())) {
                    CameraCodeActivity.setAutoFocusing(activity, false);
                    CameraCodeActivity.getCamera(activity).setPreviewCallback(activity.previewCallback);
                    CameraCodeActivity.getCamera(activity).startPreview();
                    CameraCodeActivity.setCameraActive(activity, true);
                    CameraCodeActivity.getCamera(activity).autoFocus(activity.autoFocusCallback);
                } else {
                    CameraCodeActivity.setAutoFocusing(activity, true);
                }
            }
        }
    }
}
