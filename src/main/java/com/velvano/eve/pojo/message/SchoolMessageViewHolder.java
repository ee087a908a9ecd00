/*
 * Binds one school message row in a RecyclerView and wires its two click actions, both of which
 * read the SchoolMessage stored as the item view's tag. Tapping the row opens QAActivity_ with the
 * message's school as the "school" extra. Tapping the delete view removes that school from the
 * "school" table and its rows from the "qa" table, both matched by the school hash id, then posts
 * a MessageFragmentEvent with the holder's adapter position. Either click needs the tag to already
 * hold a SchoolMessage.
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
import com.velvano.eve.database.SchoolTable;
import com.velvano.eve.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

public class SchoolMessageViewHolder extends RecyclerView.ViewHolder {

	public TextView		schoolItemName;
	public TextView		schoolItemTime;
	public TextView		schoolItemSub;
	public View			schoolItemDelete;
	public ImageView	schoolIcon;

	public SchoolMessageViewHolder(final Context context, final View itemView) {
		super(itemView);
		schoolItemName = (TextView) itemView.findViewById(R.id.school_item_name);
		schoolItemTime = (TextView) itemView.findViewById(R.id.school_item_time);
		schoolItemSub = (TextView) itemView.findViewById(R.id.school_item_sub);
		schoolIcon = (ImageView) itemView.findViewById(R.id.school_icon);
		schoolItemDelete = itemView.findViewById(R.id.school_item_delete);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is read when the click happens, not in the constructor, so it gives
				// whatever message is set on the view at that moment.
				SchoolMessage msg = (SchoolMessage) itemView.getTag();
				QAActivity_.intent(context).extra("school", msg.getSchool()).start();
			}
		});
		schoolItemDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SchoolMessage msg = (SchoolMessage) itemView.getTag();
				EveDBHelper helper = EveDBHelper.getInstance(context);
				SchoolTable table = (SchoolTable) helper.getTable("school");
				SchoolTable.Query query = new SchoolTable.Query();
				query.schoolHashId = msg.getSchool().getSchoolHashId();
				// Both deletes use the same school hash id, so the school row and its qa rows are
				// removed together.
				table.delete(helper.getWritableDatabase(), query);
				QATable qaTable = (QATable) helper.getTable("qa");
				QATable.Query qaQuery = new QATable.Query();
				qaQuery.schoolHashId = msg.getSchool().getSchoolHashId();
				qaTable.delete(helper.getWritableDatabase(), qaQuery);
				// getAdapterPosition gives NO_POSITION (-1) if the holder is no longer bound to an
				// adapter position.
				EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
			}
		});
	}
}
