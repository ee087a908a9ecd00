/*
 * Lets a logged-in user post a new topic to the school passed in with the launching intent. After
 * the views are bound, the topic service is looked up and the toolbar sends its button clicks
 * here. The left button closes the screen. The right button checks the input and login, builds a
 * create request with the school hash id and the text, and sends it through the service. The
 * submitting flag is set just before sending and makes later right-button presses return early.
 */
package com.velvano.eve.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.CreateSchoolTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.velvano.widget.commontoolbar.CommonToolBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.NewSchoolTopicResponseListener;

@EActivity(R.layout.activity_new_school_topic)
public class NewSchoolTopicActivity extends EveFragmentActivity implements CommonToolBar.OnToolBarClickListener {

    @Extra("school")
    School school;
    @ViewById(R.id.new_topic_input)
    EditText topicInput;

    TopicService topicService;

    /**
     * Public, so code outside this class can read or change it; while it is true, onRightBtnClick
     * does nothing.
     */
    public boolean submitting;
    /**
     * Created when the field is initialised, with this activity passed for both constructor
     * arguments; the same instance is handed to every create request this screen sends.
     */
    HttpRequestManager.OnResponseListener responseListener = new NewSchoolTopicResponseListener(this, this);

    @AfterViews
    void init() {
        initService();
        initToolBar();
    }

    private void initService() {
        // topicService must be set before onRightBtnClick uses it; init sets it from the
        // after-views hook.
        topicService = (TopicService) ServiceManager.getInstance(this).getService("topic_service");
    }

    private void initToolBar() {
        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setOnToolBarClickListener(this);
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
        if (submitting)
            return;
        String content = topicInput.getText().toString();
        // Text that is only whitespace is not empty to TextUtils.isEmpty, so it passes this check.
        if (TextUtils.isEmpty(content)) {
            NotificationHelper.toast(this, "请填写正确内容！");
            return;
        }
        if (!UserHelper.isLogin(this)) {
            NotificationHelper.loginDialog(this);
            return;
        }
        CreateSchoolTopicReq req = new CreateSchoolTopicReq();
        // The activity must be started with a "school" extra, because its hash id is read here.
        req.setSchoolHashId(school.getSchoolHashId());
        req.setContent(content);
        // Set before the request is sent, so a second tap during the request returns at the first
        // guard.
        submitting = true;
        topicService.schoolCreate(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("create_topic"),
                responseListener);
    }
}
