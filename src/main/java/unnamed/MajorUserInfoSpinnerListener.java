/*
 * Records a province chosen in the spinner and shows its name.
 */
package unnamed;

import com.velvano.eve.activity.MajorUserInfoActivity;
import com.velvano.eve.fragment.SpinnerFragment;
import com.velvano.eve.pojo.NameValue;

public class MajorUserInfoSpinnerListener implements SpinnerFragment.SpinnerListener {
    final MajorUserInfoActivity activity;

    public MajorUserInfoSpinnerListener(MajorUserInfoActivity $activity) {
        this.activity = $activity;
    }

    @Override
    public void onItemSelected(NameValue selected) {
        // The selection is stored on the activity before it is displayed, so later reads of
        // selectedProvince match the label.
        this.activity.selectedProvince = selected;
        this.activity.provinceView.setText(activity.selectedProvince.getName());
    }

    /**
     * An empty selection keeps the earlier province and label.
     */
    @Override
    public void onNothingSelected() {

    }
}
