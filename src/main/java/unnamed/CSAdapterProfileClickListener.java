/*
 * Opens the person-center screen for the account bound to this listener, using the adapter's
 * context to build the intent.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CSListIndexActivity;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.pojo.CSAccountInfo;

public class CSAdapterProfileClickListener implements View.OnClickListener {
    final CSListIndexActivity.CSAdapter adapter;
    final CSAccountInfo account;

    public CSAdapterProfileClickListener(CSListIndexActivity.CSAdapter adapter, CSAccountInfo account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Only the account id is passed, under the extra key AccountId, so the account must be
        // non-null when the row is clicked.
        PersonCenterActivity_
                .intent(CSListIndexActivity.CSAdapter.getContext(adapter))
                .extra("AccountId", account.getAccountId())
                .start();
    }
}
