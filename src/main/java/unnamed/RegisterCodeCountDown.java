/*
 * Runs the countdown on the register activity's verification-code button. Each tick shows the
 * remaining whole seconds and keeps the button disabled. On finish the button is enabled again
 * with resend text and gets a listener that restarts the code flow.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.velvano.eve.activity.RegisterCodeActivity;

public class RegisterCodeCountDown extends CountDownTimer {

    final RegisterCodeActivity activity;

    public RegisterCodeCountDown(RegisterCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.codeButton.setVisibility(View.VISIBLE);
        activity.codeButton.setTextColor(0xff7b7b7b);
        // Integer division drops the fraction, so 59999 ms remaining shows as 59 seconds.
        activity.codeButton.setText("已发送短信，" + millisUntilFinished / 1000 + "秒");
        activity.codeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.codeButton.setText("重新获取验证码");
        activity.codeButton.setVisibility(View.VISIBLE);
        activity.codeButton.setTextColor(0xff697997);
        activity.codeButton.setEnabled(true);
        // A new listener is set on every finish and replaces any earlier one.
        activity.codeButton.setOnClickListener(new ResendClickListener(this));
    }
}
