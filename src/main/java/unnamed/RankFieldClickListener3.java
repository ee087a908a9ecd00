/*
 * Opens the text-entry screen to edit the user's rank, prefilled with the current value.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.CompleteInfoActivity;
import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.pojo.EditTextField;

public class RankFieldClickListener3 implements View.OnClickListener {

    final CompleteInfoActivity activity;

    public RankFieldClickListener3(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditTextField field = new EditTextField();
        field.setName("排名");
        field.setHintText("填写排名");
        // A null user info or rank gives an empty starting value; otherwise the rank is converted
        // to text.
        String rank = activity.userInfo != null && activity.userInfo.getRank() != null ? String.valueOf(activity.userInfo.getRank()) : "";
        field.setValue(rank);
        // Input is limited to 7 characters on a numeric keyboard with a sign allowed. The result
        // returns with request code 17.
        field.setMaxLength(7);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(activity)
                .extra("feild", field)
                .startForResult(17);
    }
}
