/*
 * Reports each page view to MobclickAgent analytics under the name a subclass supplies, starting
 * on resume and ending on pause. It also sends activity starts from a nested fragment through its
 * parent, with the fragment's position packed into the request code.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class EveNestedFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    abstract String getPageName();

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        int fragmentIndex = getFragmentManager().getFragments().indexOf(this);

        // A fragment missing from its manager's list starts nothing. Since + binds tighter than
        // <<, index 0 with request code 5 gives (1 << 8) + 5 = 261, and the added 1 keeps the
        // upper part nonzero even for index 0.
        if(fragmentIndex >= 0) {
            if(getParentFragment() != null) {
                // The parent routes the result back by the fragment's index stored above the low 8 bits
                getParentFragment().startActivityForResult(intent, (1 + fragmentIndex << 8) + requestCode);
            }else {
                super.startActivityForResult(intent, requestCode);
            }
        }
    }
}
