/*
 * Stores user info fetched from the network on the profile fragment and then redraws it. refreshUi
 * runs after the assignment so it reads the new data.
 */
package unnamed;

import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.mvvm.model.MeViewModel2;
import com.velvano.model.user.UserInfo;

public class MeFragment2UserInfoListener implements MeViewModel2.ReadUserInfoFromNetworkListener {
    final MeFragment2 fragment;

    public MeFragment2UserInfoListener(MeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        fragment.userInfo = userInfo;
        fragment.refreshUi();
    }
}
