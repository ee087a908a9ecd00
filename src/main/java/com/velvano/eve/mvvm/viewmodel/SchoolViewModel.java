/*
 * Reads the schools and majors the user follows and removes single follows. School follows go
 * through the follow service, while unfollowing a major deletes its row from the local
 * "major_like" table through EveDBHelper. A user who is not logged in gets two empty lists at
 * once, with no request sent.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.MajorLikeTable;
import com.velvano.eve.model.Major;
import com.velvano.eve.model.Pager;
import com.velvano.eve.model.School;
import com.velvano.eve.model.request.FollowReq;
import com.velvano.eve.model.request.ReadFollowReq;
import com.velvano.eve.service.FollowService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.UserHelper;

import java.util.Collections;
import java.util.List;

import unnamed.ReadFollowCallback;
import unnamed.UnfollowSchoolCallback;

public class SchoolViewModel {

	Context context;
	FollowService followService;
	public EveDBHelper dbHelper;

	public SchoolViewModel(Context context) {
		this.context = context;

		followService = (FollowService) ServiceManager.getInstance(context).getService(
				"follow_service");

		dbHelper = EveDBHelper.getInstance(context);
	}

	public interface ReadFollowingListener {
		public void onSuccess(List<School> schools, List<Major> majors);

		public void onError(String errorMsg);
	}

	public void readSchoolAndMajorFollowing(final ReadFollowingListener listener) {
		// The logged-out answer calls onSuccess on the caller's thread before this method returns.
		// A logged-in user's reply comes later through ReadFollowCallback.
		if (!UserHelper.isLogin(context)) {
			listener.onSuccess(Collections.<School> emptyList(), Collections.<Major> emptyList());
			return;
		}

		ReadFollowReq req = new ReadFollowReq();
		// A single page sized Integer.MAX_VALUE asks for all follows at once instead of paging.
		req.setPaging(new Pager(0, Integer.MAX_VALUE));
		followService.readFollow(ServiceManager.obtainRequest(req), null,
				new ReadFollowCallback(this, context, listener));
	}

	public void unFollowSchool(School school) {
		FollowReq f = new FollowReq();
		f.setSchoolHashId(school.getSchoolHashId());

		// No listener is taken, and only UnfollowSchoolCallback receives the outcome.
		followService.unfollow(ServiceManager.obtainRequest(f), null,
				new UnfollowSchoolCallback(this, context));
	}

	public void unFollowMajor(Major major) {
		MajorLikeTable majorLikeTable = (MajorLikeTable) dbHelper.getTable("major_like");
		MajorLikeTable.Query query = new MajorLikeTable.Query();
		query.majorHashId = major.getHashId();
		// The delete matches rows by the major's hash id, runs on the calling thread and sends no
		// network request.
		majorLikeTable.delete(dbHelper.getWritableDatabase(), query);
	}

}
