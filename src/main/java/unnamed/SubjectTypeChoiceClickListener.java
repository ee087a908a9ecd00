/*
 * Opens the single-choice screen to pick the subject category. Options are read from the
 * subject_array resource through Constant.readNameValueArray, and the user's saved category is
 * preselected.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.utils.Constant;

import java.util.List;

public class SubjectTypeChoiceClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public SubjectTypeChoiceClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SingleChoiceField subjectTypeChoiceField = new SingleChoiceField();
        List<NameValue> subjectTypeChoiceItems = Constant.readNameValueArray(activity, R.array.subject_array);
        subjectTypeChoiceField.setItems(subjectTypeChoiceItems);
        subjectTypeChoiceField.setName("科目类别");
        // Both the subject type name and its id must be non-null for a preselection.
        if (activity.userInfo.getSubjectTypeId() != null && activity.userInfo.getSubjectType() != null) {
            // The pair is rebuilt with the id as text so equals-based indexOf can match an item.
            // No match (-1) leaves no selection set.
            NameValue subjectTypeChoice = new NameValue(activity.userInfo.getSubjectType(), String.valueOf(activity.userInfo.getSubjectTypeId()));
            int selectedIndex = subjectTypeChoiceItems.indexOf(subjectTypeChoice);
            if (selectedIndex != -1){
                subjectTypeChoiceField.setSelectedPosition(selectedIndex);
            }
        }
        // The returned result is tagged with request code 19.
        SingleChoiceFieldActivity_.intent(activity)
                .extra("feild", subjectTypeChoiceField)
                .startForResult(19);
    }
}
