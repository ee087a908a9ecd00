/*
 * Shows discussion notifications, loaded page by page through TopicMessageViewModel, in a
 * RecyclerView of typed ItemData entries. initViews creates the list with one loading entry, the
 * view model, the adapter and the scroll listener, and only then resets the view model and asks it
 * to read messages with readMessageListener. Message rows show the sender's nickname and round
 * avatar, the action, the time, an unread dot, the original post and, when there is one, the reply
 * text with up to three thumbnails fetched through the Volley ImageLoader. The mark-as-read menu
 * action updates the local topic_message table first and then the in-memory entries, so the screen
 * agrees with the database without a reload.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.TopicMessageViewModel;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.tools.CommonTools;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.MessageItemClickListener;
import unnamed.MessageScrollListener;
import unnamed.ReadMessageCallback;

@EActivity(R.layout.activity_topic_message)
public class TopicMessageActivity extends EveActionBarActivity {

    /**
     * Data types stored in ItemData and returned by getItemViewType; the adapter's switch cases
     * depend on these values.
     */
    final static int TYPE_MESSAGE = 1;

    final static int TYPE_LOADING = 3;

    final static int TYPE_EMPTY = 4;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Set in initViews and used by the adapter for avatars and thumbnails, so it must exist before
     * the first bind.
     */
    ImageRequestManager imageRequestManager;

    public RecyclerViewItemArray items;

    public TopicMessageViewModel viewModel;

    RecyclerView.OnScrollListener scrollListener = new MessageScrollListener(this);

    public TopicMessageViewModel.ReadMessageListener readMessageListener = new ReadMessageCallback(this);

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "讨论区通知", true);

        imageRequestManager = ImageRequestManager.getInstance(this);

        // The list starts with one loading entry so progress shows before the first page arrives.
        items = new RecyclerViewItemArray();
        items.add(new ItemData(TYPE_LOADING, null));

        viewModel = new TopicMessageViewModel(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TopicMessageAdapter());
        recyclerView.addOnScrollListener(scrollListener);

        // The reset comes before the first read, and both run after the adapter and scroll
        // listener are attached, so the callback finds the list ready.
        viewModel.readMessageReset();
        viewModel.readMessage(readMessageListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_topic_message, menu);
        return true;
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_mark_as_read:
                // Mark all as read at Local
                EveDBHelper dbHelper = EveDBHelper.getInstance(this);
                // The table is looked up by the name "topic_message" and cast to
                // TopicMessageTable.
                TopicMessageTable topicMessageTable = (TopicMessageTable) dbHelper.getTable("topic_message");
                TopicMessageTable.Query query = new TopicMessageTable.Query();
                // The query selects only unread rows, and markAsRead applies it on a writable
                // database.
                query.isRead = false;
                topicMessageTable.markAsRead(dbHelper.getWritableDatabase(), this, query);
                // Change UI display
                int size = items.size();
                // The in-memory entries are updated too, and only rows that actually change are
                // notified; if only positions 2 and 5 were unread, just those two are rebound.
                for (int i = 0; i < size; i++) {
                    ItemData itemData = (ItemData) items.get(i);
                    if (itemData.getDataType() == TYPE_MESSAGE) {
                        TopicMsg m = (TopicMsg) itemData.getData();
                        if (!m.isRead()) {
                            m.setRead(true);
                            recyclerView.getAdapter().notifyItemChanged(i);
                        }
                    }
                }
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    public class TopicMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public TopicMessageActivity activity = TopicMessageActivity.this;

        TopicMessageAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_MESSAGE:
                    View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_message_item, parent, false);
                    holder = new TopicMessageViewHolder(messageView);
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_MESSAGE:
                    TopicMsg message = (TopicMsg) items.get(position).getData();
                    TopicMessageViewHolder messageHolder = (TopicMessageViewHolder) holder;
                    messageHolder.userName.setText(message.getAccountInfo().getNickname());
                    // The action's content is formatted into the pattern "%s了我", meaning "…ed me".
                    messageHolder.action.setText(String.format("%s了我", message.getAction().getContent()));
                    imageRequestManager.setCircleImage(message.getAccountInfo().getPortraitUrl(),
                            messageHolder.profileImage, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                    messageHolder.time.setText(CommonTools.formatTime(message.getTime()));
                    messageHolder.unreadIndicator.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
                    // The original post's content is shown after the label "原帖：", meaning
                    // "Original post:".
                    messageHolder.originTopic.setText(String.format("原帖：%s", message.getOriginTopic().getContent()));
                    // Without a reply topic, the content and all three thumbnail slots are hidden,
                    // because a recycled holder may still show a previous message's values.
                    if (message.getTopic() == null) {
                        messageHolder.topicContent.setVisibility(View.GONE);
                        messageHolder.thumbnails[0].setVisibility(View.GONE);
                        messageHolder.thumbnails[1].setVisibility(View.GONE);
                        messageHolder.thumbnails[2].setVisibility(View.GONE);
                    } else {
                        messageHolder.topicContent.setVisibility(View.VISIBLE);
                        messageHolder.topicContent.setText(message.getTopic().getContent());
                        List<String> thumbnails = message.getTopic().getThumbnailUrls();
                        for (int i = 0; i < 3; i++) {
                            // Slot i gets the i-th URL, or null when the list is missing or
                            // shorter; with two URLs, slots 0 and 1 are shown and slot 2 is
                            // hidden.
                            String thumbnailUrl = thumbnails == null || thumbnails.size() <= i
                                    ? null : thumbnails.get(i);
                            messageHolder.thumbnails[i].setVisibility(thumbnailUrl == null ? View.GONE : View.VISIBLE);
                            // Any request still pending for this slot is cancelled, so a late
                            // response for a previously bound message cannot paint its image into
                            // the recycled view.
                            if (messageHolder.thumbnailRequests[i] != null) {
                                messageHolder.thumbnailRequests[i].cancelRequest();
                                messageHolder.thumbnailRequests[i] = null;
                            }
                            if (thumbnailUrl != null) {
                                // The grey300 color is used both while the image loads and if
                                // loading fails; the returned container is kept so the request can
                                // be cancelled on the next bind.
                                messageHolder.thumbnailRequests[i] = imageRequestManager.getImageLoader().get(thumbnailUrl, ImageLoader.getImageListener(messageHolder.thumbnails[i],
                                        R.color.grey300, R.color.grey300));
                            }
                        }
                    }
                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                    // The spinner runs until the view model reports the end, and the footer is
                    // hidden while no message rows exist.
                    loadingHolder.isLoading(!viewModel.isEnd());
                    loadingHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_MESSAGE) ? View.GONE : View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemViewType (int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TopicMessageViewHolder extends RecyclerView.ViewHolder {

            public TopicMessageAdapter adapter = TopicMessageAdapter.this;

            ImageView profileImage;

            TextView userName;

            TextView time;

            TextView action;

            TextView topicContent;

            ImageView[] thumbnails;

            /**
             * One pending image request per thumbnail slot, with the same indexes as thumbnails,
             * so each slot's old request can be cancelled on rebind.
             */
            ImageLoader.ImageContainer[] thumbnailRequests = new ImageLoader.ImageContainer[3];

            TextView originTopic;

            View unreadIndicator;

            public TopicMessageViewHolder(View itemView) {
                super(itemView);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_image_view);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                time = (TextView) itemView.findViewById(R.id.time);
                topicContent = (TextView) itemView.findViewById(R.id.topic_content);
                action = (TextView) itemView.findViewById(R.id.action);
                originTopic = (TextView) itemView.findViewById(R.id.origin_topic);
                unreadIndicator = itemView.findViewById(R.id.unread_indicator);

                thumbnails = new ImageView[3];
                thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
                thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
                thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);

                // The click listener receives this holder and its adapter, which gives it the
                // row's position and the means to refresh it.
                itemView.setOnClickListener(new MessageItemClickListener(this, TopicMessageAdapter.this));
            }
        }
    }
}
