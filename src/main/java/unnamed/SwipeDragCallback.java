/*
 * Drives dragging inside a SwipeLayout: it decides which children can be captured, clamps the
 * surface view and bottom views to allowed positions for the active drag edge and show mode, keeps
 * the views moving together, and on release notifies swipe listeners and hands settling back to
 * the layout. The dragging flag is shared with DragBlockTouchListener, installed on the parent
 * adapter view during capture so that view consumes touches while a drag is under way.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout swipeLayout;
    /**
     * True from capture, when the layout has a parent adapter view, until release; read by
     * DragBlockTouchListener.
     */
    boolean dragging;

    public SwipeDragCallback(SwipeLayout swipeLayout) {
        super();
        this.dragging = false;
        this.swipeLayout = swipeLayout;
    }

    /**
     * Horizontal clamp: for Top and Bottom edges x is pinned to the left padding, and for Left and
     * Right it is kept in a band of width SwipeLayout.c(swipeLayout) on one side of that padding.
     */
    @Override
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        if (view == swipeLayout.getSurfaceView()) {
            // The edge switched on is the entry of SwipeLayout.b(swipeLayout) at position
            // SwipeLayout.a(swipeLayout); the same lookup recurs throughout.
            switch ((SwipeLayout.DragEdge) SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout))) {
                case Top:
                case Bottom:
                    left = swipeLayout.getPaddingLeft();
                    break;
                case Left:
                    // Example: padding 10 and c of 120 keep left between 10 and 130, so a proposed
                    // 150 becomes 130 and 4 becomes 10.
                    if (left < swipeLayout.getPaddingLeft())
                        left = swipeLayout.getPaddingLeft();
                    else if (left > swipeLayout.getPaddingLeft()
                            + SwipeLayout.c(swipeLayout))
                        left = swipeLayout.getPaddingLeft()
                                + SwipeLayout.c(swipeLayout);
                    break;
                case Right:
                    // Mirror of Left: left stays between padding minus c and padding, which is
                    // -110 to 10 with the numbers above.
                    if (left > swipeLayout.getPaddingLeft())
                        left = swipeLayout.getPaddingLeft();
                    else if (left < swipeLayout.getPaddingLeft()
                            - SwipeLayout.c(swipeLayout))
                        left = swipeLayout.getPaddingLeft()
                                - SwipeLayout.c(swipeLayout);
                    break;
            }
        } else if (swipeLayout.getBottomViews().get(SwipeLayout.a(swipeLayout)) == view) {
            // Only the bottom view at the current position is clamped here; any other view keeps
            // its proposed left.
            switch ((SwipeLayout.DragEdge) SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout))) {
                case Top:
                case Bottom:
                    left = swipeLayout.getPaddingLeft();
                    break;
                case Left:
                    // In PullOut mode a Left-edge bottom view may not move right of the padding;
                    // in other modes its x is left as proposed.
                    if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut
                            && left > swipeLayout.getPaddingLeft())
                        left = swipeLayout.getPaddingLeft();
                    break;
                case Right:
                    // Right edge in PullOut keeps left at or beyond measured width minus c, e.g.
                    // width 400 and c 120 give at least 280.
                    if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut
                            && left < swipeLayout.getMeasuredWidth()
                            - SwipeLayout.c(swipeLayout))
                        left = swipeLayout.getMeasuredWidth()
                                - SwipeLayout.c(swipeLayout);
                    break;
            }
        }
        return left;
    }

    /**
     * Vertical clamp on the same scheme: Left and Right edges pin top to the top padding, while
     * Top and Bottom keep it in a band of c beside it.
     */
    @Override
    public int clampViewPositionVertical(View view, int top, int dy) {
        if (view == swipeLayout.getSurfaceView()) {
            switch ((SwipeLayout.DragEdge) SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout))) {
                case Left:
                case Right:
                    top = swipeLayout.getPaddingTop();
                    break;
                case Top:
                    if (top < swipeLayout.getPaddingTop())
                        top = swipeLayout.getPaddingTop();
                    else if (top > swipeLayout.getPaddingTop()
                            + SwipeLayout.c(swipeLayout))
                        top = swipeLayout.getPaddingTop()
                                + SwipeLayout.c(swipeLayout);
                    break;
                case Bottom:
                    // Bottom edge allows top from padding minus c up to padding, e.g. -120 to 0
                    // with zero padding.
                    if (top < swipeLayout.getPaddingTop()
                            - SwipeLayout.c(swipeLayout))
                        top = swipeLayout.getPaddingTop()
                                - SwipeLayout.c(swipeLayout);
                    else if (top > swipeLayout.getPaddingTop())
                        top = swipeLayout.getPaddingTop();
                    break;
            }
        } else {
            // This branch applies to any view other than the surface, not only the bottom view at
            // the current position.
            switch ((SwipeLayout.DragEdge) SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout))) {
                case Left:
                case Right:
                    top = swipeLayout.getPaddingTop();
                    break;
                case Top:
                    if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut) {
                        if (top > swipeLayout.getPaddingTop())
                            top = swipeLayout.getPaddingTop();
                    } else {
                        // Outside PullOut the bounds are tested on the surface's top moved by dy,
                        // not on the proposed top, and top is replaced only when that value
                        // crosses a bound.
                        if (swipeLayout.getSurfaceView().getTop() + dy < swipeLayout.getPaddingTop())
                            top = swipeLayout.getPaddingTop();
                        else if (swipeLayout.getSurfaceView().getTop() + dy > swipeLayout.getPaddingTop()
                                + SwipeLayout.c(swipeLayout))
                            top = swipeLayout.getPaddingTop()
                                    + SwipeLayout.c(swipeLayout);
                    }
                    break;
                case Bottom:
                    if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut) {
                        if (top < swipeLayout.getMeasuredHeight()
                                - SwipeLayout.c(swipeLayout))
                            top = swipeLayout.getMeasuredHeight()
                                    - SwipeLayout.c(swipeLayout);
                    } else {
                        // Inclusive comparisons here mean that landing exactly on either bound
                        // also snaps top to it.
                        if (swipeLayout.getSurfaceView().getTop() + dy >= swipeLayout.getPaddingTop())
                            top = swipeLayout.getPaddingTop();
                        else if (swipeLayout.getSurfaceView().getTop() + dy <= swipeLayout.getPaddingTop()
                                - SwipeLayout.c(swipeLayout))
                            top = swipeLayout.getPaddingTop()
                                    - SwipeLayout.c(swipeLayout);
                    }
                    break;
            }
        }
        return top;
    }

    /**
     * Captures the surface or any bottom view; whenever the layout has a parent adapter view, a
     * fresh DragBlockTouchListener replaces its touch listener and dragging is set, whatever the
     * result.
     */
    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        // capture the drag view and hook the parent's onTouchListener
        boolean result = view == swipeLayout.getSurfaceView()
                || swipeLayout.getBottomViews().contains(view);
        AdapterView parentAdapterView = swipeLayout.getParentAdapterView();

        if (parentAdapterView != null) {
            parentAdapterView.setOnTouchListener(new DragBlockTouchListener(SwipeDragCallback.this));
            dragging = true;
        }

        return result;
    }

    /**
     * Both ranges return the same SwipeLayout.c value for any view; a range above zero lets the
     * drag helper treat the view as draggable on that axis.
     */
    @Override
    public int getViewHorizontalDragRange(View view) {
        return SwipeLayout.c(swipeLayout);
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        return SwipeLayout.c(swipeLayout);
    }

    /**
     * Clears dragging, passes the release velocities to each swipe listener from SwipeLayout.e,
     * then calls a SwipeLayout method chosen by the released view and, for bottom views, the show
     * mode; bottom views in other modes get no such call.
     */
    @Override
    public void onViewReleased(View view, float xvel, float yvel) {
        super.onViewReleased(view, xvel, yvel);
        dragging = false;
        for (SwipeLayout.SwipeListener l : (List<SwipeLayout.SwipeListener>) SwipeLayout.e(swipeLayout)) {
            l.onHandRelease(swipeLayout, xvel, yvel);
        }

        if (view == swipeLayout.getSurfaceView()) {
            SwipeLayout.a(swipeLayout, xvel, yvel);
        } else if (swipeLayout.getBottomViews().contains(view)) {
            if (swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                SwipeLayout.b(swipeLayout, xvel, yvel);
            } else if (swipeLayout.getShowMode() == SwipeLayout.ShowMode.LayDown) {
                SwipeLayout.c(swipeLayout, xvel, yvel);
            }
        }

        swipeLayout.invalidate();
    }

    /**
     * Keeps the surface and bottom views in step after the drag helper moves one of them, then
     * reports reveal and swipe events.
     */
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Surface bounds are read before this method moves the surface, so the dispatch calls at
        // the end receive the positions from entry.
        int surfaceLeft = swipeLayout.getSurfaceView().getLeft();
        int surfaceRight = swipeLayout.getSurfaceView().getRight();
        int surfaceTop = swipeLayout.getSurfaceView().getTop();
        int surfaceBottom = swipeLayout.getSurfaceView().getBottom();

        if (changedView == swipeLayout.getSurfaceView()) {
            // In PullOut the current bottom view follows the surface by the same dx or dy on the
            // edge's axis; in other modes it stays still.
            if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut) {
                if (SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Left
                        || SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Right) {
                    swipeLayout.getBottomViews()
                            .get(SwipeLayout.a(swipeLayout)).offsetLeftAndRight(dx);
                } else {
                    swipeLayout.getBottomViews()
                            .get(SwipeLayout.a(swipeLayout)).offsetTopAndBottom(dy);
                }
            }
        } else if (swipeLayout.getBottomViews().contains(changedView)) {
            // A dragged bottom view in PullOut moves the surface by both dx and dy.
            if (SwipeLayout.d(swipeLayout) == SwipeLayout.ShowMode.PullOut) {
                swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // Otherwise the bottom view is laid back at the rectangle SwipeLayout.a returns
                // for the edge, and the surface moves in its place.
                Rect bottomViewOriginScreen = SwipeLayout.a(swipeLayout, (SwipeLayout.DragEdge) SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)));
                swipeLayout.getBottomViews().get(SwipeLayout.a(swipeLayout)).layout(bottomViewOriginScreen.left, bottomViewOriginScreen.top
                        , bottomViewOriginScreen.right, bottomViewOriginScreen.bottom);
                // The surface may not pass its padded rest position toward the edge: e.g. Left
                // edge, padding 0, surface at 5 and dx -10 give -5, clamped to 0.
                int newLeft = swipeLayout.getSurfaceView().getLeft() + dx, newTop = swipeLayout.getSurfaceView().getTop() + dy;
                //changedView is the view you are manipulating
                if (SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Left
                        && newLeft < swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Right
                        && newLeft > swipeLayout.getPaddingLeft()) {
                    newLeft = swipeLayout.getPaddingLeft();
                } else if (SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Top
                        && newTop < swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                } else if (SwipeLayout.b(swipeLayout).get(SwipeLayout.a(swipeLayout)) == SwipeLayout.DragEdge.Bottom
                        && newTop > swipeLayout.getPaddingTop()) {
                    newTop = swipeLayout.getPaddingTop();
                }
                // The surface is sized by the layout's measured width and height rather than its
                // own.
                swipeLayout.getSurfaceView().layout(newLeft, newTop, newLeft + swipeLayout.getMeasuredWidth(), newTop + swipeLayout.getMeasuredHeight());
            }
        }
        // Reveal and swipe listeners get the entry bounds and the raw dx and dy.
        swipeLayout.dispatchRevealEvent(surfaceLeft, surfaceTop, surfaceRight, surfaceBottom);
        swipeLayout.dispatchSwipeEvent(surfaceLeft, surfaceTop, dx, dy);
        swipeLayout.invalidate();
    }
}
