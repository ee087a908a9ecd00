/*
 * Runs a one-time slide-in of the image panel and the bottom bar on the first frame in which the
 * panel is visible.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velvano.eve.activity.TopicDetailActivity.BottomBar;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class PreDrawAnimationListener implements ViewTreeObserver.OnPreDrawListener {
    final BottomBar holder;
    final ViewTreeObserver observer;

    public PreDrawAnimationListener(BottomBar holder, ViewTreeObserver observer) {
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (holder.imagePanelView.getVisibility() != View.VISIBLE) {
            // Returning true lets frames draw normally while the panel stays hidden, and the
            // listener stays registered.
            return true;
        }
        // Removing itself first makes the animation run once; observer must be the one this
        // listener was added to.
        observer.removeOnPreDrawListener(this);
        AnimatorSet s = new AnimatorSet();
        s.playTogether(
                ObjectAnimator.ofFloat(holder.imagePanelView, "translationY", new float[]{holder.imagePanelView.getHeight(), 0}),
                ObjectAnimator.ofFloat(holder.bottomBarView, "translationY", new float[]{0, -holder.imagePanelView.getHeight()}));
        s.start();
        // Returning false skips this frame, so nothing is drawn before the animation's start
        // positions apply.
        return false;
    }
}
