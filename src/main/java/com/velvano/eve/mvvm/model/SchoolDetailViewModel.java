/*
 * Tracks whether the user follows one school and toggles that through the follow service. It can
 * also look up a school by hash id through the school service. init must supply the school before
 * isSchoolFollowed or changeFollowStatus, since both assert it is set. The public followed flag
 * decides whether changeFollowStatus follows or unfollows. This class only reads that flag, so it
 * must be kept current elsewhere. The response listeners all receive this view model.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.FollowReq;
import com.velvano.eve.pojo.request.ReadFollowReq;
import com.velvano.eve.pojo.request.SchoolSearchReq;
import com.velvano.eve.service.FollowService;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.UserHelper;

import junit.framework.Assert;

import unnamed.FollowResponseListener;
import unnamed.FollowStatusResponseListener;
import unnamed.ReadSchoolByHashIdResponseListener;
import unnamed.UnfollowResponseListener;

public class SchoolDetailViewModel {
    Context context;
    FollowService followService;
    SchoolService schoolService;
    School school;
    public boolean followed = false;

    public SchoolDetailViewModel(Context context) {
        this.context = context;
        this.followService = (FollowService) ServiceManager.getInstance(context).getService("follow_service");
        this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public void init(School school) {
        this.school = school;
    }

    public void isSchoolFollowed(FollowListener followListener) {
        // A failing junit Assert throws AssertionFailedError at runtime, so a missing school or
        // listener stops the call before any request is made.
        Assert.assertNotNull(school);
        Assert.assertNotNull(followListener);
        // A signed-out user is reported as not following and no request is sent; the followed
        // field stays as it was.
        if (!UserHelper.isLogin(context)) {
            followListener.showSchoolFollowed(false);
        } else {
            ReadFollowReq r = new ReadFollowReq();
            r.setSchoolHashId(this.school.getSchoolHashId());
            followService.readFollow(ServiceManager.obtainRequest(r), null, new FollowStatusResponseListener(this, context, followListener));
        }
    }

    public void changeFollowStatus(ChangeFollowStatusListener followListener) {
        Assert.assertNotNull(followListener);
        Assert.assertNotNull(school);
        // The choice depends only on the cached flag: true sends unfollow and false sends follow.
        if (followed) {
            FollowReq r = new FollowReq();
            r.setSchoolHashId(this.school.getSchoolHashId());
            followService.unfollow(ServiceManager.obtainRequest(r), null, new UnfollowResponseListener(this, context, followListener));
        } else {
            FollowReq r = new FollowReq();
            r.setSchoolHashId(this.school.getSchoolHashId());
            followService.follow(ServiceManager.obtainRequest(r), null, new FollowResponseListener(this, context, followListener));
        }

    }

    /**
     * Works without init: the hash id comes from the argument and the stored school is left
     * unchanged.
     */
    public void readSchoolByHashId(String schoolId,ReadSchoolByHashIdListener listener) {
        SchoolSearchReq req =new SchoolSearchReq();
        req.setSchoolHashId(schoolId);
        schoolService.search(ServiceManager.obtainRequest(req),null,new ReadSchoolByHashIdResponseListener(this,context,listener));
    }

    public boolean isFollowed() {
        return followed;
    }

    public static interface FollowListener {
        void showSchoolFollowed(boolean followed);

        void error(String message);
    }

    public static interface ChangeFollowStatusListener {
        void statusChanged(boolean followed);

        void error(String message);
    }

    public static interface ReadSchoolByHashIdListener {
        void success(School resultSchool);

        void error(String message);
    }
}
