/*
 * Switches the comment panel to mode 2. InputToggleClickListener posts it with a delay while the
 * keyboard closes.
 */
package unnamed;

class PanelShowRunnable implements Runnable {

    final InputToggleClickListener owner;

    PanelShowRunnable(InputToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.holder.switchMode(2);
    }

}
