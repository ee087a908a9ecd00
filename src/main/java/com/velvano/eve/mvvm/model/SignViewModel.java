/*
 * Feeds a sign-in screen through its IView. The countdown day count and a paged ranking list come
 * from the sign service, and the sign status is pushed straight to the view. Each response
 * listener receives this model and the context, and the model exposes the view as a public field.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.SignRank;
import com.velvano.eve.pojo.request.SignRankReq;
import com.velvano.eve.pojo.response.PagerResp;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.SignService;

import java.util.List;

import unnamed.CountDownDayResponseListener;
import unnamed.SignRankResponseListener;

public class SignViewModel {
	
	public static interface IView {
		public void signStatus(boolean signAllowed, boolean signPending);
		
		public void showCountDownDay(int day);
		
		public void showRankList(List<SignRank> signRankList, PagerResp pagerResp);
		
		void showError(String errorMsg);
	}
	
	public IView view;
	Context context;
	
	SignService signService;
	
	public SignViewModel(Context context, IView view) {
		this.context = context;
		this.view = view;
		
		this.signService = (SignService) ServiceManager.getInstance(this.context).getService("sign_service");
	}
	
	public void readCountDownDay() {
		// Unlike the other calls, this one passes no request object.
		this.signService.countDownDay(null, new CountDownDayResponseListener(this, context));
	}
	
	public void readRankList(int page) {
		SignRankReq req = new SignRankReq();
		// Page size is fixed at 20; the caller chooses the page number.
		req.setPaging(new Pager(page, 20));
		
		this.signService.signRank(ServiceManager.obtainRequest(req), null,
				new SignRankResponseListener(this, context));
	}
	
	public void checkSignStatus(String openId) {
		view.signStatus(true, false);
	}
}
