/*
 * Opens a single-choice picker for the exam province after a login check. The choices come from
 * Province.getNameValues(), and the user's current province is preselected. The picker returns its
 * result under request code 18.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.tools.NotificationHelper;

import java.util.List;

public class ProvinceFieldClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public ProvinceFieldClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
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
        List<NameValue> items = Province.getNameValues();
        field.setItems(items);
        field.setName("高考省份");
        // Both the province name and the id must be set, because the lookup key pairs the name
        // with the id as text. For example, id 11 matches value "11". A missing part or an
        // unmatched key leaves nothing preselected.
        if (holder.adapter.fragment.userInfo.getProvinceId() != null && holder.adapter.fragment.userInfo.getProvince() != null) {
            int position = items.indexOf(new NameValue(holder.adapter.fragment.userInfo.getProvince(), String.valueOf(holder.adapter.fragment.userInfo
                    .getProvinceId())));
            if (position != -1) {
                field.setSelectedPosition(position);
            }
        }
        SingleChoiceFieldActivity_.intent(holder.adapter.fragment).extra("feild", field).startForResult(18);
    }
}
