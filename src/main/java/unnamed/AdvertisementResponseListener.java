/*
 * Receives the splash advertisement and starts loading its image into the welcome activity's
 * splash image view through the shared Volley image loader. The advertisement is stored on the
 * activity, where AdvertisementClickListener later reads its URL. advertisementLoaded is set once
 * the image request has been started, not when the image arrives.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.activity.WelcomeActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class AdvertisementResponseListener extends HttpRequestManager.OnResponseListener<Response<Advertisement>> {

    final WelcomeActivity activity;

    public AdvertisementResponseListener(WelcomeActivity activity,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId,Response<Advertisement> data, Map<String, Object> map) {
        onAdvertisementLoaded(requestId,data,map);
    }

    public void onAdvertisementLoaded(int requestId, Response<Advertisement> data, Map<String, Object> map) {

        // A null reply or a reply without data returns here without touching advertisementLoaded.
        if (data == null || data.getData() == null)
            return;
        activity.advertisement = data.getData();
        if (activity.advertisement != null) {
            ImageLoader loader = ImageRequestManager.getInstance(activity).getImageLoader();
            // The Volley image listener shows grey300 while the image loads and also if the
            // download fails.
            loader.get(activity.advertisement.getImageUrl(),
                    ImageLoader.getImageListener(activity.splashImage, R.color.grey300, R.color.grey300));
        }
        else
            activity.splashImage.setImageResource(R.drawable.welcome_page);
        activity.advertisementLoaded = true;
    }
}
