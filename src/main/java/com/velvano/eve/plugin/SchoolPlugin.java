/*
 * Supplies the school section of the app: its fragment, its preference fragment, entries for a
 * message list and five widgets. Message type 0 yields one entry per stored school that has a
 * stored QA record, and type 1 yields one entry from the QA records not tied to a school. Both
 * message types give an empty list when no user is logged in. Widget types 1 to 4 each send a
 * request through the school service with a callback that is given this plugin, the context and
 * the type, and they return a widget kept in a public field. Each bind method casts the holder and
 * the message or widget for its type, so the holder must come from the create method called with
 * the same type.
 */
package com.velvano.eve.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.QATable;
import com.velvano.eve.database.SchoolTable;
import com.velvano.eve.fragment.SchoolFragment_;
import com.velvano.eve.fragment.SchoolPreferenceFragment_;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Announcement;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.BannerLink;
import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.message.CommonQuestionMessageViewHolder;
import com.velvano.eve.pojo.message.Message;
import com.velvano.eve.pojo.message.MessageCreator;
import com.velvano.eve.pojo.message.SchoolMessage;
import com.velvano.eve.pojo.message.SchoolMessageViewHolder;
import com.velvano.eve.pojo.message.SimpleMessage;
import com.velvano.eve.pojo.preference.Preference;
import com.velvano.eve.pojo.request.ReadOnlineCSReq;
import com.velvano.eve.pojo.request.SchoolHotRequest;
import com.velvano.eve.pojo.widget.AnnouncementWidget;
import com.velvano.eve.pojo.widget.AnnouncementWidgetViewHolder;
import com.velvano.eve.pojo.widget.BannerWidget;
import com.velvano.eve.pojo.widget.BannerWidgetViewHolder;
import com.velvano.eve.pojo.widget.CSWidget;
import com.velvano.eve.pojo.widget.CSWidgetViewHolder;
import com.velvano.eve.pojo.widget.CountDownWidget;
import com.velvano.eve.pojo.widget.SchoolHotWidget;
import com.velvano.eve.pojo.widget.SchoolHotWidgetViewHolder;
import com.velvano.eve.pojo.widget.SchoolWidget;
import com.velvano.eve.pojo.widget.SchoolWidgetViewHolder;
import com.velvano.eve.pojo.widget.Widget;
import com.velvano.eve.pojo.widget.WidgetCreator;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.CommonTools;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.UserHelper;
import com.velvano.widget.AnnouncementView.AnnouncementAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SchoolHotWidgetCallback;
import unnamed.AnnouncementWidgetCallback;
import unnamed.BannerWidgetCallback;
import unnamed.CSWidgetCallback;

public class SchoolPlugin extends FragmentPlugin implements
		MessageCreator, Preference, WidgetCreator {
	@Override
	public String getTitle() {
		return "大学";
	}

	@Override
	public String getKey() {
		return "school";
	}

	@Override
	public Fragment createFragment() {
		return SchoolFragment_.builder().build();
	}

	@Override
	public Fragment createPreferenceFragment() {
		return SchoolPreferenceFragment_.builder().build();
	}

	/**
	 * Creator id 1 for messages; TopicPlugin uses 2.
	 */
	@Override
	public int getMessageCreatorId() {
		return 1;
	}

	@Override
	public int getMessageTypeCount() {
		return 2;
	}

	/**
	 * Each position maps to the type of the same number, so position 0 gives the per-school
	 * entries and position 1 the general question entry.
	 */
	@Override
	public int getMessageType(int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateMessageViewHolder(ViewGroup parent,
			int viewType) {
		// Both types inflate the same row layout and differ only in the holder class that wraps
		// it; any other type gives null.
		switch (viewType) {
		case 0: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.school_history_item, parent, false);
			return new SchoolMessageViewHolder(parent.getContext(), view);
		}
		case 1: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.school_history_item, parent, false);
			return new CommonQuestionMessageViewHolder(parent.getContext(),
					view);
		}
		}
		return null;
	}

	@Override
	public void onBindMessageViewHolder(Context context,
			RecyclerView.ViewHolder holder, Message message, int viewType) {
		switch (viewType) {
		case 0: {
			// These casts hold only when the holder was created for type 0 and the message is the
			// SchoolMessage that getMessage builds for type 0.
			SchoolMessageViewHolder schoolMessageViewHolder = (SchoolMessageViewHolder) holder;
			SchoolMessage schoolMessage = (SchoolMessage) message;
			schoolMessageViewHolder.schoolItemName.setText(schoolMessage
					.getSchool().getName());
			schoolMessageViewHolder.schoolItemTime.setText(CommonTools
					.formatTime(schoolMessage.getTime()));
			schoolMessageViewHolder.schoolItemSub.setText(schoolMessage
					.getContent());
			// The gray circle shows while the logo loads, and the default school image shows if
			// loading fails.
			ImageRequestManager.getInstance(context).getImageLoader()
					.get(schoolMessage.getSchool().getLogoUrl(),
							ImageLoader.getImageListener(schoolMessageViewHolder.schoolIcon,
									R.drawable.circle_bg_gray,
									R.drawable.default_school_image_90));
			// The message is kept as the row's tag, so it can be read back from the clicked view.
			schoolMessageViewHolder.itemView.setTag(message);
		}
			break;
		case 1: {
			CommonQuestionMessageViewHolder commonQuestionMessageViewHolder = (CommonQuestionMessageViewHolder) holder;
			SimpleMessage simpleMessage = (SimpleMessage) message;
			commonQuestionMessageViewHolder.itemName.setText(simpleMessage
					.getName());
			commonQuestionMessageViewHolder.itemSub.setText(simpleMessage
					.getContent());
			commonQuestionMessageViewHolder.itemTime.setText(CommonTools
					.formatTime(simpleMessage.getTime()));
		}
			break;
		}
	}

	@Override
	public List<Message> getMessage(Context context, int viewType) {
		switch (viewType) {
		case 0:{
			// When no user is logged in, nothing is read from the database and an immutable empty
			// list is returned.
			if (!UserHelper.isLogin(context)) {
				return Collections.emptyList();
			}
			List<Message> messages = new ArrayList<Message>();
			EveDBHelper dbHelper = EveDBHelper.getInstance(context);
			QATable qaTable = (QATable) dbHelper.getTable("qa");
			List<School> schools = querySchools(context);
			// Each school gets its own query with size 1, so only the first QA record the table
			// returns for it is used. Schools with no record are skipped: with 3 stored schools of
			// which only 1 has history, the list holds 1 entry.
			for (School school : schools) {
				QATable.Query query = new QATable.Query();
				query.schoolHashId = school.getSchoolHashId();
				query.size = 1;
				List<QAMessage> qaMessages = qaTable.queryMessage(
						dbHelper.getReadableDatabase(), query);
				if (!qaMessages.isEmpty()) {
					QAMessage qaMessage = qaMessages.get(0);
					SchoolMessage schoolMessage = new SchoolMessage();
					schoolMessage.setSchool(school);
					schoolMessage.setTime(qaMessage.getCreateTime());
					// The content is null when the record's data is neither text nor an Answer.
					schoolMessage.setContent(getAnswerText(qaMessage));
					messages.add(schoolMessage);
				}
			}
			return messages;
		}
		case 1:{
			if (!UserHelper.isLogin(context)) {
				return Collections.emptyList();
			}
			List<Message> messages = new ArrayList<Message>();
			EveDBHelper dbHelper = EveDBHelper.getInstance(context);
			QATable qaTable = (QATable) dbHelper.getTable("qa");
			QATable.Query query = new QATable.Query();
			// "-1" selects questions that are not tied to a school
			query.schoolHashId = "-1";
			query.size = 1;
			List<QAMessage> qaMessages = qaTable.queryMessage(
					dbHelper.getReadableDatabase(), query);
			if (!qaMessages.isEmpty()) {
				QAMessage qaMessage = qaMessages.get(0);
				SimpleMessage simpleMessage = new SimpleMessage();
				// A fixed display name, since these records belong to no school.
				simpleMessage.setName("小言高考问答");
				simpleMessage.setContent(getAnswerText(qaMessage));
				simpleMessage.setTime(qaMessage.getCreateTime());
				messages.add(simpleMessage);
			}
			return messages;
		}
		}
		return null;
	}

	/**
	 * Record data is either plain text or an Answer object. Any other value, null included, gives
	 * null.
	 */
	String getAnswerText(QAMessage qaMessage) {
		String text = null;
		Object object = qaMessage.getData();
		if (object instanceof String) {
			text = (String) object;
		} else if (object instanceof Answer) {
			text = ((Answer) object).getAnswer();
		}
		return text;
	}

	/**
	 * Reads every row of the school table with a default query and parses each row's JSON content
	 * into a School. An empty table gives an empty list.
	 */
	List<School> querySchools(Context context) {
		EveDBHelper dbHelper = EveDBHelper.getInstance(context);
		SchoolTable schoolTable = (SchoolTable) dbHelper.getTable("school");
		Gson gson = GsonUtil.getInstance().getGson();
		SchoolTable.Query query = new SchoolTable.Query();
		List<SchoolTable.POJO> pojos = schoolTable.query(
				dbHelper.getReadableDatabase(), query);
		List<School> schools = new ArrayList<School>();
		for (SchoolTable.POJO pojo : pojos) {
			schools.add(gson.fromJson(pojo.content, School.class));
		}
		return schools;
	}

	@Override
	public Widget getWidget(Context context, int widgetType) {
		// Each request is sent on every call, and the cached widget for its type is returned from
		// this method.
		switch (widgetType) {
		case 0:
			return new SchoolWidget();
		case 1:
			SchoolHotRequest schoolHotRequest = new SchoolHotRequest();
			// Page 1 with 4 items matches the four hot-school slots that onBindWidgetViewHolder
			// fills.
			schoolHotRequest.setPaging(new Pager(1, 4));
			schoolHotRequest.setReadAll(false);
			ServiceManager serviceManager = ServiceManager.getInstance(context);
			SchoolService schoolService = (SchoolService) serviceManager
					.getService("school_service");
			schoolService.schoolHot(
					ServiceManager.obtainRequest(schoolHotRequest), null,
					new SchoolHotWidgetCallback(this, context, widgetType));
			// The widget is created on the first call only and the same instance is returned after
			// that.
			if (schoolHotWidget == null) {
				schoolHotWidget = new SchoolHotWidget();
			}
			return schoolHotWidget;
		case 2:
			ServiceManager serviceManager2 = ServiceManager.getInstance(context);
			SchoolService schoolService2 = (SchoolService) serviceManager2
					.getService("school_service");
			// Unlike the hot-school and customer-service calls, this request needs no request
			// body, only the callback.
			schoolService2.readAnnouncement(null,
					new AnnouncementWidgetCallback(this, context, widgetType));
			if (announcementWidget == null) {
				announcementWidget = new AnnouncementWidget();
			}
			return announcementWidget;
		case 3:
			ServiceManager serviceManager1 = ServiceManager.getInstance(context);
			SchoolService schoolService1 = (SchoolService) serviceManager1
					.getService("school_service");
			schoolService1.readBanners(null, new BannerWidgetCallback(this,
					context, widgetType));
			if (bannerWidget == null) {
				bannerWidget = new BannerWidget();
			}
			return bannerWidget;
		case 4:
			ReadOnlineCSReq readOnlineCSReq = new ReadOnlineCSReq();
			// Page 1 with 4 items, with reading all accounts turned off.
			readOnlineCSReq.setPaging(new Pager(1, 4));
			readOnlineCSReq.setReadAllCs(false);
			ServiceManager serviceManager3 = ServiceManager.getInstance(context);
			SchoolService schoolService3 = (SchoolService) serviceManager3
					.getService("school_service");
			schoolService3.readOnlineCS(
					ServiceManager.obtainRequest(readOnlineCSReq), null,
					new CSWidgetCallback(this, context, widgetType));
			if (csWidget == null) {
				csWidget = new CSWidget();
			}
			return csWidget;
		}
		return null;
	}

	/**
	 * Cached widgets, one per requested type, each created on the first getWidget call for that
	 * type and reused afterwards.
	 */
	public SchoolHotWidget schoolHotWidget;
	CountDownWidget countDownWidget;
	public CSWidget csWidget;
	public BannerWidget bannerWidget;
	public AnnouncementWidget announcementWidget;

	@Override
	public int getWidgetCreatorId() {
		return 1;
	}

	@Override
	public int getWidgetTypeCount() {
		// There are five widget types, 0 to 4, and each position maps to the type of the same
		// number.
		return 5;
	}

	@Override
	public int getWidgetType(final int position) {
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateWidgetViewHolder(ViewGroup parent,
			int widgetType) {
		// Types 0 to 2 inflate a layout here. Types 3 and 4 pass the parent straight to their
		// holder constructors.
		switch (widgetType) {
		case 0:
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.widget_school, parent, false);
			return new SchoolWidgetViewHolder(view, parent.getContext());

		case 1:
			View view2 = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.widget_school_hot, parent, false);
			return new SchoolHotWidgetViewHolder(view2);

		case 2:
			View view3 = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.widget_announcement, parent, false);
			return new AnnouncementWidgetViewHolder(view3);

		case 3:
			return new BannerWidgetViewHolder(parent);

		case 4:
			return new CSWidgetViewHolder(parent);
		}
		return null;
	}

	@Override
	public void onBindWidgetViewHolder(Context context,
			RecyclerView.ViewHolder viewHolder, Widget widget, int widgetType) {
		// Type 0 has no case, so a SchoolWidget gets no data set by this method.
		switch (widgetType) {
		case 1:
			SchoolHotWidget schoolHotWidget = (SchoolHotWidget) widget;
			SchoolHotWidgetViewHolder schoolViewHolder = (SchoolHotWidgetViewHolder) viewHolder;
			// With no list or fewer than four schools, the wheel shows in place of the list. With
			// four or more, only the first four are shown, so 6 schools fill slots 0 to 3 and the
			// last two are not shown.
			if (schoolHotWidget.getSchools() == null
					|| schoolHotWidget.getSchools().size() < 4) {
				schoolViewHolder.hotSchoolList.setVisibility(View.GONE);
				schoolViewHolder.wheel.setVisibility(View.VISIBLE);
			} else {
				schoolViewHolder.hotSchoolList.setVisibility(View.VISIBLE);
				schoolViewHolder.wheel.setVisibility(View.GONE);
				ImageRequestManager requestManager = ImageRequestManager
						.getInstance(context);
				for (int position = 0; position < 4; position++) {
					requestManager.getImageLoader().get(
							schoolHotWidget.getSchools().get(position)
									.getLogoUrl(),
							ImageLoader
									.getImageListener(
											schoolViewHolder.schoolLogos[position],
											R.drawable.circle_bg_gray,
											R.drawable.default_school_image_90));
					schoolViewHolder.schoolNames[position]
							.setText(schoolHotWidget.getSchools()
									.get(position).getName());
					// The School is stored as the logo's tag so it can be read back from the
					// clicked logo.
					schoolViewHolder.schoolLogos[position]
							.setTag(schoolHotWidget.getSchools().get(position));
				}
			}
			break;
		case 2:
			AnnouncementWidget announcementWidget = (AnnouncementWidget) widget;
			AnnouncementWidgetViewHolder announcementWidgetViewHolder = (AnnouncementWidgetViewHolder) viewHolder;
			List<Announcement> announcements = announcementWidget
					.getAnnouncements();
			// A missing or empty list leaves the bar as it was. Otherwise a new adapter is set and
			// the bar is started again on every bind.
			if (announcements != null && !announcements.isEmpty()) {
				AnnouncementAdapter adapter = new AnnouncementAdapter(
						announcements);
				announcementWidgetViewHolder.announcementBar.setAdapter(adapter);
				announcementWidgetViewHolder.announcementBar.start();
			}
			break;
		case 3:
			BannerWidget bannerWidget = (BannerWidget) widget;
			BannerWidgetViewHolder bannerWidgetViewHolder = (BannerWidgetViewHolder) viewHolder;
			List<BannerLink> bannerLinks = bannerWidget.getBannerLinks();
			// Without links the holder is cleared, so a reused holder does not keep banners from
			// an earlier bind.
			if (bannerLinks != null && !bannerLinks.isEmpty()) {
				bannerWidgetViewHolder.setBannerLinks(bannerLinks);
			} else {
				bannerWidgetViewHolder.clearBannerLinks();
			}
			break;

		case 4:
			CSWidget csWidget = (CSWidget) widget;
			CSWidgetViewHolder csViewHolder = (CSWidgetViewHolder) viewHolder;
			List<CSAccountInfo> accounts = csWidget.getAccountInfos();
			// A null list counts as not loaded: the holder gets false and 0, and binding stops.
			// Otherwise the holder gets the count, and each account fills the item at the same
			// index.
			if (accounts == null) {
				csViewHolder.isTopicLoaded(false, 0);
				return;
			} else {
				csViewHolder.isTopicLoaded(true, accounts.size());
			}
			for (int i = 0; i < accounts.size(); i++) {
				csViewHolder.items[i].setupView(accounts.get(i));
			}
			break;
		}
	}
}
