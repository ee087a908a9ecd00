/*
 * Keeps the user's score, rank, province and subject type in the stored user info and pushes the
 * updated record to the view. Each save reads the stored record again, changes one or two fields,
 * writes it back and then shows that same object, so fields set by an earlier save are kept.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.NameValue;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

public class SchoolPreferenceViewModel {

	public static interface IView {
		public void showUserInfo(UserInfo userInfo);
	}
	
	IView view;
	Context context;
	
	
	public SchoolPreferenceViewModel(Context context, IView view) {
		this.context = context;
		this.view = view;
	}
	
	public void getUserInfo() {
		// Shows the stored record as read, with no changes.
		view.showUserInfo(UserHelper.readUserInfo(context));
	}
	
	public void saveScore(Integer score) {
		UserInfo userInfo = UserHelper.readUserInfo(context);
		userInfo.setScore(score);
		UserHelper.saveUserInfo(context, userInfo);
		
		view.showUserInfo(userInfo);
	}
	
	public void saveRank(Integer rank) {
		UserInfo userInfo = UserHelper.readUserInfo(context);
		userInfo.setRank(rank);
		UserHelper.saveUserInfo(context, userInfo);
		
		view.showUserInfo(userInfo);
	}
	
	/**
	 * Stores the pair's name for display and its value, converted with Integer.valueOf, as the id.
	 */
	public void saveProvince(NameValue np) {
		UserInfo userInfo = UserHelper.readUserInfo(context);
		userInfo.setProvince(np.getName());
		userInfo.setProvinceId(Integer.valueOf(np.getValue()));
		UserHelper.saveUserInfo(context, userInfo);
		
		view.showUserInfo(userInfo);
	}
	
	public void saveSubject(NameValue subjectType) {
		UserInfo userInfo = UserHelper.readUserInfo(context);
		userInfo.setSubjectType(subjectType.getName());
		userInfo.setSubjectTypeId(Integer.valueOf(subjectType.getValue()));
		UserHelper.saveUserInfo(context, userInfo);
		
		view.showUserInfo(userInfo);
	}
}
