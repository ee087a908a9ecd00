/*
 * Feeds a sign-in screen through an IView with a countdown day number, a paged rank list and the
 * user's sign status. readCountDownDay and readRankList send requests through the sign service
 * with callbacks that receive this view model. Because the view field is public, code holding this
 * view model can reach the screen. checkSignStatus answers at once without a request.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.Pager;
import com.velvano.eve.model.SignRank;
import com.velvano.eve.model.request.SignRankReq;
import com.velvano.eve.model.response.PagerResp;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import java.util.List;

import unnamed.CountDownDayCallback;
import unnamed.SignRankCallback;

public class SignViewModel {

	public interface IView {
		public void showRankList(List<SignRank> signRanks, PagerResp pagerResp);

		public void showCountDownDay(int countDownDay);

		public void signStatus(boolean signed, boolean edit);

		public void showError(String errorMsg);
	}

	public IView view;
	Context context;

	SignService signService;

	public SignViewModel(Context context, IView view) {
		this.context = context;
		this.view = view;

		signService = (SignService) ServiceManager.getInstance(context)
				.getService("sign_service");
	}

	public void readCountDownDay() {
		// No request object is built; only the null argument and the callback are passed.
		signService.countDownDay(null, new CountDownDayCallback(this, context));
	}

	public void readRankList(int page) {
		SignRankReq req = new SignRankReq();
		// Each page holds 20 ranks. The caller chooses the page, because this class keeps no page
		// state.
		req.setPaging(new Pager(page, 20));

		signService.signRank(ServiceManager.obtainRequest(req), null,
				new SignRankCallback(this, context));
	}

	public void checkSignStatus(String userID) {
		// The user id is not checked; the status is always reported as signed.
		this.view.signStatus(true, false);
	}
}
