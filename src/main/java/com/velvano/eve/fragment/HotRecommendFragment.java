/*
 * Shows a swipe-to-refresh list of recommended schools for the `RecommendInfo` that arrives in a
 * `RecommendActivity.Event` over EventBus. While the fragment is started it is registered on
 * EventBus, and an event with code 1 stores the info and calls `reloadData`. `reloadData` empties
 * the list, shows the spinner and calls `onRefresh`, which passes the info and
 * `schoolRecommendListener` to the view model. `RecommendAdapter` draws each entry of the shared
 * `items` array by its data type as a loading footer, empty view, school row or title row.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.RecommendActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.HotRecommendViewModel;
import com.velvano.eve.pojo.Account;
import com.velvano.eve.pojo.HotSchool;
import com.velvano.eve.pojo.RecommendInfo;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.HotRecommendAccountClickListener;
import unnamed.HotRecommendListener;
import unnamed.HotRecommendScrollListener;
import unnamed.HotRecommendSchoolClickListener;

@EFragment(R.layout.fragment_hot_recommend)
public class HotRecommendFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * View-type codes stored as each `ItemData`'s data type; both `onCreateViewHolder` and
     * `onBindViewHolder` switch on them, so any other value gets a null holder and no binding.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_EMPTY = 2;
    static final int TYPE_SCHOOL = 3;
    static final int TYPE_TITLE = 4;

    /**
     * Built in `initViews`; besides running requests, its `isEnd()` decides whether the loading
     * footer still spins.
     */
    public HotRecommendViewModel viewModel;

    /**
     * Stays null until the first activity event; while null, a pull to refresh only stops the
     * spinner.
     */
    public RecommendInfo recommendInfo;
    /**
     * Backing list for `RecommendAdapter`: adapter positions index straight into it, and
     * `reloadData` resets it in place.
     */
    public RecyclerViewItemArray items;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    ImageRequestManager imageRequestManager;

    /**
     * Created with the fragment at construction and handed to every `startRecommend` call from
     * `onRefresh`.
     */
    public HotRecommendViewModel.SchoolRecommendListener schoolRecommendListener = new HotRecommendListener(this);

    /**
     * Attached to `recyclerView` in `initViews`; built with this fragment so it can reach its
     * state.
     */
    RecyclerView.OnScrollListener scrollListener = new HotRecommendScrollListener(this);

    @AfterViews
    void initViews() {
        // `items` must exist before the adapter is set, because `getItemCount` reads it as soon as
        // the list lays out.
        items = new RecyclerViewItemArray();
        viewModel = new HotRecommendViewModel(getActivity());
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecommendAdapter());
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primaryOrangeColor));
        refreshLayout.setOnRefreshListener(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Spinner start and end offsets of 10dp and 50dp are converted to pixels for the screen;
        // at density 2.0 they become 20px and 100px.
        refreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics));
    }

    @Override
    public void onRefresh() {
        // With no `RecommendInfo` there is nothing to request, so the spinner started by the swipe
        // or by `reloadData` is stopped at once; otherwise it keeps spinning while the view model
        // works.
        if (recommendInfo == null)
            refreshLayout.setRefreshing(false);
        else
            viewModel.startRecommend(recommendInfo, schoolRecommendListener);
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Exposes the enclosing fragment to code that holds only the adapter, such as the click
         * listeners built with it.
         */
        public final HotRecommendFragment fragment = HotRecommendFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Stays null for a type code outside the four handled cases.
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(viewGroup);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(viewGroup);
                    break;
                case TYPE_SCHOOL: {
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_recommend_item, viewGroup, false);
                    holder = new SchoolViewHolder(itemView);
                    break;
                }
                case TYPE_TITLE: {
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_recommend_title, viewGroup, false);
                    holder = new TitleViewHolder(itemView);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // `TYPE_EMPTY` has no case, so an empty view is shown as created.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
                    // Spins only while the view model is not at its end; the footer is hidden
                    // entirely when there are no school rows, so it never sits alone under an
                    // empty list.
                    loadingViewHolder.isLoading(!viewModel.isEnd());
                    loadingViewHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_SCHOOL) ? View.GONE : View.VISIBLE);
                    break;
                case TYPE_SCHOOL: {
                    HotSchool hotSchool = (HotSchool) items.get(position).getData();
                    SchoolViewHolder schoolViewHolder = (SchoolViewHolder) viewHolder;
                    imageRequestManager.setImage(hotSchool.getLogoUrl(), schoolViewHolder.logoView, R.drawable.circle_bg_gray, R.drawable.default_school_image_90);
                    schoolViewHolder.nameView.setText(hotSchool.getName());
                    schoolViewHolder.cityView.setText(hotSchool.getCity());
                    schoolViewHolder.followCountView.setText(String.valueOf(hotSchool.getFollowerCount()));
                    List<Account> followers = hotSchool.getFollowers();
                    // Fills exactly five avatar slots: slot i shows follower i if the list has
                    // one, else goes INVISIBLE so the row keeps its spacing. With 2 followers,
                    // slots 0 and 1 are shown and slots 2 to 4 are hidden; a null list hides all
                    // five.
                    for (int i = 0; i < 5; i++) {
                        Account follower = null;
                        if ((followers != null) && (followers.size() > i))
                            follower = followers.get(i);
                        ImageView userAvatarView = schoolViewHolder.userAvatarViews[i];
                        if (follower != null) {
                            // Reset to the grey placeholder first, because a recycled holder can
                            // still show the previous school's avatar until the new image loads.
                            userAvatarView.setImageResource(R.drawable.circle_bg_gray);
                            userAvatarView.setVisibility(View.VISIBLE);
                            imageRequestManager.setCircleImage(follower.getPortraitUrl(), userAvatarView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                            // A new listener per bind ties the click to the follower currently in
                            // this slot.
                            userAvatarView.setOnClickListener(new HotRecommendAccountClickListener(this, follower));
                        } else
                            userAvatarView.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                case TYPE_TITLE: {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                    RecommendTitle recommendTitle = (RecommendTitle) items.get(position).getData();
                    // The format string gets school count then follower count and is rendered as
                    // HTML, so the string resource must take both values in that order.
                    titleViewHolder.titleView.setText(Html.fromHtml(String.format(getString(R.string.hot_recommend_title), recommendTitle.schoolCount, recommendTitle.followerCount)));
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is whatever data type the item was stored with, so it must be one of
            // the `TYPE_` codes.
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SchoolViewHolder extends RecyclerView.ViewHolder {
            public final RecommendAdapter adapter = RecommendAdapter.this;
            ImageView logoView;
            TextView nameView;
            TextView cityView;
            TextView followCountView;
            ImageView[] userAvatarViews;

            public SchoolViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.school_logo_view);
                nameView = (TextView) itemView.findViewById(R.id.school_name);
                cityView = (TextView) itemView.findViewById(R.id.city);
                followCountView = (TextView) itemView.findViewById(R.id.follow_count);
                // Five slots, matching the fixed loop of five in `onBindViewHolder`; indices 0 to
                // 4 map to `user_image1` to `user_image5`.
                userAvatarViews = new ImageView[5];
                userAvatarViews[0] = (ImageView) itemView.findViewById(R.id.user_image1);
                userAvatarViews[1] = (ImageView) itemView.findViewById(R.id.user_image2);
                userAvatarViews[2] = (ImageView) itemView.findViewById(R.id.user_image3);
                userAvatarViews[3] = (ImageView) itemView.findViewById(R.id.user_image4);
                userAvatarViews[4] = (ImageView) itemView.findViewById(R.id.user_image5);
                // One row listener per holder, given the holder and adapter, so the clicked
                // position can be resolved when it fires.
                itemView.setOnClickListener(new HotRecommendSchoolClickListener(this, RecommendAdapter.this));
            }
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * Data carried by a `TYPE_TITLE` item and read in `onBindViewHolder` to fill the title text.
     */
    public class RecommendTitle {
        int schoolCount;
        int followerCount;

        public RecommendTitle(int schoolCount, int followCount) {
            this.schoolCount = schoolCount;
            this.followerCount = followCount;
        }
    }

    /**
     * Clears the list and notifies first, so stale rows vanish before the spinner shows. Then it
     * runs `onRefresh` directly, since calling `setRefreshing(true)` does not trigger the refresh
     * listener.
     */
    void reloadData() {
        items.reset();
        recyclerView.getAdapter().notifyDataSetChanged();
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * EventBus delivers `onEventMainThread` methods on the main thread, so views can be touched
     * here; only event code 1 is acted on, and it must set `recommendInfo` before `reloadData`
     * runs.
     */
    public void onEventMainThread(RecommendActivity.Event event) {
        switch (event.getEvent()) {
            case 1:
                recommendInfo = event.getRecommendInfo();
                reloadData();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between `onStart` and `onStop`, so events posted while stopped are not
        // received by this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
