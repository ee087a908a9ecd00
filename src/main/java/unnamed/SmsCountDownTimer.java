/*
 * Disables the get-code button during a countdown, showing the seconds left in its label. When the
 * countdown ends, it re-enables the button with the plain label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.velvano.eve.activity.ChangeMobileActivity;

public class SmsCountDownTimer extends CountDownTimer {

    final ChangeMobileActivity activity;

    public SmsCountDownTimer(ChangeMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates the remaining time. For example, 59,800 ms left shows as
        // (59).
        activity.getCodeButton.setText("获取验证码" + "(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }
}
