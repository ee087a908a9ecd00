/*
 * Feeds guest book pages into the fragment's list and handles load errors. Offset 1 starts a fresh
 * list that holds only a type-3 end row. Each entry goes in as a type-1 row before that end row, a
 * type-2 row is added if no entries exist, and the whole adapter is refreshed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.GuestBookFragment;
import com.velvano.eve.mvvm.model.GuestBookViewModel;
import com.velvano.eve.pojo.GuestBook;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class GuestBookListener implements GuestBookViewModel.ReadGuestBookListener {
    final GuestBookFragment fragment;

    public GuestBookListener(GuestBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showGuestBook(List<GuestBook> guestBooks, int offset) {
        if (offset == 1) {
            fragment.items.clear();
            fragment.items.add(new ItemData<GuestBook>
                    (3, null));
        }
        for (GuestBook guestBook : guestBooks) {
            // Inserting before the last row keeps type 3 at the end. For example, [3] plus two
            // entries becomes [1,1,3].
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<>(1, guestBook));
        }

        // This checks the whole list for type-1 rows, so a later empty page adds no type-2 row
        // once entries exist.
        if (fragment.items.isEmptyOfType(1)) {
            fragment.items.add(fragment.items.size() - 1,
                    new ItemData<GuestBook>(2, null));
        }

        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();

        adapter.notifyDataSetChanged();
    }
    @Override
    public void error(String err, int offset) {
        // getActivity returns null once the fragment is detached, so the toast is skipped then.
        if (fragment.getActivity() != null) {
            NotificationHelper.toast(fragment.getActivity(), err);
        }
        // Only a failed first page sets needLoad. Errors on later pages leave it as it was.
        if(offset==1){
            fragment.needLoad=true;
        }
    }
}
