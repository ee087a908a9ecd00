/*
 * Shows the short Holland questionnaire as one checkbox per question. On submit it sends the test
 * service a count of ticked questions for each personality code. setupViews fills questionList in
 * question order, so child i of the list matches questions.get(i), and onSubmitClick relies on
 * that match. The reply goes to responseListener, which is built with this activity, while a
 * progress dialog is shown and kept in progressDialog.
 */
package com.velvano.eve.activity;

import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.HolTestSimpleResponseListener;

/**
 * The short test: all questions on one page, each ticked for "yes"; the ticks are counted by
 * personality code and sent to get the result.
 */
@EActivity(R.layout.activity_hol_test_simple)
public class HolTestSimpleActivity extends EveFragmentActivity implements CommonToolBar.OnToolBarClickListener {

    public DialogFragment progressDialog;

    @ViewById(R.id.toolbar)
    CommonToolBar toolBar;
    @ViewById(R.id.hol_question_list)
    LinearLayout questionList;
    @Extra("holQuestion")
    List<HolTest> questions;

    HolTestService holTestService;
    /**
     * The listener is given this activity twice and handles the reply of the request sent in
     * onSubmitClick.
     */
    HttpRequestManager.OnResponseListener<Response> responseListener = new HolTestSimpleResponseListener(this, this);

    @AfterViews
    void setupViews() {
        toolBar.setOnToolBarClickListener(this);
        // The service is looked up by its name and cast; the same instance serves every submit.
        holTestService = (HolTestService) ServiceManager.getInstance(this).getService("hol_test_service");
        // questions must already be set from the extra. An empty list leaves the page with no
        // boxes and makes every count zero.
        for (int i = 0; i < questions.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            // i + 1 is added as a number before the string join, so index 0 with question "X"
            // shows "1.X".
            checkBox.setText(i + 1 + "." + questions.get(i).getQuestion());
            questionList.addView(checkBox);
        }
    }

    @Click(R.id.hol_test_submit_btn)
    public void onSubmitClick() {
        // The order of codes fixes each slot in counts: 0 is A, 1 is C, 2 is E, 3 is I, 4 is R and
        // 5 is S. The setters below read the slots in that same order.
        String[] codes = {"A", "C", "E", "I", "R", "S"};
        int[] counts = new int[codes.length];
        for (int i = 0; i < questions.size(); i++) {
            // Assumes every child of questionList is one of the checkboxes added in setupViews, in
            // the same order. Any other child would fail the cast or shift which question is
            // matched.
            if (((CheckBox) questionList.getChildAt(i)).isChecked()) {
                for (int c = 0; c < codes.length; c++) {
                    // A code outside the six, or a null code, adds to no slot. For example, ticked
                    // questions coded R, R and S give counts {0,0,0,0,2,1}.
                    if (codes[c].equals(questions.get(i).getPersonalityCode())) counts[c]++;
                }
            }
        }
        HolTestResultReq result = new HolTestResultReq();
        result.setA(counts[0]);
        result.setC(counts[1]);
        result.setE(counts[2]);
        result.setI(counts[3]);
        result.setR(counts[4]);
        result.setS(counts[5]);
        progressDialog = NotificationHelper.progressDialog(getSupportFragmentManager(), "正在获取测试结果，请稍等");
        // The counts travel inside the wrapped request together with the user data tag "hol_test",
        // and responseListener receives the result.
        holTestService.getReadPersonality(ServiceManager.obtainRequest(result), ServiceManager.obtainUserData("hol_test"), responseListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }
}
