/*
 * Forwards a view click to onGetCodeClick on the generated change-mobile activity subclass, which
 * holds the click handling.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.ChangeMobileActivity_;

public class ChangeMobileClickListener implements View.OnClickListener {

    final ChangeMobileActivity_ activity;

    public ChangeMobileClickListener(ChangeMobileActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onGetCodeClick();
    }
}
