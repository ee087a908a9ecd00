package com.velvano.eve.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's fragments: page tracking by screen name, results of nested pages.
 */
public abstract class EveFragment extends Fragment {

    protected abstract String getScreenName();

    @Override
    public void onResume() {
        super.onResume();
        // Only page tracking is done here; the session calls come from the host activity.
        MobclickAgent.onPageStart(getScreenName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getScreenName());
    }

    /**
     * A nested page (EveNestedFragment) starts screens through its parent with request code
     * (index + 1) << 8 | code: the result goes back to the child at that index with its own code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, child 1 with code 3 starts with (2 << 8) | 3 = 515, and the result goes to
        // getFragments().get(1) with 515 & 0xff = 3. Codes below 256 are not forwarded.
        if (requestCode >> 8 > 0) {
            getChildFragmentManager().getFragments().get((requestCode >> 8) - 1).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
