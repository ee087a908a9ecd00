package unnamed;

import android.support.design.widget.TabLayout;

/**
 * Passes the stored index and then 0F to the static TabLayout.a.a overloads whether the tab
 * animation ends or is cancelled, so both outcomes leave the stored layout in the same state.
 */
public class TabLayoutAnimationListener extends AnimatorCompat.ListenerAdapter {

    final TabLayout.a layout;
    final int index;

    public TabLayoutAnimationListener(TabLayout.a layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(AnimatorCompat animation) {
        TabLayout.a.a(layout, index);
        TabLayout.a.a(layout, 0F);
    }

    @Override
    public void onAnimationCancel(AnimatorCompat animation) {
        TabLayout.a.a(layout, index);
        TabLayout.a.a(layout, 0F);
    }
}
