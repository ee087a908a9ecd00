/*
 * Builds a single-choice list of all provinces and opens the choice screen for a result, with the
 * currently chosen province preselected.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.RecommendActivity;
import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SingleChoiceField;

import java.util.ArrayList;
import java.util.List;

public class ProvinceClickListener implements View.OnClickListener {
    final RecommendActivity.RecommendAdapter adapter;
    final RecommendActivity activity;

    public ProvinceClickListener(RecommendActivity.RecommendAdapter adapter, RecommendActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SingleChoiceField field = new SingleChoiceField();
        field.setName("选择省份");
        Province[] provinces = Province.values();
        Province province = this.adapter.outerActivity.condition.getProvince();
        List<NameValue> items = new ArrayList<>();
        for (int i = 0; i < provinces.length; i++) {
            Province candidate = provinces[i];
            // Each item shows the province's display name and carries its enum constant name as
            // the value.
            items.add(new NameValue(candidate.getName(), String.valueOf(candidate.name())));
            // Matches by getValue, so the row whose value equals the current province is
            // preselected. For example, a match at index 3 sets position 3. With no province
            // chosen, no position is set.
            if (province != null && province.getValue() == candidate.getValue()) {
                field.setSelectedPosition(i);
            }
        }
        field.setItems(items);
        // The extra key is spelled feild, and the receiver must read that same key.
        SingleChoiceFieldActivity_.intent(this.adapter.outerActivity).extra("feild", field).startForResult(15);
    }
}
