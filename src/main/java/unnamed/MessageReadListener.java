/*
 * Loads the result of a message read into the fragment's list and redraws it, or shows the error
 * text as a toast.
 */
package unnamed;

import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.mvvm.model.MessageViewModel;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class MessageReadListener implements MessageViewModel.ReadMessageListener {
    final MessageFragment fragment;

    public MessageReadListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<MessageCreator> creators, List<ItemData> list) {
        // The list is cleared before the new rows are added, so it holds only this result, and the
        // creators list is replaced at the same time.
        fragment.items.clear();
        fragment.creators = creators;
        fragment.items.addAll(list);
        // An empty result still leaves one row of type -1 with no data, so the adapter never has
        // zero rows.
        if(fragment.items.isEmpty())
            fragment.items.add(new ItemData(-1, null));
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
