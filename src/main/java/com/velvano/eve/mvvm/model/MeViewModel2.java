/*
 * An AndroidAnnotations bean with an injected context. It reads the user's info through the user
 * service, saves info through UserHelper and blurs a header picture. A picture given by URL is
 * fetched by the shared image loader into ImageBlurListener, while a bitmap goes to onBlur with
 * factor 8, whose result reaches the BlurCallback through onBlurFinish. Here both methods run on
 * the caller's thread; the moves to a background thread and back to the UI thread come from
 * MeViewModel2_, which overrides them.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import unnamed.BlurImageSetter;
import unnamed.ImageBlurListener;
import unnamed.ReadUserInfoResponseListener;

/**
 * The "me" tab: the user's info from the server, saving edited fields and the blurred header
 * picture.
 */
@EBean
public class MeViewModel2 {

    private static final String TAG = MeViewModel2.class.getName();

    public static String getTag() {
        return TAG;
    }

    @RootContext
    public Context context;

    public void readUserInfoFromNetwork(ReadUserInfoFromNetworkListener listener) {
        // The service is fetched on every call rather than kept, and no request object is passed.
        UserService userService = (UserService) ServiceManager.getInstance(context).getService(ServiceManager.USER_SERVICE);
        userService.readInfo(null, new ReadUserInfoResponseListener(this, context, listener));
    }

    /**
     * Stores the info and, for a logged-in user, sends it to the server.
     */
    public void saveUserInfo(UserInfo userInfo) {
        UserHelper.saveUserInfo(context, userInfo);
    }

    public void setBlurImage(String url, ImageView imageView) {
        ImageRequestManager.getInstance(context).getImageLoader().get(url, new ImageBlurListener(this, imageView));
    }

    public void setBlurImage(Bitmap bitmap, ImageView imageView) {
        onBlur(context, bitmap, 8, new BlurImageSetter(this, imageView));
    }

    /**
     * Blurs by shrinking the picture size times and scaling it back with filtering.
     */
    @Background
    void onBlur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 1000x600 bitmap at size 8 shrinks to 125x75 and is scaled back to
        // 1000x600. A side under 8 pixels would divide to 0, so Math.max keeps it at 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / size), Math.max(1, height / size), true);
        onBlurFinish(Bitmap.createScaledBitmap(small, width, height, true), callback);
    }

    @UiThread
    void onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        callback.onBlurred(bitmap);
    }

    public interface BlurCallback {
        void onBlurred(Bitmap bluredBitmap);
    }

    public interface ReadUserInfoFromNetworkListener {
        void onSuccess(UserInfo userInfo);
    }
}
