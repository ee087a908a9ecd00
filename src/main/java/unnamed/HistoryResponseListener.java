/*
 * Puts a page of older messages at the top of the chat list and sets the scroll position to suit
 * the page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.widget.model.ItemData;

import java.util.ArrayList;
import java.util.List;

public class HistoryResponseListener implements QAViewModel.ReadMessageHistoryListener {
    final QAActivity activity;

    public HistoryResponseListener(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<QAMessage> history, int page) {
        // Messages that toItemData turns into null are dropped, so olds can be shorter than
        // history.
        List<ItemData> olds = new ArrayList<>();
        for (QAMessage message : history) {
            ItemData item = this.activity.toItemData(message);
            if (item != null) {
                olds.add(item);
            }
        }
        // Prepending keeps the list oldest-first, with the existing items after the new ones.
        this.activity.messageItems.addAll(0, olds);
        // First page: jump to the newest message; later pages: keep the current item in place
        if (page == 1) {
            this.activity.messageList.scrollToPosition(this.activity.messageItems.size() - 1);
            this.activity.messageList.getAdapter().notifyDataSetChanged();
            return;
        }
        ((LinearLayoutManager) this.activity.messageList.getLayoutManager()).scrollToPositionWithOffset(olds.size(), 0);
        this.activity.messageList.getAdapter().notifyDataSetChanged();
    }
}
