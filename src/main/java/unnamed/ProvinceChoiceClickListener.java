/*
 * Opens the single-choice screen to pick the exam province from Province's name/value list. The
 * user's saved province is preselected.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SingleChoiceField;

import java.util.List;

public class ProvinceChoiceClickListener implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public ProvinceChoiceClickListener(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SingleChoiceField provinceChoiceField = new SingleChoiceField();
        List<NameValue> provinceChoiceItems = Province.getNameValues();
        provinceChoiceField.setItems(provinceChoiceItems);
        provinceChoiceField.setName("高考省份");
        // Both the province name and its id must be present; otherwise nothing is preselected.
        if (activity.userInfo.getProvinceId() != null && activity.userInfo.getProvince() != null) {
            // The saved pair is rebuilt with the id as text, e.g. id 5 becomes value "5". indexOf
            // then finds it only if an item has that same name and value.
            NameValue provinceChoice = new NameValue(activity.userInfo.getProvince(), String.valueOf(activity.userInfo.getProvinceId()));
            int selectedIndex = provinceChoiceItems.indexOf(provinceChoice);
            if (selectedIndex != -1){
                provinceChoiceField.setSelectedPosition(selectedIndex);
            }
        }
        // The returned result is tagged with request code 18.
        SingleChoiceFieldActivity_.intent(activity)
                .extra("feild", provinceChoiceField)
                .startForResult(18);
    }
}
