/*
 * Builds a full-width, centered TextView row in code, with no layout file, showing a fixed
 * placeholder text; each holder creates its own view from the parent's context.
 */
package com.velvano.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row shown when a list has nothing to show.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        TextView textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // Converts 32 dp to pixels and truncates, e.g. density 2.75 gives 88 px.
        int padding = (int) (32 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("暂无内容");
    }
}
