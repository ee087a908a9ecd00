/*
 * Manages the schools and majors the user follows. Followed schools are read and unfollowed
 * through the follow service, while a major is unfollowed by deleting from the local major_like
 * table. Reading the follow list needs a logged-in user; otherwise empty lists are reported at
 * once without a request.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.MajorLikeTable;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.FollowReq;
import com.velvano.eve.pojo.request.ReadFollowReq;
import com.velvano.eve.service.FollowService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.UserHelper;

import java.util.Collections;
import java.util.List;

import unnamed.ReadFollowingResponseListener;
import unnamed.UnfollowResponseListener2;

public class SchoolViewModel {
	
	public static interface ReadFollowingListener {
		void onSuccess(List<School> schools, List<Major> majors);
		
		void onError(String errorMsg);
	}
	
	Context context;
	
	/**
	 * Obtained from EveDBHelper.getInstance and used for the local major table.
	 */
	public EveDBHelper dbHelper;
	FollowService followService;
	
	public SchoolViewModel(Context context) {
		this.context = context;
		
		this.followService = (FollowService) ServiceManager.getInstance(context).getService("follow_service");
		
		this.dbHelper = EveDBHelper.getInstance(context);
	}
	
	/**
	 * The logged-out branch calls the listener on the caller's thread before this method returns;
	 * the other branch reports through the response listener.
	 */
	public void readSchoolAndMajorFollowing(final ReadFollowingListener listener) {
		if (!UserHelper.isLogin(context)) {
			// Not logged in: report empty follow lists
			listener.onSuccess(Collections.<School>emptyList(), Collections.<Major>emptyList());
		} else {
			
			ReadFollowReq request = new ReadFollowReq();
			// Page 0 with size Integer.MAX_VALUE asks for every followed item in one response.
			request.setPaging(new Pager(0, Integer.MAX_VALUE));
			
			this.followService.readFollow(ServiceManager.obtainRequest(request), null, new ReadFollowingResponseListener(this, context, listener));
		}
	}
	
	/**
	 * Only the server is told; no local table is changed here.
	 */
	public void unFollowSchool(School school) {
		FollowReq request = new FollowReq();
		request.setSchoolHashId(school.getSchoolHashId());
		
		this.followService.unfollow(ServiceManager.obtainRequest(request), null,
				new UnfollowResponseListener2(this, context));
	}
	
	/**
	 * Runs the delete on the calling thread against the writable database, matched on the major's
	 * hash id; no server request is made.
	 */
	public void unFollowMajor(Major major) {
		MajorLikeTable table = (MajorLikeTable) dbHelper.getTable("major_like");
		
		MajorLikeTable.Query query = new MajorLikeTable.Query();
		query.majorHashId = major.getHashId();
		
		table.delete(dbHelper.getWritableDatabase(), query);
	}
}
