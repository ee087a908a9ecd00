package unnamed;

import android.support.design.widget.TabLayout;

/**
 * Scrolls the tab layout horizontally to the animator's current int value
 */
public class TabLayoutScrollListener implements be.c {
    final TabLayout tabLayout;

    public TabLayoutScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * The vertical offset stays 0, so only the horizontal scroll position follows the animation.
     */
    @Override
    public void a(be animator) {
        tabLayout.scrollTo(animator.c(), 0);
    }
}
