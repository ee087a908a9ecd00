/*
 * Scans QR codes from the camera preview and uses a scanned link to look up a school. onCreate
 * sets the layout, locks portrait and fetches the school service; each onResume opens the camera,
 * configures a ZBar scanner and adds a new CameraPreview fed by previewCallback and
 * autoFocusCallback. onPause releases the camera and removes the preview, so resume and pause must
 * alternate. The static accessors let the separate preview, focus and response callbacks read and
 * change the camera, handler and flags, and handleSchoolUrl starts the school search.
 */
package com.velvano.eve.activity;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.camera.CameraPreview;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.request.SchoolSearchReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

import unnamed.CameraAutoFocusTask;
import unnamed.FocusCallback;
import unnamed.QrPreviewCallback;
import unnamed.SchoolQrResponseListener;

/**
 * 二维码扫描
 */
public class CameraCodeActivity extends EveFragmentActivity {
    static final String TAG = CameraCodeActivity.class.getName();

    private Camera camera;
    private CameraPreview cameraPreview;
    View scanView;
    private Handler handler;
    SchoolService schoolService;
    /**
     * The two flags are shared with the callbacks through the static accessors; releaseCamera
     * clears cameraActive.
     */
    private boolean autoFocusing = false;
    private boolean cameraActive = true;
    public ImageScanner scanner;
    public DialogFragment progressDialog;

    private Runnable autoFocusRunnable = new CameraAutoFocusTask(this);


    public Camera.PreviewCallback previewCallback = new QrPreviewCallback(this);

    HttpRequestManager.OnResponseListener searchListener = new SchoolQrResponseListener(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scanView = findViewById(R.id.scan_view);
        schoolService = (SchoolService) ServiceManager.getInstance(this).getService("school_service");
    }

    /**
     * 初始化camera
     */
    private void initCamera() {
        handler = new Handler();
        camera = getCameraInstance();
        scanner = new ImageScanner();
        // Symbology 0 applies the setting to every code type; density 3 makes the scanner read
        // every third pixel row and column, trading accuracy for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        // The preview receives the camera as opened, which is null when getCameraInstance failed.
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(cameraPreview);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
        // Removing the old preview stops a second one from being stacked when onResume adds a new
        // preview.
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.removeAllViews();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCamera();
    }

    /**
     * Opens the first back-facing camera; any failure, such as the camera being busy or not
     * permitted, is swallowed and yields null.
     */
    public static Camera getCameraInstance() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (Exception e) {
        }
        return camera;
    }

    public Camera.AutoFocusCallback autoFocusCallback = new FocusCallback(this);

    // Accessors for the preview and focus callbacks in unnamed/.
    public static Camera getCamera(CameraCodeActivity a) { return a.camera; }
    public static Handler getHandler(CameraCodeActivity a) { return a.handler; }
    public static Runnable getAutoFocusRunnable(CameraCodeActivity a) { return a.autoFocusRunnable; }
    public static boolean isCameraActive(CameraCodeActivity a) { return a.cameraActive; }
    public static void setCameraActive(CameraCodeActivity a, boolean active) { a.cameraActive = active; }
    public static void setAutoFocusing(CameraCodeActivity a, boolean focusing) { a.autoFocusing = focusing; }
    public static boolean handleSchoolUrl(CameraCodeActivity a, String url) { return a.searchSchoolByUrl(url); }

    private void releaseCamera() {
        // A null camera makes this a no-op, so a repeated release is harmless.
        if (camera != null) {
            cameraActive = false;
            try {
                // The preview callback is cleared before release so no more frames reach
                // previewCallback after the camera is freed.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                // If releasing throws, the screen closes and asks the user to enable camera
                // permission.
                this.finish();
                NotificationHelper.toast(this, " 请开启摄像头权限！");
            }
        }
    }

    private boolean searchSchoolByUrl(String url) {
        boolean handled = false;
        Uri uri = Uri.parse(url);
        // Only hierarchical URIs can carry query parameters; for example a link ending in
        // ?schoolHashId=abc yields abc, while a non-hierarchical string yields null.
        String schoolHashId = uri.isHierarchical() ? uri.getQueryParameter("schoolHashId") : null;
        if (!TextUtils.isEmpty(schoolHashId)) {
            SchoolSearchReq request = new SchoolSearchReq();
            request.setSchoolHashId(schoolHashId);
            NotificationHelper.progressDialog(getSupportFragmentManager(), "正在获取数据");
            schoolService.search(ServiceManager.obtainRequest(request), null, searchListener);
            handled = true;
        }
        // Reports whether a search was started, false when the link has no schoolHashId.
        return handled;
    }
}
