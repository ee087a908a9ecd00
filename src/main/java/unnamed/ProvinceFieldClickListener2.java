/*
 * Opens a single-choice screen for the province setting. The options are read from
 * R.array.province_array as NameValue pairs, and the user's current province is preselected when
 * known. The field is sent under the "feild" extra with request code 18, and the result comes back
 * to the preference fragment.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.fragment.SchoolPreferenceFragment;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.utils.Constant;

import java.util.List;

public class ProvinceFieldClickListener2 implements View.OnClickListener {
    final SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder;
    final SchoolPreferenceFragment.PreferenceAdapter adapter;

    public ProvinceFieldClickListener2(SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder, SchoolPreferenceFragment.PreferenceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SingleChoiceField field = new SingleChoiceField();

        List<NameValue> items = Constant.readNameValueArray(viewHolder.adapter.fragment.getActivity(), R.array.province_array);
        field.setItems(items);
        field.setName("高考省份");

        // Both the province name and its id are needed, because the current choice is matched by
        // building a NameValue from the two.
        if(viewHolder.adapter.fragment.userInfo.getProvinceId() != null
                && viewHolder.adapter.fragment.userInfo.getProvince() != null) {
            // indexOf relies on NameValue's equals; the id is turned into a string first, so an id
            // of 11 is compared as "11".
            int pos = items.indexOf(new NameValue(viewHolder.adapter.fragment.userInfo.getProvince(), String.valueOf(viewHolder.adapter.fragment.userInfo.getProvinceId())));
            // When nothing matches, indexOf returns -1 and no position is set, so the field keeps
            // its default selection.
            if(pos != -1){
                field.setSelectedPosition(pos);
            }
        }

        SingleChoiceFieldActivity_.intent(viewHolder.adapter.fragment).extra("feild", field).startForResult(18);
    }
}
