/*
 * Puts a page of sub-topics into the live list and stops the refresh indicator. Page 1 without
 * prepend resets the list first. Prepended topics go in after index 0, and other topics go in
 * before the last item. A type 3 item is added when no item of type 4 or 5 exists, and the list
 * scrolls to the topic at loadToIndex if one is given.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.velvano.eve.activity.LiveActivity;
import com.velvano.eve.mvvm.model.LiveViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class ReadSubTopicsCallback implements LiveViewModel.ReadSubTopicsListener {

    final LiveActivity activity;

    public ReadSubTopicsCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Topic> topics, int page, int loadToIndex, boolean prepend) {
        activity.refreshLayout.setRefreshing(false);
        //如果不是追加记录 则清空之前的所有记录
        if ( page == 1 && !prepend ) {
            activity.items.reset();
        }
        //前插时从索引1开始 否则插在最后一项之前
        int addTopicToIndex = prepend ? 1 : activity.items.size() - 1;
        int scrollToIndex = -1;//-1表示不滚动
        for ( int i=0 ; i<topics.size() ; i++ ) {
            Topic topic = topics.get(i);
            activity.items.add(addTopicToIndex, activity.toItemData(topic) );
            // loadToIndex indexes topics, not the list. For example, loadToIndex 1 with insertion
            // starting at 4 scrolls to list position 5, and -1 never matches.
            if ( i == loadToIndex) {
                scrollToIndex = addTopicToIndex;
            }
            addTopicToIndex++;
        }
        if ( activity.items.isEmptyOfType(4) && activity.items.isEmptyOfType(5) ) {
            // For example, with 5 items and 2 appended topics, the topics fill 4 and 5, the old
            // last item moves to 6, and the type 3 item lands at 7, the new end.
            activity.items.add(addTopicToIndex + 1, new ItemData(3, null) );
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        if ( scrollToIndex != -1 ) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(scrollToIndex, 0);
        }
    }

    @Override
    public void error(String msg, int code) {
        NotificationHelper.toast(activity, msg);
    }

}
