package com.velvano.eve.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActivity;
import com.velvano.eve.cache.SettingCache;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.request.ActivateReq;
import com.velvano.eve.service.DeviceService;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import unnamed.ActivateResponseListener;
import unnamed.AdvertisementClickListener;
import unnamed.AdvertisementResponseListener;
import unnamed.SkipClickListener;
import unnamed.SplashCheckRunnable;

/**
 * Launcher splash: shows the start-page ad and activates the device, then opens the guide on the
 * first start and the main screen after that.
 */
public class WelcomeActivity extends EveActivity {
    /**
     * The splash shows at least this long, or AD_TIME when an ad arrived, and waits for the
     * activation reply.
     */
    static final long MIN_TIME = 1500;
    /**
     * Both times are uptime milliseconds measured from startTime.
     */
    static final long AD_TIME = 3000;

    public ImageView splashImage;
    public SettingCache preferences;
    public Advertisement advertisement;
    public boolean advertisementLoaded;
    public boolean activated;
    public boolean skipped;
    /** No device number stored yet: the app's first start. */
    boolean firstStart;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        splashImage = (ImageView) findViewById(R.id.splash_image);
        splashImage.setImageResource(R.drawable.welcome_page);
        splashImage.setOnClickListener(new AdvertisementClickListener(this));
        findViewById(R.id.splash_skip).setOnClickListener(new SkipClickListener(this));
        preferences = SettingCache.getInstance(this);
        // Uptime is not affected by wall-clock changes.
        startTime = SystemClock.uptimeMillis();

        ServiceManager serviceManager = ServiceManager.getInstance(this);
        String deviceNumber = preferences.getValue("device_number");
        // A null or empty device number counts as a first start. In that case activated stays
        // false until it is set elsewhere, and checkSplash keeps polling.
        firstStart = TextUtils.isEmpty(deviceNumber);
        if (firstStart) {
            DeviceService deviceService = (DeviceService) serviceManager.getService(ServiceManager.DEVICE_SERVICE);
            deviceService.activate(ServiceManager.obtainRequest(new ActivateReq()), null, new ActivateResponseListener(this, this));
        } else {
            ServiceManager.setDeviceNumber(deviceNumber);
            // A stored number skips activation, so only the elapsed time holds the splash open.
            activated = true;
        }
        SchoolService schoolService = (SchoolService) serviceManager.getService(ServiceManager.SCHOOL_SERVICE);
        schoolService.readStartPage(null, (HttpRequestManager.OnResponseListener) new AdvertisementResponseListener(this, this));
        // The first check comes after MIN_TIME, and later checks come every 250 ms.
        splashImage.postDelayed(new SplashCheckRunnable(this), MIN_TIME);
    }

    public void checkSplash() {
        // skipped is set before navigation, so a later check returns early and no second screen
        // opens.
        if (skipped || isFinishing()) {
            return;
        }
        long shown = SystemClock.uptimeMillis() - startTime;
        // For example, with an ad loaded and activation done at 1.2 s, the splash closes at the
        // first check at or after 3000 ms. Without an ad it closes at 1500 ms.
        if (activated && shown >= (advertisementLoaded ? AD_TIME : MIN_TIME)) {
            skipped = true;
            finishSplash();
            finish();
        } else {
            splashImage.postDelayed(new SplashCheckRunnable(this), 250);
        }
    }

    /**
     * Opens the next screen: the guide once, on the first start, and the main screen after that.
     */
    public void finishSplash() {
        if (firstStart) {
            GuideActivity_.intent(this).start();
        } else {
            MainActivity_.intent(this).start();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
