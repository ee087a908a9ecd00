/*
 * Runnable that asks the activity's camera to autofocus with the activity's autofocus callback,
 * but only while the activity marks the camera active.
 */
package unnamed;

import com.velvano.eve.activity.CameraCodeActivity;

public class CameraAutoFocusTask implements Runnable {
    final CameraCodeActivity activity;

    public CameraAutoFocusTask(CameraCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CameraCodeActivity.isCameraActive(activity)) {
            CameraCodeActivity.getCamera(activity).autoFocus(activity.autoFocusCallback);
        }
    }
}
