/*
 * Shows a user's profile screen. initViews builds a two-row list and its adapter, then asks the
 * view model for profile info for the account id extra, with the result going to a
 * PersonCenterInfoListener that is given this activity. The public fields (personalInfo, items,
 * viewModel) and helpers such as createTopicItem, updateFollowButton and loadTopics are there for
 * those callbacks to use. The inner adapter draws every row from items. Its choice between a
 * progress state, an empty state and content comes from personalInfo and from the view model's
 * end-of-topics flag.
 */
package com.velvano.eve.activity;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.PersonCenterViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Topic;
import com.velvano.model.user.PersonalInfo;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.LoadingViewHolder;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.LevelInfoClickListener;
import unnamed.PersonCenterScrollListener;
import unnamed.PersonCenterInfoListener;
import unnamed.AddFriendClickListener;
import unnamed.PersonCenterTopicListener;
import unnamed.SchoolItemClickListener;
import unnamed.TopicItemClickListener;
import unnamed.TopicImageClickListener2;

@EActivity(R.layout.activity_person_center)
public class PersonCenterActivity extends EveActionBarActivity {

    /**
     * View type codes stored in each ItemData and switched on by the adapter. Each one is the
     * previous plus one, so the values run 0 to 4 and stay distinct.
     */
    private static final int TYPE_SCHOOL = 0;
    private static final int TYPE_TITLE = TYPE_SCHOOL + 1;
    private static final int TYPE_TOPIC = TYPE_TITLE + 1;
    private static final int TYPE_TOPIC_IMAGE = TYPE_TOPIC + 1;
    private static final int TYPE_LOADING = TYPE_TOPIC_IMAGE + 1;

    /**
     * The fully qualified class name, returned by getTagName.
     */
    private static final String TAG = PersonCenterActivity.class.getName();

    public static String getTagName() {
        return TAG;
    }

    /**
     * Account whose profile is shown. It is passed unchanged to both initInfo and readTopic.
     */
    @Extra("AccountId")
    public Integer accountId;

    /**
     * Backing list for the adapter: getItemCount, getItemViewType and onBindViewHolder all read it
     * directly. Any change to it needs an adapter notification before RecyclerView shows the
     * change.
     */
    public RecyclerViewItemArray items;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Source of profile info and topic pages. Its isTopicEnd flag decides the title, topic and
     * loading row states.
     */
    @Bean
    public PersonCenterViewModel viewModel;
    /**
     * Assigned in initViews. Its image loader fetches school logos and topic thumbnails during
     * binding.
     */
    public ImageRequestManager imageRequestManager;

    /**
     * Null until a callback sets it, and the school row shows its progress wheel while it is null.
     * setupRecyclerView copies the current value into the school row's ItemData, but binding reads
     * this field, not that item data.
     */
    public PersonalInfo personalInfo;

    @ViewById(R.id.option_btn)
    public Button optionButton;
    @ViewById(R.id.photo_image_view)
    public ImageView photoImageView;
    @ViewById(R.id.blur_image_view)
    public ImageView blurImageView;
    @ViewById(R.id.level)
    public TextView levelTextView;
    @ViewById(R.id.grade_text_view)
    public TextView gradeTextView;
    @ViewById(R.id.city_text_view)
    public TextView cityTextView;
    @ViewById(R.id.subject_text_view)
    public TextView subjectTextView;
    @ViewById(R.id.school_text_view)
    public TextView schoolTextView;
    @ViewById(R.id.verified_user_info)
    public RelativeLayout verifiedUserLayout;
    @ViewById(R.id.user_info)
    public RelativeLayout userInfoLayout;
    @ViewById(R.id.sex_image)
    public ImageView sexImage;
    @ViewById(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Runs once the views are injected. The list, adapter and image manager all exist before
     * loadPersonInfo issues its request, so anything that fires afterwards can bind rows and load
     * images.
     */
    @AfterViews
    void initViews() {
        setActionBar(toolbar, "", true);
        setupRecyclerView();
        imageRequestManager = ImageRequestManager.getInstance(this);
        loadPersonInfo();
        // The profile photo opens level info through a listener that is given the activity.
        photoImageView.setOnClickListener(new LevelInfoClickListener(this));
    }

    /**
     * Seeds the two fixed header rows at positions 0 (school) and 1 (title), so topic rows start
     * at position 2.
     */
    void setupRecyclerView() {
        items = new RecyclerViewItemArray();
        items.add(new ItemData(TYPE_SCHOOL, personalInfo));
        // The title row's data is a String, not a Topic. So the first topic row at position 2
        // finds no previous topic, and it always shows its date.
        items.add(new ItemData(TYPE_TITLE, ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TopicAdapter(this));
        // The scroll listener is given the activity, so it can reach items and viewModel.
        recyclerView.addOnScrollListener(new PersonCenterScrollListener(this));
    }

    void loadPersonInfo() {
        viewModel.initInfo(accountId, new PersonCenterInfoListener(this));
    }

    /**
     * Walks personalInfo, then its account info, then that info's getEasemob() object. It returns
     * null if any link is missing, and that object's username otherwise.
     */
    public String getEasemobUsername() {
        String username = null;
        if (personalInfo != null) {
            AccountInfo info = personalInfo.getAccountInfo();
            if (info != null && info.getEasemob() != null) {
                username = info.getEasemob().getUsername();
            }
        }
        return username;
    }

    /**
     * Delegates to UserHelper, using this activity as the context.
     */
    public String getUserNumber() {
        return UserHelper.getUserNumber(this);
    }

    /**
     * visiable controls whether the button is enabled. isFollowing sets the selected state and
     * picks one of two labels. A new AddFriendClickListener carrying the same flag replaces the
     * old one on every call, so clicks always follow the latest state.
     */
    public void updateFollowButton(boolean visiable, boolean isFollowing) {
        optionButton.setEnabled(visiable);
        optionButton.setSelected(isFollowing);
        optionButton.setText(isFollowing ? "发消息" : "+好友");
        optionButton.setOnClickListener(new AddFriendClickListener(this, isFollowing));
    }

    /**
     * Requests topics for accountId. PersonCenterTopicListener receives the results together with
     * this activity.
     */
    public void loadTopics() {
        viewModel.readTopic(accountId, new PersonCenterTopicListener(this));
    }

    /**
     * The type chosen here decides two things: which holder onCreateViewHolder builds, and whether
     * onBindViewHolder binds thumbnails. A topic with hasImage() true becomes TYPE_TOPIC_IMAGE,
     * and any other becomes TYPE_TOPIC.
     */
    public ItemData createTopicItem(Topic topic) {
        return topic.hasImage() ? new ItemData(TYPE_TOPIC_IMAGE, topic) : new ItemData(TYPE_TOPIC, topic);
    }

    /**
     * A non-static inner class, so it reads the activity's items, personalInfo, viewModel and
     * imageRequestManager directly. The public activity field exposes that outer instance to the
     * row listeners.
     */
    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PersonCenterActivity activity = PersonCenterActivity.this;

        private Context context;
        private LayoutInflater inflater;

        /**
         * @return the context
         */
        public static Context getContext(TopicAdapter topicAdapter) {
            return topicAdapter.context;
        }

        /**
         * The inflater is built once from the given context and reused for every row.
         */
        public TopicAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_SCHOOL:
                    holder = new SchoolViewHolder(inflater.inflate(R.layout.person_center_item_school, parent, false));
                    break;
                case TYPE_TITLE:
                    holder = new TitleViewHolder(inflater.inflate(R.layout.person_center_item_title, parent, false));
                    break;
                case TYPE_TOPIC:
                    holder = new TopicViewHolder(inflater.inflate(R.layout.person_center_item_topic, parent, false));
                    break;
                case TYPE_TOPIC_IMAGE:
                    holder = new ImageTopicViewHolder(inflater.inflate(R.layout.person_center_item_topic_image, parent,
                            false));
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
            }
            return holder;
        }

        /**
         * The title row. Binding toggles bodyLayout, progressWheel and noMoreText together to show
         * loading, "nothing more", or nothing.
         */
        class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;

            TextView noMoreText;

            ProgressWheel progressWheel;

            RelativeLayout bodyLayout;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.title_text);
                noMoreText = (TextView) itemView.findViewById(R.id.no_more_doing);
                progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
                bodyLayout = (RelativeLayout) itemView.findViewById(R.id.body);
            }
        }

        /**
         * The school row has four fixed logo and name slots. Binding stores each shown school as
         * its logo's tag. One shared SchoolItemClickListener, given this holder and the adapter,
         * handles all four logos.
         */
        public class SchoolViewHolder extends RecyclerView.ViewHolder {
            public final TopicAdapter adapter = TopicAdapter.this;

            ProgressWheel progressWheel;

            LinearLayout schoolListLayout;

            TextView titleText;

            TextView noFollowSchoolText;

            ImageView[] schoolLogos;
            TextView[] schoolNames;

            public SchoolViewHolder(View itemView) {
                super(itemView);
                progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
                schoolListLayout = (LinearLayout) itemView.findViewById(R.id.school_list);
                titleText = (TextView) itemView.findViewById(R.id.title);
                noFollowSchoolText = (TextView) itemView.findViewById(R.id.no_follow_school);

                // init school logo & name
                schoolLogos = new ImageView[4];
                schoolLogos[0] = (ImageView) itemView.findViewById(R.id.school_logo1);
                schoolLogos[1] = (ImageView) itemView.findViewById(R.id.school_logo2);
                schoolLogos[2] = (ImageView) itemView.findViewById(R.id.school_logo3);
                schoolLogos[3] = (ImageView) itemView.findViewById(R.id.school_logo4);

                schoolNames = new TextView[4];
                schoolNames[0] = (TextView) itemView.findViewById(R.id.school_name1);
                schoolNames[1] = (TextView) itemView.findViewById(R.id.school_name2);
                schoolNames[2] = (TextView) itemView.findViewById(R.id.school_name3);
                schoolNames[3] = (TextView) itemView.findViewById(R.id.school_name4);

                SchoolItemClickListener listener = new SchoolItemClickListener(this, TopicAdapter.this);
                schoolLogos[0].setOnClickListener(listener);
                schoolLogos[1].setOnClickListener(listener);
                schoolLogos[2].setOnClickListener(listener);
                schoolLogos[3].setOnClickListener(listener);
            }

            /**
             * true shows the progress wheel and hides the school list; false does the reverse.
             * noFollowSchoolText is left as it is.
             */
            void setSchoolsVisible(boolean visible) {
                progressWheel.setVisibility(visible ? View.VISIBLE : View.GONE);
                schoolListLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * A plain topic row. The whole item view is clickable through a listener that is given the
         * holder and the adapter. bottomView is shown only on the last topic once paging has
         * ended.
         */
        public class TopicViewHolder extends RecyclerView.ViewHolder {
            public final TopicAdapter adapter = TopicAdapter.this;

            TextView timeText;
            TextView contentText;
            View bottomView;

            public TopicViewHolder(View itemView) {
                super(itemView);
                timeText = (TextView) itemView.findViewById(R.id.time);
                contentText = (TextView) itemView.findViewById(R.id.content);
                bottomView = itemView.findViewById(R.id.bottom);
                itemView.setOnClickListener(new TopicItemClickListener(this, TopicAdapter.this));
            }
        }

        /**
         * Holds up to three thumbnails. The tags 0, 1 and 2 give each image's index, so the one
         * shared listener can tell which image was clicked.
         */
        public class ImageTopicViewHolder extends TopicViewHolder {

            ImageView[] imageViews = new ImageView[3];

            public ImageTopicViewHolder(View itemView) {
                super(itemView);
                imageViews[0] = (ImageView) itemView.findViewById(R.id.image1);
                imageViews[1] = (ImageView) itemView.findViewById(R.id.image2);
                imageViews[2] = (ImageView) itemView.findViewById(R.id.image3);
                imageViews[0].setTag(0);
                imageViews[1].setTag(1);
                imageViews[2].setTag(2);
                TopicImageClickListener2 listener = new TopicImageClickListener2(this, TopicAdapter.this);
                imageViews[0].setOnClickListener(listener);
                imageViews[1].setOnClickListener(listener);
                imageViews[2].setOnClickListener(listener);
            }
        }

        /**
         * Compares the yyyy-MM-dd strings from formatDate, so two topics on the same calendar day
         * match whatever their times. If either topic is null the result is false.
         */
        boolean isSameDate(Topic topic1, Topic topic2) {
            if (topic1 != null && topic2 != null) {
                return formatDate(topic1.getTopicDate()).equals(formatDate(topic2.getTopicDate()));
            }
            return false;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_SCHOOL:
                    SchoolViewHolder schoolViewHolder = (SchoolViewHolder) holder;
                    // The title is HTML with two colored font spans, turned into styled text by
                    // Html.fromHtml.
                    schoolViewHolder.titleText.setText(Html.fromHtml("<font color='#ff9164'>TA</font> <font color='#3c3c3c'>" + "的关注" + "</font>"));
                    if (personalInfo == null) {
                        schoolViewHolder.setSchoolsVisible(true);
                    } else {
                        // A null or empty followed-schools list shows the "no follow" text in
                        // place of both the spinner and the list.
                        if (personalInfo.getFollowSchools() == null || personalInfo.getFollowSchools().size() == 0) {
                            schoolViewHolder.progressWheel.setVisibility(View.GONE);
                            schoolViewHolder.noFollowSchoolText.setVisibility(View.VISIBLE);
                            schoolViewHolder.schoolListLayout.setVisibility(View.GONE);
                        } else {
                            schoolViewHolder.progressWheel.setVisibility(View.GONE);
                            schoolViewHolder.noFollowSchoolText.setVisibility(View.GONE);
                            schoolViewHolder.schoolListLayout.setVisibility(View.VISIBLE);

                            // Always walks four slots. For example, with two schools, slots 0 and
                            // 1 get a logo, a name and a tag, while slots 2 and 3 are hidden.
                            // Schools after the fourth are not shown.
                            for (int count = 0; count < 4; count++) {
                                if (count < personalInfo.getFollowSchools().size()) {
                                    String url = personalInfo.getFollowSchools().get(count).getLogoUrl();

                                    // Volley's getImageListener shows circle_bg_gray while the
                                    // logo loads and default_school_image_90 if the request fails.
                                    imageRequestManager.getImageLoader().get(url,
                                            ImageLoader.getImageListener(schoolViewHolder.schoolLogos[count], R.drawable.circle_bg_gray, R.drawable.default_school_image_90));
                                    schoolViewHolder.schoolNames[count].setText(personalInfo.getFollowSchools().get(count).getName());
                                    schoolViewHolder.schoolLogos[count].setTag(personalInfo.getFollowSchools().get(count));
                                } else {
                                    schoolViewHolder.schoolLogos[count].setVisibility(View.GONE);
                                    schoolViewHolder.schoolNames[count].setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                case TYPE_TITLE:
                    final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    titleViewHolder.titleText.setText(Html.fromHtml("<font color='#ff9164'>TA</font> <font color='#3c3c3c'>" + "的" + "动态" + "</font>"));
                    // There are three states. Paging has ended with no topic rows: show the "no
                    // more" text. There are no topic rows yet: show the spinner. Otherwise the
                    // whole body is hidden.
                    if (viewModel.isTopicEnd() && items.isEmptyOfType(TYPE_TOPIC_IMAGE) && items.isEmptyOfType(TYPE_TOPIC)) {
                        titleViewHolder.bodyLayout.setVisibility(View.VISIBLE);
                        titleViewHolder.noMoreText.setVisibility(View.VISIBLE);
                        titleViewHolder.progressWheel.setVisibility(View.GONE);
                    } else if (items.isEmptyOfType(TYPE_TOPIC_IMAGE) && items.isEmptyOfType(TYPE_TOPIC)) {
                        titleViewHolder.bodyLayout.setVisibility(View.VISIBLE);
                        titleViewHolder.progressWheel.setVisibility(View.VISIBLE);
                        titleViewHolder.noMoreText.setVisibility(View.GONE);
                    } else {
                        titleViewHolder.bodyLayout.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_TOPIC:
                case TYPE_TOPIC_IMAGE:
                    // Rows of these two types are built by createTopicItem from a Topic, so the
                    // cast holds for them.
                    Topic topic = (Topic) items.get(position).getData();
                    TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                    // The prefix label depends on whether the topic has an origin topic. The
                    // content is placed inside the same colored span.
                    if (topic.getOriginTopic() == null) {
                        topicViewHolder.contentText.setText(Html.fromHtml("<font color='#ff9164'>发表</font><br><font color='#3c3c3c'>" + topic.getContent() + "</font>"));
                    } else {
                        topicViewHolder.contentText.setText(Html.fromHtml("<font color='#ff9164'>回复</font><br><font color='#3c3c3c'>" + topic.getContent() + "</font>"));
                    }

                    // The previous topic is the data of the row at position - 1, but only if that
                    // data is a Topic. The title row's String is not one.
                    Topic previous = null;
                    if (position > 0) {
                        Object object = items.get(position - 1).getData();
                        if (object != null && object instanceof Topic) {
                            previous = (Topic) object;
                        }
                    }
                    // The date appears only where the day changes. For example, if rows 2 and 3
                    // format to the same day, row 2 shows the date and row 3 hides it.
                    if (!isSameDate(topic, previous)) {
                        topicViewHolder.timeText.setText("  " + formatDate(topic.getTopicDate()));
                        topicViewHolder.timeText.setVisibility(View.VISIBLE);
                        topicViewHolder.bottomView.setVisibility(View.GONE);
                    } else {
                        topicViewHolder.timeText.setVisibility(View.GONE);
                        topicViewHolder.bottomView.setVisibility(View.GONE);
                    }
                    // Reads the next row. If that row is the loading row and paging has ended,
                    // this is the last topic, so its bottom view is shown.
                    if (viewModel.isTopicEnd() && items.get(position + 1).getDataType() == TYPE_LOADING) {
                        topicViewHolder.bottomView.setVisibility(View.VISIBLE);
                    }

                    // Binds up to three thumbnails from getThumbnailUrls, and hides any slot whose
                    // URL is missing or empty. For example, with two URLs, images 0 and 1 load and
                    // image 2 is hidden. grey300 shows both while loading and on error.
                    if (topicViewHolder instanceof PersonCenterActivity.TopicAdapter.ImageTopicViewHolder) {
                        ImageTopicViewHolder imageTopicViewHolder = (ImageTopicViewHolder) topicViewHolder;
                        List<String> thumbnailList = topic.getThumbnailUrls();
                        for (int i = 0; i < 3; i++) {
                            String thumbnailUrl;
                            if (thumbnailList.size() > i) {
                                thumbnailUrl = thumbnailList.get(i);
                            } else {
                                thumbnailUrl = null;
                            }
                            if (!TextUtils.isEmpty(thumbnailUrl)) {
                                imageTopicViewHolder.imageViews[i].setVisibility(View.VISIBLE);
                                imageRequestManager.getImageLoader().get(thumbnailUrl,
                                        ImageLoader.getImageListener(imageTopicViewHolder.imageViews[i], R.color.grey300, R.color.grey300));
                            } else {
                                imageTopicViewHolder.imageViews[i].setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // The spinner runs until the view model reports the end. The row is hidden while
                // there are no topic rows, so at that point the title row's own spinner is the
                // only indicator.
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.isLoading(!viewModel.isTopicEnd());
                    loadingViewHolder.itemView.setVisibility(
                            items.isEmptyOfType(TYPE_TOPIC_IMAGE) && items.isEmptyOfType(TYPE_TOPIC) ? View.GONE : View.VISIBLE);
                    break;
            }
        }

        /**
         * Row count and types come straight from items, so the list always matches that array.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, using a new formatter on
     * each call. isSameDate depends on this exact pattern.
     */
    public String formatDate(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Reports the simple name of the runtime class.
     */
    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
