/*
 * ViewHolder for one school's question-and-answer entry in the message list; every click reads the
 * SchoolMessage that the binder stored as the item view's tag. Tapping the row opens QAActivity_
 * with the school as the "school" extra. Tapping delete removes that school's rows from both the
 * school table and the QA table, matching on its hash id, and then posts a MessageFragmentEvent
 * with code 1 and this row's position.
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
import com.velvano.eve.database.SchoolTable;
import com.velvano.eve.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

public class SchoolMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView schoolItemName;
    public TextView schoolItemTime;
    public TextView schoolItemSub;
    public ImageView schoolIcon;
    public View schoolItemDelete;

    public SchoolMessageViewHolder(final Context context, final View itemView) {
        super(itemView);
        // Views are only looked up here; unlike CommonQuestionMessageViewHolder, their text and
        // icon are left for binding.
        schoolItemName = (TextView) itemView.findViewById(R.id.school_item_name);
        schoolItemTime = (TextView) itemView.findViewById(R.id.school_item_time);
        schoolItemSub = (TextView) itemView.findViewById(R.id.school_item_sub);

        schoolIcon = (ImageView) itemView.findViewById(R.id.school_icon);
        schoolItemDelete = itemView.findViewById(R.id.school_item_delete);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolMessage schoolMessage = (SchoolMessage) itemView.getTag();
                QAActivity_.intent(context).extra("school", schoolMessage.getSchool()).start();
            }
        });

        schoolItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the binder to have set a SchoolMessage tag with a non-null school, or the
                // cast or the hash id lookups below throw.
                SchoolMessage schoolMessage = (SchoolMessage) itemView.getTag();
                EveDBHelper dbHelper = EveDBHelper.getInstance(context);
                SchoolTable schoolTable = (SchoolTable) dbHelper.getTable("school");
                SchoolTable.Query query = new SchoolTable.Query();
                // Both deletes match on the same hash id, so the school row and its QA rows are
                // removed together; dropping either delete would leave the other table's rows
                // behind.
                query.schoolHashId = schoolMessage.getSchool().getSchoolHashId();
                schoolTable.delete(dbHelper.getWritableDatabase(),query);
                QATable qaTable = (QATable) dbHelper.getTable("qa");
                QATable.Query qaQuery = new QATable.Query();
                qaQuery.schoolHashId = schoolMessage.getSchool().getSchoolHashId();
                qaTable.delete(dbHelper.getWritableDatabase(),qaQuery);
                // Posted only after both deletes, with the position read at click time, which is
                // RecyclerView.NO_POSITION if the row has already left the adapter.
                EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
            }
        });
    }

}
