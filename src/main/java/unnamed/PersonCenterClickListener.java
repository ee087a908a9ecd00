/*
 * Opens the personal center screen when a user row in the chat list is clicked. It starts from the
 * activity that owns the adapter and expects no result back.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.activity.QAActivity;

public class PersonCenterClickListener implements View.OnClickListener {
    final QAActivity.MessageAdapter.UserViewHolder holder;
    final QAActivity.MessageAdapter adapter;

    public PersonCenterClickListener(QAActivity.MessageAdapter.UserViewHolder holder, QAActivity.MessageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PersonCenterActivity_.intent(this.holder.outerAdapter.outerActivity).start();
    }
}
