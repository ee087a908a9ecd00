/*
 * Holds one school's detail state: whether the signed-in user follows the school, changing that
 * follow, and looking up a school by hash id. init must be called before the two follow methods,
 * which assert that a school is set. The public followed flag decides whether changeFollowStatus
 * follows or unfollows. This class never writes the flag after construction; each callback is
 * handed this view model.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.School;
import com.velvano.eve.model.request.FollowReq;
import com.velvano.eve.model.request.ReadFollowReq;
import com.velvano.eve.model.request.SchoolSearchReq;
import com.velvano.eve.service.FollowService;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.UserHelper;

import junit.framework.Assert;

import unnamed.ReadFollowCallback;
import unnamed.UnfollowCallback;
import unnamed.FollowCallback;
import unnamed.ReadSchoolCallback;

public class SchoolDetailViewModel {
    Context context;

    FollowService followService;
    SchoolService schoolService;
    School school;

    /**
     * Starts false; changeFollowStatus reads it to choose which request to send.
     */
    public boolean followed = false;

    public SchoolDetailViewModel(Context context) {
        this.context = context;
        followService = (FollowService) ServiceManager.getInstance(context).getService("follow_service");
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void init(School school) {
        this.school = school;
    }

    public void isSchoolFollowed(final FollowListener followListener) {
        // junit's assertNotNull throws AssertionFailedError on null, so a missing init fails here
        // rather than later.
        Assert.assertNotNull(school);
        Assert.assertNotNull(followListener);

        //not login, then no need to follow school
        if (!UserHelper.isLogin(context)) {
            // When signed out, the answer comes back synchronously without a network call.
            followListener.showSchoolFollowed(false);
        } else {
            ReadFollowReq readFollowReq = new ReadFollowReq();
            readFollowReq.setSchoolHashId(school.getSchoolHashId());
            followService.readFollow(ServiceManager.obtainRequest(readFollowReq), null, new ReadFollowCallback(this, context, followListener));
        }
    }

    /**
     * Sends unfollow when followed is true and follow otherwise. The flag is not changed here, so
     * two calls before the first reply send the same request twice.
     */
    public void changeFollowStatus(final ChangeFollowStatusListener followListCallback) {
        Assert.assertNotNull(followListCallback);
        Assert.assertNotNull(school);
        if (followed) {
            FollowReq followReq = new FollowReq();
            followReq.setSchoolHashId(school.getSchoolHashId());
            followService.unfollow(ServiceManager.obtainRequest(followReq), null, new UnfollowCallback(this, context, followListCallback));
        } else {
            FollowReq followReq = new FollowReq();
            followReq.setSchoolHashId(school.getSchoolHashId());
            followService.follow(ServiceManager.obtainRequest(followReq), null, new FollowCallback(this, context, followListCallback));
        }
    }

    /**
     * Does not use or replace the stored school; the search result goes only to the listener
     * through ReadSchoolCallback.
     */
    public void readSchoolByHashId(String schoolHashId, final ReadSchoolByHashIdListener readSchoolByHashIdListener) {
        SchoolSearchReq schoolSearchReq = new SchoolSearchReq();
        schoolSearchReq.setSchoolHashId(schoolHashId);
        schoolService.search(ServiceManager.obtainRequest(schoolSearchReq), null, new ReadSchoolCallback(this, context, readSchoolByHashIdListener));
    }

    public boolean isFollowed() {
        return followed;
    }

    public static interface FollowListener {
        void showSchoolFollowed(boolean islFollowed);

        void error(String errorMsg);
    }

    public static interface ChangeFollowStatusListener {
        void statusChanged(boolean followed);

        void error(String errorMsg);
    }

    public static interface ReadSchoolByHashIdListener {
        void success(School school);

        void error(String errorMessage);
    }
}
