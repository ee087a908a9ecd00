/*
 * Lets rows of a RecyclerView show or hide an extra view, either at once or through animated
 * steps. ExpandingViewHolder owns the toggle and the expandable view, and its smooth methods
 * record row geometry and hand the rest to pre-draw listeners. The list keeps an animating flag, a
 * UIListener, and a list of extra views that dispatchDraw paints on top of the normal children.
 * Every holder in an adapter that uses smoothExpand must extend BaseViewHolder, which holds the
 * recorded geometry.
 */
package com.velvano.widget.expandingrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

import unnamed.SmoothCollapseListener;
import unnamed.SmoothExpandListener;
import unnamed.ToggleClickListener;

public class ExpandingRecyclerView extends RecyclerView{

    private static final String TAG = ExpandingRecyclerView.class.getName();

    /**
     * Views in this list are painted after the regular children in dispatchDraw; setting the list
     * to null turns that off.
     */
    private List<View> needDrawList = new LinkedList<>();
    private boolean animating = false;

    private UIListener listener;


    public ExpandingRecyclerView(Context context) {
        super(context);
    }

    public ExpandingRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ExpandingRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public List<View> getNeedDrawList() {
        return needDrawList;
    }

    public void setNeedDrawList(List<View> needDrawList) {
        this.needDrawList = needDrawList;
    }

    /**
     * Overrides the base method, so callers see this flag, set through setAnimating, rather than
     * the item animator's state.
     */
    @Override
    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public UIListener getUIListener() {
        return listener;
    }

    public void setUIListener(UIListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(needDrawList != null){
            for(View view : needDrawList){
                // Each view is shifted down to its own top before drawing and shifted back
                // afterward, which leaves the canvas as it was for the next view. The x position
                // is not shifted.
                canvas.translate(0, view.getTop() );
                view.draw(canvas);
                canvas.translate(0, -view.getTop());
            }
        }
    }


    public abstract static class ExpandingViewHolder extends BaseViewHolder {

        public boolean expanded = false;
        public ExpandingRecyclerView mRecyclerView;
        public View mExpandingView;
        protected View mToggleView;
        public boolean smoothing;

        /**
         * The expandable view starts hidden and the holder starts collapsed. Clicks on the toggle
         * view go to a ToggleClickListener bound to this holder.
         */
        public ExpandingViewHolder(View itemView, View expandingView, View toggleView,
                                   ExpandingRecyclerView recyclerView) {
            super(itemView);
            mExpandingView = expandingView;
            mToggleView = toggleView;
            mRecyclerView = recyclerView;
            mExpandingView.setVisibility(View.GONE);
            mToggleView.setOnClickListener(new ToggleClickListener(this));
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setIsExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Instant change with no animation; the row lays out again from the visibility change
         * alone.
         */
        public void collapse(){
            this.expanded = false;
            this.mExpandingView.setVisibility(View.GONE);
        }

        public void expand(){
            this.expanded = true;
            this.mExpandingView.setVisibility(View.VISIBLE);
        }

        /**
         * Sets the row's height to its current height minus the expanding view's height before
         * layout. SmoothCollapseListener then carries on at the next pre-draw, using the old top,
         * bottom and position. The holder list passed here starts empty.
         */
        public void smoothCollapse(){
            final int top = itemView.getTop();
            final int bottom = itemView.getBottom();
            final int pos = getPosition();
            final List<BaseViewHolder> holderList = new LinkedList<>();

            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemView.getHeight() - mExpandingView.getHeight();
            smoothing = false;
            itemView.requestLayout();
            final ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new SmoothCollapseListener(this, top, bottom, pos, holderList, lp, vto));
        }

        public void smoothExpand(){
            final int top = itemView.getTop();
            final int bottom = itemView.getBottom();
            final int pos = getPosition();
            final List<BaseViewHolder> holderList = new LinkedList<>();
            smoothing = false;

            final ViewTreeObserver vto = itemView.getViewTreeObserver();

            // Each visible row's top and bottom are saved before the expanding view becomes
            // visible, so they describe the layout before expansion. Rows are marked
            // non-recyclable so their holders stay bound while the listener uses them. The cast
            // throws if a child's holder is not a BaseViewHolder.
            for(int i=0;i<mRecyclerView.getChildCount() ;i++) {
                View child = mRecyclerView.getChildAt(i);
                BaseViewHolder holder = (BaseViewHolder) mRecyclerView.getChildViewHolder(child);
                holder.top = holder.itemView.getTop();
                holder.bottom = holder.itemView.getBottom();
                holder.setIsRecyclable(false);
                holderList.add(holder);
            }

            mExpandingView.setVisibility(View.VISIBLE);
            vto.addOnPreDrawListener(new SmoothExpandListener(this, top, bottom, holderList, pos, vto));
        }
    }

    public abstract static class CheckHolder extends RecyclerView.ViewHolder{

        public CheckHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * top and bottom are filled in by smoothExpand for each visible row.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder{

        public int top;
        public int bottom;
        public int savedPosition;
        public int savedHeight;
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static interface UIListener {
        void onStartExpand(ExpandingViewHolder holder, int offset);
        void onFinishExpand(ExpandingViewHolder holder, int offset);
        void onStartCollapse(ExpandingViewHolder holder, int offset);
        void onFinishCollapse(ExpandingViewHolder holder, int offset);
    }

    /**
     * The implementations are empty, so a caller overrides only the callbacks it needs.
     */
    public static class UIListenerAdapter implements UIListener{
        @Override
        public void onStartExpand(ExpandingViewHolder holder, int offset) {

        }

        @Override
        public void onFinishExpand(ExpandingViewHolder holder, int offset) {

        }

        @Override
        public void onStartCollapse(ExpandingViewHolder holder, int offset) {

        }

        @Override
        public void onFinishCollapse(ExpandingViewHolder holder, int offset) {

        }
    }
}
