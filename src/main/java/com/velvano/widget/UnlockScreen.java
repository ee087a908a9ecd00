/*
 * A slide-to-unlock frame that scrolls its content with an OverScroller and fades its background
 * as it goes. Touch events go to a gesture detector built on an outside listener; events it does
 * not consume still count as handled, and a finger lift among them springs the content back to 0.
 * computeScroll advances the scroller on each frame, scrolls to its position, sets the background
 * alpha from the fraction of the height scrolled, and reports that fraction to the state listener,
 * calling unlock when the scroll is full and finished. lock and unlock animate to 0 or to the full
 * height over 750 ms.
 */
package com.velvano.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.velvano.utils.EveLog;

import unnamed.UnlockGestureListener;

public class UnlockScreen extends FrameLayout {

    public static OverScroller getScroller(UnlockScreen scr){
        return scr.scroller;
    }

    /**
     * Returns the value it set, so it can be used inside an expression.
     */
    public static boolean setTouchDisabled(UnlockScreen scr, boolean b){
        scr.touchDisabled = b;
        return b;
    }

    public interface OnStateChangeListener{
        void unlock();
        void progress(float progress);
    }

    private static final String logTag = UnlockScreen.class.getName();
    private OverScroller scroller;
    private GestureDetectorCompat gestureDetector;

    private GestureDetector.OnGestureListener gestureListener;
    private boolean touchDisabled = false;

    private OnStateChangeListener stateListener;

    private Drawable background;
    private int startAlpha;
    private int endAlpha;

    private long lastFrameTime;

    public UnlockScreen(Context context) {
        super(context);
        init(context);
    }

    public UnlockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnlockScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.gestureListener = new UnlockGestureListener(this);
        this.lastFrameTime = System.currentTimeMillis();
        this.scroller = new OverScroller(context);
        this.gestureDetector = new GestureDetectorCompat(context,gestureListener);
        // The background drawable read here is faded in computeScroll; setAlpha is called on it
        // directly below, so the view needs a background at construction.
        this.background = getBackground();
        // Alpha 150 at rest, falling to 0 when fully unlocked.
        this.startAlpha = 150;
        this.endAlpha = 0;
        this.background.setAlpha(startAlpha);
    }

    public void smoothScrollTo(int x, int y){
        // Measured from the scroller's final position, so a new target given during an animation
        // counts from where that animation would end; with final y 400 and target 0, dy is -400.
        smoothScrollBy(x - this.scroller.getFinalX(), y - this.scroller.getFinalY());
    }

    public void smoothScrollBy(int dx, int dy){
        // Starts from the final position, not the current one, and invalidates so computeScroll
        // runs on the next draw.
        this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), dx, dy, 750);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if(this.touchDisabled){
            // Returning false leaves the event unhandled, so parent views can handle it while
            // touch is disabled.
            return false;
        }

        if(this.gestureDetector.onTouchEvent(evt)){
            return true;
        }
        else{
            switch (evt.getAction()){
                case MotionEvent.ACTION_UP:
                    // A lift that the detector did not consume returns the content to the locked
                    // position.
                    smoothScrollTo(0,0);
                    break;
            }
            return true;
        }
    }

    @Override
    public void computeScroll() {
        if(this.scroller.computeScrollOffset()){
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            // With height 1000 and y 500, progress is 0.5 and alpha becomes 150 + (0 - 150) * 0.5
            // = 75.
            float progress = this.scroller.getCurrY()*1.0f/getHeight();
            this.background.setAlpha(interpolate(progress,this.startAlpha,this.endAlpha));

            // Keeps frames coming until computeScrollOffset reports the scroll is done.
            postInvalidate();

            if(this.stateListener != null){
                this.stateListener.progress(progress);
                // unlock is called only when y equals the full height exactly and the scroller has
                // finished.
                if(progress == 1.0f && this.scroller.isFinished()){
                    this.stateListener.unlock();
                }
            }
        }
    }

    private int interpolate(float fraction, int startVal, int endVal){
        // Linear interpolation; the cast drops any fractional part.
        return (int)(startVal + (endVal - startVal) * fraction);
    }

    private boolean shouldProcessFrame(){
        long currentTime = System.currentTimeMillis();
        EveLog.d(logTag, "" + currentTime);
        boolean b = false;
        if(currentTime - this.lastFrameTime > 15){
            this.lastFrameTime = currentTime;
            b = true;
        }
        return b;
    }

    public void lock(){
        smoothScrollTo(0, 0);
    }

    public void unlock(){
        // Scrolls the content up by the view's full height.
        smoothScrollTo(0, getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x,y);
    }

    public int getStartAlpha() {
        return startAlpha;
    }

    public void setStartAlpha(int startAlpha) {
        this.startAlpha = startAlpha;
    }

    public int getEndAlpha() {
        return endAlpha;
    }

    public void setEndAlpha(int endAlpha) {
        this.endAlpha = endAlpha;
    }

    public OnStateChangeListener getOnStateChangedListener() {
        return stateListener;
    }

    public void setOnStateChangedListener(OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }
}
