// Stand-in for the Baidu OAuth SDK's com.baidu.api.BaiduDialog (not served by Maven Central): only
// its listener, which hears how a Baidu sign-in ended; no dialog is ever shown.
package com.baidu.api;

import android.os.Bundle;

public class BaiduDialog {
    public interface BaiduDialogListener {
        void onComplete(Bundle values);

        void onBaiduException(BaiduException e);

        void onCancel();
    }
}
