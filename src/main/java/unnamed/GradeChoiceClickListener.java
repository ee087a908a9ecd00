/*
 * Opens the single-choice screen to pick a grade from five fixed options. The user's current role
 * is preselected when it equals one of them.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;

import java.util.ArrayList;
import java.util.List;

public class GradeChoiceClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public GradeChoiceClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SingleChoiceField gradeChoiceField = new SingleChoiceField();
        // Each option uses the same string as both name and value.
        List<NameValue> gradeChoiceItems = new ArrayList<>();
        gradeChoiceItems.add(new NameValue("高一", "高一"));
        gradeChoiceItems.add(new NameValue("高二", "高二"));
        gradeChoiceItems.add(new NameValue("高三", "高三"));
        gradeChoiceItems.add(new NameValue("大学", "大学"));
        gradeChoiceItems.add(new NameValue("其他", "其他"));
        gradeChoiceField.setItems(gradeChoiceItems);
        gradeChoiceField.setName("年级");
        if (activity.userInfo.getRole() != null) {
            // The role is wrapped with itself as both name and value so equals-based indexOf can
            // match it; e.g. a role equal to the third label gives index 2, while no match (-1)
            // leaves nothing selected.
            NameValue gradeChoice = new NameValue(activity.userInfo.getRole(), activity.userInfo.getRole());
            int selectedIndex = gradeChoiceItems.indexOf(gradeChoice);
            if (selectedIndex != -1){
                gradeChoiceField.setSelectedPosition(selectedIndex);
            }
        }
        // The returned result is tagged with request code 20.
        SingleChoiceFieldActivity_.intent(activity)
                .extra("feild", gradeChoiceField)
                .startForResult(20);
    }
}
