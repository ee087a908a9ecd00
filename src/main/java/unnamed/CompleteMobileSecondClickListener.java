/*
 * Click handler that calls the mobile-completion activity's submitMobile on any tap of its view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.CompleteMobileActivity_;

public class CompleteMobileSecondClickListener implements View.OnClickListener {

    final CompleteMobileActivity_ activity;

    public CompleteMobileSecondClickListener(CompleteMobileActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitMobile();
    }
}
