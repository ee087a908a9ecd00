/*
 * Watches the question-answer list. Dragging toward the top hides the keyboard. Reaching the first
 * row loads up to 20 older messages and keeps the view in place.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velvano.eve.fragment.QAPanelFragment;

public class QAPanelScrollListener extends RecyclerView.OnScrollListener {
    final QAPanelFragment fragment;

    public QAPanelScrollListener(QAPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only user drags count here, so programmatic scrolls such as the jump below don't hide
        // the keyboard. A negative dy is movement toward the top.
        if(fragment.qaPanelList.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            if(dy < 0)
                QAPanelFragment.hideKeyboardFor(fragment, fragment.questionEdit);
        }

        LinearLayoutManager manager = (LinearLayoutManager) fragment.qaPanelList.getLayoutManager();
        if(manager.findFirstVisibleItemPosition() == 0) {
            //加载更多消息
            if(!fragment.noMoreMessages) {
                // Example: with offset 40 and 12 messages returned, noMoreMessages becomes true
                // and the offset becomes 52. A full 20 leaves more loading possible.
                int count = QAPanelFragment.loadMessagesFor(fragment, 20, fragment.messageOffset, 1);
                manager.scrollToPositionWithOffset(count + 1, 0);//保持原有顺序，第二个参数表示item的top在recycleview的top处
                fragment.noMoreMessages = (count != 20);
                fragment.messageOffset += count;
            }
        }

    }
}
