/*
 * Returns the comment panel to mode 1. SoftKeyboardListener2 posts it when the keyboard appears
 * while the panel is in mode 2.
 */
package unnamed;

class ReopenPanelRunnable implements Runnable {

    final SoftKeyboardListener2 owner;

    ReopenPanelRunnable(SoftKeyboardListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.commentPanel.switchMode(1);
    }

}
