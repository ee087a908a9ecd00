/*
 * Row that inflates the empty-state layout and shows the text passed to its constructor.
 */
package com.velvano.widget.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;

public class TextEmptyViewHolder extends RecyclerView.ViewHolder {
    TextView emptyText = (TextView) itemView.findViewById(R.id.empty_text);

    public TextEmptyViewHolder(ViewGroup parent, String text) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_empty_item,
                parent, false));
        // emptyText is already bound here because field initializers run as soon as super returns.
        emptyText.setText(text);
    }
}
