package com.velvano.widget.animationrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Adapter whose animated rows slide up into place the first time they are bound, as cards do in
 * Google's apps. reset() lets every row animate again.
 */
public abstract class GoogleAnimationRecyclerAdapter<T extends GoogleAnimationRecyclerAdapter.GoogleAnimationViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at -1 so that position 0 animates too.
     */
    private int lastAnimatedPosition = -1;

    public void reset() {
        lastAnimatedPosition = -1;
    }

    /**
     * Subclasses bind the row first, then call this.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions past the highest one animated so far move, so scrolling back or rebinding
        // does not replay the animation. Other holders are skipped and do not advance the mark.
        if (holder instanceof GoogleAnimationViewHolder && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            View view = holder.itemView;
            // The row starts a quarter of the screen height lower: 480px on a 1920px-high screen.
            view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
            view.setAlpha(0f);
            view.animate().translationY(0).alpha(1f).setDuration(400)
                    .setInterpolator(new DecelerateInterpolator(2f)).start();
        }
    }

    public static class GoogleAnimationViewHolder extends RecyclerView.ViewHolder {
        public GoogleAnimationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
