/*
 * Opens a text-entry screen for the user's total score after a login check. The field is prefilled
 * with the current score, and the result returns under request code 16.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.tools.NotificationHelper;

public class ScoreFieldClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public ScoreFieldClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!holder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(holder.adapter.fragment);
            return;
        }
        EditTextField field = new EditTextField();
        field.setName("分数");
        field.setHintText("填写总分");
        // String.valueOf turns a score of 650 into "650", while a null score leaves the field
        // empty.
        field.setValue(holder.adapter.fragment.userInfo != null && holder.adapter.fragment.userInfo.getScore() != null ? String
                .valueOf(holder.adapter.fragment.userInfo.getScore()) : "");
        // Three characters cap entry at 999, or at -99 when the signed flag's minus sign takes one
        // of the three places.
        field.setMaxLength(3);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(holder.adapter.fragment).extra("feild", field).startForResult(16);
    }
}
