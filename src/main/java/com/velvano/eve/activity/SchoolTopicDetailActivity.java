/*
 * Shows one school's topic list under a header row holding the topic passed in, and lets a
 * logged-in user post new text for the school. The list is fetched page by page through the topic
 * service. onCreate reads the extras, binds the views, puts the header row into items and asks for
 * page 1; pull-to-refresh asks for page 1 again. Replies reach the shared responseListener, tagged
 * by task name, and appendTopics merges a page into items, which the adapter reads by position and
 * row type. The loading and ended flags hold the paging state, reachable from outside through
 * static helpers.
 */
package com.velvano.eve.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolTopic;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.pojo.request.CreateSchoolTopicReq;
import com.velvano.eve.pojo.request.ReadSchoolTopicReq;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.CommonTools;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.swipeablelayout.SwipeRefreshLayout;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import unnamed.TopicListScrollListener;
import unnamed.TopicResponseListener;

/**
 * 报考指南话题: an expert topic of a school (extras "topic" and "school") over the school's topics
 * in pages of 20, with an input that posts a new topic for the school.
 */
public class SchoolTopicDetailActivity extends EveActionBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Row types stored in each ItemData of items; the header row is added once in onCreate and
     * never removed, so it stays at position 0.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_TOPIC = 2;
    static final int TYPE_LOADING = 3;
    static final int TYPE_EMPTY = 4;

    public SchoolTopic topic;
    School school;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditText input;
    public View sendButton;
    public View loadingView;
    public View contentView;
    public RecyclerViewItemArray items = new RecyclerViewItemArray();

    TopicService topicService;
    /**
     * One listener serves both the read and the create requests; it is built with this activity in
     * both arguments.
     */
    HttpRequestManager.OnResponseListener responseListener = new TopicResponseListener(this, this);
    /**
     * loading is set when a page request goes out; ended becomes true once the last page has been
     * appended, and it turns the footer's spinner off.
     */
    boolean loading;
    boolean ended;

    /**
     * Hides the soft keyboard using the input's window token, then takes focus off the input.
     */
    public static void resetInput(SchoolTopicDetailActivity activity, EditText input) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }

    /**
     * These static helpers read and write the package-private paging flags for callers outside
     * this package.
     */
    public static boolean isLoading(SchoolTopicDetailActivity activity) {
        return activity.loading;
    }

    public static boolean isEnded(SchoolTopicDetailActivity activity) {
        return activity.ended;
    }

    public static void setLoading(SchoolTopicDetailActivity activity, boolean loading) {
        activity.loading = loading;
    }

    /**
     * Reads one page of the school's topics; the reply is told apart by the "read_topic" task.
     */
    public static void loadTopics(SchoolTopicDetailActivity activity, int page, SchoolTopic topic) {
        // Set before the request goes out; nothing in this class clears it, so whoever handles the
        // reply must reset it through setLoading.
        activity.loading = true;
        ReadSchoolTopicReq req = new ReadSchoolTopicReq();
        req.setSchoolHashId(activity.school.getSchoolHashId());
        // Fixed page size of 20; page 1 is also what onCreate and onRefresh request.
        req.setPaging(new Pager(page, 20));
        activity.topicService.schoolRead(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("read_topic"),
                activity.responseListener);
    }

    /**
     * Page 1 replaces the rows; a footer carrying the pager follows the rows, or an empty row when
     * there are none.
     */
    public static void appendTopics(SchoolTopicDetailActivity activity, List<SchoolTopic> topics, PagerResp pager) {
        RecyclerViewItemArray items = activity.items;
        // Example: page 1 of 3 with 20 topics drops every old topic row, adds 20, then a footer
        // holding the pager, and ended = 3 <= 1 is false; a later page 3 of 3 appends after the
        // earlier rows and sets ended to true.
        if (pager.getPage() == 1) {
            items.removeAllType(TYPE_TOPIC);
        }
        // Old footers are removed before new rows are added, so exactly one footer or one empty
        // row ends the list after each page.
        items.removeAllType(TYPE_LOADING);
        items.removeAllType(TYPE_EMPTY);
        for (SchoolTopic topic : topics) {
            items.add(new ItemData(TYPE_TOPIC, topic));
        }
        // The empty row appears only when no topic rows exist at all; if page 2 returns nothing
        // after page 1 had rows, the list still gets a footer.
        items.add(items.isEmptyOfType(TYPE_TOPIC) ? new ItemData(TYPE_EMPTY, null) : new ItemData(TYPE_LOADING, pager));
        // The <= test also counts a reply with totalPages 0 as ended.
        activity.ended = pager.getTotalPages() <= pager.getPage();
        // A full redraw; the header row at position 0 is never touched by this method.
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_topic_detail);
        // Both extras are read before any request; the school's hash id keys every read and create
        // request.
        topic = (SchoolTopic) getIntent().getSerializableExtra("topic");
        school = (School) getIntent().getSerializableExtra("school");
        setActionBar((Toolbar) findViewById(R.id.toolbar), "话题详情", true);
        topicService = (TopicService) ServiceManager.getInstance(this).getService("topic_service");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        input = (EditText) findViewById(R.id.input);
        sendButton = findViewById(R.id.send_btn);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.content_view);

        // The header row carries the main topic, so the adapter binds it with the same layout and
        // fields as a topic row.
        items.add(new ItemData(TYPE_HEADER, topic));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.addOnScrollListener(new TopicListScrollListener(this));
        refreshLayout.setOnRefreshListener(this);
        sendButton.setOnClickListener(this);
        loadTopics(this, 1, topic);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, which makes appendTopics replace the topic rows
        // instead of adding to them.
        loadTopics(this, 1, topic);
    }

    @Override
    public void onToggleRefresh(boolean pastThreshold) {
    }

    /**
     * Send: posts the input as a new topic of the school; the input stays disabled until the
     * reply arrives.
     */
    @Override
    public void onClick(View v) {
        // Empty text gets a toast and no request; the login check comes after, so a logged-out
        // user who typed text sees the login dialog.
        String content = input.getText().toString();
        if (TextUtils.isEmpty(content)) {
            NotificationHelper.toast(this, "请填写正确内容！");
            return;
        }
        if (!UserHelper.isLogin(this)) {
            NotificationHelper.loginDialog(this);
            return;
        }
        // Both controls are disabled before sending, so repeated taps cannot post the same text
        // twice.
        input.setEnabled(false);
        sendButton.setEnabled(false);
        CreateSchoolTopicReq req = new CreateSchoolTopicReq();
        req.setSchoolHashId(school.getSchoolHashId());
        req.setContent(content);
        // The "create_topic" tag lets the shared listener tell this reply apart from page reads.
        topicService.schoolCreate(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("create_topic"),
                responseListener);
    }

    @Override
    protected String getScreenName() {
        // Returns the runtime class's simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    /**
     * Posted when the main topic is read by its id: 1 found, 2 not found.
     */
    public class TopicEvent extends Event {
        public TopicEvent(int event) {
            super(event);
        }
    }

    class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // TYPE_HEADER and TYPE_TOPIC both fall to the default case and inflate topic_item.
            switch (viewType) {
                case TYPE_LOADING:
                    return new LoadingViewHolder(parent);
                case TYPE_EMPTY:
                    return new EmptyViewHolder(parent);
                default:
                    return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // The footer spins only while more pages remain; on the last page it gets
            // isLoading(false).
            if (type == TYPE_LOADING) {
                ((LoadingViewHolder) holder).isLoading(!ended);
            } else if (type != TYPE_EMPTY) {
                // Both header and topic rows hold a SchoolTopic, so this cast covers both.
                SchoolTopic schoolTopic = (SchoolTopic) items.get(position).getData();
                TopicViewHolder topicHolder = (TopicViewHolder) holder;
                topicHolder.userInfo.setText(schoolTopic.getNickName());
                topicHolder.time.setText(CommonTools.formatTime(schoolTopic.getTopicDate()));
                topicHolder.content.setText(schoolTopic.getContent());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes straight from the ItemData, so items decides both order and
            // layout.
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TopicViewHolder extends RecyclerView.ViewHolder {
            TextView userInfo;
            TextView time;
            TextView content;

            TopicViewHolder(View itemView) {
                super(itemView);
                userInfo = (TextView) itemView.findViewById(R.id.user_info);
                time = (TextView) itemView.findViewById(R.id.time);
                content = (TextView) itemView.findViewById(R.id.topic_content);
            }
        }
    }
}
