/*
 * Stacks two children, a header with the content directly beneath it, and lets the user drag the
 * content up or down while the header moves with it. A ViewDragHelper captures only the content
 * and adds each vertical step to scrollOffset. onLayout then rebuilds both positions from that
 * offset. On release the content snaps either up to the padding or down to the header height, and
 * computeScroll runs that animation frame by frame.
 */
package com.velvano.widget.sticktablayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This class control a drag helper callback to stick a view behind another when dragging the
 * anchor view. The anchor view may has a flexible layout change.
 */

public class StickViewLayout extends FrameLayout {
    private static final String TAG = StickViewLayout.class.getName();

    ViewDragHelper dragHelper;
    View contentView;
    View headerView;
    /**
     * Set on release: true when the content snaps up to the padding, false when it snaps down to
     * the header height.
     */
    boolean isStuck = false;
    /**
     * Running sum of the dy values reported by the drag helper. onLayout uses it as the header's
     * top, and the content follows at the header's bottom.
     */
    int scrollOffset = 0;

    class StickViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content child can be captured, so a drag that starts on the header is
            // ignored.
            return (contentView == child);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return headerView.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int minTop = getPaddingTop();
            // With top padding 0 and a 200px header, the content top stays within 0..200.
            int maxTop = getPaddingTop() + getViewVerticalDragRange(child);

            int validTop = Math.max(top, minTop);
            return Math.min(validTop, maxTop);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            scrollOffset += dy;
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = getPaddingTop();
            // An upward fling always snaps up, and a downward fling always snaps down. With no
            // vertical speed, the top is compared with half the header height. With a 200px
            // header, a still release at 80 snaps up because 80 < 100, and one at 150 snaps down.
            if (yvel < 0 || (yvel == 0 && releasedChild.getTop() < headerView.getMeasuredHeight() / 2)) {
                isStuck = true;
                top = getPaddingTop();
                // settleCapturedViewAt returns true while distance remains, so a frame is
                // requested and computeScroll carries the motion on.
                if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                    ViewCompat.postInvalidateOnAnimation(StickViewLayout.this);
                }
            } else {
                isStuck = false;
                top = headerView.getMeasuredHeight();
                if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                    ViewCompat.postInvalidateOnAnimation(StickViewLayout.this);
                }
            }
        }
    }

    public StickViewLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickViewLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 1f, new StickViewDragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly two children are required; the first becomes the header and the second the
        // content.
        if (getChildCount() != 2) {
            throw new RuntimeException("StickViewLayout only can have 2 child");
        }

        headerView = getChildAt(0);
        contentView = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && binds tighter than ||, so the helper may intercept only while enabled; otherwise the
        // FrameLayout default decides.
        return isEnabled() && dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture arriving here so the helper can track
            // the drag.
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the FrameLayout pass and overrides its positions; both children span the full
        // width.
        headerView.layout(0, scrollOffset, right - left, scrollOffset + headerView.getMeasuredHeight());
        contentView.layout(0, headerView.getBottom(), right - left, headerView.getBottom() + contentView.getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation and requests another frame until the helper reports it has
        // finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(StickViewLayout.this);
        }
    }
}
