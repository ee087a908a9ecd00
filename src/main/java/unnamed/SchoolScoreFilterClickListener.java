/*
 * Toggles a score filter panel's fragment. If the panel is expanded, its fragment is removed, the
 * reference is cleared and the panel is marked collapsed. Otherwise a filter fragment is loaded,
 * faded into the fragment_content container and the panel is marked expanded.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.activity.SchoolScoreActivity;

public class SchoolScoreFilterClickListener implements View.OnClickListener {

    final SchoolScoreActivity.ScoreFilterPanel holder;

    final SchoolScoreActivity activity;

    public SchoolScoreFilterClickListener(SchoolScoreActivity.ScoreFilterPanel holder, SchoolScoreActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SchoolScoreActivity.ScoreFilterPanel.expandedOf(holder)) {
            holder.activity.getSupportFragmentManager().beginTransaction().remove(holder.filterFragment).commit();
            // The reference is dropped once the removal is queued, and it is set again only
            // through loadFilterFragment on the next expand.
            holder.filterFragment = null;
            holder.setExpanded(false);
        } else {
            // This call must come before the transaction, because replace uses
            // holder.filterFragment and would get a null fragment without it.
            holder.loadFilterFragment();
            holder.activity.getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(R.id.fragment_content, holder.filterFragment)
                    .commit();
            holder.setExpanded(true);
        }
    }
}
