/*
 * Wraps a view supplied by the caller as a RecyclerView row with no data or behaviour of its own.
 */
package com.velvano.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FirstLoadingViewHolder extends RecyclerView.ViewHolder {

    public FirstLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
