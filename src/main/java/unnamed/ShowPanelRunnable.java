/*
 * Switches the bottom bar back to mode 1; KeyboardVisibilityListener posts it when the keyboard
 * opens.
 */
package unnamed;

class ShowPanelRunnable implements Runnable {
    final KeyboardVisibilityListener listener;

    ShowPanelRunnable(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.bottomBar.switchMode(1);
    }
}
