/*
 * Completes the query filter's hide animation. When the animator ends, it removes the fragment's
 * root view from layout, clears the fragment's animating flag and tells the filter listener the
 * panel is hidden, then runs an optional follow-up callable.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.QueryFilterFragment;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.concurrent.Callable;

public class FilterHideEndListener extends AnimatorListenerAdapter {
    final QueryFilterFragment fragment;
    final Callable callable;

    public FilterHideEndListener(QueryFilterFragment fragment, Callable callable) {
        this.fragment = fragment;
        this.callable = callable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.rootView.setVisibility(View.GONE);
        fragment.animating = false;
        if (fragment.queryFilterListener != null) {
            fragment.queryFilterListener.onHidden();
        }

        // The callable may be null when no follow-up was given. It runs last, so it sees the panel
        // already gone, and any exception it throws is printed rather than propagated.
        if (callable != null) {
            try {
                callable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
