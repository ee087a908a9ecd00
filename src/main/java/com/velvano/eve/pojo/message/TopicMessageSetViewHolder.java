/*
 * Binds the single row that summarizes topic messages, with three click actions. Tapping the row
 * opens TopicMessageActivity_ with no extras. The delete action calls delete on the
 * "topic_message" table with a query whose size is Integer.MAX_VALUE and no other field set here.
 * It then posts MessageFragmentEvent(1, position) and MainActivityEvent(1). The mark-as-read
 * action calls markAsRead with the same size and isRead false. It then zeroes the unread count on
 * the TopicMessageSet held as the view tag and posts MessageFragmentEvent(2, position) and
 * MainActivityEvent(1).
 */
package com.velvano.eve.pojo.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.activity.TopicMessageActivity_;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.fragment.MessageFragment;

import de.greenrobot.event.EventBus;

public class TopicMessageSetViewHolder extends RecyclerView.ViewHolder {

	public TextView		unreadCount;
	public TextView		topicItemName;
	public TextView		topicItemTime;
	public TextView		topicItemSub;
	public ImageView	topicIcon;
	public View			topicItemDelete;
	public View			topicMarkAsRead;

	public TopicMessageSetViewHolder(final Context context, final View itemView) {
		super(itemView);
		topicItemName = (TextView) itemView.findViewById(R.id.topic_item_name);
		topicItemTime = (TextView) itemView.findViewById(R.id.topic_item_time);
		topicItemSub = (TextView) itemView.findViewById(R.id.topic_item_sub);
		topicIcon = (ImageView) itemView.findViewById(R.id.topic_icon);
		unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
		topicItemDelete = itemView.findViewById(R.id.topic_item_delete);
		topicMarkAsRead = itemView.findViewById(R.id.topic_item_mark_as_read);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopicMessageActivity_.intent(context).start();
			}
		});
		topicItemDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This action neither reads the tag nor sets any id on the query, so what gets
				// deleted does not depend on this row's bound data.
				EveDBHelper helper = EveDBHelper.getInstance(context);
				TopicMessageTable table = (TopicMessageTable) helper.getTable("topic_message");
				TopicMessageTable.Query query = new TopicMessageTable.Query();
				query.size = Integer.MAX_VALUE;
				table.delete(helper.getWritableDatabase(), context, query);
				EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
				EventBus.getDefault().post(new MainActivity.MainActivityEvent(1));
			}
		});
		topicMarkAsRead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EveDBHelper helper = EveDBHelper.getInstance(context);
				TopicMessageTable table = (TopicMessageTable) helper.getTable("topic_message");
				TopicMessageTable.Query query = new TopicMessageTable.Query();
				query.size = Integer.MAX_VALUE;
				query.isRead = false;
				table.markAsRead(helper.getWritableDatabase(), context, query);
				// Only this action needs the tag to hold a TopicMessageSet. Its count is set to 0
				// after the database update and before either event is posted.
				TopicMessageSet set = (TopicMessageSet) itemView.getTag();
				set.setUnReadCount(0);
				EventBus.getDefault().post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
				EventBus.getDefault().post(new MainActivity.MainActivityEvent(1));
			}
		});
	}

}
