/*
 * Keeps the camera refocusing. After every autofocus result, whether success or failure, it posts
 * the activity's autofocus runnable to run again one second later.
 */
package unnamed;

import android.hardware.Camera;

import com.velvano.eve.activity.CameraCodeActivity;

public class FocusCallback implements Camera.AutoFocusCallback {

    final CameraCodeActivity activity;

    public FocusCallback(CameraCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // 在一定时间间隔后再次尝试聚焦.
        CameraCodeActivity.getHandler(activity).postDelayed(CameraCodeActivity.getAutoFocusRunnable(activity), 1000);
    }
}
