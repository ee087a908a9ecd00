/*
 * Loads test results page by page through the test service. Paging state is kept in end, page and
 * loading. readTestResult refuses to run while a page is loading or after the end; otherwise it
 * sends the current page and advances page at once. The context field is injected through
 * @RootContext and is filled by the TestResultViewModel_ subclass, not by this constructor.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.TestResult;
import com.velvano.eve.pojo.request.TestResultReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.ReadTestResultResponseListener;

@EBean
public class TestResultViewModel {

	public static interface ResultListener {
		public void onSuccess(List<TestResult> results, int pageNumber);
		
		public void onError(String errorMsg);
	}
	
	@RootContext
	Context context;
	
	public boolean end = false;
	/**
	 * Next page to request; it starts at 1 and no method here sets it back.
	 */
	int page = 1;
	public boolean loading = false;
	
	HolTestService holTestService;
	
	/**
	 * Uses the argument only to look up the service; the context field stays null until the
	 * subclass binds it.
	 */
	public TestResultViewModel(Context context) {
		this.holTestService = (HolTestService) ServiceManager.getInstance(context).getService("hol_test_service");
	}
	
	public boolean isEnd() {
		return this.end;
	}
	
	public int getPage() {
		return this.page;
	}
	
	public boolean isLoad() {
		return this.loading;
	}
	
	public void readTestResult(final ResultListener listener) {
		if (end || loading)
			return;
		
		this.loading = true;
		
		TestResultReq request = new TestResultReq();
		request.setPaging(new Pager(page, 20));
		
		// Captured before the increment, so the listener reports the page this call asked for. The
		// first call sends page 1 with pageNumber 1 and leaves page at 2.
		int pageNumber = page;
		
		++page;
		
		this.holTestService.readTestResult(ServiceManager.obtainRequest(request), null,
				new ReadTestResultResponseListener(this, context, listener, pageNumber));
	}
}
