/*
 * Switches the bottom bar to mode 2 when run, after ReplyBarToggleClickListener's delay.
 */
package unnamed;

class ReplyBarShowRunnable implements Runnable {
    final ReplyBarToggleClickListener parent;

    ReplyBarShowRunnable(ReplyBarToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.switchMode(2);
    }
}
