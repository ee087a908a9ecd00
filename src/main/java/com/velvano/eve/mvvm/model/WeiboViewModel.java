/*
 * Pages through a school's weibo posts from the school service, 20 per request, with the school
 * identified by its hash id. reset must be called first, because page starts at 0 and reads are
 * skipped while it is below 1. Each read captures the current page, advances the counter and sets
 * loading before sending; loading and end then block reads until something else changes them.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.Weibo;
import com.velvano.eve.pojo.request.ReadWeiboReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.ReadWeiboCallback;

public class WeiboViewModel {

	public boolean loading;

	public boolean end;

	School school;

	SchoolService schoolService;

	Context context;

	int page;

	public WeiboViewModel(Context context, School school) {
		this.context = context;
		this.school = school;
		this.schoolService = (SchoolService) ServiceManager
				.getInstance(context).getService("school_service");
	}

	public void reset() {
		page = 1;
		loading = false;
		end = false;
	}

	public boolean isEnd() {
		return end;
	}

	public boolean isLoading() {
		return loading;
	}

	public void readWeibos(ReadWeiboListener l) {
		// On a fresh instance page is 0, so nothing is sent until reset sets it to 1.
		if (!end && !loading && page >= 1) {
			ReadWeiboReq r = new ReadWeiboReq();
			// The captured page goes to the callback, so the listener knows which page arrived.
			int page = this.page;
			this.page++;
			r.setPaging(new Pager(page, 20));
			r.setSchoolHashId(school.getSchoolHashId());
			loading = true;
			schoolService.readWeibo(ServiceManager.obtainRequest(r), null, new ReadWeiboCallback(
					this, context, l, page));
		}
	}

	public interface ReadWeiboListener {

		void success(List<Weibo> result, int page);

		void error(String message, int page);

	}

}
