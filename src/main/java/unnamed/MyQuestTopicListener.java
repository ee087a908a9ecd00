/*
 * Loads one page of quest topics into the fragment's item list, then redraws the adapter. An
 * offset of 1 starts over from only the footer. Errors stop the spinner and show a toast.
 */
package unnamed;

import com.velvano.eve.fragment.MyTopicQuestFragment;
import com.velvano.eve.mvvm.model.MyTopicQuestViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class MyQuestTopicListener implements MyTopicQuestViewModel.ReadTopicListener {
    final MyTopicQuestFragment fragment;

    public MyQuestTopicListener(MyTopicQuestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Topic> list, int offset) {
        // Turned off on both the success and error paths, so a finished read never leaves the
        // spinner running.
        fragment.refreshLayout.setRefreshing(false);

        if(offset == 1) {
            fragment.itemArray.clear();
            //footer item, new entries are inserted before it
            fragment.itemArray.add(new ItemData(3, null));
        }

        for(Topic t:list) {
            // Each topic is placed at size()-1, just ahead of the footer, which keeps the footer
            // at the end: [footer] becomes [T1, footer], then [T1, T2, footer].
            fragment.itemArray.add(fragment.itemArray.size() - 1, fragment.createItemData(t));
        }

        //empty placeholder before the footer
        if(fragment.itemArray.isEmptyOfType(1) && fragment.itemArray.isEmptyOfType(2)) {
            fragment.itemArray.add(fragment.itemArray.size() - 1, new ItemData(4, null));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
        fragment.refreshLayout.setRefreshing(false);
        NotificationHelper.toast(fragment.getActivity(), message);
    }
}
