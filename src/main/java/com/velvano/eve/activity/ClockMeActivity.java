package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.ClockMeViewModel;
import com.velvano.eve.pojo.ClockInfo;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ClockHistoryCallback;
import unnamed.ClockMeScrollListener;

/**
 * The user's own clock-ins, newest first, with a trailing loading row while more may come.
 */
@EActivity(R.layout.activity_clock_me)
public class ClockMeActivity extends EveActionBarActivity {

    @Bean
    public ClockMeViewModel viewModel;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    public RecyclerViewItemArray items;
    public ClockMeViewModel.ClockHistoryListener historyListener = new ClockHistoryCallback(this);
    /**
     * View types used by ClockHistoryCallback.
     */
    final int viewTypeLoading = 0;
    final int viewTypeClock = 1;
    final int viewTypeEmpty = 2;
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "我的打卡", true);
        items = new RecyclerViewItemArray();
        items.add(new ItemData(viewTypeLoading, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ClockMeAdapter());
        recyclerView.addOnScrollListener(new ClockMeScrollListener(this));
        viewModel.readMyClocks(historyListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    class ClockMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case viewTypeClock:
                    holder = new ClockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_item, parent, false));
                    break;
                case viewTypeLoading:
                    holder = new LoadingViewHolder(parent);
                    break;
                case viewTypeEmpty:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case viewTypeClock:
                    ClockViewHolder clockHolder = (ClockViewHolder) holder;
                    ClockInfo clockInfo = (ClockInfo) items.get(position).getData();
                    clockHolder.contentView.setText(clockInfo.getClockInContent());
                    clockHolder.timeView.setText(timeFormat.format(new Date(clockInfo.getClockInTime())));
                    break;
                case viewTypeLoading:
                    LoadingViewHolder loading = (LoadingViewHolder) holder;
                    if (viewModel.isEnd()) {
                        loading.isLoading(false);
                        loading.itemView.setVisibility(items.isEmptyOfType(viewTypeClock) ? View.GONE : View.VISIBLE);
                    } else {
                        loading.isLoading(true);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ClockViewHolder extends RecyclerView.ViewHolder {
            TextView contentView;
            TextView timeView;

            public ClockViewHolder(View itemView) {
                super(itemView);
                contentView = (TextView) itemView.findViewById(R.id.content);
                timeView = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }
}
