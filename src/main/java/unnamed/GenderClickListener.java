/*
 * Click handler that lets a signed-in user pick a gender on a single-choice screen, or shows a
 * login dialog to a signed-out user. It builds the choice field from Gender's name/value list,
 * preselects the user's current gender, and starts the picker for a result.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SingleChoiceFieldActivity_;
import com.velvano.eve.fragment.MeFragment2;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.tools.NotificationHelper;

import java.util.List;

public class GenderClickListener implements View.OnClickListener {

    final MeFragment2.ProfileAdapter.ProfileViewHolder itemHolder;

    final MeFragment2.ProfileAdapter owner;

    public GenderClickListener(MeFragment2.ProfileAdapter.ProfileViewHolder itemHolder, MeFragment2.ProfileAdapter owner) {
        this.itemHolder = itemHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The login check runs first and returns early, so the picker never opens for a user who
        // is not signed in.
        if(!itemHolder.adapter.fragment.userInfo.isLogin()) {
            NotificationHelper.loginDialogForResult(itemHolder.adapter.fragment);
            return;
        }

        SingleChoiceField s = new SingleChoiceField();
        List<NameValue> ls = Gender.getNameValues();
        s.setItems(ls);
        s.setName("性别");

        Gender gender = itemHolder.adapter.fragment.userInfo.getGender();
        if(gender != null) {
            // indexOf depends on NameValue equality. A gender that is not in the list gives -1,
            // and then no entry is preselected.
            int p = ls.indexOf(gender.getNameValue());
            if(p != -1)
                s.setSelectedPosition(p);
        }
        // Started from the fragment with request code 21, so the picked value returns to that
        // fragment's result handling.
        SingleChoiceFieldActivity_.intent(itemHolder.adapter.fragment).extra("feild", s).startForResult(21);
    }

}
