/*
 * Plays the query filter panel's reveal on the first pre-draw pass after layout. The content
 * panel's bottom edge grows from 0 to its laid-out bottom while the background mask fades from
 * alpha 0 to 1, both over 300 ms. A FilterRevealEndListener finishes the fragment's state when the
 * set ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velvano.eve.R;
import com.velvano.eve.fragment.QueryFilterFragment;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class FilterPanelRevealListener implements ViewTreeObserver.OnPreDrawListener {
    final QueryFilterFragment fragment;
    /**
     * Kept so the listener can unregister itself from the same observer it was added to.
     */
    final ViewTreeObserver observer;

    public FilterPanelRevealListener(QueryFilterFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // By pre-draw time layout has run, so contentPanel.getBottom() gives the real laid-out
        // edge used as the animation's end value.
        final View contentPanel = fragment.rootView.findViewById(R.id.filter_content);
        final View maskView = fragment.rootView.findViewById(R.id.background_mask);

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator revealAnimator = ObjectAnimator.ofInt(contentPanel, "bottom", 0, contentPanel.getBottom());
        ObjectAnimator maskAnimator=ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);

        animatorSet.playTogether(revealAnimator,maskAnimator );
        animatorSet.addListener(new FilterRevealEndListener(this));
        animatorSet.setDuration( 300 ).start();

        // Unregistering stops the animation from restarting on every later frame; returning true
        // lets the current draw proceed.
        observer.removeOnPreDrawListener(this);
        return true;
    }
}
