/*
 * Passes search hint results from the view model to its holder's activity. A non-empty list is
 * shown as hints, and an empty list is ignored so the current hints stay. Errors become a toast.
 * The list must not be null.
 */
package unnamed;

import com.velvano.eve.mvvm.model.SchoolSearchViewModel;
import com.velvano.eve.pojo.PromptInfo;
import com.velvano.tools.NotificationHelper;

import java.util.List;

class SearchHintCallback implements SchoolSearchViewModel.SearchHintListener {
    final SearchHintHolder parent;

    SearchHintCallback(SearchHintHolder parent) {
        this.parent = parent;
    }

    @Override
    public void showSchoolHint(List<PromptInfo> promptInfoList) {
        if (!promptInfoList.isEmpty()) {
            parent.activity.showHints(true, promptInfoList);
        }
    }

    @Override
    public void error(String msg) {
        NotificationHelper.toast(parent.activity, msg);
    }
}
