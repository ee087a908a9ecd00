/*
 * Receives the outcome of an add-contact task run through EMHelper and only logs it under
 * PersonCenterViewModel's tag; neither success nor error changes any state.
 */
package unnamed;

import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.tools.EMHelper;
import com.velvano.utils.EveLog;

public class AddContactCallback implements EMHelper.EMTaskListener {
    final PersonCenterViewModel viewModel;
    final String contactName;

    public AddContactCallback(PersonCenterViewModel viewModel, String contactName) {
        this.viewModel = viewModel;
        this.contactName = contactName;
    }

    @Override
    public void onSuccess() {
        // Logs the name captured at construction, not anything reported back by the task.
        EveLog.d(PersonCenterViewModel.getTag(), "add contact success = " + contactName);
    }

    @Override
    public void onError(String msg) {
        EveLog.e(PersonCenterViewModel.getTag(), "add contact error = " + msg);
    }
}
