/*
 * Runnable posted after a successful Easemob login; it passes the callback's username to the
 * presenter's saveUserNumber.
 */
package unnamed;

class EaseMobLoginSuccessTask implements Runnable {
    final EaseMobLoginCallback parent;

    EaseMobLoginSuccessTask(EaseMobLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.saveUserNumber(parent.username);
    }
}
