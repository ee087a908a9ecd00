/*
 * Selects the tab behind a clicked view by casting the view to TabLayout.TabView and calling
 * select on its tab.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final TabLayout tabLayout;

    public TabClickListener(TabLayout layout) {
        this.tabLayout = layout;
    }

    public void onClick(View view) {
        ((TabLayout.TabView) view).getTab().select();
    }
}
