/*
 * Builds a search request from the activity's current query and filter items and posts it on the
 * default event bus.
 */
package unnamed;

import com.velvano.eve.activity.SchoolSearchActivity;
import com.velvano.eve.pojo.SearchInfo;

import de.greenrobot.event.EventBus;

public class SearchPostRunnable implements Runnable {

    final SchoolSearchActivity activity;

    public SearchPostRunnable(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchInfo info = new SearchInfo();
        info.setQuery(activity.query);
        info.setFilterItems(activity.getFilterItems());

        SchoolSearchActivity.SearchEvent event = new SchoolSearchActivity.SearchEvent(info);
        // A sticky post keeps the latest event, so subscribers that register after the post still
        // receive it.
        EventBus.getDefault().postSticky(event);
    }
}
