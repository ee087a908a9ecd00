/*
 * Adds each loaded page of topics to the profile list.
 */
package unnamed;

import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

import java.util.List;

public class PersonCenterTopicListener implements PersonCenterViewModel.PersonCenterTopicListener {
    final PersonCenterActivity activity;

    public PersonCenterTopicListener(PersonCenterActivity $activity) {
        this.activity = $activity;

    }

    @Override
    public void onSuccess(List<Topic> list, int pageNumber) {
        // On page 1, one item of type 4 with no data is appended at the end.
        if (pageNumber == 1) {
            this.activity.items.add(new ItemData(4, null));
        }
        for (Topic topic : list) {
            // Each topic is inserted at size()-1, before the last item, so the type-4 item stays
            // last and topics keep their order: [T1, T2, type4].
            this.activity.items.add(this.activity.items.size() - 1, this.activity.createTopicItem(topic));
        }
        this.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMessage) {
        NotificationHelper.toast(this.activity, errorMessage);
    }
}
