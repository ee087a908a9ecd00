/*
 * Binds one row of a topic message list and wires up its three click targets. Tapping the row
 * starts TopicMessageActivity_ through its intent builder. The delete and mark-as-read buttons get
 * the "topic_message" table from the EveDBHelper singleton and write through its writable
 * database. Only after that write do they post events on the default EventBus, one to
 * MessageFragment carrying this holder's adapter position and one to MainActivity, so the events
 * follow the stored change.
 */
package com.velvano.eve.model.message;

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
    /**
     * These fields are public so the adapter can fill them when binding. Each view is looked up
     * once in the constructor rather than on every bind.
     */
    public TextView topicItemName;
    public TextView topicItemTime;
    public TextView topicItemSub;
    public ImageView topicIcon;
    public TextView unreadCount;
    public View topicItemDelete;
    public View topicMarkAsRead;

    public TopicMessageSetViewHolder(final Context context, final View itemView) {
        super(itemView);
        topicItemName = (TextView) itemView
                .findViewById(R.id.topic_item_name);
        topicItemTime = (TextView) itemView
                .findViewById(R.id.topic_item_time);
        topicItemSub = (TextView) itemView
                .findViewById(R.id.topic_item_sub);
        topicIcon = (ImageView) itemView.findViewById(R.id.topic_icon);
        unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
        topicItemDelete = itemView
                .findViewById(R.id.topic_item_delete);
        topicMarkAsRead = itemView
                .findViewById(R.id.topic_item_mark_as_read);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicMessageActivity_.intent(context).start();
            }
        });
        topicItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveDBHelper instance = EveDBHelper.getInstance(context);
                TopicMessageTable table = (TopicMessageTable) instance.getTable("topic_message");
                TopicMessageTable.Query query = new TopicMessageTable.Query();
                // The query sets only size, to the largest int value, and no other criteria.
                query.size = Integer.MAX_VALUE;
                table.delete(instance.getWritableDatabase(), context, query);
                EventBus bus = EventBus.getDefault();
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound, and that value is posted unchanged.
                bus.post(new MessageFragment.MessageFragmentEvent(1, getAdapterPosition()));
                bus.post(new MainActivity.MainActivityEvent(1));
            }
        });

        topicMarkAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveDBHelper instance = EveDBHelper.getInstance(context);
                TopicMessageTable table = (TopicMessageTable) instance.getTable("topic_message");
                TopicMessageTable.Query query = new TopicMessageTable.Query();
                query.size = Integer.MAX_VALUE;
                // This is the same query as in delete, plus isRead set to false.
                query.isRead = false;
                table.markAsRead(instance.getWritableDatabase(), context, query);
                // The adapter must have tagged the row view with its TopicMessageSet. A missing
                // tag fails here with a NullPointerException, and a tag of another type fails with
                // a ClassCastException.
                TopicMessageSet topicMessageSet = (TopicMessageSet) itemView.getTag();
                // Zeroes the in-memory unread count so the row model matches the database before
                // the events below are posted.
                topicMessageSet.setUnReadCount(0);
                EventBus bus = EventBus.getDefault();
                bus.post(new MessageFragment.MessageFragmentEvent(2, getAdapterPosition()));
                bus.post(new MainActivity.MainActivityEvent(1));
            }
        });
    }
}
