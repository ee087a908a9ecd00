/*
 * Flips the sliding panel between expanded and collapsed.
 */
package unnamed;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class TogglePanelRunnable implements Runnable {
    final ToggleKeyboardClickListener parent;

    TogglePanelRunnable(ToggleKeyboardClickListener $parent){
        this.parent = $parent;
    }

    @Override
    public void run() {
        // Only EXPANDED collapses; every other state, including mid-slide ones, expands the panel.
        if (this.parent.panel.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.parent.panel.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            this.parent.panel.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
