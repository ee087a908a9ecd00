package com.velvano.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple viewholder to input any additional layout to a recyclerview
 */

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
