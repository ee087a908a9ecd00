/*
 * Opens the single-choice screen to pick a gender. The options come from Gender's name/value list,
 * and the user's current gender is preselected when it is in that list.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;

import java.util.List;

public class GenderChoiceClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public GenderChoiceClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SingleChoiceField genderChoiceField = new SingleChoiceField();
        List<NameValue> genderChoiceItems = Gender.getNameValues();
        genderChoiceField.setItems(genderChoiceItems);
        genderChoiceField.setName("性别");
        Gender gender = activity.userInfo.getGender();
        if (gender != null) {
            // indexOf compares with equals, so the gender's NameValue must equal a list entry. A
            // result of -1 leaves no selection set.
            int selectedIndex = genderChoiceItems.indexOf(gender.getNameValue());
            if (selectedIndex != -1){
                genderChoiceField.setSelectedPosition(selectedIndex);
            }
        }
        // The field goes under the extra key "feild", and the result returns to the activity
        // tagged with request code 21.
        SingleChoiceFieldActivity_.intent(activity)
                .extra("feild", genderChoiceField)
                .startForResult(21);
    }
}
