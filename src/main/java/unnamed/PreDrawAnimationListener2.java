/*
 * Slides the menu panel up from below on the first frame where the panel is visible, then
 * unregisters itself. Over 150 ms, with a 300 px panel as an example, the panel's translationY
 * goes from 300 to 0 while the bottom bar's goes from 0 to -300.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velvano.eve.activity.ChatActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class PreDrawAnimationListener2 implements ViewTreeObserver.OnPreDrawListener {

    final ChatActivity.InputPanel inputBar;
    final ViewTreeObserver observer;

    public PreDrawAnimationListener2(ChatActivity.InputPanel inputBar, ViewTreeObserver observer) {
        this.inputBar = inputBar;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (inputBar.menuPanel.getVisibility() == View.VISIBLE) {
            // Removing the listener first makes the animation run only once. The saved observer
            // must still be alive at this point, or the removal throws IllegalStateException.
            observer.removeOnPreDrawListener(this);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(inputBar.menuPanel, "translationY", inputBar.menuPanel.getHeight(), 0),
                    ObjectAnimator.ofFloat(inputBar.bottomBar, "translationY", 0, -inputBar.menuPanel.getHeight()));
            set.setDuration(150);
            set.start();
            // Returning false skips drawing this frame, so the panel is not shown once at its
            // final place before the animation starts. Frames where the panel is not visible draw
            // normally.
            return false;
        } else {
            return true;
        }
    }
}
