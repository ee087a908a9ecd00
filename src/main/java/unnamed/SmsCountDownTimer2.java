/*
 * Drives the SMS code countdown on countText. Each tick shows the remaining seconds and keeps the
 * text disabled. When the countdown finishes, the text shows a resend prompt, is enabled again,
 * and gets a ResendCodeClickListener that requests a code and restarts the countdown.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.velvano.eve.activity.FindPasswordNewActivity;

public class SmsCountDownTimer2 extends CountDownTimer {

    final FindPasswordNewActivity activity;

    public SmsCountDownTimer2(FindPasswordNewActivity activity, long startTime, long countDownInterval) {
        super(startTime, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long untilFinished) {
        activity.countText.setVisibility(View.VISIBLE);
        activity.countText.setTextColor(0xff7b7b7b);
        // Integer division drops the fraction; 59,400 ms left shows 59 seconds.
        activity.countText.setText("已发送短信，" + untilFinished / 1000 + "秒");
        activity.countText.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.countText.setText("重新获取验证码");
        activity.countText.setVisibility(View.VISIBLE);
        activity.countText.setTextColor(0xff697997);
        activity.countText.setEnabled(true);
        // A new listener is set at each finish and replaces the previous one.
        activity.countText.setOnClickListener(new ResendCodeClickListener(this));
    }

}
