package com.velvano.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvano.eve.R;
import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.pojo.Platform;
import com.velvano.utils.EveLog;

public class EveUri {
    private static final String TAG = EveUri.class.getName();
    private static final String SCHEME = "eve";
    private static final String HOST_QA = "qa";

    public static Intent parseUri(Context context, String uri) {
        Intent intent = null;
        try {
            Uri parse = Uri.parse(uri);
            if (parse.getScheme().equals(SCHEME)) {
                if (parse.getHost().equals(HOST_QA)) {
                    intent = new Intent(context, QAActivity.class);
                    String param1 = parse.getQueryParameter("schoolHashId");
                    intent.putExtra("schoolHashId", parse.getQueryParameter("schoolHashId"));
                    // Without schoolHashId, a Platform named from common_platform_name is added as
                    // well.
                    if (param1 == null) {
                        Platform platform = new Platform();
                        platform.setName(context.getString(R.string.common_platform_name));
                        intent.putExtra("platform", platform);
                    }
                }
            }
        } catch (Exception e) {
            EveLog.d(TAG, e.getMessage());
        }
        return intent;
    }
}
