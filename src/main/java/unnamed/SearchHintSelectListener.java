/*
 * Responds to the search hint fragment. Selecting a hint first hides the hint list and then
 * applies the hint's name to the search activity. Cancelling only hides the list.
 */
package unnamed;

import com.velvano.eve.activity.SchoolSearchActivity;
import com.velvano.eve.fragment.SchoolSearchHintFragment;
import com.velvano.eve.pojo.PromptInfo;

public class SearchHintSelectListener implements SchoolSearchHintFragment.SearchHintListener {

    final SchoolSearchActivity activity;

    public SearchHintSelectListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHintSelected(PromptInfo promptInfo) {
        activity.showHints(false, null);
        activity.applyHint(promptInfo.getName());
    }

    @Override
    public void onCancel() {
        activity.showHints(false, null);
    }
}
