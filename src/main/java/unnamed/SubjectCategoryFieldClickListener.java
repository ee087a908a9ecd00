/*
 * Opens a single-choice picker for the subject category after a login check. Items are read from
 * the subject_array resource, and the user's current category is preselected. The picker returns
 * its result under request code 19.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.tools.NotificationHelper;
import com.velvano.utils.Constant;

import java.util.List;

public class SubjectCategoryFieldClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public SubjectCategoryFieldClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!holder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(holder.adapter.fragment);
            return;
        }
        SingleChoiceField field = new SingleChoiceField();
        // The items are read through the fragment's activity, so the fragment must be attached
        // when the click arrives.
        List<NameValue> items = Constant.readNameValueArray(holder.adapter.fragment.getActivity(), R.array.subject_array);
        field.setItems(items);
        field.setName("科目类别");
        // Both the type name and the id are needed, because the key pairs the name with the id as
        // text. For example, id 2 matches value "2". A missing part or an unmatched key leaves
        // nothing preselected.
        if (holder.adapter.fragment.userInfo.getSubjectTypeId() != null && holder.adapter.fragment.userInfo.getSubjectType() != null) {
            int position = items.indexOf(new NameValue(holder.adapter.fragment.userInfo.getSubjectType(),
                    String.valueOf(holder.adapter.fragment.userInfo.getSubjectTypeId())));
            if (position != -1) {
                field.setSelectedPosition(position);
            }
        }
        SingleChoiceFieldActivity_.intent(holder.adapter.fragment).extra("feild", field).startForResult(19);
    }
}
