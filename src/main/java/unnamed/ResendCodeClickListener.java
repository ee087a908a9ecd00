/*
 * On click, first requests a new SMS code and then restarts the countdown, both through the
 * activity held by the timer.
 */
package unnamed;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {

    final SmsCountDownTimer2 timer;

    ResendCodeClickListener(SmsCountDownTimer2 timer) {
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        timer.activity.requestSmsCode();
        timer.activity.startCountDownTimer();
    }

}
