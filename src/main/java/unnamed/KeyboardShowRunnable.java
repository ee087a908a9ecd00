/*
 * Switches the chat input panel to mode 1 when run. The keyboard listener posts it when the
 * keyboard appears while the panel is in mode 2.
 */
package unnamed;

class KeyboardShowRunnable implements Runnable {

    final SoftKeyboardListener outer;

    KeyboardShowRunnable(SoftKeyboardListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.inputPanel.switchMode(1);
    }
}
