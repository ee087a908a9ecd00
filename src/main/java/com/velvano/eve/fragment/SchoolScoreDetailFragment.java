/*
 * Shows one school's admission-score chart and score-segment chart as rows of a RecyclerView,
 * driven by the shared items list of typed ItemData entries. The list starts with a single loading
 * row. setUpViews builds the adapter and the view model, so it must run before onPagerSelected,
 * which is the only place data is requested. The request passes the fragment arguments to the view
 * model with a ScoreDetailListener that holds this fragment. Chart rows read scoreAnalysis and
 * scoreSegmentResp when bound, so those fields must be filled before rows of those types appear in
 * items.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.mvvm.model.SchoolScoreViewModel;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.ScoreAnalysis;
import com.velvano.eve.pojo.Subject;
import com.velvano.eve.pojo.response.ScoreSegmentResp;
import com.velvano.widget.chartview.SchoolScoreChartView;
import com.velvano.widget.chartview.ScoreSegmentChartView;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.ScoreDetailListener;
import unnamed.ScoreEntryClickListener;

@EFragment(R.layout.fragment_school_score_detail)
public class SchoolScoreDetailFragment extends EveFragment implements ViewPagerFragment {

    private static final String TAG = SchoolScoreDetailFragment.class.getName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Row types stored as each ItemData's data type; getItemViewType returns them, and
     * onCreateViewHolder and onBindViewHolder switch on them to pick the layout and holder.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_CHART = 2;
    static final int TYPE_SEGMENT = 3;
    static final int TYPE_EMPTY = 4;

    /**
     * AndroidAnnotations injects these from the fragment's argument bundle under the given keys;
     * all five are passed unchanged to the view model in onPagerSelected.
     */
    @FragmentArg("province")
    public Province province;
    @FragmentArg("subject")
    public Subject subject;
    @FragmentArg("school")
    public School school;
    @FragmentArg("score")
    Integer score;
    @FragmentArg("batch")
    String batch;

    /**
     * Read on every bind of a TYPE_CHART row, so it must be non-null whenever such a row is in
     * items; the segment response plays the same role for TYPE_SEGMENT rows.
     */
    public ScoreAnalysis scoreAnalysis;
    public ScoreSegmentResp scoreSegmentResp;
    /**
     * The adapter reads this list on each call to getItemCount and getItemViewType, so replacing
     * its contents only shows up after the adapter is notified.
     */
    public RecyclerViewItemArray items;
    SchoolScoreViewModel viewModel;

    @AfterViews
    void setUpViews() {
        // The null check keeps rows built during an earlier view creation, so a recreated view
        // keeps its rows instead of dropping back to a fresh loading row.
        if (items == null) {
            items = new RecyclerViewItemArray();
            items.add(new ItemData(TYPE_LOADING, null));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is attached each time the views are set up; it reads the fragment's
        // current items rather than holding a copy.
        recyclerView.setAdapter(new DetailAdapter());
        // view model
        viewModel = new SchoolScoreViewModel(getActivity());
    }

    @Override
    public void onPagerSelected() {
        // score is an Integer argument and is passed as is, so it is null when no "score" argument
        // was supplied.
        viewModel.getSchoolScore(school, province, subject, score, batch, new ScoreDetailListener(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SchoolScoreDetailFragment fragment = SchoolScoreDetailFragment.this;

        DetailAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;
                case TYPE_CHART:
                    View chartView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.school_score_chart_item, parent, false);
                    viewHolder = new ChartViewHolder(chartView);
                    break;
                case TYPE_SEGMENT:
                    View segmentView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.score_segment_item, parent, false);
                    viewHolder = new SegmentViewHolder(segmentView);
                    break;
                case TYPE_EMPTY:
                    // The empty row is returned straight away; onBindViewHolder has no case for
                    // TYPE_EMPTY, so the row shows whatever EmptyViewHolder sets up itself.
                    EmptyViewHolder emptyViewHolder = new EmptyViewHolder(parent);
                    return emptyViewHolder;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type comes from the same items entry that chose the holder in
            // onCreateViewHolder, which keeps each cast below matched to its holder class.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // A loading row shows only the spinner and hides its text.
                    loadingViewHolder.progressWheel.setVisibility(View.VISIBLE);
                    loadingViewHolder.textView.setVisibility(View.GONE);
                    return;
                case TYPE_CHART:
                    ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
                    // The title is built from the analysis fields; for example province "河北",
                    // subject type "理科" and batch "一批" give "“河北省、理科、一批”录取分数线".
                    chartViewHolder.chartView.setScores(scoreAnalysis.getScoreList(),
                            String.format("“%s省、%s、%s”录取分数线",
                                    scoreAnalysis.getProvinceName(),
                                    scoreAnalysis.getSubjectType(),
                                    scoreAnalysis.getBatch()));
                    // TextUtils.isEmpty is true for both null and "", so the analysis block is
                    // hidden in either case and shown only when there is text.
                    if (!TextUtils.isEmpty(scoreAnalysis.getAnalysis())) {
                        chartViewHolder.analysisContent.setVisibility(View.VISIBLE);
                        chartViewHolder.analysisView.setText(scoreAnalysis.getAnalysis());
                    } else {
                        chartViewHolder.analysisContent.setVisibility(View.GONE);
                    }
                    return;
                case TYPE_SEGMENT:
                    SegmentViewHolder segmentViewHolder = (SegmentViewHolder) holder;
                    // Visibility is set on every bind, so a recycled segment row is always shown.
                    segmentViewHolder.itemView.setVisibility(View.VISIBLE);
                    segmentViewHolder.segmentChart.setScoreSegments(scoreSegmentResp.getList(),
                            String.format("“%s省、%s”关注该校学生分数比例",
                                    scoreSegmentResp.getProvinceName(),
                                    scoreSegmentResp.getSubjectType()));
                    return;
            }
        }

        @Override
        public int getItemCount() {
            // items is created in setUpViews before this adapter is attached, so it is non-null
            // here.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        /**
         * Holder for the score chart row; the public adapter field gives the click listener set on
         * the more button a path back to the adapter and, through it, the fragment.
         */
        public class ChartViewHolder extends RecyclerView.ViewHolder {

            public final DetailAdapter adapter = DetailAdapter.this;
            SchoolScoreChartView chartView;
            TextView analysisView;
            View moreButton;
            View analysisContent;

            public ChartViewHolder(View itemView) {
                super(itemView);
                this.chartView = (SchoolScoreChartView) itemView.findViewById(R.id.score_chart_view);
                this.analysisView = (TextView) itemView.findViewById(R.id.analyze);
                this.moreButton = itemView.findViewById(R.id.more_score);
                this.analysisContent = itemView.findViewById(R.id.analyze_content);
                // The listener receives both this holder and the adapter.
                moreButton.setOnClickListener(new ScoreEntryClickListener(this, DetailAdapter.this));
            }
        }

        /**
         * Holder for the segment chart row; it only looks up the chart view, and its data is set
         * in onBindViewHolder.
         */
        class SegmentViewHolder extends RecyclerView.ViewHolder {
            ScoreSegmentChartView segmentChart;

            public SegmentViewHolder(View itemView) {
                super(itemView);
                segmentChart = (ScoreSegmentChartView) itemView.findViewById(R.id.segment_chart_view);
            }
        }
    }
}
