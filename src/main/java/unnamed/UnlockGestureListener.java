package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvano.widget.UnlockScreen;

/**
 * Turns vertical drags and a fast upward fling into scrolling of the unlock screen.
 */
public class UnlockGestureListener extends GestureDetector.SimpleOnGestureListener {

    final UnlockScreen screen;

    public UnlockGestureListener(UnlockScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A drag is applied only while the scroller's target plus this step stays strictly between
        // 0 and the screen height. With height 1000, finalY 990 and distanceY 20, the sum is 1010,
        // so the drag is refused.
        if (UnlockScreen.getScroller(screen).getFinalY() + distanceY > 0f && UnlockScreen.getScroller(screen).getFinalY() + distanceY < screen.getHeight()) {
            screen.smoothScrollBy(0, (int)(distanceY));
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Upward flings have negative Y velocity, so only flings faster than 700 pixels per second
        // upward scroll a full screen height and disable further touch.
        if (velocityY < -700) {
            screen.smoothScrollTo(0, screen.getHeight());
            UnlockScreen.setTouchDisabled(screen, true);
            return true;
        }
        return false;
    }
}
