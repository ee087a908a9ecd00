/*
 * Builds the hot school recommendation list from paged responses. Page 1 resets the items, then
 * adds a type-4 header built from rank and major count, followed by a type-1 footer. Each page's
 * schools go in as type-3 rows before the footer, a type-2 row is added if no school rows exist,
 * and the whole adapter is refreshed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.HotRecommendFragment;
import com.velvano.eve.mvvm.model.HotRecommendViewModel;
import com.velvano.eve.pojo.HotSchool;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class HotRecommendListener implements HotRecommendViewModel.SchoolRecommendListener {
    final HotRecommendFragment fragment;

    public HotRecommendListener(HotRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendRespond(List<HotSchool> hotSchools, int majorCount, int rank, int currentPage) {
        fragment.refreshLayout.setRefreshing(false);

        if (currentPage == 1) {
            fragment.items.reset();
            // RecommendTitle is an inner class, so it is created through the fragment instance.
            HotRecommendFragment.RecommendTitle header = fragment.new RecommendTitle(rank, majorCount);

            //先添加header
            fragment.items.add(new ItemData<HotRecommendFragment.RecommendTitle>
                    (4, header));

            //再添加footer
            fragment.items.add(new ItemData<HotSchool>
                    (1, null));
        }

        for (HotSchool school : hotSchools) {
            // Inserting at size() - 1 keeps the footer last. For example, [4,1] plus two schools
            // becomes [4,3,3,1].
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<>(3, school));
        }

        // This counts type-3 rows across the whole list, so only a list with no schools gets the
        // type-2 row.
        if (fragment.items.isEmptyOfType(3)){
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<HotSchool>(2,null));
        }



        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String err, int code) {
        // The code argument is not used. The message is shown only while the fragment is attached.
        if (fragment.getActivity() != null) {
            NotificationHelper.toast(fragment.getActivity(), err);
        }
    }
}
