/*
 * Keeps the user's exam preferences in the stored UserInfo and shows them in an IView. Each save
 * method reads the stored record afresh, changes one field or one name-and-id pair, writes the
 * whole record back through UserHelper and then passes the updated record to the view. getUserInfo
 * only reads and shows.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.NameValue;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

public class SchoolPreferenceViewModel {

	Context context;
	IView view;

	public SchoolPreferenceViewModel(Context context, IView view) {
		this.context = context;
		this.view = view;
	}

	public void getUserInfo() {
		UserInfo info = UserHelper.readUserInfo(context);
		view.showUserInfo(info);
	}

	public void saveScore(Integer score) {
		// Reading anew before each change means a save keeps any other fields stored since the
		// last call, rather than overwriting them with an older copy.
		UserInfo info = UserHelper.readUserInfo(context);
		info.setScore(score);
		UserHelper.saveUserInfo(context, info);

		this.view.showUserInfo(info);
	}

	public void saveRank(Integer rank) {
		UserInfo info = UserHelper.readUserInfo(context);
		info.setRank(rank);
		UserHelper.saveUserInfo(context, info);

		this.view.showUserInfo(info);
	}

	public void saveProvince(NameValue province) {
		UserInfo info = UserHelper.readUserInfo(context);
		info.setProvince(province.getName());
		// The name and the Integer id come from the same NameValue and are saved together, so they
		// stay paired. saveSubject does the same for the subject type.
		info.setProvinceId(Integer.valueOf(province.getValue()));
		UserHelper.saveUserInfo(context, info);

		this.view.showUserInfo(info);
	}

	public void saveSubject(NameValue subject) {
		UserInfo info = UserHelper.readUserInfo(context);
		info.setSubjectType(subject.getName());
		info.setSubjectTypeId(Integer.valueOf(subject.getValue()));
		UserHelper.saveUserInfo(context, info);

		this.view.showUserInfo(info);
	}

	public interface IView {
		public void showUserInfo(UserInfo userInfo);
	}
}
