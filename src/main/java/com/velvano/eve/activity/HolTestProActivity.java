/*
 * Runs the full version of the personality test one yes/no question at a time, then submits the
 * totals for each personality code. onCreate binds the views and loads the question list from the
 * "holTestPro" intent extra. Each yes answer adds one to the count for the current question's
 * code, and then nextQuestion advances. A no answer only advances. Once index passes the last
 * question, submitResult sends all six totals through HolTestService, with missing codes sent as
 * 0, and shows a progress dialog. The reply goes to a response listener built with this activity.
 */
package com.velvano.eve.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.HolTest;
import com.velvano.eve.pojo.request.HolTestResultReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.commontoolbar.CommonToolBar;

import java.util.HashMap;
import java.util.List;

import unnamed.HolTestProResponseListener;

public class HolTestProActivity extends EveFragmentActivity implements View.OnClickListener, CommonToolBar.OnToolBarClickListener {

    private static final String TAG = HolTestProActivity.class.getName();
    private static final String PERSONALITY_A = "A";
    private static final String PERSONALITY_R = "R";
    private static final String PERSONALITY_C = "C";
    private static final String PERSONALITY_S = "S";
    private static final String PERSONALITY_E = "E";
    private static final String PERSONALITY_I = "I";
    public DialogFragment progressDialog;

    /**
     * Each counter mirrors the answerCounts entry for its code. A code has no map entry until its
     * first yes answer.
     */
    int countA = 0;
    int countR = 0;
    int countC = 0;
    int countS = 0;
    int countE = 0;
    int countI = 0;
    /**
     * Zero-based position of the current question. It equals questions.size() right after the last
     * answer.
     */
    int index = 0;
    List<HolTest> questions;
    TextView questionText;
    TextView numberText;
    Button yesButton;
    Button noButton;
    Button beginButton;
    Button cancelButton;
    HolTestService holTestService;
    View beginPage;
    HashMap<String, Integer> answerCounts;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hol_test);
        initViews();
        initData();
    }



    private void initViews() {
        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setOnToolBarClickListener(this);
        questionText = (TextView) findViewById(R.id.hol_test);
        yesButton = (Button) findViewById(R.id.hol_test_yes_btn);
        yesButton.setOnClickListener(this);
        noButton = (Button) findViewById(R.id.hol_test_no_btn);
        noButton.setOnClickListener(this);
        numberText = (TextView) findViewById(R.id.hol_test_number);
        beginButton = (Button) findViewById(R.id.hol_test_begin_btn);
        cancelButton = (Button) findViewById(R.id.hol_test_cancel_btn);
        beginPage = findViewById(R.id.hol_test_begin_page);
        beginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initData() {
        holTestService = (HolTestService) ServiceManager.getInstance(this).getService("hol_test_service");
        answerCounts = new HashMap<String, Integer>();
        // The extra must be a List of HolTest with at least one entry, because the first question
        // is read directly below.
        questions = (List<HolTest>) getIntent().getSerializableExtra("holTestPro");
        // For 30 questions at index 0, this gives 29, and the label reads "共30题，剩29 题。".
        int number = questions.size() - index - 1;
        questionText.setText(index + 1 + "." + questions.get(index).getQuestion());
        numberText.setText("共" + questions.size() + "题，剩" + number + " 题。");
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    private void nextQuestion() {
        index++;
        if (index < questions.size()) {
            int number = questions.size() - index - 1;
            questionText.setText(index + 1 + "." + questions.get(index).getQuestion());
            numberText.setText("共" + questions.size() + "题，剩" + number + " 题。");
        } else if (index == questions.size()) {
            submitResult();
        }

    }

    private void submitResult() {
        HolTestResultReq result = new HolTestResultReq();
        // A code never answered yes has no map entry, so 0 is sent in its place.
        result.setA(answerCounts.get(PERSONALITY_A) != null ? answerCounts.get(PERSONALITY_A) : 0);
        result.setC(answerCounts.get(PERSONALITY_C) != null ? answerCounts.get(PERSONALITY_C) : 0);
        result.setI(answerCounts.get(PERSONALITY_I) != null ? answerCounts.get(PERSONALITY_I) : 0);
        result.setR(answerCounts.get(PERSONALITY_R) != null ? answerCounts.get(PERSONALITY_R) : 0);
        result.setE(answerCounts.get(PERSONALITY_E) != null ? answerCounts.get(PERSONALITY_E) : 0);
        result.setS(answerCounts.get(PERSONALITY_S) != null ? answerCounts.get(PERSONALITY_S) : 0);
        progressDialog = NotificationHelper.progressDialog(getSupportFragmentManager(), "正在获取测试结果，请稍等");
        // Reuses the "hol_test" user data key that the entrance screen uses for its request.
        holTestService.getReadPersonality(ServiceManager.obtainRequest(result), ServiceManager.obtainUserData("hol_test"), responseListener);
    }



    /**
     * Initialized with the instance, so it already exists when submitResult runs.
     */
    HttpRequestManager.OnResponseListener<Response> responseListener = new HolTestProResponseListener(this, this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.hol_test_yes_btn:
            // When index is 30 or more, a tap disables both answer buttons instead of counting or
            // advancing.
            if (index < 30) {
                countAnswer();
                nextQuestion();
            } else {
                yesButton.setEnabled(false);
                noButton.setEnabled(false);
            }
            break;
        case R.id.hol_test_no_btn:
            if (index < 30) {
                // A no answer advances without counting anything.
                nextQuestion();
            } else {
                noButton.setEnabled(false);
                yesButton.setEnabled(false);
            }
            break;
        case R.id.hol_test_begin_btn:
            // Hides the start page and enables the two answer buttons.
            beginPage.setVisibility(View.GONE);
            yesButton.setEnabled(true);
            noButton.setEnabled(true);
            break;
        case R.id.hol_test_cancel_btn:
            finish();
            break;
        default:
            break;
        }
    }

    private void countAnswer() {
        // The current question's code is compared against the six codes in turn. A code that
        // matches none of them is not counted.
        if (questions.get(index).getPersonalityCode().equals(PERSONALITY_A)) {
            countA++;
            answerCounts.put(PERSONALITY_A, countA);
        } else if (questions.get(index).getPersonalityCode().equals(PERSONALITY_C)) {
            countC++;
            answerCounts.put(PERSONALITY_C, countC);
        } else if (questions.get(index).getPersonalityCode().equals(PERSONALITY_E)) {
            countE++;
            answerCounts.put(PERSONALITY_E, countE);
        } else if (questions.get(index).getPersonalityCode().equals(PERSONALITY_I)) {
            countI++;
            answerCounts.put(PERSONALITY_I, countI);
        } else if (questions.get(index).getPersonalityCode().equals(PERSONALITY_R)) {
            countR++;
            answerCounts.put(PERSONALITY_R, countR);
        } else if (questions.get(index).getPersonalityCode().equals(PERSONALITY_S)) {
            countS++;
            answerCounts.put(PERSONALITY_S, countS);
        }
    }



    @Override
    public void onLeftBtnClick() {
        finish();
    }



    @Override
    public void onRightBtnClick() {
        
    }
}
