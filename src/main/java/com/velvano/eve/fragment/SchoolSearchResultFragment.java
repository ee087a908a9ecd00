/*
 * Shows school search results in a RecyclerView with pull-to-refresh. Search criteria arrive as a
 * sticky EventBus SearchEvent. Event code 2 stores the SearchInfo, saves a non-empty query to the
 * search history and starts a refresh, which passes the criteria and searchListener to
 * viewModel.searchSchool. The adapter draws whatever typed entries sit in items, mapping each
 * entry's data type to a loading, empty, school or advertisement holder. refresh and onRefresh use
 * viewModel and refreshLayout, so initViews must have run before a search event is handled.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.SchoolSearchActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.tools.AppSettings;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.AdViewHolder;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.SearchResultListener;
import unnamed.SearchAdListener;
import unnamed.SearchResultScrollListener;
import unnamed.SearchAdRemoveCallback;
import unnamed.SearchResultClickListener;

@EFragment(R.layout.fragment_school_search_result)
public class SchoolSearchResultFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.linearLayout)
    LinearLayout listContainer;

    public String TAG = SchoolSearchResultFragment.class.getName();

    SearchInfo searchInfo;
    /**
     * Entries in adapter order; the adapter reads them by position, and each entry's data type
     * picks its view holder.
     */
    public RecyclerViewItemArray items;
    public SchoolSearchResultViewModel viewModel;
    /**
     * Created once with the fragment, so every onRefresh sends its results to this same listener.
     */
    public SchoolSearchResultViewModel.SearchSchoolListener searchListener = new SearchResultListener(this);

    /**
     * View types of the list items.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_EMPTY = 2;
    static final int TYPE_ITEM = 3;
    static final int TYPE_AD = 4;

    ImageRequestManager imageManager;

    /**
     * Built at field initialisation with a reference to this fragment, then attached to the list
     * in initViews.
     */
    RecyclerView.OnScrollListener scrollListener = new SearchResultScrollListener(this);

    /**
     * items and viewModel are created before the adapter is attached, because getItemCount and the
     * bind code read them as soon as the list lays out.
     */
    @AfterViews
    void initViews() {
        imageManager = ImageRequestManager.getInstance(getActivity());
        viewModel = new SchoolSearchResultViewModel(getActivity());
        items = new RecyclerViewItemArray();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SearchResultAdapter());
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primaryOrangeColor));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Removes whatever is currently the first child of the container, so the banner has to be that
     * first child when this runs.
     */
    @Click(R.id.popularSchoolView)
    public void onBannerCloseClick(){
        listContainer.removeViewAt(0);
    }

    /**
     * setRefreshing(true) only shows the spinner and does not call the refresh listener, so
     * onRefresh is called directly to start the search.
     */
    void refresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    public void loadAdvertisement() {
        this.viewModel.readAdvertisement(new SearchAdListener(this));
    }

    /**
     * Reached from a swipe gesture or from refresh(); searchInfo holds the last criteria received
     * by onEventMainThread.
     */
    @Override
    public void onRefresh() {
        this.viewModel.searchSchool(searchInfo, searchListener);
    }


    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the most recent sticky SearchEvent posted before this
        // fragment started.
        de.greenrobot.event.EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the views can be touched here. Only event code 2 triggers a
     * search, but the sticky event is removed in every case so it is not delivered again on the
     * next onStart.
     */
    public void onEventMainThread(SchoolSearchActivity.SearchEvent event) {
        switch (event.getEvent()) {
            case 2:
                searchInfo = event.getSearchInfo();
                // TextUtils.isEmpty is true for null and for "", so neither is added to the
                // history.
                if (!TextUtils.isEmpty(searchInfo.getQuery()))
                    AppSettings.addSchoolSearchHistory(getActivity(), searchInfo.getQuery());
                refresh();
                break;
        }

        de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event);
    }


    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public final SchoolSearchResultFragment fragment = SchoolSearchResultFragment.this;

        SearchResultAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder h = null;
            switch (viewType) {
                case TYPE_LOADING:
                    h = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    h = new EmptyViewHolder(parent);
                    break;
                case TYPE_ITEM:
                    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_search_list_item, parent, false);
                    h = new SchoolViewHolder(layout);
                    break;
                case TYPE_AD:
                    h = new AdViewHolder(parent);
                    break;
            }
            return h;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case TYPE_LOADING:
                    final LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                    // The footer shows progress while the view model reports more results, and it
                    // is hidden when there are no school entries so it never shows alone.
                    loadingHolder.isLoading(!viewModel.isEnd());
                    loadingHolder.itemView.setVisibility(items.isEmptyOfType(SchoolSearchResultFragment.TYPE_ITEM) ? View.GONE : View.VISIBLE);
                    break;
                case TYPE_ITEM:
                    SchoolViewHolder h = (SchoolViewHolder) holder;
                    // The entry at a TYPE_ITEM position has to hold a School, or this cast fails.
                    School school = (School) items.get(position).getData();
                    h.nameView.setText(school.getName());
                    imageManager.setImage(
                            school.getLogoUrl(),
                            h.logoView,
                            R.drawable.circle_bg_gray,
                            R.drawable.default_school_image_90);

                    // Slot 0 of the icon and text arrays is the city row. Both branches set
                    // visibility because recycled holders keep the previous row's state.
                    if (!TextUtils.isEmpty(school.getCity())) {
                        h.iconViews[0].setVisibility(View.VISIBLE);
                        h.addressViews[0].setVisibility(View.VISIBLE);
                        h.addressViews[0].setText(school.getCity());
                    } else {
                        h.iconViews[0].setVisibility(View.GONE);
                        h.addressViews[0].setVisibility(View.GONE);
                    }
                    h.questionView.setVisibility(
                            TextUtils.isEmpty(school.getPlatformHashId()) ?
                                    View.GONE : View.VISIBLE);
                    h.onlineView.setVisibility(school.isCs() ? View.VISIBLE : View.GONE);

                    // Only the first two tags are shown. For tags [A, B, C], slot 1 shows A, slot
                    // 2 shows B and C is dropped; a null or empty list hides both slots.
                    List<School.Tag> tags = school.getTags();
                    School.Tag tag1 = null;
                    School.Tag tag2 = null;
                    if (tags != null) {
                        if (tags.size() > 0) {
                            tag1 = tags.get(0);
                        }
                        if (tags.size() > 1) {
                            tag2 = tags.get(1);
                        }
                    }
                    if (tag1 == null) {
                        h.iconViews[1].setVisibility(View.GONE);
                        h.addressViews[1].setVisibility(View.GONE);
                    } else {
                        h.iconViews[1].setVisibility(View.VISIBLE);
                        h.addressViews[1].setVisibility(View.VISIBLE);
                        h.addressViews[1].setText(tag1.getName());
                    }
                    if (tag2 == null) {
                        h.iconViews[2].setVisibility(View.GONE);
                        h.addressViews[2].setVisibility(View.GONE);
                    } else {
                        h.iconViews[2].setVisibility(View.VISIBLE);
                        h.addressViews[2].setVisibility(View.VISIBLE);
                        h.addressViews[2].setText(tag2.getName());
                    }
                    break;
                case TYPE_AD:
                    AdViewHolder adHolder = (AdViewHolder) holder;
                    adHolder.setup((Advertisement) items.get(position).getData(), getActivity());
                    // The remove listener is attached only the first time a holder shows an ad; a
                    // recycled holder keeps the one it already has.
                    if (adHolder.getAdRemoveListener() == null) {
                        adHolder.setAdRemoveListener(new SearchAdRemoveCallback(this));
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

        /**
         * Holds the views of one school row. Slot 0 of iconViews and addressViews is the city, and
         * slots 1 and 2 are the first two tags.
         */
        public class SchoolViewHolder extends RecyclerView.ViewHolder {
            public final SearchResultAdapter adapter = SearchResultAdapter.this;

            static final int LEVEL_NONE = 0;
            static final int LEVEL_LOW = 1;
            static final int LEVEL_HIGH = 2;

            ImageView logoView;
            TextView nameView;
            TextView questionView;
            TextView onlineView;
            View[] iconViews;
            TextView[] addressViews;

            public SchoolViewHolder(View view) {
                super(view);
                logoView = (ImageView) view.findViewById(R.id.school_logo_view);
                nameView = (TextView) view.findViewById(R.id.school_name);
                questionView = (TextView) view.findViewById(R.id.question);
                onlineView = (TextView) view.findViewById(R.id.teacher_online);

                iconViews = new View[3];
                addressViews = new TextView[3];
                iconViews[0] = view.findViewById(R.id.address_icon);
                iconViews[1] = view.findViewById(R.id.tag1_icon);
                iconViews[2] = view.findViewById(R.id.tag2_icon);

                addressViews[0] = (TextView) view.findViewById(R.id.address);
                addressViews[1] = (TextView) view.findViewById(R.id.tag1);
                addressViews[2] = (TextView) view.findViewById(R.id.tag2);

                // The click listener gets both this holder and the adapter, so it can look up the
                // clicked position in items.
                view.setOnClickListener(new SearchResultClickListener(this, SearchResultAdapter.this));
            }
        }

    }

}
