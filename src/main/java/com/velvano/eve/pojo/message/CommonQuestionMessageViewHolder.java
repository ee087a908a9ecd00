/*
 * Binds the list row for the question-and-answer message entry. The constructor looks up the
 * views, sets a fixed title and icon, and wires two clicks. Tapping the row opens QAActivity_. The
 * delete control removes stored qa rows through a query on schoolHashId "-1", then posts a
 * MessageFragmentEvent with code 1 and the row's adapter position.
 */
package com.velvano.eve.pojo.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.QATable;
import com.velvano.eve.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

public class CommonQuestionMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView itemName;
    public TextView itemTime;
    public TextView itemSub;
    public ImageView icon;
    public View itemDelete;

    public CommonQuestionMessageViewHolder(final Context context, View itemView) {
        super(itemView);
        itemName = (TextView) itemView.findViewById(R.id.school_item_name);
        itemTime = (TextView) itemView.findViewById(R.id.school_item_time);
        itemSub = (TextView) itemView.findViewById(R.id.school_item_sub);
        icon = (ImageView) itemView.findViewById(R.id.school_icon);
        itemDelete = itemView.findViewById(R.id.school_item_delete);
        // The title and icon are set once in the constructor, not on bind, so every holder of this
        // type shows the same ones.
        itemName.setText("小言高考问答");
        icon.setImageResource(R.drawable.microyan_qa_icon);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAActivity_.intent(context).start();
            }
        });
        itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveDBHelper helper = EveDBHelper.getInstance(context);
                QATable qaTable = (QATable) helper.getTable("qa");
                QATable.Query query = new QATable.Query();
                // Only schoolHashId is set on the query before the delete runs.
                query.schoolHashId = "-1";
                qaTable.delete(helper.getWritableDatabase(), query);
                // Posted after the delete. getAdapterPosition is read at click time, so it gives
                // the row's current place, or RecyclerView.NO_POSITION if the holder is no longer
                // bound.
                EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
            }
        });
    }
}
