/*
 * Opens a single-choice picker for the user's grade from a profile row. On click it checks login
 * state on the fragment it reaches through holder.adapter.fragment. It then builds a fixed
 * five-item list, preselects the entry that matches the user's current role, and starts the picker
 * for a result under request code 20.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.tools.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class GradeFieldClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public GradeFieldClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A logged-out user gets the login dialog instead, and no picker is built.
        if (!holder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(holder.adapter.fragment);
            return;
        }
        SingleChoiceField field = new SingleChoiceField();
        List<NameValue> items = new ArrayList<>();
        // Each item uses the same string as both name and value, which lets the role string alone
        // rebuild a matching entry below.
        items.add(new NameValue("高一", "高一"));
        items.add(new NameValue("高二", "高二"));
        items.add(new NameValue("高三", "高三"));
        items.add(new NameValue("大学", "大学"));
        items.add(new NameValue("其他", "其他"));
        field.setItems(items);
        field.setName("年级");
        if (holder.adapter.fragment.userInfo.getRole() != null) {
            // The lookup key is built the same way as the list entries, with the role as both name
            // and value. A role outside the five labels gives -1, so nothing is preselected.
            int position = items.indexOf(new NameValue(holder.adapter.fragment.userInfo.getRole(), holder.adapter.fragment.userInfo.getRole()));
            if (position != -1) {
                field.setSelectedPosition(position);
            }
        }
        // The field travels under the extra key "feild", and request code 20 tells this result
        // apart from the other profile pickers.
        SingleChoiceFieldActivity_.intent(holder.adapter.fragment).extra("feild", field).startForResult(20);
    }
}
