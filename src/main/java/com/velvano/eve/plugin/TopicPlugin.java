/*
 * Supplies the discussion section: its fragment, one message entry that sums up the current user's
 * topic messages, and one widget filled from a topic request. getMessage needs a stored user
 * number. It takes the first row the topic message table returns for that user as the preview,
 * then counts that user's unread rows for the badge. getWidget sends a request for two topics with
 * a callback that is given this plugin, then returns a cached TopicWidget. Binding fills the two
 * topic items only when at least two topics are present.
 */
package com.velvano.eve.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.fragment.TopicListFragment_;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.eve.pojo.message.Message;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.eve.pojo.message.TopicMessageSet;
import com.velvano.eve.pojo.message.TopicMessageSetViewHolder;
import com.velvano.eve.pojo.request.ReadTopicReq;
import com.velvano.eve.pojo.widget.TopicWidget;
import com.velvano.eve.pojo.widget.TopicWidgetViewHolder;
import com.velvano.eve.pojo.widget.Widget;
import com.velvano.eve.pojo.widget.WidgetCreator;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.CommonTools;
import com.velvano.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicWidgetCallback;

public class TopicPlugin extends FragmentPlugin implements
		MessageCreator, WidgetCreator {

	@Override
	public String getTitle() {
		return "讨论区";
	}

	@Override
	public String getKey() {
		return "topic";
	}

	@Override
	public Fragment createFragment() {
		return TopicListFragment_.builder().build();
	}

	@Override
	public int getMessageCreatorId() {
		// Creator id 2 for messages, so it does not clash with SchoolPlugin's 1.
		return 2;
	}

	@Override
	public int getMessageTypeCount() {
		// Only type 0 exists, and position 0 maps to it.
		return 1;
	}

	@Override
	public int getMessageType(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateMessageViewHolder(ViewGroup parent,
			int viewType) {
		switch (viewType) {
		case 0: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.topic_message_set_item, parent, false);
			return new TopicMessageSetViewHolder(parent.getContext(), view);
		}
		}
		return null;
	}

	@Override
	public void onBindMessageViewHolder(Context context,
			RecyclerView.ViewHolder holder, Message message, int viewType) {
		switch (viewType) {
		case 0: {
			TopicMessageSetViewHolder topicMessageSetViewHolder = (TopicMessageSetViewHolder) holder;
			TopicMessageSet topicMessageSet = (TopicMessageSet) message;
			topicMessageSetViewHolder.topicItemTime
					.setText(CommonTools.formatTime(topicMessageSet.getTime()));
			topicMessageSetViewHolder.topicItemSub.setText(topicMessageSet
					.getContent());
			// The badge is hidden when the unread count is zero. Its text is still set, so a
			// reused holder shows the current count when the badge appears.
			topicMessageSetViewHolder.unreadCount
					.setVisibility(topicMessageSet.getUnReadCount() > 0 ? View.VISIBLE
							: View.GONE);
			topicMessageSetViewHolder.unreadCount.setText(String
					.valueOf(topicMessageSet.getUnReadCount()));
			// The message is kept as the row's tag so it can be read back from the clicked view.
			topicMessageSetViewHolder.itemView.setTag(message);
		}
			break;
		}
	}

	@Override
	public List<Message> getMessage(Context context, int viewType) {
		// With no user number, or no stored rows, this returns null, not an empty list.
		String userNumber = UserHelper.getUserNumber(context);
		if (TextUtils.isEmpty(userNumber)) {
			return null;
		}
		EveDBHelper dbHelper = EveDBHelper.getInstance(context);
		TopicMessageTable table = (TopicMessageTable) dbHelper
				.getTable("topic_message");
		TopicMessageTable.Query query = new TopicMessageTable.Query();
		// Size 1 keeps only the first row the table returns for this user, which becomes the
		// preview text and time.
		query.size = 1;
		query.userNumber = userNumber;
		List<TopicMsg> topicMsgs = table.queryMessages(
				dbHelper.getReadableDatabase(), query);
		if (topicMsgs.isEmpty()) {
			return null;
		}
		TopicMsg topicMsg = topicMsgs.get(0);
		TopicMessageSet topicMessageSet = new TopicMessageSet();
		topicMessageSet.setTime(topicMsg.getTime());
		topicMessageSet.setContent(topicMsg.getContent());
		// A second query, filtered on isRead being false, counts the unread rows. For example, 5
		// unread rows make the badge show 5.
		TopicMessageTable.Query query1 = new TopicMessageTable.Query();
		query1.userNumber = userNumber;
		query1.isRead = false;
		int count = table.count(dbHelper.getReadableDatabase(), query1);
		topicMessageSet.setUnReadCount(count);
		List<Message> messages = new ArrayList<Message>();
		messages.add(topicMessageSet);
		return messages;
	}

	/**
	 * Cached widget, created on the first getWidget call and then reused.
	 */
	public TopicWidget topicWidget;

	@Override
	public Widget getWidget(Context context, int widgetType) {
		switch (widgetType) {
		case 0:
			ServiceManager serviceManager = ServiceManager.getInstance(context);
			TopicService topicService = (TopicService) serviceManager
					.getService("topic_service");
			ReadTopicReq readTopicReq = new ReadTopicReq();
			// Page 1 with 2 items matches the two topic slots that onBindWidgetViewHolder fills.
			readTopicReq.setPaging(new Pager(1, 2));
			readTopicReq.setIsPopular(false);
			topicService.read(ServiceManager.obtainRequest(readTopicReq), null,
					new TopicWidgetCallback(this, context, widgetType));
			// The request is sent on every call, but the same widget instance is returned each
			// time.
			if (topicWidget == null) {
				topicWidget = new TopicWidget();
			}
			return topicWidget;
		}
		return null;
	}

	@Override
	public int getWidgetCreatorId() {
		// Widget creator id 3; SchoolPlugin's widget creator uses 1.
		return 3;
	}

	@Override
	public int getWidgetTypeCount() {
		return 1;
	}

	@Override
	public int getWidgetType(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateWidgetViewHolder(ViewGroup parent,
			int widgetType) {
		switch (widgetType) {
		case 0:
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.widget_topic, parent, false);
			return new TopicWidgetViewHolder(view);
		}
		return null;
	}

	@Override
	public void onBindWidgetViewHolder(Context context,
			RecyclerView.ViewHolder holder, Widget widget, int widgetType) {
		switch (widgetType) {
		case 0:
			TopicWidget topicWidget = (TopicWidget) widget;
			TopicWidgetViewHolder topicViewHolder = (TopicWidgetViewHolder) holder;
			List<Topic> topics = topicWidget.getTopics();
			// Fewer than two topics counts as not loaded. With three or more, the full list goes
			// to the holder, but only the first two are set on items 0 and 1.
			if (topics == null || topics.size() < 2) {
				topicViewHolder.isTopicLoaded(false, null);
			} else {
				topicViewHolder.isTopicLoaded(true, topics);
				topicViewHolder.items[0].setupView(topics.get(0));
				topicViewHolder.items[1].setupView(topics.get(1));
			}
			break;
		}
	}
}
