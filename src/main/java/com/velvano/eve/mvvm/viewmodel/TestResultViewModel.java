/*
 * Loads the user's test results page by page, 20 per page. readTestResult ignores calls while a
 * request is loading or after the end is reached. Otherwise it sets loading, requests the current
 * page and advances the counter. The callback receives this view model and the requested page
 * number. Nothing here clears loading or sets end, and there is no reset.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.Pager;
import com.velvano.eve.model.TestResult;
import com.velvano.eve.model.request.TestResultReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.ReadTestResultCallback;

@EBean
public class TestResultViewModel {

	@RootContext
	Context context;

	HolTestService testService;

	public boolean end;
	int page;
	public boolean loading;

	public boolean isEnd() {
		return end;
	}

	public int getPage() {
		return page;
	}

	public boolean isLoad() {
		return loading;
	}

	/** 构造函数 保留使用 **/
	public TestResultViewModel(Context context) {
		this.end = false;
		this.page = 1;
		this.loading = false;

		testService = (HolTestService) ServiceManager.getInstance(context).getService(
				"hol_test_service");
	}

	public interface ResultListener {
		public void onSuccess(List<TestResult> results, int page);

		public void onError(String errorMsg);
	}

	/**
	 * 接口请求
	 * 
	 * @param resultListener
	 */
	public void readTestResult(final ResultListener resultListener) {
		if (loading || end) {
			return;
		}

		loading = true;
		TestResultReq req = new TestResultReq();
		req.setPaging(new Pager(this.page, 20));

		// p is the page being requested, while page already names the next one. For example, the
		// first call sends page 1 and leaves page at 2.
		final int p = this.page++;
		testService.readTestResult(ServiceManager.obtainRequest(req), null,
				new ReadTestResultCallback(this, context, resultListener, p));
	}

}
