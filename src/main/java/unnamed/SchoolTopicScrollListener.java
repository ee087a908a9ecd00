/*
 * Loads the next page of school topics during scrolling: it checks the last visible row for the
 * paging item and then asks the fragment for the following page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.SchoolTopicFragment;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.widget.model.ItemData;

public class SchoolTopicScrollListener extends RecyclerView.OnScrollListener {
    final SchoolTopicFragment fragment;

    public SchoolTopicScrollListener(SchoolTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        // Skips while a request is in flight or after the last page, so a burst of scroll events
        // does not queue duplicate loads.
        if (SchoolTopicFragment.isLoading(fragment) || SchoolTopicFragment.isEnd(fragment)) {
            return;
        }
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        ItemData itemData = fragment.items.get(lastItemPosition);
        // Only an item of data type 3 carries the PagerResp paging state; any other last visible
        // row leaves paging untouched.
        if (itemData.getDataType() != 3) {
            return;
        }
        PagerResp data = (PagerResp) itemData.getData();
        // For example, page 2 of 5 goes on to request page 3, while page 5 of 5 stops here.
        if (data.getPage() == data.getTotalPages()) {
            return;
        }
        SchoolTopicFragment.requestPage(fragment, data.getPage() + 1);
    }
}
