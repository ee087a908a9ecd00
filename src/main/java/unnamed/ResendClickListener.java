/*
 * On click, resets code sending on the countdown's activity and then starts a new countdown timer,
 * in that order.
 */
package unnamed;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final RegisterCodeCountDown countDown;

    ResendClickListener(RegisterCodeCountDown countDown) {
        this.countDown = countDown;
    }

    @Override
    public void onClick(View v) {
        countDown.activity.resetSendCode();
        countDown.activity.startCountDownTimer();
    }
}
