/*
 * Applies a clock status to the check-in controls. The button and the input are enabled only when
 * clocking is available, and the button shows the status's label.
 */
package unnamed;

import com.velvano.eve.pojo.response.ClockStatusResp;

class ClockStatusUpdater implements Runnable {

    final ClockStatusCallback listener;
    final ClockStatusResp status;

    ClockStatusUpdater(ClockStatusCallback listener, ClockStatusResp status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        listener.activity.checkInButton.setEnabled(status.isClockAvaliable());
        listener.activity.checkInButton.setText(status.getButtonContent());
        listener.activity.checkInInput.setEnabled(status.isClockAvaliable());
        // A null clock content is shown as empty text.
        listener.activity.checkInInput.setText(status.getClockContent() == null ? "" : status.getClockContent());
    }
}
