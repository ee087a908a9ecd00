/*
 * Opens a text-entry screen for the user's rank after a login check. The field is prefilled with
 * the current rank, and the result returns under request code 17.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.tools.NotificationHelper;

public class RankFieldClickListener implements View.OnClickListener {
    final MeFragment2.ProfileAdapter.ProfileViewHolder holder;
    final MeFragment2.ProfileAdapter     adapter;

    public RankFieldClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder holder, MeFragment2.ProfileAdapter adapter) {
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
        field.setName("排名");
        field.setHintText("填写排名");
        // A null rank gives an empty field rather than the text "null".
        field.setValue(holder.adapter.fragment.userInfo != null && holder.adapter.fragment.userInfo.getRank() != null ? String
                .valueOf(holder.adapter.fragment.userInfo.getRank()) : "");
        // Entry is capped at 7 characters. Input is numbers only, and the signed flag allows a
        // leading minus that counts toward the length, so 1234567 fits.
        field.setMaxLength(7);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(holder.adapter.fragment).extra("feild", field).startForResult(17);
    }
}
