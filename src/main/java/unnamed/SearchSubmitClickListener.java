package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity_;

/**
 * Forwards a click on the search submit button to the activity's submit method.
 */
public class SearchSubmitClickListener implements View.OnClickListener {

    final SchoolSearchActivity_ activity;

    public SearchSubmitClickListener(SchoolSearchActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
