/*
 * Shows a day countdown panel above a paged, pull-to-refresh list of sign-in ranks, with a loading
 * row at the bottom. setupViews seeds the list with the top panel and a loading row, then asks the
 * view model for the day count and for rank page 1. The view model answers through
 * showCountDownDay, signStatus, showRankList and showError. appendRankList clears the rank rows on
 * page 1, puts the loading row back at the end after the new ranks, and stores the response's
 * pager in it. readNextPage works out the next page from that pager and uses requestedPage to
 * avoid asking twice, while RankAdapter draws each row by its item type.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SignViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.SignRank;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.tools.CommonTools;
import com.velvano.widget.animationrecycleradapter.GoogleAnimationRecyclerAdapter;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.CountDownScrollListener;

/**
 * Listens for pull-to-refresh and receives the view model's results through SignViewModel.IView.
 */
@EFragment(R.layout.count_down_plugin)
public class CountDownFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener, SignViewModel.IView {

    /**
     * Both views are injected from the layout and can be used only once setupViews runs.
     */
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    ImageRequestManager imageManager;
    SignViewModel viewModel;
    /**
     * The one backing list for the adapter: index 0 holds the top panel data, followed by rank
     * rows and at most one trailing loading row.
     */
    public RecyclerViewItemArray items;
    /**
     * Set while a loading row is bound: true when that row's pager shows the last page, false
     * otherwise.
     */
    public boolean loadEnd = false;
    /** The last rank page asked for, so that no page is asked for twice. */
    int requestedPage = 1;

    /**
     * These values serve both as ItemData types and as RecyclerView view types, since
     * getItemViewType returns the stored type.
     */
    static final int typeTopPanel = 1;
    static final int typeRank = 2;
    static final int typeLoading = 3;

    @AfterViews
    void setupViews() {
        imageManager = ImageRequestManager.getInstance(getActivity());
        viewModel = new SignViewModel(getActivity(), this);
        items = new RecyclerViewItemArray();
        // The top panel goes in first so that showCountDownDay and signStatus can find its data at
        // index 0.
        items.add(new ItemData(typeTopPanel, new CountDownTopData()));
        // A loading row is added before any data arrives, so the list shows a row under the panel
        // from the start.
        items.add(new ItemData(typeLoading, new PagerResp(0, 1)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and the scroll listener are attached before the requests below, so the
        // callbacks can notify a ready adapter.
        recyclerView.setAdapter(new RankAdapter());
        recyclerView.addOnScrollListener(new CountDownScrollListener(this));

        refreshLayout.setOnRefreshListener(this);
        // The spinner's end offset is 60 dp turned into pixels, e.g. density 2.0 gives 120 px.
        refreshLayout.setProgressViewOffset(true, 0, (int) (60 * getResources().getDisplayMetrics().density));
        refreshLayout.setColorSchemeResources(R.color.blue500, R.color.red500, R.color.green500, R.color.yellow500);
        viewModel.readCountDownDay();
        viewModel.readRankList(1);
    }

    @Override
    public void showCountDownDay(int days) {
        ((CountDownTopData)items.get(0).getData()).days = days;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Stops the refresh spinner after a failed load, and lets the page after the loaded one be asked for again.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        int loadingPosition = items.findLastTypePosition(typeLoading);
        // Puts requestedPage back to the page the loading row holds, so the check in readNextPage
        // passes again. Example: the row holds page 2 and the request for page 3 failed;
        // requestedPage returns to 2, and the next call computes 3 > 2 and asks again. With no
        // loading row it falls back to 1.
        requestedPage = loadingPosition == -1 ? 1 : ((PagerResp) items.get(loadingPosition).getData()).getPage();
    }

    @Override
    public void showRankList(List<SignRank> rankList, PagerResp pager) {
        // The rows are updated first, then the refresh spinner is stopped.
        appendRankList(rankList, pager);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void signStatus(boolean signAllowed, boolean signPending) {
        // Stores both flags on the top panel data; onBindViewHolder turns them into the button's
        // label and enabled state.
        CountDownTopData data = (CountDownTopData)items.get(0).getData();
        data.signAllowed = signAllowed;
        data.signPending = signPending;

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void appendRankList(List<SignRank> rankList, PagerResp pager) {
        // Page 1 means a fresh list, on first load or refresh, so the old rank rows are dropped
        // and the adapter's reset is called first.
        if(pager.getPage() == 1) {
            items.removeAllType(typeRank);
            ((GoogleAnimationRecyclerAdapter)recyclerView.getAdapter()).reset();
        }

        // The loading row is taken out so it can be put back after the newly appended ranks.
        int loadingHolderPosition = items.findLastTypePosition(typeLoading);

        if(loadingHolderPosition != -1) {
            items.remove(loadingHolderPosition);
        }

        // A null list adds no rows but still moves the loading row.
        if(rankList != null) {
            for (SignRank rank : rankList) {
                items.add(new ItemData(typeRank, rank));
            }
        }

        // A loading row is added back only if some rank row exists. An empty first page leaves
        // none, and readNextPage then computes page 0, which never exceeds requestedPage.
        if(!items.isEmptyOfType(typeRank)) {
            // The row keeps this response's pager, which readNextPage and the loading row's
            // binding read.
            items.add(new ItemData(typeLoading, pager));
        }

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 lets pages 2 and up be asked for again once page 1 has reloaded.
        requestedPage = 1;
        viewModel.readRankList(1);
    }

    /** Asks for the page after the one the loading row holds. */
    public void readNextPage() {
        int loadingPosition = items.findLastTypePosition(typeLoading);
        // Example: the loading row holds page 2, so page is 3. If requestedPage is 2, it becomes 3
        // and the request goes out. A repeat call before the answer computes 3 again, which is not
        // greater than 3, so nothing is sent.
        int page = loadingPosition == -1 ? 0 : ((PagerResp) items.get(loadingPosition).getData()).getPage() + 1;
        if (page > requestedPage) {
            requestedPage = page;
            viewModel.readRankList(page);
        }
    }

    /**
     * Renders every entry of items, using each entry's stored type as its view type.
     */
    class RankAdapter extends GoogleAnimationRecyclerAdapter<GoogleAnimationRecyclerAdapter.GoogleAnimationViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder = null;
            View view;

            // A type other than the three constants leaves holder null.
            switch (i) {
                case typeRank:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sign_rank_item, viewGroup, false);
                    holder = new RankItemViewHolder(view);
                    break;
                case typeLoading:
                    holder = new LoadingViewHolder(viewGroup);
                    break;
                case typeTopPanel:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.count_down_top_panel, viewGroup, false);
                    holder = new TopPanelViewHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data;

            switch (getItemViewType(position)) {
                case typeRank:
                    RankItemViewHolder rankHolder = (RankItemViewHolder)holder;
                    data = items.get(position).getData();
                    SignRank rank = (SignRank)data;
                    AccountInfo info = rank.getAccountInfo();
                    // The name row joins nickname and province with a space. The rank row shows
                    // "TOP " plus the sign count, e.g. a count of 5 gives "TOP 5".
                    rankHolder.nameText.setText(String.format("%s %s", info.getNickname(), info.getProvince()));
                    rankHolder.rankText.setText(String.format("TOP %d", rank.getSignCount()));
                    rankHolder.timeText.setText(CommonTools.formatTime(rank.getSignTime().longValue()));
                    rankHolder.contentText.setText(rank.getContent());
                    // The default image is set before any network load, so a recycled holder does
                    // not keep the last user's picture. A load is started only when the portrait
                    // URL is non-empty.
                    rankHolder.headerImage.setImageResource(R.drawable.default_profile_image);
                    if(!TextUtils.isEmpty(info.getPortraitUrl())) {
                        imageManager.setCircleImage(info.getPortraitUrl(), rankHolder.headerImage);
                    }
                    break;
                case typeLoading:
                    LoadingViewHolder loadingHolder = (LoadingViewHolder)holder;
                    data = items.get(position).getData();
                    PagerResp pager = (PagerResp)data;

                    // When the current page is at or past the total, the end text replaces the
                    // spinner and loadEnd is set. Example: page 3 of 3 shows the end text, while
                    // page 2 of 3 keeps the spinner.
                    if(pager.getTotalPages() <= pager.getPage()) {
                        loadingHolder.textView.setVisibility(View.VISIBLE);
                        loadingHolder.progressWheel.setVisibility(View.GONE);
                        loadingHolder.textView.setText(getString(R.string.search_loading_end));
                        loadEnd = true;
                    }else {
                        loadingHolder.textView.setVisibility(View.GONE);
                        loadingHolder.progressWheel.setVisibility(View.VISIBLE);
                        loadEnd = false;
                    }
                    break;
                case typeTopPanel:
                    TopPanelViewHolder topHolder = (TopPanelViewHolder)holder;
                    CountDownTopData topData = (CountDownTopData)items.get(position).getData();
                    // A null day count, as before showCountDownDay runs, shows dashes in place of
                    // the number.
                    topHolder.countDownText.setText((topData.days == null) ? "— —" + " 天" : String.format("%d 天", topData.days));
                    // The button reads as signed while signPending is true, and can be pressed
                    // only when sign-in is allowed and not pending.
                    topHolder.signButton.setText(topData.signPending ? "已签到" : "签到");
                    topHolder.signButton.setEnabled(!topData.signPending && topData.signAllowed);
                    break;
            }
            // The superclass bind runs last, after every field for this position is filled.
            super.onBindViewHolder(holder, position);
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
         * Each holder finds its child views once, when it is created.
         */
        class TopPanelViewHolder extends RecyclerView.ViewHolder {

            TextView countDownText;
            Button signButton;

            public TopPanelViewHolder(View itemView) {
                super(itemView);
                countDownText = (TextView)itemView.findViewById(R.id.count_down);
                signButton = (Button)itemView.findViewById(R.id.sign_btn);
            }
        }

        class RankItemViewHolder extends GoogleAnimationViewHolder {

            TextView rankText;
            ImageView headerImage;
            TextView nameText;
            TextView contentText;
            TextView timeText;

            public RankItemViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView)itemView.findViewById(R.id.rank);
                headerImage = (ImageView)itemView.findViewById(R.id.user_header);
                nameText = (TextView)itemView.findViewById(R.id.user_name);
                contentText = (TextView)itemView.findViewById(R.id.content);
                timeText = (TextView)itemView.findViewById(R.id.time);
            }
        }
    }

    /**
     * Mutable state for the top panel row. days stays null until showCountDownDay sets it, and
     * both flags start false.
     */
    class CountDownTopData {
        public Integer days;
        public boolean signAllowed = false;
        public boolean signPending = false;

        private CountDownTopData() {}
    }

    /**
     * getClass() gives the runtime class, so a subclass reports its own simple name.
     */
    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
