/*
 * Collects the user's score or rank, home province and subject for one major, then opens
 * SchoolRecommendActivity with those values. onCreate loads the SettingCache and the Major extra,
 * wires the views, and restoreSelection fills in cached or default choices. Each two-way choice
 * (liberal arts/science, score/rank) is shown by disabling the button of the current option.
 * onResume recomputes how many recommendations remain and, depending on login and share state,
 * whether the recommend button is enabled. The province picker is a SpinnerFragment whose listener
 * gets this activity.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.cache.SettingCache;
import com.velvano.eve.fragment.SpinnerFragment;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.NameValue;
import com.velvano.tools.UserHelper;
import com.velvano.utils.Constant;
import com.velvano.widget.commontoolbar.CommonToolBar;

import java.util.List;

import unnamed.LoginSpan;
import unnamed.MajorUserInfoSpinnerListener;
import unnamed.ShareAppSpan;

public class MajorUserInfoActivity extends EveFragmentActivity implements View.OnClickListener,
        CommonToolBar.OnToolBarClickListener {

    Button scoreBtn;

    Button rankBtn;

    EditText scoreEdit;

    TextView majorEdit;

    public TextView provinceView;

    Button schoolRecommendBtn;

    Button liberalArtsBtn;

    Button scienceBtn;

    TextView recommendCount;

    List<NameValue> subjects;

    List<NameValue> provinces;

    NameValue selectedSubject;

    public NameValue selectedProvince;

    SettingCache settingCache;

    Major major;

    /**
     * Chooses whether scoreEdit holds an exam score (at most 3 digits) or a rank (at most 6
     * digits); it sets the input filter, the range isScoreValid accepts, and the useRank extra
     * passed on.
     */
    boolean useRank = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_user_info);
        // initSettings must come first, because initViews shows major's name and restoreSelection
        // reads settingCache.
        initSettings();
        initViews();
    }

    private void initSettings() {
        settingCache = SettingCache.getInstance(this);
        major = (Major) getIntent().getSerializableExtra("major");
    }

    private void initViews() {
        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setOnToolBarClickListener(this);

        scoreEdit = (EditText) findViewById(R.id.score_edit_text);

        // spinner
        subjects = Constant.readNameValueArray(this, R.array.subject_array);

        provinceView = (TextView) findViewById(R.id.spinner_province);
        provinceView.setOnClickListener(this);
        provinces = Constant.readNameValueArray(this, R.array.province_array);

        schoolRecommendBtn = (Button) findViewById(R.id.school_recommend_btn);
        schoolRecommendBtn.setOnClickListener(this);
        majorEdit = (TextView) findViewById(R.id.major_edit_text);
        // Requires a Major under the extra key major, since getName is called on it without a null
        // check.
        majorEdit.setText(major.getName());

        liberalArtsBtn = (Button) findViewById(R.id.liberal_arts_btn);
        scienceBtn = (Button) findViewById(R.id.science_btn);
        liberalArtsBtn.setOnClickListener(this);
        scienceBtn.setOnClickListener(this);

        recommendCount = (TextView) findViewById(R.id.recommend_count);

        scoreBtn = (Button) findViewById(R.id.score_btn);
        rankBtn = (Button) findViewById(R.id.rank_btn);
        scoreBtn.setOnClickListener(this);
        rankBtn.setOnClickListener(this);

        restoreSelection();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liberal_arts_btn:
                // Index 0 of subject_array is treated as liberal arts and index 1 as science, so
                // the order of that array resource matters.
                selectedSubject = subjects.get(0);
                liberalArtsBtn.setEnabled(false);
                scienceBtn.setEnabled(true);
                break;

            case R.id.science_btn:
                selectedSubject = subjects.get(1);
                liberalArtsBtn.setEnabled(true);
                scienceBtn.setEnabled(false);
                break;

            case R.id.score_btn:
                useRank = false;
                scoreBtn.setEnabled(false);
                rankBtn.setEnabled(true);
                // The 3-character limit allows at most 999, matching the score range in
                // isScoreValid; the text is cleared because a value typed for the other mode no
                // longer applies.
                InputFilter[] scoreFilter = new InputFilter[]{new InputFilter.LengthFilter(3)};
                scoreEdit.setFilters(scoreFilter);
                scoreEdit.setText("");
                scoreEdit.setHint("成绩");
                break;

            case R.id.rank_btn:
                useRank = true;
                scoreBtn.setEnabled(true);
                rankBtn.setEnabled(false);
                // Six characters allow up to 999999, the rank upper bound checked in isScoreValid.
                InputFilter[] rankFilter = new InputFilter[]{new InputFilter.LengthFilter(6)};
                scoreEdit.setFilters(rankFilter);
                scoreEdit.setText("");
                scoreEdit.setHint("排名");
                break;
            case R.id.spinner_province:
                SpinnerFragment provinceFragment = new SpinnerFragment();
                provinceFragment.setTitle("请选择您的所在地");
                provinceFragment.setSpinnerData(provinces);
                // indexOf relies on NameValue equality; a cached province that is not in provinces
                // gives -1.
                provinceFragment.setSelectedPosition(selectedProvince == null ? 0 : provinces
                        .indexOf(selectedProvince));
                provinceFragment.setSpinnerListener(new MajorUserInfoSpinnerListener(this));

                // Added on top of fragment_content and put on the back stack, so Back removes the
                // picker and leaves this screen as it was.
                getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id
                        .fragment_content, provinceFragment).commit();
                break;

            case R.id.school_recommend_btn:
                // Validation uses the current useRank mode, so the same text can pass as a rank
                // and fail as a score.
                if (isScoreValid())
                    openRecommend(scoreEdit.getText().toString(), selectedProvince, selectedSubject,
                            this.major);
                else
                    Toast.makeText(this, "输入有效的分数", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Cached province and subject fall back to the first entry of their lists, so both are
     * non-null afterwards. The score button is disabled because useRank starts false, so score
     * mode is the one shown as selected.
     */
    private void restoreSelection() {
        String score = settingCache.getValue("score");
        selectedProvince = settingCache.getNameValue("province");
        selectedSubject = settingCache.getNameValue("subject");
        selectedProvince = selectedProvince == null ? provinces.get(0) : selectedProvince;
        selectedSubject = selectedSubject == null ? subjects.get(0) : selectedSubject;

        if (score != null) {
            scoreEdit.setText(score);
        }
        provinceView.setText(selectedProvince.getName());

        // For example, a cached subject at index 1 enables liberal arts and disables science; a
        // subject not in the list gives -1 and leaves both enabled.
        liberalArtsBtn.setEnabled(subjects.indexOf(selectedSubject) != 0);

        scienceBtn.setEnabled(subjects.indexOf(selectedSubject) != 1);

        scoreBtn.setEnabled(false);
    }

    private void openRecommend(String score, NameValue province, NameValue subject, Major major) {
        Intent intent = new Intent(this, SchoolRecommendActivity.class);
        intent.putExtra("score", score);
        intent.putExtra("province", province);
        intent.putExtra("subject", subject);
        intent.putExtra("useRank", useRank);
        intent.putExtra("major", major);
        startActivity(intent);
    }

    private boolean isScoreValid() {
        String scoreStr = scoreEdit.getText().toString();
        // isDigitsOnly rejects signs, spaces and decimals; a digit string too long for an int
        // still fails in Integer.valueOf and is reported as invalid.
        if (!TextUtils.isEmpty(scoreStr) && TextUtils.isDigitsOnly(scoreStr)) {
            int score;
            try {
                score = Integer.valueOf(scoreStr);
            } catch (NumberFormatException e) {
                return false;
            }
            // Score mode accepts 0 to 999 and rank mode accepts 0 to 999999; for example, 1000
            // passes only when useRank is true.
            return (score >= 0 && score < 1000 && !useRank) ||
                    (score >= 0 && score <= 999999 && useRank);
        } else {
            return false;
        }
    }

    /**
     * Remaining uses are total minus has; with total 3 and has 3 the remaining count is 0 and the
     * button is disabled. A logged-in user who has shared the app has the count hidden and the
     * button always enabled.
     */
    private void refreshRecommendCount() {
        int has = UserHelper.getRecommendCount(this);
        int total = UserHelper.getRecommendMaxCount(this);

        if (UserHelper.isLogin(this)) {
            if (UserHelper.isSharedApp(this)) {
                recommendCount.setVisibility(View.GONE);
                schoolRecommendBtn.setEnabled(true);
            } else {
                ShareAppSpan shareAppSpan = new ShareAppSpan(this);
                setClickableText(recommendCount, shareAppSpan, String.format(getString(R.string
                                .recommend_count_login),
                        total - has), "分享");
                schoolRecommendBtn.setEnabled(total - has > 0);
            }
        } else {
            LoginSpan loginSpan = new LoginSpan(this);
            setClickableText(recommendCount, loginSpan, String.format(getString(R.string
                            .recommend_count),
                    total - has), "登录");
            schoolRecommendBtn.setEnabled(total - has > 0);
        }

    }

    /**
     * clickStr must occur in fullStr, because indexOf would return -1 and the span range would be
     * invalid; only its first occurrence is made clickable.
     */
    private void setClickableText(TextView textView, ClickableSpan span, String fullStr, String

            clickStr) {
        int start = fullStr.indexOf(clickStr);
        int end = start + clickStr.length();
        SpannableString spannableString = new SpannableString(fullStr);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setLinkTextColor(getResources().getColor(R.color.blue400));
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span shows
        // as styled text but does not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or sharing updates the count and the
        // button state.
        refreshRecommendCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }
}
