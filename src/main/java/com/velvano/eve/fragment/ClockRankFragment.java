/*
 * Shows one leaderboard of daily check-ins, chosen by rankType as today, continuous days or total
 * days. The fragment keeps a single list of typed items, which starts with only a loading row, and
 * a RecyclerView adapter renders that list. The list and the rank fields are filled by the
 * listener and scroll listener, which receive this fragment. When the pager selects this page,
 * onPagerSelected resets the view model for this rankType and then asks it to read ranks through
 * the listener. The adapter picks a row layout from each item's type: a "my rank" header, a
 * check-in row or the loading footer.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.CheckInViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ClockRankListener;
import unnamed.ClockRankScrollListener;
import unnamed.ClockViewHolderClickListener;

@EFragment(R.layout.fragment_clock)
public class ClockRankFragment extends EveFragment implements ViewPagerFragment {
    @FragmentArg("rankType")
    int rankType;
    @ViewById(R.id.clock_recycler_view)
    public RecyclerView recyclerView;
    @Bean
    public CheckInViewModel viewModel;
    public RecyclerViewItemArray items;
    /**
     * These values are the accepted rankType arguments, and the switches below branch on them.
     */
    final int RANK_TYPE_TODAY = 0;
    final int RANK_TYPE_CONTINUOUS = 1;
    final int RANK_TYPE_TOTAL = 2;
    /**
     * Item type codes stored in each ItemData. onCreateViewHolder creates a holder only for
     * HEADER, CLOCK and LOADING.
     */
    final int TYPE_HEADER = 10;
    final int TYPE_CLOCK = 11;
    final int TYPE_LOADING = 12;
    final int TYPE_RESERVED = 13;
    /**
     * Formats clock-in times as 24-hour time using the device's default time zone.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    /**
     * The header binding reads these public fields. This class never assigns them.
     */
    public Integer rank;
    public Integer continuousRank;
    public Integer totalRank;
    public CheckInViewModel.ClockRankListener listener = new ClockRankListener(this);
    RecyclerView.OnScrollListener scrollListener = new ClockRankScrollListener(this);

    @AfterViews
    void initViews() {
        setupRecyclerView();
    }

    void setupRecyclerView() {
        // A fresh list holding only the loading row, so the footer spinner shows before any data
        // arrives.
        items = new RecyclerViewItemArray();
        //loading
        items.add(new ItemData(TYPE_LOADING, null));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ClockAdapter(getActivity()));
        recyclerView.addOnScrollListener(scrollListener);
    }

    public class ClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the enclosing fragment to code that holds only the adapter.
         */
        public final ClockRankFragment fragment = ClockRankFragment.this;
        private Context context;
        private LayoutInflater inflater;
        private ImageRequestManager imageManager;


        public ClockAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            imageManager = ImageRequestManager.getInstance(getActivity());
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_HEADER: {
                    viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.clock_me_item, parent, false));
                    break;
                }
                case TYPE_CLOCK: {
                    viewHolder = new ClockViewHolder(inflater.inflate(R.layout.clock_item, parent, false));
                    break;
                }
                case TYPE_LOADING: {
                    viewHolder = new LoadViewHolder(inflater.inflate(R.layout.search_loading_item, parent, false));
                    break;
                }
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_HEADER: {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // The header shows only when rank is a positive number. A null or zero rank
                    // hides the title line entirely.
                    boolean hasRank = false;
                    String title = "";
                    switch (rankType) {
                        case RANK_TYPE_TODAY: {
                            hasRank = rank != null && rank > 0;
                            if (hasRank) {
                                title = String.format(getString(R.string.my_today_rank), rank);
                            }
                            break;
                        }
                        case RANK_TYPE_CONTINUOUS: {
                            hasRank = rank != null && rank > 0;
                            if (hasRank) {
                                // The continuous and total formats take two arguments: the day
                                // count first, then rank.
                                title = String.format(getString(R.string.my_continuous_rank), continuousRank, rank);
                            }
                            break;
                        }
                        case RANK_TYPE_TOTAL: {
                            hasRank = rank != null && rank > 0;
                            if (hasRank) {
                                title = String.format(getString(R.string.my_total_rank), totalRank, rank);
                            }
                            break;
                        }
                    }
                    if (hasRank) {
                        headerViewHolder.titleView.setVisibility(View.VISIBLE);
                        // The format strings are parsed as HTML, so markup in the string resources
                        // is rendered.
                        headerViewHolder.titleView.setText(Html.fromHtml(title));
                    } else {
                        headerViewHolder.titleView.setVisibility(View.GONE);
                    }
                    break;
                }
                case TYPE_CLOCK: {
                    ClockInfo clockInfo = (ClockInfo) items.get(position).getData();
                    ClockViewHolder clockViewHolder = (ClockViewHolder) holder;
                    // Alternates row colours by adapter position: even positions are grey100 and
                    // odd positions are white.
                    clockViewHolder.itemView.setBackgroundResource((position % 2 == 0) ? R.color.grey100 : R.color.white);
                    clockViewHolder.nicknameView.setText(clockInfo.getAccountInfo().getNickname());
                    // The today board shows the content of that day's clock-in. The other boards
                    // show the account's most recent clock-in content.
                    if (rankType == RANK_TYPE_TODAY) {
                        clockViewHolder.contentView.setText(clockInfo.getClockInContent());
                    } else {
                        clockViewHolder.contentView.setText(clockInfo.getAccountInfo().getLastClockContent());
                    }
                    imageManager.setCircleImage(clockInfo.getAccountInfo().getPortraitUrl(), clockViewHolder.photoView, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                    switch (rankType) {
                        case RANK_TYPE_TODAY: {
                            // The clock-in time is read as epoch milliseconds. For example, a time
                            // of 07:15:02 local time displays as "07:15:02".
                            clockViewHolder.timeView.setText(timeFormat.format(new Date(clockInfo.getClockInTime())));
                            break;
                        }
                        case RANK_TYPE_CONTINUOUS: {
                            // The text reads "连续N天" for N consecutive days, or "累积N天" below for N
                            // total days.
                            clockViewHolder.timeView.setText("连续" + clockInfo.getAccountInfo().getContinuousClockTimes() + "天");
                            break;
                        }
                        case RANK_TYPE_TOTAL: {
                            clockViewHolder.timeView.setText("累积" + clockInfo.getAccountInfo().getClockCount() + "天");
                            break;
                        }
                    }
                    // The rank number is the raw adapter position, so it depends on what comes
                    // before it in the list. With a header at position 0, the first check-in row
                    // shows 1.
                    clockViewHolder.rankView.setText(String.valueOf(position));
                    break;
                }
                case TYPE_LOADING: {
                    LoadViewHolder loadViewHolder = (LoadViewHolder) holder;
                    // Once the view model reports no more pages, the spinner gives way to the
                    // text. The whole footer is hidden when the list holds no check-in rows.
                    if (viewModel.isEnd()) {
                        loadViewHolder.isLoading(false);
                        loadViewHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_CLOCK) ? View.GONE : View.VISIBLE);
                    } else {
                        loadViewHolder.isLoading(true);
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class LoadViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ProgressWheel progressWheel;

            public LoadViewHolder(View itemView) {
                super(itemView);
                this.textView = (TextView) itemView.findViewById(R.id.text);
                this.progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
                progressWheel.setBarColor(Color.WHITE);
                textView.setTextColor(Color.WHITE);
            }

            /**
             * Shows exactly one of the spinner or the text at a time.
             */
            public void isLoading(boolean loading) {
                textView.setVisibility(loading ? View.GONE : View.VISIBLE);
                progressWheel.setVisibility(loading ? View.VISIBLE : View.GONE);
            }

        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.clock_my_rank);

            }
        }

        public class ClockViewHolder extends RecyclerView.ViewHolder {
            /**
             * Exposes the owning adapter. The click listener also receives it together with this
             * holder.
             */
            public final ClockAdapter adapter = ClockAdapter.this;
            TextView nicknameView;
            TextView contentView;
            TextView timeView;
            TextView rankView;
            ImageView photoView;

            public ClockViewHolder(View itemView) {
                super(itemView);
                this.nicknameView = (TextView) itemView.findViewById(R.id.nickname);
                this.contentView = (TextView) itemView.findViewById(R.id.content);
                this.timeView = (TextView) itemView.findViewById(R.id.time);
                this.rankView = (TextView) itemView.findViewById(R.id.rank_number);
                this.photoView = (ImageView) itemView.findViewById(R.id.photo);
                itemView.setOnClickListener(new ClockViewHolderClickListener(this, ClockAdapter.this));
            }
        }
    }

    @Override
    public void onPagerSelected() {
        // The reset must come first so that reading starts fresh for this board's type.
        viewModel.readRankReset(rankType);
        viewModel.readRank(listener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
