/*
 * Opens a text-entry screen for the rank. An EditTextField gets a name, a hint, the current rank
 * as text, a 7-character limit and signed numeric input. It is then passed as the "feild" extra
 * with request code 17, and the result returns to the preference fragment.
 */
package unnamed;

import android.text.InputType;
import android.view.View;

import com.velvano.eve.activity.EditTextFieldActivity_;
import com.velvano.eve.fragment.SchoolPreferenceFragment;
import com.velvano.eve.pojo.EditTextField;

public class RankFieldClickListener2 implements View.OnClickListener {
    final SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder;
    final SchoolPreferenceFragment.PreferenceAdapter adapter;

    public RankFieldClickListener2(SchoolPreferenceFragment.PreferenceAdapter.ItemViewHolder viewHolder, SchoolPreferenceFragment.PreferenceAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EditTextField field = new EditTextField();
        field.setName("排名");
        field.setHintText("填写排名");
        // Starts empty, so a user with no info or no rank gets a blank field instead of the text
        // "null".
        String value = "";
        if (viewHolder.adapter.fragment.userInfo != null
                && viewHolder.adapter.fragment.userInfo.getRank() != null) {
            value = String.valueOf(viewHolder.adapter.fragment.userInfo.getRank());
        }
        field.setValue(value);
        // Seven characters allow ranks up to 9999999, or a sign followed by six digits, since the
        // signed flag permits a leading sign.
        field.setMaxLength(7);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        EditTextFieldActivity_.intent(viewHolder.adapter.fragment).extra("feild", field).startForResult(17);
    }
}
