/*
 * Opens a text-entry screen for the score. An EditTextField carries a name, a hint, the user's
 * current score as text, a 3-character limit and signed numeric input. It goes to
 * EditTextFieldActivity_ under "feild" with request code 16, and the result returns to the
 * preference fragment.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.fragment.SchoolPreferenceFragment;
import com.velvano.eve.pojo.EditTextField;

public class ScoreFieldClickListener2 implements View.OnClickListener {
    final SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder;
    final SchoolPreferenceFragment.PreferenceAdapter adapter;

    public ScoreFieldClickListener2(SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder, SchoolPreferenceFragment.PreferenceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EditTextField field = new EditTextField();
        field.setName("分数");
        field.setHintText("填写总分");
        // An empty default leaves the field blank when there is no user info or no score yet,
        // instead of the text "null".
        String value = "";
        if (viewHolder.adapter.fragment.userInfo != null
                && viewHolder.adapter.fragment.userInfo.getScore() != null) {
            value = String.valueOf(viewHolder.adapter.fragment.userInfo.getScore());
        }
        field.setValue(value);
        // Three characters fit scores up to 999, or a sign followed by two digits, such as -99.
        field.setMaxLength(3);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(viewHolder.adapter.fragment).extra("feild", field).startForResult(16);
    }
}
