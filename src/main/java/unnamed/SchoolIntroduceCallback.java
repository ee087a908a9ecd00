/*
 * Receives the loaded school profile. It stores the profile on the fragment, clears the fragment's
 * loading flag and rebinds every row; on failure the message is shown as a toast in the fragment's
 * activity.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolIntroduceFragment;
import com.velvano.eve.mvvm.model.SchoolIntroduceViewModel;
import com.velvano.eve.pojo.SchoolProfile;
import com.velvano.tools.NotificationHelper;

public class SchoolIntroduceCallback implements SchoolIntroduceViewModel.SchoolIntroduceListener{
    final SchoolIntroduceFragment fragment;

    public SchoolIntroduceCallback(SchoolIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getSchoolIntroduce(SchoolProfile profile) {
        fragment.loading = false;
        fragment.profile = profile;
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message) {
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
