/*
 * Shows a swipe-to-refresh list of topics in a RecyclerView, filtered by the popular flag and
 * theme passed as fragment arguments. After view injection, setup creates the view model and item
 * array, then wires the refresh listener, the adapter and the scroll listener. When the page
 * starts selected with no items, it schedules a first refresh. A refresh resets the view model's
 * paging for the current popular flag and theme, then reads topics through readTopicListener. The
 * adapter maps each ItemData type to a holder, and results from topic screens replace or remove
 * single rows by position.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.TopicViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.CommonTools;
import com.velvano.tools.LevelUtils;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.HashSet;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.TopicItemAuthorClickListener;
import unnamed.TopicItemAvatarClickListener;
import unnamed.TopicItemDetailClickListener;
import unnamed.TopicItemImageClickListener;
import unnamed.TopicItemThemeClickListener;
import unnamed.TopicListAuthorClickListener;
import unnamed.TopicListItemAvatarClickListener;
import unnamed.TopicListItemLiveClickListener;
import unnamed.TopicListMyTopicClickListener;
import unnamed.TopicListNewTopicClickListener;
import unnamed.TopicListReadListener;
import unnamed.TopicListRefreshRunnable;
import unnamed.TopicListRemoveItemRunnable;
import unnamed.TopicListScrollListener2;
import unnamed.TopicListScrollToTopClickListener;

@EFragment(R.layout.fragment_topic_list)
public class TopicListFragment extends EveNestedFragment
        implements SwipeRefreshLayout.OnRefreshListener, MicroyanFragment.FloatingActionButtonListener, ViewPagerFragment {
    /**
     * View types stored in each ItemData and returned by getItemViewType. Both onCreateViewHolder
     * and onBindViewHolder switch on them, so a new type needs a case in each.
     */
    static final int TYPE_TOPIC = 1;
    static final int TYPE_TOPIC_WITH_IMAGE = 2;
    static final int TYPE_LOADING = 3;
    static final int TYPE_EMPTY = 4;
    static final int TYPE_LIVE = 5;

    private static final String TAG = TopicListFragment.class.getName();

    /**
     * Passed to readTopicReset on every refresh, so it selects which topic list is read.
     */
    @FragmentArg("IsPopular")
    Boolean popular = false;

    /**
     * Created only in initData and only while null, so a recreated view keeps the same view model
     * and the rows already loaded.
     */
    public TopicViewModel viewModel;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.topic_list)
    public RecyclerView topicList;
    /**
     * Backing list for the adapter, created together with viewModel. It stays null until the first
     * setup, so onPagerSelected must not run before then.
     */
    public RecyclerViewItemArray items;
    ImageRequestManager imageRequestManager;

    /**
     * When true, setup calls onPagerSelected itself, so the page that is visible first loads
     * without waiting for a selection event.
     */
    @FragmentArg("initial")
    Boolean initial = false;

    @FragmentArg("theme")
    public Theme theme;

    /**
     * initData must run before initViews, because the adapter and onPagerSelected both read items,
     * which initData creates.
     */
    @AfterViews
    void setup() {
        initData();
        initViews();
        if (initial) {
            onPagerSelected();
        }
    }

    private void initData() {
        imageRequestManager = ImageRequestManager.getInstance(getActivity());

        // Both objects are created under one null check, so items is never reset while viewModel
        // survives.
        if (viewModel == null) {
            viewModel = new TopicViewModel(getActivity());
            items = new RecyclerViewItemArray();
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);

        topicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicList.setAdapter(new TopicListAdapter());
        // scrollListener is a field initializer, so it is already built when this runs after
        // injection.
        topicList.addOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new TopicListScrollListener2(this);
    public HashSet<Integer> loadedTopicIds = new HashSet<>();

    public TopicViewModel.ReadTopicListener readTopicListener = new TopicListReadListener(this);

    /**
     * An image takes precedence over live: a topic that has images and is also live becomes
     * TYPE_TOPIC_WITH_IMAGE and uses the image layout.
     */
    public ItemData createItemData(Topic topic) {
        return topic.hasImage() ? new ItemData(TYPE_TOPIC_WITH_IMAGE, topic)
                : topic.isLive() ? new ItemData(TYPE_LIVE, topic) : new ItemData(TYPE_TOPIC, topic);
    }

    @Override
    public void setupFabs(List<FloatingActionButton> fabs) {
        // Only the first three buttons get actions: new topic, my topics and scroll to top; every
        // later index is hidden. With four buttons, indices 0 to 2 are shown and 3 is hidden. With
        // two, only new topic and my topics are set.
        for (int i = 0; i < fabs.size(); i++) {
            FloatingActionButton fab = fabs.get(i);
            if (i == 0) {
                fab.setImageResource(R.drawable.new_topic_icon);
                fab.setOnClickListener(new TopicListNewTopicClickListener(this));
                fab.show();
            } else if (i == 1) {
                fab.setImageResource(R.drawable.ic_my_topic);
                fab.setOnClickListener(new TopicListMyTopicClickListener(this));
                fab.show();
            } else if (i == 2) {
                fab.setImageResource(R.drawable.topic_top);
                fab.setOnClickListener(new TopicListScrollToTopClickListener(this));
                fab.show();
            } else {
                fab.hide();
            }
        }
    }

    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
        // Loads only when the list is empty, so reselecting a page that already has rows does
        // nothing. The refresh is posted with a 200 ms delay through the refresh layout.
        if (items.isEmpty()) {
            refreshLayout.postDelayed(new TopicListRefreshRunnable(this), 200);
        }
    }

    @Override
    String getPageName() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return TopicListFragment.this.getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The reset must come first so that readTopics starts again from the beginning for the
        // current popular flag and theme, instead of continuing the earlier paging.
        viewModel.readTopicReset(popular, theme);
        viewModel.readTopics(readTopicListener);
    }

    /**
     * Request code 7: result 1 returns an edited topic that replaces its row, and result 2 asks
     * for the row at Position to be removed.
     */
    @OnActivityResult(7)
    void onTopicActivityResult(int resultCode, Intent data) {
        if (resultCode == 1) {
            Integer position = (Integer) data.getSerializableExtra("Position");
            Topic topic = (Topic) data.getSerializableExtra("topic");
            // Skips stale or missing positions. For example, position 5 in a list of 5 items fails
            // the size check and nothing changes.
            if (position != null && position >= 0 && position < items.size()) {

                // The type is derived again, so a returned topic that now has images moves to the
                // image layout. notifyItemChanged makes the adapter rebind with the new view type.
                items.set(position, createItemData(topic));
                topicList.getAdapter().notifyItemChanged(position);
            }
        } else if (resultCode == 2) {
            Integer position = (Integer) data.getSerializableExtra("Position");
            // Removal is posted 200 ms later on the list, not done during the result callback.
            topicList.postDelayed(new TopicListRemoveItemRunnable(this, position), 200);
        }
    }

    @OnActivityResult(6)
    void onRefreshActivityResult(int resultCode) {
        if (resultCode == 1) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Reads the fragment's items directly, so item count, view types and bound data always follow
     * the current contents of that array.
     */
    public class TopicListAdapter extends RecyclerView.Adapter<ViewHolder> {

        public TopicListFragment fragment = TopicListFragment.this;

        TopicListAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder vh = null;
            switch (viewType) {
            case TYPE_TOPIC: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item, parent, false);
                vh = new TopicListDetailHolder(view);
                break;
            }
            case TYPE_TOPIC_WITH_IMAGE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item_with_image, parent,
                        false);
                vh = new TopicListImageHolder(view);
                break;
            }
            case TYPE_LOADING: {
                // Loading and empty holders inflate their own views from parent, unlike the topic
                // holders.
                vh = new LoadingViewHolder(parent);
                break;
            }
            case TYPE_EMPTY: {
                vh = new EmptyViewHolder(parent);
                break;
            }
            case TYPE_LIVE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_live_item, parent, false);
                vh = new TopicListItemHolder(view);
                break;
            }
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Image topics fall through into the plain topic case. TopicListImageHolder extends
            // TopicListDetailHolder, so the cast there holds.
            int viewType = getItemViewType(position);
            switch (viewType) {
            case TYPE_TOPIC_WITH_IMAGE: {
                Topic topic = (Topic) items.get(position).getData();
                TopicListImageHolder imageHolder = (TopicListImageHolder) holder;

                List<String> thumbnails = topic.getThumbnailUrls();
                // There are always three thumbnail slots, and a slot whose URL is missing, null or
                // empty is hidden. For example, with two URLs, slots 0 and 1 load images and slot
                // 2 is set GONE.
                for (int i = 0; i < 3; i++) {
                    String url = thumbnails.size() > i ? thumbnails.get(i) : null;
                    if (!TextUtils.isEmpty(url)) {
                        imageHolder.thumbnails[i].setVisibility(View.VISIBLE);
                        imageRequestManager.setImage(url, imageHolder.thumbnails[i], R.color.grey300, R.color.grey300);
                    } else {
                        imageHolder.thumbnails[i].setVisibility(View.GONE);
                    }
                }

                // This listener replaces the avatar listener set in the TopicListImageHolder
                // constructor on every bind.
                imageHolder.profileImage.setOnClickListener(new TopicListAuthorClickListener(TopicListAdapter.this, topic));
                // falls through: image topics also bind the common topic fields
            }
            case TYPE_TOPIC: {
                Topic topic = (Topic) items.get(position).getData();
                TopicListDetailHolder topicHolder = (TopicListDetailHolder) holder;
                // Fields shared by plain and image topics; image topics reach this after their own
                // case.
                topicHolder.time.setText(CommonTools.formatTime(topic.getModifyDate()));
                topicHolder.content.setText(topic.getContent());
                topicHolder.replyCount.setText(String.valueOf(topic.getReplyCount()));
                topicHolder.upCount.setText(String.valueOf(topic.getLikeNum()));

                imageRequestManager.setCircleImage(topic.getPortraitUrl(), topicHolder.profileImage,
                        R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                // Both branches set the visibility of gender, level, csIcon and verifiedName,
                // because recycled holders would otherwise keep the state from a row of the other
                // kind.
                if (!AccountInfo.isVerified(topic.getAccountExt())) {
                    // The user line is the nickname followed by the subject type and province,
                    // each added only when non-null and preceded by a space.
                    StringBuilder userInfoSB = new StringBuilder(topic.getNickname());
                    if (topic.getSubjectType() != null) {
                        userInfoSB.append(" " + topic.getSubjectType());
                    }
                    if (topic.getProvince() != null) {
                        userInfoSB.append(" " + topic.getProvince());
                    }

                    topicHolder.userInfo.setText(userInfoSB.toString());
                    topicHolder.userInfo.setTextColor(getResources().getColor(R.color.greyTextColor));
                    Gender gender = topic.getGender();
                    if (gender != null) {
                        topicHolder.gender.setImageResource(gender.getGenderRes());
                        topicHolder.gender.setVisibility(View.VISIBLE);
                    } else {
                        topicHolder.gender.setVisibility(View.GONE);
                    }
                    Integer level = topic.getAccountLevel();
                    if (level != null) {
                        // For example, level 3 gives the text "LV.3", and LevelUtils picks the
                        // background for that level.
                        topicHolder.level.setText(String.format("LV.%d", level));
                        topicHolder.level.setBackgroundResource(LevelUtils.getLevelBgRes(level));
                        topicHolder.level.setVisibility(View.VISIBLE);
                    } else {
                        topicHolder.level.setVisibility(View.GONE);
                    }
                    topicHolder.csIcon.setVisibility(View.GONE);
                    topicHolder.verifiedName.setVisibility(View.GONE);
                } else {
                    // Verified accounts show the nickname in a distinct colour, plus the verified
                    // name and icon, while gender and level are hidden.
                    String verifyName = AccountInfo.getVerifiedName(topic.getAccountExt());
                    if (verifyName != null) {
                        topicHolder.verifiedName.setText(verifyName);
                    }
                    topicHolder.userInfo.setText(topic.getNickname());
                    topicHolder.userInfo.setTextColor(getResources().getColor(R.color.cs_name));
                    topicHolder.gender.setVisibility(View.GONE);
                    topicHolder.level.setVisibility(View.GONE);
                    topicHolder.verifiedName.setVisibility(View.VISIBLE);
                    topicHolder.csIcon.setVisibility(View.VISIBLE);
                }
                topicHolder.pinInTop.setVisibility(topic.getPinTop()?View.VISIBLE:View.GONE);

                String stamp = topic.getStampUrl();
                // The stamp is shown only for a non-empty URL and loads with transparent
                // placeholders.
                if (!TextUtils.isEmpty(stamp)) {
                    topicHolder.stamp.setVisibility(View.VISIBLE);
                    imageRequestManager.setImage(stamp, topicHolder.stamp, android.R.color.transparent,
                            android.R.color.transparent);
                } else {
                    topicHolder.stamp.setVisibility(View.GONE);
                }

                // This local variable hides the fragment's theme field; it is the topic's own
                // theme, shown as a label.
                Theme theme = topic.getTheme();
                if (theme != null) {
                    topicHolder.themeText.setVisibility(View.VISIBLE);
                    topicHolder.themeText.setText(theme.getDisplayName());
                } else {
                    topicHolder.themeText.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_LOADING: {
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                // The spinner stays active until the view model reports the end. The row is hidden
                // when there are no plain or image topic rows, so a list holding only live topics
                // also hides it.
                loadingHolder.isLoading(!viewModel.isEnd());
                loadingHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_TOPIC) && items.isEmptyOfType(TYPE_TOPIC_WITH_IMAGE) ? View.GONE
                        : View.VISIBLE);

                break;
            }
            case TYPE_LIVE: {
                Topic topic = (Topic) items.get(position).getData();
                TopicListItemHolder liveHolder = (TopicListItemHolder) holder;

                imageRequestManager.setCircleImage(topic.getPortraitUrl(), liveHolder.profileImage,
                        R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                liveHolder.liveName.setText(topic.getNickname());
                liveHolder.school.setText(topic.getSchoolName());
                liveHolder.liveContent.setText(topic.getContent());
                liveHolder.liveTime.setText(topic.getLiveTime());
                // The label comes from the status name, and the switch picks the matching
                // background. A status outside these three cases keeps the background from the
                // holder's previous bind.
                liveHolder.liveStatus.setText(topic.getLiveStatus().getName());
                switch (topic.getLiveStatus()) {
                case Living: {
                    liveHolder.liveStatus.setBackgroundResource(R.drawable.bg_live);
                    break;
                }
                case End: {
                    liveHolder.liveStatus.setBackgroundResource(R.drawable.bg_end);
                    break;
                }
                case Wait: {
                    liveHolder.liveStatus.setBackgroundResource(R.drawable.bg_wait);
                    break;
                }
                }
                break;
            }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holder for plain topic rows, also extended by the image holder. Its click listeners are
         * attached once here, not on each bind.
         */
        public class TopicListDetailHolder extends ViewHolder {

            /**
             * Exposes the enclosing adapter, and through its fragment field the fragment, to code
             * that holds this holder.
             */
            public TopicListAdapter adapter = TopicListAdapter.this;

            ImageView profileImage;
            TextView userInfo;
            TextView time;
            TextView content;
            TextView replyCount;
            TextView upCount;
            TextView level;
            ImageView gender;
            ImageView pinInTop;
            ImageView stamp;
            TextView themeText;
            ImageView csIcon;
            TextView verifiedName;

            public TopicListDetailHolder(View itemView) {
                super(itemView);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_image_view);
                userInfo = (TextView) itemView.findViewById(R.id.user_info);
                time = (TextView) itemView.findViewById(R.id.time);

                content = (TextView) itemView.findViewById(R.id.topic_content);
                replyCount = (TextView) itemView.findViewById(R.id.reply_count);
                upCount = (TextView) itemView.findViewById(R.id.up_count);
                level = (TextView) itemView.findViewById(R.id.level);
                gender = (ImageView) itemView.findViewById(R.id.gender);
                pinInTop = (ImageView) itemView.findViewById(R.id.pin_in_top);
                stamp = (ImageView) itemView.findViewById(R.id.stamp);
                themeText = (TextView) itemView.findViewById(R.id.theme_text);
                csIcon = (ImageView) itemView.findViewById(R.id.cs_icon);
                verifiedName = (TextView) itemView.findViewById(R.id.verified_name);

                // Each listener gets this holder and the adapter, so one listener instance serves
                // whatever row the holder is bound to at click time.
                itemView.setOnClickListener(new TopicItemDetailClickListener(this, TopicListAdapter.this));
                profileImage.setOnClickListener(new TopicItemAuthorClickListener(this, TopicListAdapter.this));
                themeText.setOnClickListener(new TopicItemThemeClickListener(this, TopicListAdapter.this));
            }

        }

        public class TopicListImageHolder extends TopicListDetailHolder {
            /**
             * Fixed at three to match the bind loop, which indexes slots 0 to 2.
             */
            ImageView[] thumbnails = new ImageView[3];

            public TopicListImageHolder(View itemView) {
                super(itemView);

                thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
                thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
                thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);

                // Each thumbnail's tag holds its index 0 to 2, so the single shared listener below
                // can tell which view was clicked.
                thumbnails[0].setTag(0);
                thumbnails[1].setTag(1);
                thumbnails[2].setTag(2);

                TopicItemImageClickListener imageOnClickListener = new TopicItemImageClickListener(this, TopicListAdapter.this);
                thumbnails[0].setOnClickListener(imageOnClickListener);
                thumbnails[1].setOnClickListener(imageOnClickListener);
                thumbnails[2].setOnClickListener(imageOnClickListener);
                // Replaces the listener that the superclass constructor put on profileImage.
                profileImage.setOnClickListener(new TopicItemAvatarClickListener(this,TopicListAdapter.this));

            }
        }

        /**
         * Holder for live topic rows, with their own layout and click listeners.
         */
        public class TopicListItemHolder extends ViewHolder {
            public TopicListAdapter adapter = TopicListAdapter.this;
            ImageView profileImage;
            TextView liveName;
            TextView school;
            TextView liveStatus;
            TextView liveContent;
            TextView liveTime;

            public TopicListItemHolder(View itemView) {
                super(itemView);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_image_view);
                liveName = (TextView) itemView.findViewById(R.id.live_name);
                school = (TextView) itemView.findViewById(R.id.school);
                liveStatus = (TextView) itemView.findViewById(R.id.live_status);
                liveContent = (TextView) itemView.findViewById(R.id.live_content);
                liveTime = (TextView) itemView.findViewById(R.id.live_time);

                itemView.setOnClickListener(new TopicListItemLiveClickListener(this, TopicListAdapter.this));
                profileImage.setOnClickListener(new TopicListItemAvatarClickListener(this, TopicListAdapter.this));
            }

        }
    }
}
