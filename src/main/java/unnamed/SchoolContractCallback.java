/*
 * Receives the school contract loaded by the view model. It stores the contract on the fragment,
 * clears the fragment's needsLoad flag and rebinds every row of the RecyclerView. An error message
 * is shown as a toast in the fragment's activity.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolContractFragment;
import com.velvano.eve.mvvm.model.SchoolContractViewModel;
import com.velvano.eve.pojo.SchoolContract;
import com.velvano.tools.NotificationHelper;

public class SchoolContractCallback implements SchoolContractViewModel.SchoolContractListener{
    final SchoolContractFragment fragment;

    public SchoolContractCallback(SchoolContractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getSchoolContract(SchoolContract contract) {
        fragment.needsLoad = false;
        fragment.contract = contract;
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message) {
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
