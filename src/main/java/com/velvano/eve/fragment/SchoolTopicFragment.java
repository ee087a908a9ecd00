/*
 * Shows one school's topics as a paged list, loading 20 topics per page from TopicService for the
 * School passed in the fragment arguments. Each response passes through TopicResponseListener into
 * appendTopics, which replaces or extends the topic entries in items and ends the list with one
 * footer: a loading entry that carries the page info, or an empty entry when there are no topics.
 * The isLoading and isEnd flags are read by the scroll listener through static helpers, and
 * requestPage lets it fetch the next page. An EVENT_TOPIC_REFRESH event reloads from page 1, and
 * tapping a topic opens its detail screen.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.SchoolTopicDetailActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolTopic;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.pojo.request.ReadSchoolTopicReq;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.CommonTools;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolTopicScrollListener;

@EFragment(R.layout.fragment_school_topic)
public class SchoolTopicFragment extends EveFragment implements View.OnClickListener {

    /**
     * Event code that makes onEvent reload the list from page 1.
     */
    public static final int EVENT_TOPIC_REFRESH=3;
    static final int TYPE_TOPIC=2;
    static final int TYPE_LOADING=3;
    static final int TYPE_EMPTY=4;

    /**
     * Static helpers give the scroll listener access to the private loading state and to page
     * requests.
     */
    public static void requestPage(SchoolTopicFragment fragment, int page){
        fragment.loadPage(page);
    }

    public static boolean isLoading(SchoolTopicFragment fragment){
        return fragment.isLoading;
    }

    public static boolean isEnd(SchoolTopicFragment fragment){
        return fragment.isEnd;
    }

    TopicService topicService;
    ImageRequestManager imageManager;
    @ViewById
    public RecyclerView recyclerView;
    public RecyclerViewItemArray items;
    School school;

    private boolean isEnd = false;
    private boolean isLoading = false;

    RecyclerView.OnScrollListener scrollListener = new SchoolTopicScrollListener(this);

    /**
     * items is null only on the first view creation. When the view is rebuilt on the same fragment
     * instance, the existing entries are kept and page 1 is not requested again.
     */
    @AfterViews
    void initViews(){
        initData();
        initList();
        if (items==null) {
            loadFirstPage();
        }
    }

    private void initData(){
        topicService= (TopicService) ServiceManager.getInstance(getActivity()).getService("topic_service");
        imageManager= ImageRequestManager.getInstance(getActivity());

        Bundle bundle = getArguments();
        // The arguments must hold a Serializable School under "school"; loadPage uses its hash id
        // on every request.
        school= (School) bundle.getSerializable("school");

    }

    private void initList(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new TopicAdapter());
        recyclerView.setOnScrollListener(scrollListener);
    }

    /**
     * Replaces items with a single loading entry so the spinner shows while page 1 is fetched.
     */
    private void loadFirstPage(){
        items = new RecyclerViewItemArray();
        items.add(new ItemData(TYPE_LOADING, new PagerResp(0,1)));
        recyclerView.getAdapter().notifyDataSetChanged();
        loadPage(1);
    }

    /**
     * isLoading stays true until TopicResponseListener.onResponse clears it. The "read_topic" user
     * data is the same tag handleReadResult expects under the "task" extra.
     */
    private void loadPage(int page){
        isLoading = true;
        ReadSchoolTopicReq readSchoolTopicReq=new ReadSchoolTopicReq();
        Pager paging=new Pager(page, 20);
        readSchoolTopicReq.setPaging(paging);
        readSchoolTopicReq.setSchoolHashId(school.getSchoolHashId());
        topicService.schoolRead(ServiceManager.obtainRequest(readSchoolTopicReq),
                ServiceManager.obtainUserData("read_topic"),
                new TopicResponseListener(getActivity()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topic_item:
                // The holder comes from the view tag set in TopicViewHolder, and its adapter
                // position indexes items.
                TopicAdapter.TopicViewHolder topicViewHolder= (TopicAdapter.TopicViewHolder) v.getTag();
                int position=topicViewHolder.getAdapterPosition();
                SchoolTopic schoolTopic= (SchoolTopic) items.get(position).getData();
                Intent intent=new Intent(getActivity(), SchoolTopicDetailActivity.class);
                intent.putExtra("topic", schoolTopic);
                intent.putExtra("school", school);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder=null;
            switch (viewType){
                case TYPE_TOPIC:
                    View topicView= LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_item,parent,false);
                    holder=new TopicViewHolder(topicView);
                    break;
                case TYPE_LOADING:
                    holder=new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder=new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)){
                case TYPE_TOPIC:
                    SchoolTopic schoolTopic= (SchoolTopic) items.get(position).getData();
                    TopicViewHolder topicViewHolder= (TopicViewHolder) holder;
                    // Builds the user line from the nickname plus the subject and province when
                    // they are non-null. For nickname A, no subject and province C, the text is "A
                    // C".
                    StringBuilder builder=new StringBuilder(schoolTopic.getNickName());
                    if (schoolTopic.getSubjectType()!=null){
                        builder.append(" "+schoolTopic.getSubjectType());
                    }
                    if (schoolTopic.getProvince()!=null){
                        builder.append(" "+schoolTopic.getProvince());
                    }
                    topicViewHolder.userInfoView.setText(builder.toString());
                    String time=CommonTools.formatTime(schoolTopic.getTopicDate());
                    topicViewHolder.timeView.setText(time);
                    topicViewHolder.contentView.setText(schoolTopic.getContent());
                    topicViewHolder.replyCountView.setText(String.valueOf(schoolTopic.getReplyCount()));
                    // The default avatar is set first so a recycled holder never keeps the
                    // previous row's portrait. An empty URL leaves the default in place.
                    topicViewHolder.avatarView.setImageResource(R.drawable.default_profile_image);
                    if (!TextUtils.isEmpty(schoolTopic.getPortraitUrl())){
                        imageManager.setCircleImage(schoolTopic.getPortraitUrl(), topicViewHolder.avatarView);
                    }
                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder=(LoadingViewHolder)holder;
                    PagerResp pagerResp= (PagerResp) items.get(position).getData();
                    // Once the page in this footer's pager reaches the total page count (for
                    // example page 3 of 3), the end text replaces the spinner and isEnd is set.
                    // isEnd changes only when this footer is bound.
                    if (pagerResp.getTotalPages()<=pagerResp.getPage()){
                        loadingViewHolder.textView.setVisibility(View.VISIBLE);
                        loadingViewHolder.progressWheel.setVisibility(View.GONE);
                        loadingViewHolder.textView.setText(getString(R.string.search_loading_end));
                        SchoolTopicFragment.this.isEnd=true;
                    } else{
                        loadingViewHolder.textView.setVisibility(View.GONE);
                        loadingViewHolder.progressWheel.setVisibility(View.VISIBLE);
                        SchoolTopicFragment.this.isEnd=false;
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TopicViewHolder extends RecyclerView.ViewHolder{

            ImageView avatarView;
            TextView userInfoView;
            TextView timeView;
            TextView contentView;
            TextView replyCountView;

            public TopicViewHolder(View itemView) {
                super(itemView);

                avatarView=(ImageView)itemView.findViewById(R.id.profile_image_view);
                userInfoView=(TextView)itemView.findViewById(R.id.user_info);
                timeView=(TextView)itemView.findViewById(R.id.time);
                contentView=(TextView)itemView.findViewById(R.id.topic_content);
                replyCountView=(TextView)itemView.findViewById(R.id.reply_count);

                // The tag lets onClick get back from the clicked view to this holder and its
                // adapter position.
                itemView.setTag(this);
                itemView.setOnClickListener(SchoolTopicFragment.this);
            }
        }

    }

    /**
     * Merges one page into items. For page 2 with 20 topics, the old loading footer is removed, 20
     * topic entries are appended, and a new footer holding the page 2 pager goes last. Page 1
     * first removes all existing topic entries.
     */
    private void appendTopics(List<SchoolTopic> list,PagerResp pager){
        int page=pager.getPage();
        if (page==1){
            items.removeAllType(TYPE_TOPIC);
        }
        int i=items.findLastTypePosition(TYPE_LOADING);
        if (i!=-1){
            items.remove(i);
        }

        if (list!=null){
            for (SchoolTopic topic:list){
                items.add(new ItemData(TYPE_TOPIC, topic));
            }
        }

        // An empty entry replaces the footer only when no topic entries remain after the merge.
        if (items.isEmptyOfType(TYPE_TOPIC)){
            items.add(new ItemData(TYPE_EMPTY, null));
        } else{
            items.add(new ItemData(TYPE_LOADING, pager));
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is a plain registration, so refresh events posted while the fragment is stopped are
        // not received.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public static class SchoolTopicFragmentEvent extends Event {

        public SchoolTopicFragmentEvent(int event) {
            super(event);
        }

    }

    /**
     * In this EventBus, onEvent runs on the thread that posted the event.
     */
    public void onEvent(SchoolTopicFragmentEvent event){
        switch (event.getEvent()){
            case EVENT_TOPIC_REFRESH:
                loadFirstPage();
                break;
        }
    }

    /**
     * Passes successful responses to handleReadResult and clears isLoading in onResponse.
     */
    class TopicResponseListener extends HttpRequestManager.OnResponseListener<Response>{

        protected TopicResponseListener(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(int requestCode, Response response, Map extras) {
            handleReadResult(requestCode, response, extras);
        }

        @Override
        public void onResponse(int requestCode, Map extras) {
            SchoolTopicFragment.this.isLoading=false;
        }

        public void handleReadResult(int requestCode,Response response,Map extras){
            // On success, only responses tagged "read_topic" are merged, and a null data list adds
            // nothing, so the current footer stays. On failure, the response info is shown as a
            // toast.
            if (response.isSuccess()){
                String task=(String)extras.get("task");
                if ("read_topic".equals(task)){
                    int page=response.getPager().getPage();
                    if (page==1){
                    }
                    List<SchoolTopic>list= (List<SchoolTopic>) response.getData();
                    if (list!=null){
                        appendTopics(list, response.getPager());
                    }

                }
            } else{
                NotificationHelper.toast(getActivity(), response.getInfo());
            }
        }
    }


}
