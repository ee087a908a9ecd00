/*
 * Receives weibo page results from WeiboViewModel and rebuilds the fragment's item list, keeping a
 * type 3 item as the last entry and adding a type 2 item when no weibos exist; errors are shown as
 * a toast.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolWeiboFragment;
import com.velvano.eve.mvvm.model.WeiboViewModel;
import com.velvano.eve.pojo.Weibo;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class SchoolWeiboReadListener implements WeiboViewModel.ReadWeiboListener {
    final SchoolWeiboFragment fragment;

    public SchoolWeiboReadListener(SchoolWeiboFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<Weibo> weibos, int page) {
        // A first page replaces everything and seeds the trailing type 3 item that later inserts
        // stay ahead of.
        if (page == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData(3, null));
        }
        for (Weibo weibo : weibos) {
            // Inserting at size minus one keeps the trailing item last; two weibos on page 1 give
            // weibo, weibo, type 3.
            fragment.items.add(fragment.items.size() - 1, new ItemData(1, weibo));
        }

        // A type 2 placeholder is added, also before the trailing item, only when no type 1 item
        // exists after the merge.
        if (fragment.items.isEmptyOfType(1)) {
            fragment.items.add(fragment.items.size() - 1, new ItemData(2, null));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String message, int page) {
        // The toast needs a context, so it is skipped once the fragment has no activity.
        if (fragment.getActivity() != null) {
            NotificationHelper.toast(fragment.getActivity(), message);
        }
        if (page == 1) {
            // pending is set only when the first page fails; a failure on a later page leaves it
            // unchanged.
            fragment.pending = true;
        }
    }
}
