/*
 * Shows a two-topic preview inside a list row: a spinner while loading, then two child views in a
 * container, each built by an inner holder chosen by whether its topic is live. isTopicLoaded
 * drives the switch between the two states and keeps the two inner holders in the items array
 * across calls, replacing one only when its kind no longer matches its topic. ItemViewHolder fills
 * in an ordinary topic with author info, counts and up to three thumbnails that open an image
 * viewer, and LiveViewHolder fills in a live session with a status badge. Both bind through
 * setupView, and the more button posts a MicroyanFragmentEvent keyed "topic" on the default
 * EventBus.
 */
package com.velvano.eve.pojo.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.activity.ImageExploreActivity_;
import com.velvano.eve.activity.LiveActivity_;
import com.velvano.eve.activity.PersonCenterActivity_;
import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.fragment.MicroyanFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.LiveStatus;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.LevelUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import de.greenrobot.event.EventBus;

public class TopicWidgetViewHolder extends RecyclerView.ViewHolder {
    public Button more;
    public ViewGroup topicList;
    public ProgressWheel wheel;
    public View bottomDivider;

    public TopicWidgetViewHolder(View itemView) {
        super(itemView);
        more = (Button) itemView.findViewById(R.id.more);
        topicList = (ViewGroup) itemView.findViewById(R.id.topic_list);
        wheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MicroyanFragment.MicroyanFragmentEvent event = new MicroyanFragment.MicroyanFragmentEvent(1);
                event.pluginKey = "topic";
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Two inner holders, slots 0 and 1, created lazily on the first load and kept across reloads
     * so their views can be reused.
     */
    public ViewHolder[] items;

    /**
     * When loaded, microyanTopicList must hold at least two topics, since indexes 0 and 1 are read
     * without a size check. When not loaded, the container is emptied but items is kept, so the
     * next load finds zero children and adds the same views again.
     */
    public void isTopicLoaded(boolean isLoad, List<Topic> microyanTopicList) {
        if (isLoad) {
            wheel.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            if (items == null) {
                items = new ViewHolder[2];
            }
            for (int i = 0; i < 2; i++) {
                Topic topic = microyanTopicList.get(i);
                // && binds tighter than ||, so a slot is rebuilt when empty or when its holder
                // kind differs from its topic's kind; a slot holding an ItemViewHolder is replaced
                // by a LiveViewHolder once its topic is live. The two subclasses are siblings, so
                // exactly one instanceof test can hold.
                if (items[i] == null
                        || topic.isLive() && !(items[i] instanceof LiveViewHolder)
                        || !topic.isLive() && !(items[i] instanceof ItemViewHolder)) {
                    items[i] = obtainViewHolder(topicList, topic);
                }
            }
            // Views are added only into an empty container, so repeated loaded calls never add the
            // same child twice. First load of a live then a normal topic: items becomes
            // LiveViewHolder, ItemViewHolder, and both views are appended in that order.
            if (topicList.getChildCount() == 0) {
                topicList.addView(items[0].itemView);
                topicList.addView(items[1].itemView);
            }
        } else {
            topicList.removeAllViews();
            wheel.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates with attachToRoot false, so the view takes layout params from the parent but is
     * attached only by the addView calls in isTopicLoaded.
     */
    ViewHolder obtainViewHolder(ViewGroup parent, Topic topic) {
        ViewHolder viewHolder;
        if (topic.isLive()) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_topic_live_item, parent, false);
            viewHolder = new LiveViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_topic_item, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * Common base of the inner holders, not a RecyclerView holder: it owns the inflated row view,
     * and its setupView is an empty hook that subclasses override and call first.
     */
    public class ViewHolder {
        View itemView;

        public void setupView(Topic topic) {
        }
    }

    public class ItemViewHolder extends ViewHolder {
        ImageView profileImageView;
        TextView userInfo, content, replyCount, upCount, level, themeText;
        ImageView gender, stamp;
        /**
         * The three thumbnail slots, tagged 0 to 2 so one shared listener can tell which was
         * tapped.
         */
        ImageView[] thumbnails;
        /**
         * Full-size and middle-size image URLs of the bound topic, handed to the image viewer on a
         * thumbnail tap.
         */
        String[] urlArray;
        String[] middleUrlArray;


        public ItemViewHolder(final View itemView) {
            this.itemView = itemView;
            profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
            userInfo = (TextView) itemView.findViewById(R.id.user_info);
            content = (TextView) itemView.findViewById(R.id.topic_content);
            replyCount = (TextView) itemView.findViewById(R.id.reply_count);
            upCount = (TextView) itemView.findViewById(R.id.up_count);
            level = (TextView) itemView.findViewById(R.id.level);
            gender = (ImageView) itemView.findViewById(R.id.gender);
            stamp = (ImageView) itemView.findViewById(R.id.stamp);
            themeText = (TextView) itemView.findViewById(R.id.theme_text);
            thumbnails = new ImageView[3];
            thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
            thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
            thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);
            thumbnails[0].setTag(0);
            thumbnails[1].setTag(1);
            thumbnails[2].setTag(2);
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps past the end of the image list do nothing: with two image URLs, the
                    // slot tagged 2 gives position 2, which is not below 2, so it returns.
                    int position = (Integer) view.getTag();
                    if (urlArray == null || position >= urlArray.length) {
                        return;
                    }
                    ImageExploreActivity_.intent(itemView.getContext())
                            .extra("Position", position)
                            .extra("imageUrls", urlArray)
                            .extra("imageMiddleUrls", middleUrlArray).start();
                }
            };
            thumbnails[0].setOnClickListener(l);
            thumbnails[1].setOnClickListener(l);
            thumbnails[2].setOnClickListener(l);
        }

        @Override
        public void setupView(final Topic topic) {
            super.setupView(topic);
            final Context context = itemView.getContext();
            ImageRequestManager requestManager = ImageRequestManager.getInstance(context);
            List<String> imageUrls = topic.getImageUrls();
            // Only a non-empty list is copied into urlArray; the middle-size list is copied
            // whenever it is non-null, even if empty.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                urlArray = new String[imageUrls.size()];
                imageUrls.toArray(urlArray);
            }
            List<String> middleImageUrls = topic.getMiddleImageUrls();
            if (middleImageUrls != null) {
                middleUrlArray = new String[middleImageUrls.size()];
                middleImageUrls.toArray(middleUrlArray);
            }
            // getThumbnailUrls must not return null, because its size is read directly. Each slot
            // shows the URL at its index and is hidden when that index is missing or the URL is
            // empty; with one URL, slot 0 loads it and slots 1 and 2 are GONE.
            List<String> thumbnailUrls = topic.getThumbnailUrls();
            for (int i = 0; i < 3; i++) {
                String thumbnailUrl = null;
                if (thumbnailUrls.size() > i) {
                    thumbnailUrl = thumbnailUrls.get(i);
                }
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    thumbnails[i].setVisibility(View.VISIBLE);
                    ImageLoader loader = requestManager.getImageLoader();
                    // Volley's listener shows grey300 both while loading and on error.
                    loader.get(thumbnailUrl, ImageLoader.getImageListener(thumbnails[i], R.color.grey300, R.color.grey300));
                } else {
                    thumbnails[i].setVisibility(View.GONE);
                }
            }
            // Listeners are made on each bind so they capture the topic just bound, not an earlier
            // one.
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.intent(context).extra("AccountId", topic.getAccountId()).start();
                }
            });

            // The author line is the nickname followed by subject type and province, each added
            // with a leading space only when non-null: nick, null, "Prov" gives "nick Prov". The
            // nickname must be non-null, since StringBuilder rejects a null string.
            StringBuilder builder = new StringBuilder(topic.getNickname());
            if (topic.getSubjectType() != null) {
                builder.append(" " + topic.getSubjectType());
            }
            if (topic.getProvince() != null) {
                builder.append(" " + topic.getProvince());
            }
            userInfo.setText(builder.toString());
            content.setText(topic.getContent());
            replyCount.setText(String.valueOf(topic.getReplyCount()));
            upCount.setText(String.valueOf(topic.getLikeNum()));
            requestManager.setCircleImage(topic.getPortraitUrl(), profileImageView,
                    R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
            // Gender and level badges are hidden when the topic has no value for them.
            Gender gender_ = topic.getGender();
            if (gender_ != null) {
                gender.setImageResource(gender_.getGenderRes());
                gender.setVisibility(View.VISIBLE);
            } else {
                gender.setVisibility(View.GONE);
            }
            Integer accountLevel = topic.getAccountLevel();
            if (accountLevel != null) {
                // A level of 5 shows as "LV.5" on the background LevelUtils picks for that level.
                level.setText(String.format("LV.%d", accountLevel));
                level.setBackgroundResource(LevelUtils.getLevelBgRes(accountLevel));
                level.setVisibility(View.VISIBLE);
            } else {
                level.setVisibility(View.GONE);
            }

            // A row tap opens the live screen for a live topic and the detail screen otherwise,
            // passing the topic as an extra.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topic.isLive()) {
                        LiveActivity_.intent(context).extra("topic", topic).start();
                    } else {
                        TopicDetailActivity_.intent(context).extra("topic", topic).start();
                    }
                }
            });
            String stampUrl = topic.getStampUrl();
            if (!TextUtils.isEmpty(stampUrl)) {
                stamp.setVisibility(View.VISIBLE);
                ImageLoader loader = requestManager.getImageLoader();
                // Transparent placeholder and error images leave the stamp blank until it loads or
                // if loading fails.
                loader.get(stampUrl, ImageLoader.getImageListener(stamp, android.R.color.transparent, android.R.color.transparent));
            } else {
                stamp.setVisibility(View.GONE);
            }

            Theme theme = topic.getTheme();
            if (theme != null) {
                themeText.setVisibility(View.VISIBLE);
                themeText.setText(theme.getDisplayName());
            } else {
                themeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a live-session topic: host picture, display name, school, content, time and a status
     * badge.
     */
    public class LiveViewHolder extends ViewHolder {
        ImageView profileImageView;
        TextView title, school, status, content, time;

        public LiveViewHolder(View itemView) {
            this.itemView = itemView;
            profileImageView = (ImageView) itemView.findViewById(R.id.profile_image_view);
            title = (TextView) itemView.findViewById(R.id.live_name);
            school = (TextView) itemView.findViewById(R.id.school);
            status = (TextView) itemView.findViewById(R.id.live_status);
            content = (TextView) itemView.findViewById(R.id.live_content);
            time = (TextView) itemView.findViewById(R.id.live_time);
        }

        @Override
        public void setupView(final Topic topic) {
            super.setupView(topic);
            final Context context = itemView.getContext();
            ImageRequestManager requestManager = ImageRequestManager.getInstance(context);

            // Same tap routing as ItemViewHolder, rebuilt on each bind to capture the current
            // topic.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topic.isLive()) {
                        LiveActivity_.intent(context).extra("topic", topic).start();
                    } else {
                        TopicDetailActivity_.intent(context).extra("topic", topic).start();
                    }
                }
            });
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonCenterActivity_.intent(context).extra("AccountId", topic.getAccountId()).start();
                }
            });
            requestManager.setCircleImage(topic.getPortraitUrl(), profileImageView,
                    R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
            title.setText(topic.getCsDisplayName());
            school.setText(topic.getSchoolName());
            content.setText(topic.getContent());
            time.setText(topic.getLiveTime());
            // getLiveStatus must be non-null, as its name is read before the switch. Living, End
            // and Wait each get their own badge background; any other value leaves the background
            // the view already had.
            LiveStatus liveStatus = topic.getLiveStatus();
            status.setText(liveStatus.getName());
            switch (liveStatus) {
                case Living:
                    status.setBackgroundResource(R.drawable.bg_live);
                    break;
                case End:
                    status.setBackgroundResource(R.drawable.bg_end);
                    break;
                case Wait:
                    status.setBackgroundResource(R.drawable.bg_wait);
                    break;
            }
        }
    }
}
