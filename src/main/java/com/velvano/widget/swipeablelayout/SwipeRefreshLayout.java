/*
 * Implements pull-to-refresh with two ViewGroup children: headerView, the second child, is dragged
 * downward, and contentView, the first child, is laid out directly above it, so pulling reveals
 * contentView. The drag helper reports headerView's top, which is stored in contentTop and drives
 * onLayout. Moving past a distance equal to contentView's height fires onToggleRefresh. Releasing
 * beyond that point parks headerView there, marks refreshing and fires onRefresh. setIsRefreshing
 * moves headerView in code between the rest and refreshing positions, and computeScroll drives
 * those animations.
 */
package com.velvano.widget.swipeablelayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout which can be used to hold content view and header view together. The target view can be
 * dragged to show the refreshing view.
 */

public class SwipeRefreshLayout extends FrameLayout {
    private static final String TAG = SwipeRefreshLayout.class.getName();

    ViewDragHelper dragHelper;
    ViewGroup contentView;
    ViewGroup headerView;
    OnRefreshListener refreshListener;

    boolean refreshing = false;
    /**
     * True while the dragged top is beyond contentView's height; each flip is reported through
     * onToggleRefresh.
     */
    boolean pastThreshold = false;
    /**
     * Current top of headerView from the drag helper. onLayout ends contentView and starts
     * headerView at this value.
     */
    private int contentTop = 0;

    class SwipeRefreshDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return (headerView == child);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Lets the pull reach twice contentView's height; clampViewPositionVertical uses this
            // as its upper bound.
            return contentView.getHeight() * 2;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SwipeRefreshLayout.this.contentTop = top;
            // The comparisons are strict, so a top exactly equal to the height changes nothing.
            // With a 300px contentView, reaching 320 sends onToggleRefresh(true), and coming back
            // to 290 sends onToggleRefresh(false). The helper also calls this during settle
            // animations, so a slide started in code toggles it too.
            if (!pastThreshold && contentTop > contentView.getHeight()) {
                pastThreshold = true;
                if (refreshListener != null) {
                    refreshListener.onToggleRefresh(true);
                }
            } else if (pastThreshold && contentTop < contentView.getHeight()) {
                pastThreshold = false;
                if (refreshListener != null) {
                    refreshListener.onToggleRefresh(false);
                }
            }
            requestLayout();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int minTop = getPaddingTop();
            int maxTop = getPaddingTop() + getViewVerticalDragRange(child);

            int validTop = Math.max(top, minTop);
            return Math.min(validTop, maxTop);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = getPaddingTop();
            // With padding 0 and a 300px contentView, a release past the threshold settles at 300
            // and fires onRefresh. Otherwise headerView returns to the padding and refreshing
            // keeps its value.
            if (pastThreshold) {
                top += contentView.getHeight();
                refreshing = true;
                notifyRefresh();
            }
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                ViewCompat.postInvalidateOnAnimation(SwipeRefreshLayout.this);
            }
        }
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new SwipeRefreshDragCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // A NullPointerException raised while the helper examines the event is printed and
            // treated as not intercepting.
            return isEnabled() && dragHelper.shouldInterceptTouchEvent(ev);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            dragHelper.processTouchEvent(event);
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
        // There is no super call: both children are placed only from contentTop, with contentView
        // ending where headerView begins.
        contentView.layout(0, contentTop - contentView.getMeasuredHeight(),
                right - left, contentTop);
        headerView.layout(0, contentTop, right - left, contentTop + headerView.getMeasuredHeight());

        contentView.postInvalidate();
        headerView.postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new RuntimeException("SwipeRefreshLayout can only have 2 ViewGroup child.");
        }

        // Both children are cast to ViewGroup, so a plain View child fails here with
        // ClassCastException.
        contentView = (ViewGroup) getChildAt(0);
        headerView = (ViewGroup) getChildAt(1);
    }

    public OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setIsRefreshing(boolean refreshing) {
        // Animates only when the value actually changes; the flag is stored afterwards in either
        // case.
        if (refreshing != this.refreshing) {
            settleContent(refreshing);
        }
        this.refreshing = refreshing;
    }

    private void settleContent(boolean refreshing) {
        if (!refreshing) {
            if (dragHelper.smoothSlideViewTo(headerView, headerView.getLeft(),
                    getPaddingTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRefreshLayout.this);
            }
        } else {
            // onRefresh is sent only when smoothSlideViewTo reports distance to cover, so starting
            // while already at the refresh position does not notify.
            if (dragHelper.smoothSlideViewTo(headerView, headerView.getLeft(),
                    getPaddingTop() + contentView.getHeight())) {
                notifyRefresh();
                ViewCompat.postInvalidateOnAnimation(SwipeRefreshLayout.this);
            }
        }
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(SwipeRefreshLayout.this);
        }
    }

    /**
     * onRefresh marks the start of a refresh, either from a release past the threshold or from a
     * start in code. onToggleRefresh reports each crossing of the threshold while dragging or
     * settling.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onToggleRefresh(boolean pastThreshold);
    }
}
