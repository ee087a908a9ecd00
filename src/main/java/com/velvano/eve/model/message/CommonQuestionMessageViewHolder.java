/*
 * ViewHolder for a question-and-answer entry in the message list whose title and icon are fixed.
 * The constructor looks up the row's views, fills the title and icon, and wires two clicks.
 * Tapping the row opens QAActivity_ with no extras; tapping delete removes the QA rows stored
 * under the key "-1" and posts a MessageFragmentEvent with code 1 and this row's position.
 */
package com.velvano.eve.model.message;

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

public class CommonQuestionMessageViewHolder extends RecyclerView.ViewHolder{

    public TextView itemName;
    public TextView itemTime;
    public TextView itemSub;
    public ImageView icon;
    public View itemDelete;

    public CommonQuestionMessageViewHolder(final Context context, final View itemView) {
        super(itemView);
        itemName = (TextView) itemView.findViewById(R.id.school_item_name);
        itemTime = (TextView) itemView.findViewById(R.id.school_item_time);
        itemSub = (TextView) itemView.findViewById(R.id.school_item_sub);
        icon = (ImageView) itemView.findViewById(R.id.school_icon);
        itemDelete = itemView.findViewById(R.id.school_item_delete);
        // Set once here rather than at bind time, because this holder never shows any other title
        // or icon.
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
                EveDBHelper dbHelper = EveDBHelper.getInstance(context);
                QATable qaTable = (QATable) dbHelper.getTable("qa");
                QATable.Query query = new QATable.Query();
                // A fixed key in place of a real school hash id, so only rows stored under "-1"
                // are removed and other schools' QA rows are kept.
                query.schoolHashId = "-1";
                qaTable.delete(dbHelper.getWritableDatabase(),query);
                // getAdapterPosition is read at click time, so it reflects moves since binding; it
                // is RecyclerView.NO_POSITION if the row has already left the adapter.
                EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
            }
        });
    }
    
}
