/*
 * Forwards a tap on its view to the province filter fragment's onCancelClicked and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolScoreProvinceFilterFragment_;

public class ProvinceFilterCloseListener implements View.OnClickListener {
    final SchoolScoreProvinceFilterFragment_ fragment;

    public ProvinceFilterCloseListener(SchoolScoreProvinceFilterFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClicked();
    }
}
