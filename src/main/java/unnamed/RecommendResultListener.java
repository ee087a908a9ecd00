/*
 * Applies a page of recommended schools to the recommend fragment's item list. Page 1 resets the
 * list and starts it with a type 1 entry, and every page's schools are then inserted ahead of the
 * last entry. When no type 3 entry exists, a type 2 entry is added; otherwise page 1 also calls
 * loadAdvertisement, whose result RecommendAdListener places.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.mvvm.model.RecommendViewModel;
import com.velvano.eve.pojo.RecommendSchool;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class RecommendResultListener implements RecommendViewModel.SchoolRecommendListener {
    final SchoolRecommendFragment fragment;

    public RecommendResultListener(SchoolRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendRespond(List<RecommendSchool> schools, int page) {
        // Refreshing is stopped first, because the scroll listener only asks for more pages while
        // no refresh is running.
        fragment.refreshLayout.setRefreshing(false);
        if (page == 1) {
            fragment.items.reset();
            fragment.items.add(new ItemData(1, null));
        }
        // schools go in before the last item, which stays at the end
        for (RecommendSchool school : schools) {
            // With items [x] and schools a and b, a goes in at index 0 and b at index 1, giving
            // [a, b, x].
            fragment.items.add(fragment.items.size() - 1, new ItemData(3, school));
        }
        // The check covers the whole list, not just this page, so an empty later page adds nothing
        // once earlier pages held schools.
        if (fragment.items.isEmptyOfType(3)) {
            fragment.items.add(fragment.items.size() - 1, new ItemData(2, null));
        } else {
            if (page == 1) {
                fragment.loadAdvertisement();
            }
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String msg, int code) {
        // The toast needs an activity, so it is skipped while the fragment is detached.
        if (fragment.getActivity() != null) {
            NotificationHelper.toast(fragment.getActivity(), msg);
        }
    }
}
