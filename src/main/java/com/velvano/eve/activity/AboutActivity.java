package com.velvano.eve.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.velvano.eve.BuildConfig;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.service.BaseService;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.EveLog;
import com.velvano.widget.commontoolbar.CommonToolBar;
import com.umeng.message.UmengRegistrar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 关于界面
 *
 */
@EActivity(R.layout.activity_about)
public class AboutActivity extends EveActionBarActivity implements CommonToolBar.OnToolBarClickListener {

    private static final String TAG = AboutActivity.class.getName();
    @ViewById(R.id.toolbar)
    CommonToolBar toolbar;
    @ViewById(R.id.app_version)
    TextView appVersionText;
    @ViewById(R.id.address_text)
    TextView addressText;
    @ViewById(R.id.copyright_text)
    TextView copyrightText;

    @AfterViews
    void initViews() {
        toolbar.setOnToolBarClickListener(this);
        // Fills the app_version format string with BuildConfig.VERSION_NAME.
        appVersionText.setText(String.format(getString(R.string.app_version), BuildConfig.VERSION_NAME));
    }

    /**
     * Starts at 0, so the first tap ever always falls outside the one-second window and leaves
     * clickCount at 0.
     */
    long lastClickTime = 0;

    /**
     * Counts taps that each came less than 1000 ms after the previous one. The action fires when
     * it reaches 5, so six taps are needed. For example, taps at 0, 400, 800, 1200, 1600 and 2000
     * ms give counts 0, 1, 2, 3, 4 and 5.
     */
    int clickCount = 0;

    @Click(R.id.copyright_text)
    public void onHostSwitchClick(View view) {
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 5) {
                // If HOST is the test host, it switches to production. Any other value, production
                // or not, switches to the test host.
                if (BaseService.HOST.equals(BaseService.TEST_HOST)) {
                    BaseService.HOST = BaseService.PRODUCT_HOST;
                    NotificationHelper.toast(this, "已切换到正式服务器");
                    clickCount = 0;
                } else {
                    BaseService.HOST = BaseService.TEST_HOST;
                    NotificationHelper.toast(this, "已切换到测试服务器");
                    clickCount = 0;
                }
            }
        } else {
            // A gap of one second or more restarts the count. lastClickTime is still updated
            // below, so the next quick tap counts as 1.
            clickCount = 0;
        }
        lastClickTime = thisTime;
    }

    @Click(R.id.channel_text)
    public void onChannelClick(View view) {
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 5) {
                try {
                    PackageManager pm = getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    // Reads the channel from this package's manifest meta-data, which is only
                    // loaded because GET_META_DATA is passed.
                    NotificationHelper.toast(this, appInfo.metaData.getString("UMENG_CHANNEL"));
                } catch (PackageManager.NameNotFoundException e) {
                    EveLog.e(TAG, e.getMessage());
                }
                // The reset runs even when the package lookup failed, so a new sequence of taps is
                // needed to try again.
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = thisTime;
    }

    @Click(R.id.appKey_text)
    public void onAppKeyClick(View view) {
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 5) {
                try {
                    PackageManager pm = getPackageManager();
                    ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    NotificationHelper.toast(this, appInfo.metaData.getString("EASEMOB_APPKEY"));
                } catch (PackageManager.NameNotFoundException e) {
                    EveLog.e(TAG, e.getMessage());
                }
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = thisTime;
    }

    @Click(R.id.token_text)
    public void onTokenClick(View view) {
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastClickTime < 1000) {
            clickCount++;
            if (clickCount == 5) {
                // Shows the Umeng push registration id and also logs it.
                String token = UmengRegistrar.getRegistrationId(this);
                EveLog.d(TAG, "device token = " + token);
                NotificationHelper.toast(this, token);
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = thisTime;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onLeftBtnClick() {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }

}
