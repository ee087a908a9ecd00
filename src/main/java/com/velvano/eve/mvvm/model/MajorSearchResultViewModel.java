/*
 * Runs paged major searches and fetches the major-search advertisement for one screen. searchMajor
 * stores the SearchInfo and restarts at page 1, and searchMore asks for the following page. Both
 * go through loadPage, which builds the request, sets loading and swaps in a new
 * MajorSearchResponseListener before it calls the major service. That listener is given this
 * object, and the page counter, loading and endReached are public state it can update.
 * readAdvertisement has no part in paging.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.AdType;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.eve.pojo.request.AdReq;
import com.velvano.eve.pojo.request.MajorSearchReq;
import com.velvano.eve.service.MajorService;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.List;

import unnamed.MajorSearchAdvertisementListener;
import unnamed.MajorSearchResponseListener;

/**
 * Pages major search results, 20 a page, for a query and the degree type filter.
 */
public class MajorSearchResultViewModel {

	/**
	 * Receives each page's majors, or an error text, along with the page number they were
	 * requested for.
	 */
	public static interface SearchMajorListener {
		public void showMajor(List<Major> result, int pageNumber);

		public void error(String errorMsg, int pageNumber);
	}

	public static interface AdvertisementListener {
		public void error(String errorMsg);

		public void success(Advertisement ad);
	}

	Context context;

	MajorService majorService;

	SchoolService schoolService;

	/**
	 * The 1-based number of the page last requested. searchMore raises it before sending, so after
	 * requests for pages 1 and 2 it holds 2.
	 */
	int page;

	/**
	 * Set by the response listener once a page comes back short.
	 */
	public boolean endReached;

	/**
	 * Set once a page request is sent. While it is set, searchMore sends nothing.
	 */
	public boolean loading;

	/**
	 * Listens for the page asked for last; a reply to an earlier search is dropped.
	 */
	public MajorSearchResponseListener pageListener;

	SearchInfo searchInfo;

	public MajorSearchResultViewModel(Context context) {
		this.context = context;
		this.majorService = (MajorService) ServiceManager.getInstance(context).getService("major_service");
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}

	public boolean isEnd() {
		return endReached;
	}

	public void searchMajor(SearchInfo searchInfo, SearchMajorListener listener) {
		this.page = 1;
		this.loading = false;
		this.endReached = false;
		this.searchInfo = searchInfo;
		loadPage(page, listener);
	}

	/**
	 * Does nothing once the last page has come back or while a request is out. Otherwise the
	 * counter moves first, for example from 1 to 2, and page 2 is requested.
	 */
	public void searchMore(SearchMajorListener listener) {
		if (endReached || loading)
			return;
		loadPage(++page, listener);
	}

	/**
	 * Without a search yet (a pull before any) all majors are listed.
	 */
	void loadPage(int page, SearchMajorListener listener) {
		MajorSearchReq req = new MajorSearchReq();
		req.setPaging(new Pager(page, 20));
		if (searchInfo != null) {
			req.setQuery(searchInfo.getQuery());
			if (searchInfo.getFilterItems() != null) {
				for (FilterItem item : searchInfo.getFilterItems()) {
					// Only the first selected value of a degreeTypeId filter is sent. The loop
					// does not stop at a match, so a later matching item with values replaces an
					// earlier one.
					if ("degreeTypeId".equals(item.getKey()) && !item.getSelectedValues().isEmpty()) {
						req.setDegreeTypeId(item.getSelectedValues().get(0));
					}
				}
			}
		}
		this.loading = true;
		// The field is replaced before the call, so the listener held here is always the one for
		// the request just sent.
		this.pageListener = new MajorSearchResponseListener(this, context, listener, page);
		this.majorService.search(ServiceManager.obtainRequest(req), null, pageListener);
	}

	public void readAdvertisement(AdvertisementListener listener) {
		AdReq adReq = new AdReq();
		UserInfo userInfo = UserHelper.readUserInfo(context);
		if (userInfo != null) {
			adReq.setProvinceId(userInfo.getProvinceId() == null ? null : String.valueOf(userInfo.getProvinceId()));
			adReq.setSubjectTypeId(userInfo.getSubjectTypeId() == null ? null : String.valueOf(userInfo.getSubjectTypeId()));
		}
		adReq.setType(AdType.MajorSearch);
		this.schoolService.readAdvertisement(ServiceManager.obtainRequest(adReq), null,
				new MajorSearchAdvertisementListener(this, context, listener));
	}
}
