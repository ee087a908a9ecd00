/*
 * A vertical LinearLayout that rotates announcements. setAdapter stops any rotation and builds
 * either one view or two stacked views filled with items 0 and 1. start posts a repeating
 * ScrollTask every displayDuration, and each tick animates both views upward by scrollDistance
 * over transitionDuration, with a ScrollLoopListener on the animation set. The static accessors
 * expose currentView, nextView, index and the adapter to outside code. setAdapter must come before
 * start, because start reads the adapter's count, and detaching from the window stops the
 * rotation.
 */
package com.velvano.widget.AnnouncementView;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.velvano.eve.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import unnamed.ScrollLoopListener;

public class AnnouncementBar extends LinearLayout {

    // -------------------static----------------------------------
    // static accessors for the helper listener classes
    public static View getCurrentView(AnnouncementBar bar) {
        return bar.currentView;
    }

    public static View getNextView(AnnouncementBar bar) {
        return bar.nextView;
    }

    /**
     * Post-increment: with index 1 this returns 1 and leaves index at 2.
     */
    public static int incrementIndex(AnnouncementBar bar) {
        return bar.index++;
    }

    public static int getIndex(AnnouncementBar bar) {
        return bar.index;
    }

    public static AnnouncementAdapter getBarAdapter(AnnouncementBar bar) {
        return bar.adapter;
    }
    // -------------------private-field------------------------------
    private class ScrollTask implements Runnable{
        @Override
        public void run() {
            scrollToNext();
            // Re-posts itself, so scroll animations start displayDuration apart until stop removes
            // the callback.
            AnnouncementBar.this.postDelayed(this,displayDuration);
        }
    }
    private View currentView;
    private View nextView;
    /**
     * Set to 1 after two views are populated, the position of the item placed in nextView.
     */
    private int index;
    private boolean running;

    private Paint paint;

    /**
     * Set in init to 41 dp in pixels; on a screen with density 2.0 that is 82 px.
     */
    private float scrollDistance = 0;
    /**
     * Milliseconds between the starts of two scrolls.
     */
    private final int displayDuration = 4000;
    /**
     * Milliseconds each scroll animation lasts.
     */
    private final int transitionDuration = 1000;
    private final float defaultHeight = 15;
    private final float defaultScrollDistance = 41;

    private ScrollTask scrollTask;

    private AnnouncementAdapter adapter;
    // -------------------constructor------------------------------
    public AnnouncementBar(Context context) {
        this(context, null);
    }

    public AnnouncementBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnouncementBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollTask = new ScrollTask();
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnnouncementBar);

        // Converts 41 dp to pixels with the current display metrics.
        this.scrollDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,41,getResources().getDisplayMetrics());

        a.getInteger(0,4000);
        a.getInteger(1,1000);

        // Recycling returns the typed array to the system; it must not be read afterwards.
        a.recycle();
    }
    // -------------------override/inherit---------------------------
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach drops the pending tick, so no scroll is posted for a view that has
        // left the window.
        this.stop();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    // -------------------public-------------------------------------
    public void setAdapter(AnnouncementAdapter adapter){
        this.adapter = adapter;
        populateViews();
    }

    public AnnouncementAdapter getAdapter(){
        return  this.adapter;
    }

    public void start(){
        // Needs an adapter and at least two items; the running flag keeps a second call from
        // posting a second repeating task.
        if(!running && this.adapter.getCount() > 1){
            running = true;
            this.postDelayed(this.scrollTask,this.displayDuration);
        }
    }

    public void stop(){
        // Only removes a pending tick; an animation already started keeps running to its end.
        this.removeCallbacks(this.scrollTask);
        running = false;
    }

    private void populateViews() {
        // Stops first so a tick queued for the old adapter does not animate views that are about
        // to be removed.
        this.stop();
        this.removeAllViews();
        // With a single item only currentView is built, and start will not run because the count
        // is 1.
        if(this.adapter.getCount() == 1){
            this.currentView = this.adapter.getView(this);
            this.adapter.setItem(this.currentView, this.adapter.getItem(0));
            addView(this.currentView);
        }else{
            this.currentView = this.adapter.getView(this);
            this.nextView = this.adapter.getView(this);
            this.adapter.setItem(this.currentView,this.adapter.getItem(0));
            this.adapter.setItem(this.nextView, this.adapter.getItem(1));
            addView(this.currentView);
            addView(this.nextView);
            index = 1;
            running = false;
        }
        requestLayout();
    }

    private void scrollToNext(){
        // Targets are the current translation minus scrollDistance, so each animation moves both
        // views one step up from wherever they are now.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.currentView,"translationY",this.currentView.getTranslationY() - this.scrollDistance);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.nextView, "translationY", this.nextView.getTranslationY() - this.scrollDistance);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1,animator2);
        // The listener receives the set's start and end callbacks for this scroll.
        set.addListener(new ScrollLoopListener(this));
        set.setDuration(this.transitionDuration);
        set.start();
    }
}
