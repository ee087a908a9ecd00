/*
 * Shows a swipe-to-refresh list of answer topics, each next to the topic it answers. The view
 * model reads topics into the shared itemArray through readTopicListener. TopicAnswerAdapter maps
 * each row's stored type to a layout and binds it. Rows with images use a holder that extends the
 * plain one, so both share the text binding. initData must run before initViews and before the
 * empty check in setUp, because it creates itemArray and viewModel; a first load is posted only
 * when the list is empty.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.MyTopicAnswerViewModel;
import com.velvano.eve.pojo.Topic;
import com.velvano.tools.CommonTools;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.MyAnswerImageClickListener;
import unnamed.MyAnswerOriginClickListener;
import unnamed.MyAnswerRefreshTask;
import unnamed.MyAnswerScrollListener;
import unnamed.MyAnswerTopicListener;

@EFragment(R.layout.fragment_my_topic_quest)
public class MyTopicAnswerFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MyTopicAnswerFragment.class.getName();

    /**
     * Row types stored in each ItemData and read back by getItemViewType. onCreateViewHolder and
     * onBindViewHolder switch on these same values, so the four must stay distinct.
     */
    final static int TYPE_TOPIC = 1;

    final static int TYPE_TOPIC_WITH_IMAGE = 2;

    final static int TYPE_LOADING = 3;

    final static int TYPE_EMPTY = 4;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * AndroidAnnotations fills this from the fragment arguments under the key IsPopular. It stays
     * false when no such argument is given, and every refresh passes it to the view model.
     */
    @FragmentArg("IsPopular")
    Boolean isPopular = false;

    ImageRequestManager imageRequestManager;

    public MyTopicAnswerViewModel viewModel;

    /**
     * Rows shown by the adapter, in display order. They are created together with viewModel and
     * only while viewModel is null, so the loaded rows outlive a rebuilt view for as long as this
     * fragment instance lives.
     */
    public RecyclerViewItemArray itemArray;

    @AfterViews
    void setUp() {
        initData();
        initViews();
        // Only an empty list triggers the delayed first load, so a rebuilt view that kept its rows
        // is not reloaded. The task runs on the UI thread 200 ms later, after setUp has returned.
        if (itemArray.isEmpty()) {
            refreshLayout.postDelayed(new MyAnswerRefreshTask(this), 200L);
        }
    }

    private void initData() {
        // The image manager is fetched on every call, while the model and rows are built once per
        // fragment instance.
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        if (viewModel == null) {
            viewModel = new MyTopicAnswerViewModel(getActivity());
            itemArray = new RecyclerViewItemArray();
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is attached each time the views are built. It reads itemArray and
        // viewModel from the fragment and holds no copy of them, so kept rows show again at once.
        recyclerView.setAdapter(new TopicAnswerAdapter());
        // scrollListener is set by a field initializer during construction, so it already exists
        // here even though it is declared below this method.
        recyclerView.addOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new MyAnswerScrollListener(this);

    public MyTopicAnswerViewModel.ReadTopicListener readTopicListener = new MyAnswerTopicListener(this);

    /**
     * A topic with images becomes TYPE_TOPIC_WITH_IMAGE and later gets the thumbnail layout; any
     * other topic becomes TYPE_TOPIC.
     */
    public ItemData createItemData(Topic topic) {
        return topic.hasImage() ?
                new ItemData<Topic>(TYPE_TOPIC_WITH_IMAGE, topic) :
                new ItemData<Topic>(TYPE_TOPIC, topic);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // The reset, given isPopular, comes before the read so that readTopics starts from the
        // reset state; the results arrive through readTopicListener.
        viewModel.readTopicReset(isPopular);
        viewModel.readTopics(readTopicListener);
    }

    public class TopicAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public handle on the enclosing fragment for code that holds only the adapter.
         */
        public MyTopicAnswerFragment fragment = MyTopicAnswerFragment.this;

        TopicAnswerAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_TOPIC:
                    // Both topic layouts are inflated against parent without attaching, so they
                    // take the parent's layout parameters and RecyclerView adds them itself.
                    holder = new TopicAnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_my_answer_item, parent, false));
                    break;
                case TYPE_TOPIC_WITH_IMAGE:
                    holder = new TopicAnswerThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_my_answer_item_with_image, parent, false));
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type read back from itemArray is the same one that chose the holder in
            // onCreateViewHolder, which is why the casts below hold.
            switch (getItemViewType(position)) {
                case TYPE_TOPIC_WITH_IMAGE:
                    Topic thumtopic = (Topic) itemArray.get(position).getData();
                    TopicAnswerThumbnailHolder thumbnailTopicHolder = (TopicAnswerThumbnailHolder) holder;
                    List<String> urls = thumtopic.getThumbnailUrls();
                    // Exactly three slots are filled whatever the URL count. With two URLs, slots
                    // 0 and 1 load and show, while slot 2 gets a null URL and is hidden.
                    for (int index = 0; index < 3; index++) {
                        String url = urls.size() > index ? urls.get(index) : null;
                        // A recycled holder may still own a request from an earlier topic.
                        // Cancelling it and clearing the slot keeps a late image from landing in
                        // this row.
                        if (thumbnailTopicHolder.imageContainers[index] != null) {
                            thumbnailTopicHolder.imageContainers[index].cancelRequest();
                            thumbnailTopicHolder.imageContainers[index] = null;
                        }
                        if (!TextUtils.isEmpty(url)) {
                            thumbnailTopicHolder.thumbnails[index].setVisibility(View.VISIBLE);
                            // The returned container is kept so that the next bind can cancel it.
                            // grey300 serves both as the placeholder while loading and as the
                            // image on error.
                            thumbnailTopicHolder.imageContainers[index] = imageRequestManager.getImageLoader().get(url,
                                    ImageLoader.getImageListener(thumbnailTopicHolder.thumbnails[index],
                                            R.color.grey300, R.color.grey300));
                        } else {
                            thumbnailTopicHolder.thumbnails[index].setVisibility(View.GONE);
                        }
                    }
                    // falls through: topics with images also bind the common topic fields
                case TYPE_TOPIC:
                    // Reached both directly and by fall-through. The cast works for either holder
                    // because TopicAnswerThumbnailHolder extends TopicAnswerViewHolder.
                    Topic topic = (Topic) itemArray.get(position).getData();
                    TopicAnswerViewHolder topicHolder = (TopicAnswerViewHolder) holder;
                    StringBuilder tagsBuilder = new StringBuilder(topic.getNickname());
                    if (topic.getSubjectType() != null) {
                        tagsBuilder.append(" ").append(topic.getSubjectType());
                    }
                    if (topic.getProvince() != null) {
                        tagsBuilder.append(" ").append(topic.getProvince());
                    }
                    // getTopicDate is unboxed with longValue, so every topic bound here needs a
                    // date.
                    topicHolder.timeView.setText(CommonTools.formatTime(topic.getTopicDate().longValue()));
                    topicHolder.contentView.setText(topic.getContent());
                    Topic originTopic = topic.getOriginTopic();
                    // Missing origin content shows as an empty string after the label instead of
                    // the text null.
                    String originTopicContent = originTopic.getContent() == null ? "" : originTopic.getContent();
                    topicHolder.originTopicView.setText(String.format("原帖：%s", originTopicContent));
                    // The reply and like counts come from the origin topic, not from the answer in
                    // this row.
                    topicHolder.replyCountView.setText(String.valueOf(originTopic.getReplyCount()));
                    topicHolder.upCountView.setText(String.valueOf(originTopic.getLikeNum()));
                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // The footer shows its loading state only while the view model does not report
                    // the end.
                    loadingViewHolder.isLoading(!viewModel.isEnd());
                    // The footer is hidden while there are no topic rows of either type, so an
                    // empty list shows no loading row; one topic of either kind makes it visible.
                    loadingViewHolder.itemView.setVisibility((itemArray.isEmptyOfType(TYPE_TOPIC) && itemArray.isEmptyOfType(TYPE_TOPIC_WITH_IMAGE)) ? View.GONE : View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each row carries the type it was built with, for example by createItemData.
            return itemArray.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return itemArray.size();
        }

        public class TopicAnswerViewHolder extends RecyclerView.ViewHolder {

            /**
             * Public handle on the adapter that created this holder.
             */
            public TopicAnswerAdapter adapter = TopicAnswerAdapter.this;
            TextView timeView;
            TextView contentView;
            TextView replyCountView;
            TextView upCountView;
            TextView originTopicView;

            public TopicAnswerViewHolder(View itemView) {
                super(itemView);
                timeView = (TextView) itemView.findViewById(R.id.time);
                contentView = (TextView) itemView.findViewById(R.id.topic_content);
                replyCountView = (TextView) itemView.findViewById(R.id.reply_count);
                upCountView = (TextView) itemView.findViewById(R.id.up_count);
                originTopicView = (TextView) itemView.findViewById(R.id.origin_topic);
                // The row's click listener is built with both this holder and its adapter.
                itemView.setOnClickListener(new MyAnswerOriginClickListener(this, TopicAnswerAdapter.this));
            }
        }

        public class TopicAnswerThumbnailHolder extends TopicAnswerViewHolder {

            /**
             * Slot i holds the view, and in imageContainers the pending request, for URL i of
             * getThumbnailUrls.
             */
            ImageView[] thumbnails = new ImageView[3];

            ImageLoader.ImageContainer[] imageContainers = new ImageLoader.ImageContainer[3];

            public TopicAnswerThumbnailHolder(View itemView) {
                super(itemView);
                thumbnails[0] = (ImageView) itemView.findViewById(R.id.thumbnail1);
                thumbnails[1] = (ImageView) itemView.findViewById(R.id.thumbnail2);
                thumbnails[2] = (ImageView) itemView.findViewById(R.id.thumbnail3);
                // Each thumbnail carries its slot index 0 to 2 as its tag, and all three share one
                // listener instance built with this holder and the adapter.
                thumbnails[0].setTag(0);
                thumbnails[1].setTag(1);
                thumbnails[2].setTag(2);
                View.OnClickListener imageListener = new MyAnswerImageClickListener(this, TopicAnswerAdapter.this);
                thumbnails[0].setOnClickListener(imageListener);
                thumbnails[1].setOnClickListener(imageListener);
                thumbnails[2].setOnClickListener(imageListener);
            }
        }

    }
}
