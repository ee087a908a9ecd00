/*
 * Countdown shown on the get-code button. Each tick disables the button and shows the seconds
 * left, and the finish re-enables it with its default label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.velvano.eve.activity.CompleteMobileActivity;

public class SmsCountdownTimer extends CountDownTimer {

    final CompleteMobileActivity activity;

    public SmsCountdownTimer(CompleteMobileActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        activity.getCodeButton.setEnabled(false);
        // Remaining milliseconds are integer-divided by 1000; e.g. 59500 ms shows 59.
        activity.getCodeButton.setText("已发送" + l / 1000);
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }
}
