/*
 * Opens a single-choice screen for the subject type. Options come from R.array.subject_array as
 * NameValue pairs, and the user's saved subject type is preselected when both its name and id are
 * set. The field goes under "feild" with request code 19, so the choice returns to the preference
 * fragment. The steps mirror the province picker, which uses request code 18.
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

public class SubjectTypeFieldClickListener implements View.OnClickListener {
    final SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder;
    final SchoolPreferenceFragment.PreferenceAdapter adapter;

    public SubjectTypeFieldClickListener(SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder, SchoolPreferenceFragment.PreferenceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SingleChoiceField singleChoiceField = new SingleChoiceField();

        List<NameValue> items = Constant.readNameValueArray(viewHolder.adapter.fragment.getActivity(), R.array.subject_array);
        singleChoiceField.setItems(items);
        singleChoiceField.setName("科目类别");

        if(viewHolder.adapter.fragment.userInfo.getSubjectTypeId() != null
                && viewHolder.adapter.fragment.userInfo.getSubjectType() != null) {
            // indexOf relies on NameValue's equals with the id turned into a string, so an id of 2
            // is compared as "2" together with the saved name.
            int pos = items.indexOf(new NameValue(viewHolder.adapter.fragment.userInfo.getSubjectType(), String.valueOf(viewHolder.adapter.fragment.userInfo.getSubjectTypeId())));
            // Without a match, indexOf gives -1 and the field keeps its default selected position.
            if(pos != -1){
                singleChoiceField.setSelectedPosition(pos);
            }
        }
        SingleChoiceFieldActivity_.intent(viewHolder.adapter.fragment).extra("feild", singleChoiceField).startForResult(19);
    }
}
