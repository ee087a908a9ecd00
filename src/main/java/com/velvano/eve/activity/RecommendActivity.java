/*
 * Builds a school recommendation screen. condition holds the editable conditions, RecommendAdapter
 * mirrors them onto the panel views, and the listener classes edit condition and call back into
 * refresh or loadRecommend. setupViews seeds condition from the saved user profile in score mode,
 * fills the panel, sets up the two pager pages and opens the panel. Province and filter choices
 * come back from other screens through results 15 and 51. The first back press after a fetch shows
 * an evaluation fragment instead of leaving.
 */
package com.velvano.eve.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.EvaluationFragment_;
import com.velvano.eve.fragment.HotRecommendFragment_;
import com.velvano.eve.fragment.SchoolRecommendFragment_;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.RecommendInfo;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.eve.pojo.Subject;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.LoginClickListener;
import unnamed.PanelCollapseListener;
import unnamed.ProvinceClickListener;
import unnamed.RecommendLoadClickListener;
import unnamed.RegulationClickListener;
import unnamed.ScoreInputWatcher;
import unnamed.ScoreModeSelectListener;
import unnamed.ShareClickListener;
import unnamed.SubjectClickListener;

/**
 * 智能推荐: the conditions (province, subject, score or rank) sit in a sliding-up panel; a fetch
 * spends one of the user's recommendations and sends the conditions to both pages by an Event.
 */
@EActivity(R.layout.activity_recommend)
public class RecommendActivity extends EveActionBarActivity {

    @ViewById(R.id.sliding_up_panel_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    /**
     * Public so code outside this class can reach the button; onFetchClick hides it while the
     * panel opens.
     */
    @ViewById(R.id.recommend_menu)
    public FloatingActionButton recommendMenu;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;

    /**
     * Conditions being edited in the panel. The listener classes write into it, and
     * RecommendAdapter.refresh displays it.
     */
    public RecommendInfo condition;

    RecommendAdapter adapter;

    /**
     * The last fetched conditions; a rating of them is asked once, on leaving.
     */
    RecommendInfo recommendation;

    /**
     * Set on the first back press after a fetch, so the evaluation fragment is added at most once
     * per activity instance.
     */
    boolean evaluated;

    @AfterViews
    void setupViews() {
        setActionBar(toolbar, "智能推荐", true);
        condition = new RecommendInfo();
        condition.setScoreMode(true);
        UserInfo userInfo = UserHelper.readUserInfo(this);
        if (userInfo != null) {
            // Linear scans over the enums. A profile id with no matching value leaves the province
            // or subject unset, and the null check guards the comparison when the id is missing.
            for (Province province : Province.values()) {
                if (userInfo.getProvinceId() != null && province.getValue() == userInfo.getProvinceId()) {
                    condition.setProvince(province);
                }
            }
            for (Subject subject : Subject.values()) {
                if (userInfo.getSubjectTypeId() != null && subject.getValue() == userInfo.getSubjectTypeId()) {
                    condition.setSubject(subject);
                }
            }
            // The score is copied even when it is null; refresh then shows an empty field.
            condition.setScore(userInfo.getScore());
        }
        adapter = new RecommendAdapter();
        // The panel shows the seeded conditions and the remaining count before anything is
        // fetched.
        adapter.refresh();
        viewPager.setAdapter(new RecommendPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        slidingUpPanelLayout.setPanelSlideListener(new PanelCollapseListener(this));
        // Opens the panel at start, so the first fetch waits for the user to confirm the
        // conditions.
        onFetchClick();
    }

    @Click(R.id.recommend_menu)
    public void onFetchClick() {
        recommendMenu.hide();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Needs province, subject and the score or rank of the current mode, and one recommendation
     * left of the user's count.
     */
    public void loadRecommend() {
        // Which value is required depends on the mode: the score in score mode, the rank
        // otherwise. The other value may stay null.
        Integer value = condition.isScoreMode() ? condition.getScore() : condition.getRank();
        if (condition.getProvince() == null || condition.getSubject() == null || value == null) {
            NotificationHelper.toast(this, condition.isScoreMode() ? "请选择省份、科类并填写分数" : "请选择省份、科类并填写排名");
            return;
        }
        // A count at or above the maximum blocks the fetch. For example, with a maximum of 3 and a
        // count of 3, nothing is spent and the panel only refreshes.
        if (UserHelper.getRecommendCount(this) >= UserHelper.getRecommendMaxCount(this)) {
            NotificationHelper.toast(this, "推荐次数已用完");
            adapter.refresh();
            return;
        }
        // The use is spent before the event is posted, so the refresh right after shows one fewer
        // remaining.
        UserHelper.increaseRecommendCount(this);
        adapter.refresh();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The pages get a copy, so later edits in the panel do not change their paging.
        RecommendInfo info = new RecommendInfo();
        info.setProvince(condition.getProvince());
        info.setSubject(condition.getSubject());
        info.setScoreMode(condition.isScoreMode());
        info.setScore(condition.getScore());
        info.setRank(condition.getRank());
        info.setFilterItems(condition.getFilterItems());
        recommendation = info;
        // Event code 1 carries the copy; subscribers read it through getRecommendInfo.
        EventBus.getDefault().post(new Event(1, info));
    }

    /**
     * Hides the keyboard for the score field's window when the panel collapses.
     */
    public void handlePanelCollapsed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(adapter.scoreEdit.getWindowToken(), 0);
    }

    @OnActivityResult(15)
    void onRequest15Result(int resultCode, Intent data) {
        // Only result code 1 with data changes the province. The selected item's value must be a
        // Province constant name, because Province.valueOf throws for any other string.
        if (resultCode == 1 && data != null) {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            NameValue item = field.getItems().get(field.getSelectedPosition());
            condition.setProvince(Province.valueOf(item.getValue()));
            adapter.refresh();
        }
    }

    /**
     * Request 51 answers with filters as "filterResult"; the next fetch sends them.
     */
    @SuppressWarnings("unchecked")
    @OnActivityResult(51)
    void onRequest51Result(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            // The filters are stored only in condition; nothing is fetched until loadRecommend
            // runs.
            condition.setFilterItems((List<FilterItem>) data.getSerializableExtra("filterResult"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login or sharing elsewhere changes the count.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press after a fetch adds the evaluation fragment over the content with a
        // back-stack entry, so the next press pops it instead of closing the screen.
        if (recommendation != null && !evaluated) {
            evaluated = true;
            RecommendInfo info = recommendation;
            Subject subject = info.getSubject();
            // In rank mode the score argument carries the rank, and isUseRank flags that.
            getSupportFragmentManager().beginTransaction().addToBackStack(null).add(android.R.id.content,
                    EvaluationFragment_.builder()
                            .province(info.getProvince().getNameValue())
                            .subject(new NameValue(subject.getName(), String.valueOf(subject.getValue())))
                            .score(String.valueOf(info.isScoreMode() ? info.getScore() : info.getRank()))
                            .isUseRank(!info.isScoreMode())
                            .build()).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Adds a RecommendInfo to the base event's code.
     */
    public static class Event extends com.velvano.eve.pojo.event.Event {
        RecommendInfo recommendInfo;

        public Event(int event, RecommendInfo recommendInfo) {
            super(event);
            this.recommendInfo = recommendInfo;
        }

        public RecommendInfo getRecommendInfo() {
            return recommendInfo;
        }
    }

    /**
     * Two fixed pages. Position 0 is the recommendation fragment and any other position the hot
     * list; the length of titles sets the count.
     */
    class RecommendPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"推荐学校", "热门学校"};

        RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call. FragmentPagerAdapter calls this only when it has
            // no fragment for that position.
            return position == 0 ? SchoolRecommendFragment_.builder().build() : HotRecommendFragment_.builder().build();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Binds the condition panel to condition; refresh() shows the condition and the count left.
     */
    public class RecommendAdapter {
        public final RecommendActivity outerActivity = RecommendActivity.this;

        TextView provinceView;
        /**
         * Matched by index to Subject.values(), so the panel offers only the first two Subject
         * constants.
         */
        View[] subjectViews = new View[2];
        Spinner modeSpinner;
        EditText scoreEdit;
        TextView countView;
        Button quotaButton;

        RecommendAdapter() {
            provinceView = (TextView) findViewById(R.id.recommend_province);
            provinceView.setOnClickListener(new ProvinceClickListener(this, outerActivity));
            subjectViews[0] = findViewById(R.id.recommend_subject1);
            subjectViews[1] = findViewById(R.id.recommend_subject2);
            for (int i = 0; i < subjectViews.length; i++) {
                // The tag is the Subject ordinal.
                subjectViews[i].setTag(i);
                subjectViews[i].setOnClickListener(new SubjectClickListener(this, outerActivity));
            }
            modeSpinner = (Spinner) findViewById(R.id.recommend_mode);
            modeSpinner.setAdapter(new ArrayAdapter<>(outerActivity, android.R.layout.simple_spinner_item, new String[]{"分数", "排名"}));
            modeSpinner.setOnItemSelectedListener(new ScoreModeSelectListener(this, outerActivity));
            scoreEdit = (EditText) findViewById(R.id.recommend_score);
            scoreEdit.addTextChangedListener(new ScoreInputWatcher(this, outerActivity));
            countView = (TextView) findViewById(R.id.recommend_count);
            quotaButton = (Button) findViewById(R.id.recommend_quota);
            findViewById(R.id.recommend_regulation).setOnClickListener(new RegulationClickListener(this, outerActivity));
            findViewById(R.id.recommend_load).setOnClickListener(new RecommendLoadClickListener(this, outerActivity));
        }

        public void refresh() {
            provinceView.setText(condition.getProvince() == null ? "选择省份" : condition.getProvince().getName());
            for (int i = 0; i < subjectViews.length; i++) {
                // If the subject equals Subject.values()[1], only the second view is selected. A
                // null subject selects neither.
                subjectViews[i].setSelected(condition.getSubject() == Subject.values()[i]);
            }
            // Spinner position 0 is 分数 and position 1 is 排名, in the same order as the array given
            // to the spinner in the constructor.
            int mode = condition.isScoreMode() ? 0 : 1;
            // Setting the shown mode again would report a selection again.
            if (modeSpinner.getSelectedItemPosition() != mode) {
                modeSpinner.setSelection(mode);
            }
            Integer value = condition.isScoreMode() ? condition.getScore() : condition.getRank();
            String text = value == null ? "" : String.valueOf(value);
            scoreEdit.setHint(condition.isScoreMode() ? "分数" : "排名");
            // The text is written only when it differs, because setText fires ScoreInputWatcher
            // and resets the cursor.
            if (!text.equals(scoreEdit.getText().toString())) {
                scoreEdit.setText(text);
            }
            // The remaining count is clamped at zero, so a count of 5 against a maximum of 3 shows
            // 0 rather than -2.
            int left = Math.max(0, UserHelper.getRecommendMaxCount(outerActivity) - UserHelper.getRecommendCount(outerActivity));
            // Guests are offered login, logged-in users sharing.
            if (UserHelper.isLogin(outerActivity)) {
                countView.setText(String.format(getString(R.string.recommend_count_login), left));
                quotaButton.setText("分享");
                quotaButton.setOnClickListener(new ShareClickListener(this));
            } else {
                countView.setText(String.format(getString(R.string.recommend_count), left));
                quotaButton.setText("登录");
                quotaButton.setOnClickListener(new LoginClickListener(this));
            }
        }
    }
}
