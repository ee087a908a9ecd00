/*
 * Lists a school's score lines for one province and one subject, with two tappable filter panels
 * above the list. After view injection it defaults a missing province or subject, builds the
 * panels, attaches the adapter and calls loadScores, which resets the list to a single loading row
 * and asks the view model for scores, passing SchoolScoreListener for the result. Rows come
 * straight from the shared items array, whose data type decides whether a row is a loading, empty
 * or score row. Expanding one panel collapses the other, and both share one pair of arrow
 * animations.
 */
package com.velvano.eve.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.SchoolScoreProvinceFilterFragment;
import com.velvano.eve.fragment.SchoolScoreProvinceFilterFragment_;
import com.velvano.eve.fragment.SchoolScoreSubjectFilterFragment;
import com.velvano.eve.fragment.SchoolScoreSubjectFilterFragment_;
import com.velvano.eve.mvvm.model.SchoolScoreActivityViewModel;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.ScoreLine;
import com.velvano.eve.pojo.Subject;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import junit.framework.Assert;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ProvinceFilterCallback;
import unnamed.SchoolScoreFilterClickListener;
import unnamed.SchoolScoreListener;
import unnamed.SubjectFilterCallback;

@EActivity(R.layout.activity_school_score)
public class SchoolScoreActivity extends EveActionBarActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Extra("school")
    School school;
    @Extra("province")
    public Province province;
    @Extra("subject")
    public Subject subject;

    /**
     * Index 0 is the province panel and 1 the subject panel; setExpanded relies on there being
     * exactly these two.
     */
    ScoreFilterPanel[] filterPanels;
    /**
     * Public so code outside this class can fill it; the adapter reads it directly on every bind,
     * so changes must be followed by a notify call.
     */
    public RecyclerViewItemArray items;
    SchoolScoreActivityViewModel viewModel;

    /**
     * Loaded by the first panel constructed and reused by the second, so the same Animation
     * instance is started on whichever arrow turns.
     */
    Animation expandAnimation, collapseAnimation;

    class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case VIEW_TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
                case VIEW_TYPE_ITEM:
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_score_item, parent, false);
                    holder = new ScoreViewHolder(v);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_LOADING:
                    LoadingViewHolder vh = (LoadingViewHolder) holder;
                    // The loading row is told it is loading only while items holds no score rows.
                    vh.isLoading(!hasScores());
                    break;
                case VIEW_TYPE_EMPTY:
                    break;
                case VIEW_TYPE_ITEM:
                    ScoreViewHolder svh = (ScoreViewHolder) holder;
                    // A missing field shows as a dash: an empty year still gets the year suffix
                    // after the dash, a null control line keeps its label before the dash, and an
                    // empty batch or null score shows the dash alone.
                    ScoreLine line = (ScoreLine) items.get(position).getData();
                    svh.year.setText(String.format("%s年", TextUtils.isEmpty(line.getYear()) ? "—" : line.getYear()));
                    svh.controlLine.setText(line.getControlLine() == null ? "省控线：—" : String.format("省控线：%d", line.getControlLine()));
                    svh.batch.setText(TextUtils.isEmpty(line.getBatch()) ? "—" : line.getBatch());
                    svh.score.setText(line.getScore() == null ? "—" : String.valueOf(line.getScore()));
                    break;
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

        class ScoreViewHolder extends RecyclerView.ViewHolder {
            TextView year, controlLine, batch, score;

            public ScoreViewHolder(View itemView) {
                super(itemView);
                year = (TextView) itemView.findViewById(R.id.year);
                controlLine = (TextView) itemView.findViewById(R.id.control_line);
                batch = (TextView) itemView.findViewById(R.id.batch);
                score = (TextView) itemView.findViewById(R.id.score);
            }
        }
    }

    /**
     * Data-type codes stored in each ItemData; getItemViewType returns them unchanged, so they
     * double as RecyclerView view types.
     */
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_ITEM = 3;

    @AfterViews
    void onViewsReady() {
        setActionBar(toolbar, String.format("%s分数线", school.getName()), true);
        // Defaults are applied before initFilterPanels, because each panel's constructor writes
        // province or subject's name into its summary.
        province = province == null ? Province.ZheJiang : province;
        subject = subject == null ? Subject.LiKe : subject;
        initFilterPanels();
        items = new RecyclerViewItemArray();
        viewModel = new SchoolScoreActivityViewModel(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScoreAdapter());
        loadScores();
    }

    void initFilterPanels() {
        filterPanels = new ScoreFilterPanel[2];
        filterPanels[0] = new ScoreFilterPanel((ViewGroup) findViewById(R.id.filter_province), 0);
        filterPanels[1] = new ScoreFilterPanel((ViewGroup) findViewById(R.id.filter_subject), 1);
    }

    /**
     * Clears first so earlier score rows are not shown while a request for the current province
     * and subject is pending.
     */
    public void loadScores() {
        items.clear();
        items.add(new ItemData(VIEW_TYPE_LOADING, null));
        recyclerView.getAdapter().notifyDataSetChanged();
        viewModel.readSchoolScore(school, province, subject, new SchoolScoreListener(this));
    }

    /**
     * True once any score row is present; loading and empty rows do not count.
     */
    boolean hasScores() {
        return !items.isEmptyOfType(VIEW_TYPE_ITEM);
    }

    /**
     * Wraps one filter container whose child 0 is the summary text and child 1 the arrow; the
     * container's tag points back to the panel.
     */
    public class ScoreFilterPanel {
        public final SchoolScoreActivity activity = SchoolScoreActivity.this;
        public TextView summary;
        View arrow;
        public ViewGroup container;
        public Fragment filterFragment;
        public View.OnClickListener clickListener;
        int position;
        /**
         * expanded tracks the arrow state; forcedOpen is only set from outside and only feeds
         * isActive.
         */
        private boolean expanded = false, forcedOpen = false;

        public ScoreFilterPanel(ViewGroup container, int position) {
            this.container = container;
            this.position = position;
            // Fails at construction unless the container has exactly two children.
            Assert.assertEquals(container.getChildCount(), 2);
            this.summary = (TextView) container.getChildAt(0);
            summary.setText(position == 0 ? province.getName() : subject.getName());
            arrow = container.getChildAt(1);
            container.setTag(this);

            if (expandAnimation == null)
                expandAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.rotate180);
            if (collapseAnimation == null)
                collapseAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.rotate180_reverse);

            // The listener gets both the panel and the activity and is kept in clickListener as
            // well as attached.
            clickListener = new SchoolScoreFilterClickListener(this, SchoolScoreActivity.this);
            container.setOnClickListener(clickListener);
        }

        public boolean isExpanded() {
            return expanded;
        }

        public static boolean expandedOf(ScoreFilterPanel panel) {
            return panel.expanded;
        }

        /**
         * Setting the current value does nothing, which also stops the mutual call: expanding
         * panel 0 with panel 1 open first collapses panel 1, playing its reverse rotation, then
         * plays panel 0's forward rotation; if panel 1 was already closed its call changes
         * nothing.
         */
        public void setExpanded(boolean expanded) {
            if (this.expanded != expanded) {
                this.expanded = expanded;
                if (expanded) {
                    filterPanels[position == 0 ? 1 : 0].setExpanded(false);
                    arrow.startAnimation(expandAnimation);
                } else {
                    arrow.startAnimation(collapseAnimation);
                }
            }
        }

        public boolean isActive() {
            return forcedOpen || expanded;
        }

        public void setForcedOpen(boolean forcedOpen) {
            this.forcedOpen = forcedOpen;
        }

        /**
         * Builds a new filter fragment on each call and points its callback at this panel:
         * position 0 gets the province filter, any other position the subject filter. Nothing here
         * attaches it to the screen.
         */
        public void loadFilterFragment() {
            if (position == 0) {
                filterFragment = SchoolScoreProvinceFilterFragment_.builder().build();
                ((SchoolScoreProvinceFilterFragment) filterFragment).setProvinceFilterListener(new ProvinceFilterCallback(this));
            } else {
                filterFragment = SchoolScoreSubjectFilterFragment_.builder().build();
                ((SchoolScoreSubjectFilterFragment) filterFragment).setSubjectFilterListener(new SubjectFilterCallback(this));
            }
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
