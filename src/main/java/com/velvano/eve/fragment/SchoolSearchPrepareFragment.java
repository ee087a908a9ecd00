/*
 * Builds the screen shown before a school search: a row of six search tags, up to five recent
 * searches from AppSettings, then a loading row that hot schools follow. loadData fills items and
 * starts the hot-school request before setUpViews attaches the adapter. The reply goes to a
 * SearchPrepareResponseListener that holds the fragment, whose public items, loading and noMore
 * fields the adapter reads when binding. History rows get click and remove listeners holding the
 * entry text, hot rows load their logo through Volley's ImageLoader, and the tag row's six views
 * share one click listener.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.SchoolHotRequest;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.AppSettings;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.SearchPrepareResponseListener;
import unnamed.SearchHistoryClickListener;
import unnamed.SearchHistoryRemoveListener;
import unnamed.SearchSchoolClickListener;
import unnamed.SearchTagClickListener;

@EFragment(R.layout.fragment_school_search_prepare)
public class SchoolSearchPrepareFragment extends EveFragment {

    String TAG = SchoolSearchPrepareFragment.class.getName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Set in loadData and used when binding hot-school rows to fetch logos.
     */
    ImageRequestManager imageManager;
    /**
     * Shared between the adapter and the listeners, which get the fragment or adapter. The adapter
     * reads it on every count and bind.
     */
    public RecyclerViewItemArray items;

    /**
     * At most five entries after loadData; the tag row also reads it to decide whether to show the
     * history header.
     */
    public List<String> history;

    /**
     * loading and noMore control the loading row: the first is passed to the holder's isLoading,
     * and the second hides the row once true.
     */
    public boolean loading;
    public boolean noMore;

    /**
     * Row types stored as each ItemData's data type; the adapter switches on them to choose the
     * layout and binding.
     */
    static final int TYPE_TAG = 1;
    static final int TYPE_HISTORY = 2;
    static final int TYPE_HOT_HEAD = 3;
    static final int TYPE_HOT_ITEM = 4;
    static final int TYPE_LOADING = 5;

    @AfterViews
    void setUpViews() {
        // loadData runs before the adapter is attached, so items and imageManager are set by the
        // time the adapter first counts or binds rows.
        loadData();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SearchAdapter());
    }

    void loadData() {
        imageManager = ImageRequestManager.getInstance(getActivity());
        // On first creation the single tag row is passed to setInitItems; later calls keep the
        // existing array.
        if (items == null) {
            items = new RecyclerViewItemArray();
            List<ItemData> initItems = new ArrayList<>();
            initItems.add(new ItemData(TYPE_TAG, null));
            items.setInitItems(initItems);
        }
        // After reset the loading row is added last, so it stays at the end of the list.
        items.reset();
        // reset the loading view
        items.add(new ItemData(TYPE_LOADING, null));

        // render history if presented
        history = AppSettings.getSchoolSearchHistory(getActivity());
        // Only the first five entries are kept; a history of 8 keeps indices 0 to 4, and 5 or
        // fewer is used unchanged.
        history = history.size() > 5 ? history.subList(0, 5) : history;
        for (String h : history) {
            // Inserting at size()-1 places each entry just before the loading row and keeps
            // history order: from [tag, loading], h1 goes to index 1 giving [tag, h1, loading],
            // then h2 goes to index 2.
            items.add(items.size() - 1, new ItemData(TYPE_HISTORY, h));
        }

        // Flags are set before the request starts so the loading row shows as loading and stays
        // visible until the response listener changes them.
        loading = true;
        noMore = false;
        readHot();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public void readHot() {
        // The service is looked up by the string key "school_service" and cast to SchoolService.
        SchoolService schoolService = (SchoolService)
                ServiceManager.getInstance(getActivity()).getService("school_service");
        SchoolHotRequest requestParams = new SchoolHotRequest();
        // readAll is set to true and paging is Pager(1, 100) before the request is wrapped by
        // ServiceManager.obtainRequest.
        requestParams.setReadAll(true);
        // just read the first 100
        requestParams.setPaging(new Pager(1, 100));
        // The reply goes to a SearchPrepareResponseListener holding this fragment and the
        // activity; the second argument is passed as null.
        schoolService.schoolHot(ServiceManager.obtainRequest(requestParams), null, new SearchPrepareResponseListener(this, getActivity()));
    }

    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public reference to the enclosing fragment.
         */
        public final SchoolSearchPrepareFragment fragment = SchoolSearchPrepareFragment.this;

        SearchAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_TAG:
                    // view is declared in this case but is in scope for the whole switch block, so
                    // the later cases assign it without declaring it again.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_search_tag, parent, false);
                    viewHolder = new TagViewHolder(view);
                    break;
                case TYPE_HISTORY:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
                    viewHolder = new HistoryViewHolder(view);
                    break;
                case TYPE_HOT_HEAD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_hot_head, parent, false);
                    viewHolder = new HotHeadViewHolder(view);
                    break;
                case TYPE_HOT_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_hot_item, parent, false);
                    viewHolder = new HotItemViewHolder(view);
                    break;
                case TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_TAG:
                    TagViewHolder tagViewHolder = (TagViewHolder) holder;
                    // The history header is hidden when no history entries were loaded.
                    if (history.size() <= 0) {
                        tagViewHolder.headView.setVisibility(View.GONE);
                    }
                    return;
                case TYPE_HISTORY:
                    HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                    // The history row's data is the search string itself.
                    String item = (String) items.get(position).getData();
                    historyViewHolder.nameView.setText(item);
                    // Listeners are created on every bind with the current string. The remove
                    // listener also gets the position at bind time, so it refers to that index as
                    // it was when the row was bound.
                    historyViewHolder.itemView.setOnClickListener(new SearchHistoryClickListener(this, item));
                    historyViewHolder.removeView.setOnClickListener(new SearchHistoryRemoveListener(this, item, position));
                    return;
                // TYPE_HOT_HEAD has no case here because the header row has no data to bind.
                case TYPE_HOT_ITEM:
                    HotItemViewHolder hotViewHolder = (HotItemViewHolder) holder;
                    School school = (School) items.get(position).getData();
                    hotViewHolder.nameView.setText(school.getName());
                    // A recycled holder may still have a logo request for its previous school;
                    // cancelling it stops that image from arriving in this ImageView after the new
                    // school is bound.
                    if (hotViewHolder.logoRequest != null) {
                        hotViewHolder.logoRequest.cancelRequest();
                    }
                    // With Volley's getImageListener, circle_bg_gray shows while loading and
                    // default_school_image_90 replaces it if the load fails; the returned
                    // container is kept so the next bind can cancel it.
                    hotViewHolder.logoRequest = imageManager.getImageLoader().get(school.getLogoUrl(),
                            ImageLoader.getImageListener(hotViewHolder.logoView, R.drawable.circle_bg_gray, R.drawable.default_school_image_90));
                    hotViewHolder.itemView.setOnClickListener(new SearchSchoolClickListener(this, school));
                    return;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.isLoading(loading);
                    // The loading row is hidden with GONE once noMore is true, and shown
                    // otherwise.
                    loadingViewHolder.itemView.setVisibility(noMore ? View.GONE : View.VISIBLE);
                    return;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        /**
         * Holder for the tag row: the history header plus six tag views.
         */
        public class TagViewHolder extends RecyclerView.ViewHolder {
            TextView headView;
            TextView[] tagViews;
            public TagViewHolder(View itemView) {
                super(itemView);

                headView = (TextView) itemView.findViewById(R.id.history_head);
                // Each tag view stores its index 0 to 5 as its view tag, and all six share one
                // SearchTagClickListener that gets this holder and the adapter.
                tagViews = new TextView[6];
                tagViews[0] = (TextView) itemView.findViewById(R.id.search_tag1);
                tagViews[0].setTag(0);
                tagViews[1] = (TextView) itemView.findViewById(R.id.search_tag2);
                tagViews[1].setTag(1);
                tagViews[2] = (TextView) itemView.findViewById(R.id.search_tag3);
                tagViews[2].setTag(2);
                tagViews[3] = (TextView) itemView.findViewById(R.id.search_tag4);
                tagViews[3].setTag(3);
                tagViews[4] = (TextView) itemView.findViewById(R.id.search_tag5);
                tagViews[4].setTag(4);
                tagViews[5] = (TextView) itemView.findViewById(R.id.search_tag6);
                tagViews[5].setTag(5);
                SearchTagClickListener tagClickListener = new SearchTagClickListener(this, SearchAdapter.this);
                tagViews[0].setOnClickListener(tagClickListener);
                tagViews[1].setOnClickListener(tagClickListener);
                tagViews[2].setOnClickListener(tagClickListener);
                tagViews[3].setOnClickListener(tagClickListener);
                tagViews[4].setOnClickListener(tagClickListener);
                tagViews[5].setOnClickListener(tagClickListener);
            }
        }

        /**
         * Holder for a history row; its click listeners are set on each bind, not here.
         */
        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            View removeView;

            public HistoryViewHolder(View view) {
                super(view);
                this.nameView = (TextView)view.findViewById(R.id.name);
                this.removeView = view.findViewById(R.id.remove);
            }
        }

        /**
         * Header row above the hot schools; it only wraps the inflated layout.
         */
        class HotHeadViewHolder extends RecyclerView.ViewHolder {
            public HotHeadViewHolder(View view) {
                super(view);
            }
        }

        class HotItemViewHolder extends RecyclerView.ViewHolder {
            ImageView logoView;
            /**
             * The Volley request for this row's current logo, kept so a later bind can cancel it;
             * null until the first hot-school bind.
             */
            ImageLoader.ImageContainer logoRequest;
            TextView nameView;

            public HotItemViewHolder(View view) {
                super(view);
                this.logoView = (ImageView) view.findViewById(R.id.school_icon);
                this.nameView = (TextView) view.findViewById(R.id.school_name);
            }
        }
    }
}
