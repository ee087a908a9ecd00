/*
 * Displays search results in a swipe-to-refresh list whose rows come from a RecyclerViewItemArray
 * of typed entries: loading footer, empty placeholder, major and advertisement. A search starts
 * when a sticky MajorSearchActivity.SearchEvent with code 2 arrives on the main thread. The
 * handler stores the SearchInfo, records a non-empty query in the search history, and shows the
 * refresh indicator before calling the view model. onRefresh, reached from that path or from a
 * user swipe, reruns searchMajor with the current searchInfo. Results go to
 * MajorSearchResultListener, which, like the scroll and ad listeners, holds this fragment and
 * works on its public items and viewModel. Events are received only between onStart and onStop.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.activity.MajorSearchActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.tools.AppSettings;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.AdViewHolder;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MajorSearchResultAdRemoveListener;
import unnamed.MajorSearchResultAdvertisementListener;
import unnamed.MajorSearchResultItemClickListener;
import unnamed.MajorSearchResultListener;
import unnamed.MajorSearchResultScrollListener;

@EFragment(R.layout.fragment_major_search_result)
public class MajorSearchResultFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Data-type codes stored with each entry in items. getItemViewType returns them unchanged, so
     * every entry must carry one of these four.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_EMPTY = 2;
    static final int TYPE_MAJOR = 3;
    static final int TYPE_AD = 4;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    public String className = MajorSearchResultFragment.class.getName();

    @ViewById(R.id.linearLayout)
    LinearLayout container;
    /**
     * Null until the first code-2 event. onRefresh passes it to the view model as it is.
     */
    SearchInfo searchInfo;
    /**
     * Row model shared with the listeners; an adapter position is used directly as an index into
     * this array.
     */
    public RecyclerViewItemArray items;
    public MajorSearchResultViewModel viewModel;
    /**
     * Built once per fragment and reused for every searchMajor call made from onRefresh.
     */
    public MajorSearchResultViewModel.SearchMajorListener searchListener = new MajorSearchResultListener(this);
    RecyclerView.OnScrollListener scrollListener = new MajorSearchResultScrollListener(this);
    ImageLoader imageLoader;

    @AfterViews
    void setupViews() {
        imageLoader = ImageRequestManager.getInstance(getActivity()).getImageLoader();
        viewModel = new MajorSearchResultViewModel(getActivity());
        items = new RecyclerViewItemArray();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ResultAdapter());
        // Scroll events go to MajorSearchResultScrollListener, which holds this fragment.
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primaryOrangeColor));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the refresh listener, so
     * onRefresh is called explicitly to start the search.
     */
    void refreshWithIndicator() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * The result of the advertisement request is handled by
     * MajorSearchResultAdvertisementListener, which holds this fragment.
     */
    public void loadAdvertisement(){
        viewModel.readAdvertisement(new MajorSearchResultAdvertisementListener(this));
    }

    @Override
    public void onRefresh() {
        viewModel.searchMajor(searchInfo, searchListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the latest sticky SearchEvent posted before registration,
        // so a search posted while the fragment was stopped still runs on the next start.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are not delivered while the fragment
        // is stopped.
        EventBus.getDefault().unregister(this);
    }

    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MajorSearchResultFragment fragment = MajorSearchResultFragment.this;

        ResultAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
                case TYPE_MAJOR:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.major_search_item, parent, false);
                    holder = new MajorViewHolder(itemView);
                    break;
                case TYPE_AD:
                    holder = new AdViewHolder(parent);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // The footer spinner runs while the view model does not report the end. The
                    // whole footer is hidden while items holds no major rows, so an empty result
                    // shows no footer.
                    loadingViewHolder.isLoading(!viewModel.isEnd());
                    loadingViewHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_MAJOR) ? View.GONE : View.VISIBLE);
                    break;
                case TYPE_MAJOR:
                    MajorViewHolder majorViewHolder = (MajorViewHolder) holder;
                    // The entry at this position holds a Major here, because its data type chose
                    // this branch.
                    Major major = (Major) items.get(position).getData();
                    majorViewHolder.majorCodeView.setText(major.getCode());
                    majorViewHolder.majorNameView.setText(major.getName());
                    break;
                case TYPE_AD:
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    Advertisement advertisement = (Advertisement) items.get(position).getData();
                    adViewHolder.setup(advertisement, getActivity());
                    // A recycled AdViewHolder keeps its remove listener, so one is created only
                    // the first time a holder is bound. It is given the adapter, not the position.
                    if(adViewHolder.getAdRemoveListener() == null){
                        adViewHolder.setAdRemoveListener(new MajorSearchResultAdRemoveListener(this));
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each row's view type is read directly from its entry in items.
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MajorViewHolder extends RecyclerView.ViewHolder {
            public final ResultAdapter adapter = ResultAdapter.this;
            TextView majorCodeView;
            TextView majorNameView;

            public MajorViewHolder(View itemView) {
                super(itemView);
                majorCodeView = (TextView) itemView.findViewById(R.id.major_code);
                majorNameView = (TextView) itemView.findViewById(R.id.major_name);
                itemView.setOnClickListener(new MajorSearchResultItemClickListener(this, ResultAdapter.this));
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each SearchEvent. Only event code 2 starts a
     * search; other codes are ignored, but the event is still cleared below.
     */
    public void onEventMainThread(MajorSearchActivity.SearchEvent event){
        switch(event.getEvent()){
            case 2:
                searchInfo = event.getSearchInfo();
                // An empty or null query is not saved to history, but the search below still runs.
                if(!TextUtils.isEmpty(searchInfo.getQuery())){
                    AppSettings.addMajorSearchHistory(getActivity(), searchInfo.getQuery());
                }
                refreshWithIndicator();
                break;
        }
        // Removing the sticky event after handling keeps registerSticky on the next onStart from
        // replaying the same search.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
