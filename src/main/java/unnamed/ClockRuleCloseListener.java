/*
 * Closes the rule dialog on a click by cancelling the dialog that the dialog fragment holds, so
 * any cancel listener on that dialog fires.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.ClockRuleDialog;

public class ClockRuleCloseListener implements View.OnClickListener {
    final ClockRuleDialog dialog;

    public ClockRuleCloseListener(ClockRuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().cancel();
    }

}
