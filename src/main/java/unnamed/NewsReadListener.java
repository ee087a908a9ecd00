/*
 * Puts one page of news into the fragment's list. An offset of 1 clears the list and re-adds the
 * footer, and later pages go in ahead of the footer. Errors are shown as a toast.
 */
package unnamed;

import com.velvano.eve.fragment.NewsListFragment;
import com.velvano.eve.mvvm.model.NewsViewModel;
import com.velvano.eve.pojo.News;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class NewsReadListener implements NewsViewModel.ReadNewsListener {
    final NewsListFragment fragment;

    public NewsReadListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<News> list, int offset) {
        fragment.refreshLayout.setRefreshing(false);
        if(offset == 1) {
            fragment.itemArray.clear();

            //footer item, new entries are inserted before it
            fragment.itemArray.add(new ItemData(2, null));
        }

        for(News t:list) {
            // Each news entry is wrapped as type 1 and inserted before the footer: [footer]
            // becomes [n1, footer], then [n1, n2, footer].
            fragment.itemArray.add(fragment.itemArray.size() - 1, new ItemData(1, t));
        }

        //empty placeholder before the footer
        if(fragment.itemArray.isEmptyOfType(1)) {
            fragment.itemArray.add(fragment.itemArray.size() - 1, new ItemData(3, null));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
        NotificationHelper.toast(fragment.getActivity(), message);
    }

}
