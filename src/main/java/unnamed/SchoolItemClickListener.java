/*
 * Opens the school detail screen for a school shown in the profile list.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.pojo.School;

public class SchoolItemClickListener implements View.OnClickListener {
    final PersonCenterActivity.TopicAdapter.SchoolViewHolder holder;
    final PersonCenterActivity.TopicAdapter adapter;

    public SchoolItemClickListener(PersonCenterActivity.TopicAdapter.SchoolViewHolder $holder,
                                   PersonCenterActivity.TopicAdapter $adapter) {
        this.holder = $holder;
        this.adapter = $adapter;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold a School object, which is passed on under the key
        // "school".
        School school = (School) v.getTag();
        // The context comes from the holder's adapter through TopicAdapter.getContext.
        SchoolDetailActivity_.intent(PersonCenterActivity.TopicAdapter.getContext(this.holder.adapter))
                .extra("school", school).start();
    }
}
