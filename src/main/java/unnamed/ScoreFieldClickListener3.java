/*
 * Opens the text-entry screen to edit the user's total score, prefilled with the current value.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.pojo.EditTextField;

public class ScoreFieldClickListener3 implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public ScoreFieldClickListener3(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditTextField field = new EditTextField();
        field.setName("分数");
        field.setHintText("填写总分");
        // A null user info or score gives an empty starting value; otherwise the score is
        // converted to text.
        String score = activity.userInfo != null && activity.userInfo.getScore() != null ? String.valueOf(activity.userInfo.getScore()) : "";
        field.setValue(score);
        // Input is limited to 3 characters on a numeric keyboard with a sign allowed. The result
        // returns with request code 16.
        field.setMaxLength(3);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(activity)
                .extra("feild", field).startForResult(16);
    }
}
