/*
 * Re-runs a stored history keyword by posting a SearchEvent built from 1 and the keyword on the
 * default EventBus. Any subscriber registered for SearchEvent receives it.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity;
import com.velvano.eve.fragment.SchoolSearchPrepareFragment;

import de.greenrobot.event.EventBus;

public class SearchHistoryClickListener implements View.OnClickListener {
    final SchoolSearchPrepareFragment.SearchAdapter holder;
    final String keyword;

    public SearchHistoryClickListener(SchoolSearchPrepareFragment.SearchAdapter holder, String keyword) {
        this.holder = holder;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(1, keyword));
    }
}
