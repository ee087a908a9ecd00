/*
 * Lets the user write a question for the school passed in the school extra. The confirm menu item
 * checks that the text is not empty; submitQuestion then asks the user to log in, or sends a
 * CreateGuestBookReq to the guest book service. While submitting is true, onPrepareOptionsMenu
 * hides the confirm item and shows the progress wheel; onSubmitFinished shows a message and clears
 * the flag.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.CreateGuestBookReq;
import com.velvano.eve.service.GuestBookService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.NewGuestBookResponseListener;

@EActivity(R.layout.activity_new_guest_book)
public class NewGuestBookActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar) Toolbar toolbar;

    @ViewById(R.id.guest_book_content) EditText contentEdit;

    @ViewById(R.id.progress_wheel) ProgressWheel progressWheel;

    @Extra("school") School school;

    /**
     * Set true just before the request is sent and false only in onSubmitFinished; the menu reads
     * it every time it is redrawn.
     */
    boolean submitting = false;

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @AfterViews
    void setupToolbar() {
        setActionBar(toolbar, "问题描述", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_guest_book, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the confirm action is the first item in menu_new_guest_book.
        menu.getItem(0).setVisible(!submitting);
        progressWheel.setVisibility(submitting ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_confirm:
                String question = contentEdit.getText().toString();
                // Empty text shows a toast and consumes the event without sending anything.
                if (TextUtils.isEmpty(question)) {
                    NotificationHelper.toast(this, "请输出具体问题");
                    ret = true;
                } else {
                    submitQuestion(question);
                    // After submission starts, the menu event is still passed to the base class
                    // and its result returned.
                    ret = super.onOptionsItemSelected(item);
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    void submitQuestion(String question) {
        // When the user is not logged in, only the login dialog is shown; no request is sent and
        // submitting stays false.
        if (!UserHelper.isLogin(this)) {
            NotificationHelper.loginDialog(this);
        } else {
            GuestBookService guestBookService = (GuestBookService) ServiceManager
                    .getInstance(this).getService("guest_book_service");

            CreateGuestBookReq req = new CreateGuestBookReq();
            req.setSchoolHashId(school.getSchoolHashId());
            req.setQuestion(question);
            // The flag is set and the menu redrawn before the request goes out, so the confirm
            // item is hidden while the request is pending and a second tap cannot send it again.
            submitting = true;
            supportInvalidateOptionsMenu();
            // No user data is attached; the listener is given this activity, so the reply can
            // reach onSubmitFinished.
            guestBookService.create(ServiceManager.obtainRequest(req), null,
                    new NewGuestBookResponseListener(this, this));
        }
    }

    /**
     * Public so code outside this class can end the submitting state; it redraws the menu so the
     * confirm item comes back.
     */
    public void onSubmitFinished(String message) {
        NotificationHelper.toast(this, message);
        submitting = false;
        supportInvalidateOptionsMenu();
    }
}
