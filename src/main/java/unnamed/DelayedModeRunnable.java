/*
 * Switches the input panel to mode 2 when run. The send-or-record listener posts it, delayed while
 * the keyboard closes.
 */
package unnamed;

class DelayedModeRunnable implements Runnable {

    final SendOrRecordClickListener outer;

    DelayedModeRunnable(SendOrRecordClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.inputBar.switchMode(2);
    }
}
