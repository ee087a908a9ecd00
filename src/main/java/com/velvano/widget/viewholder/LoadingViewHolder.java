/*
 * Row that shows either a progress wheel or a text, inflated from the search loading layout;
 * isLoading switches between the two.
 */
package com.velvano.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public TextView textView = (TextView) itemView.findViewById(R.id.text);
    public ProgressWheel progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);

    public LoadingViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_loading_item, parent, false));
    }

    public void isLoading(boolean isLoading) {
        // Uses GONE rather than INVISIBLE, so the hidden view takes no space; true shows the wheel
        // and false shows the text.
        textView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressWheel.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
