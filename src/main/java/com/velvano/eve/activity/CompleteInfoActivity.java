/*
 * Shows six profile values from the stored UserInfo and updates them one at a time. onCreate loads
 * the user, binds the six text rows, gives each row a click listener built with this activity, and
 * renders them. onActivityResult takes the field returned under the "feild" extra, copies its
 * value into userInfo according to the request code, saves userInfo and renders again. userInfo is
 * the one state shared by rendering and result handling.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.eve.pojo.Gender;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import unnamed.GenderChoiceClickListener;
import unnamed.GradeChoiceClickListener;
import unnamed.ProvinceChoiceClickListener;
import unnamed.RankFieldClickListener3;
import unnamed.ScoreFieldClickListener3;
import unnamed.SubjectTypeChoiceClickListener;

/**
 * Completes the logged-in user's profile: province, subject type, score, rank, gender and grade,
 * each saved to the server as soon as it is picked.
 */
public class CompleteInfoActivity extends EveActionBarActivity {

    public UserInfo userInfo;

    TextView provinceText;
    TextView subjectTypeText;
    TextView scoreText;
    TextView rankText;
    TextView genderText;
    TextView gradeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        setActionBar((Toolbar) findViewById(R.id.toolbar), "完善资料", true);
        // refreshUi reads userInfo without a null check, so userInfo must be loaded before the
        // refreshUi call at the end of onCreate.
        userInfo = UserHelper.readUserInfo(this);
        provinceText = (TextView) findViewById(R.id.province_text);
        provinceText.setOnClickListener(new ProvinceChoiceClickListener(this));
        subjectTypeText = (TextView) findViewById(R.id.subject_type_text);
        subjectTypeText.setOnClickListener(new SubjectTypeChoiceClickListener(this));
        scoreText = (TextView) findViewById(R.id.score_text);
        scoreText.setOnClickListener(new ScoreFieldClickListener3(this));
        rankText = (TextView) findViewById(R.id.rank_text);
        rankText.setOnClickListener(new RankFieldClickListener3(this));
        genderText = (TextView) findViewById(R.id.gender_text);
        genderText.setOnClickListener(new GenderChoiceClickListener(this));
        gradeText = (TextView) findViewById(R.id.grade_text);
        gradeText.setOnClickListener(new GradeChoiceClickListener(this));
        refreshUi();
    }

    /**
     * Each row shows its label, two spaces and the current value. A null value shows as an empty
     * string, and gender shows its getName() rather than the object itself.
     */
    void refreshUi() {
        provinceText.setText("高考省份  " + text(userInfo.getProvince()));
        subjectTypeText.setText("科目类别  " + text(userInfo.getSubjectType()));
        scoreText.setText("分数  " + text(userInfo.getScore()));
        rankText.setText("排名  " + text(userInfo.getRank()));
        genderText.setText("性别  " + (userInfo.getGender() == null ? "" : userInfo.getGender().getName()));
        gradeText.setText("年级  " + text(userInfo.getRole()));
    }

    /**
     * Null becomes "" rather than "null"; any other value goes through String.valueOf, so a score
     * of 620 shows as 620.
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts as a confirmed edit. Any other code leaves userInfo untouched,
        // and nothing is saved.
        if (resultCode != 1) {
            return;
        }
        // Codes 16 (score) and 17 (rank) return an EditTextField whose text becomes an Integer,
        // and empty text clears the value. For example, "" gives null and "620" gives 620.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (requestCode == 16 || requestCode == 17) {
            String value = ((EditTextField) data.getSerializableExtra("feild")).getValue();
            Integer number = TextUtils.isEmpty(value) ? null : Integer.valueOf(value);
            if (requestCode == 16) {
                userInfo.setScore(number);
            } else {
                userInfo.setRank(number);
            }
        } else {
            SingleChoiceField field = (SingleChoiceField) data.getSerializableExtra("feild");
            // For a SingleChoiceField, a null selected position means nothing was picked, so the
            // method returns before saving.
            if (field.getSelectedPosition() == null) {
                return;
            }
            // The selected item supplies both the stored id, parsed from its value, and the name
            // that is displayed. Grade keeps only the name, and gender is built from the value.
            NameValue nv = field.getItems().get(field.getSelectedPosition());
            switch (requestCode) {
                case 18:
                    userInfo.setProvinceId(Integer.valueOf(nv.getValue()));
                    userInfo.setProvince(nv.getName());
                    break;
                case 19:
                    userInfo.setSubjectTypeId(Integer.valueOf(nv.getValue()));
                    userInfo.setSubjectType(nv.getName());
                    break;
                case 20:
                    userInfo.setRole(nv.getName());
                    break;
                case 21:
                    userInfo.setGender(Gender.valueOf(nv.getValue()));
                    break;
                default:
                    // Unknown request codes also return here, so only the six handled codes reach
                    // the save.
                    return;
            }
        }
        // userInfo is saved and re-rendered after every accepted change, one field per result.
        UserHelper.saveUserInfo(this, userInfo);
        refreshUi();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
