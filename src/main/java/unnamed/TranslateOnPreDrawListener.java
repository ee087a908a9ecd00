/*
 * Plays a one-time slide-in for the comment panel's image panel on the first frame in which it is
 * visible. The image panel rises from its own height below into place while the bottom bar moves
 * up by the same height, and both animations run together.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.velvano.eve.activity.LiveActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class TranslateOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final LiveActivity.CommentInputPanel holder;
    final ViewTreeObserver observer;

    public TranslateOnPreDrawListener(
            LiveActivity.CommentInputPanel holder,
            ViewTreeObserver observer
    ) {
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        //图片面板可见时执行一次位移动画 并跳过这一帧的绘制
        if (holder.imagePanelView.getVisibility() == View.VISIBLE) {
            // Unregistering first ensures the animation starts only once. Returning false cancels
            // this frame, so the panel is not drawn at its final position before the slide. For
            // example, with a height of 300 the panel goes from translationY 300 to 0 and the bar
            // from 0 to -300.
            observer.removeOnPreDrawListener(this);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(holder.imagePanelView, "translationY", holder.imagePanelView.getHeight(), 0),
                    ObjectAnimator.ofFloat(holder.bottomBar, "translationY", 0, -holder.imagePanelView.getHeight())
            );
            animatorSet.start();
            return false;
        }
        // While the image panel is not visible, frames draw normally and the listener keeps
        // waiting.
        return true;
    }

}
