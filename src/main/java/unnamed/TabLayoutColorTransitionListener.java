/*
 * On each animation update, reads the animator's fraction and passes two start-to-end pairs, each
 * combined with that fraction through d.a, to a static call on TabLayout.a with the held tab.
 */
package unnamed;

import android.support.design.widget.TabLayout;

/**
 * Interpolates two value pairs by the animated fraction and passes them to the tab strip
 */
public class TabLayoutColorTransitionListener implements be.c {
    final TabLayout.a tab;
    final int startColor;
    final int endColor;
    final int startTint;
    final int endTint;

    public TabLayoutColorTransitionListener(TabLayout.a tab, int startColor, int endColor, int startTint, int endTint) {
        this.tab = tab;
        this.startColor = startColor;
        this.endColor = endColor;
        this.startTint = startTint;
        this.endTint = endTint;
    }

    @Override
    public void a(be animator) {
        // Read once so that both pairs use the same fraction within one update.
        final float fraction = animator.f();
        TabLayout.a.a(tab, d.a(startColor, endColor, fraction),
                d.a(startTint, endTint, fraction));
    }
}
