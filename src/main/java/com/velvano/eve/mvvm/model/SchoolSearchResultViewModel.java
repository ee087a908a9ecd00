/*
 * Runs a paged school search with filters and reads the advertisement shown with the results.
 * searchSchool resets the paging state and loads page 1, and searchMore asks for the next page
 * unless the end was reached or a load is running. Each page request is built from the stored
 * search info and sent with a fresh response listener that carries the page number; that listener
 * is kept in pageListener. The advertisement request is separate and uses the province and subject
 * type from the stored user info.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.AdType;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.eve.pojo.request.AdReq;
import com.velvano.eve.pojo.request.SchoolSearchReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.List;

import unnamed.AdvertisementResponseListener2;
import unnamed.SearchSchoolResponseListener;

public class SchoolSearchResultViewModel {
	
	public static interface SearchSchoolListener {
		public void showSchool(List<School> result, int pageNumber);
		
		public void error(String errorMsg, int pageNumber);
	}
	
	public static interface AdvertisementListener {
		public void error(String errorMsg);
		
		public void success(Advertisement ad);
	}
	
	Context context;
	
	SchoolService schoolService;
	
	
	/*
	 * Page-related fields.
	 */
	
	int page;
	
	/**
	 * Will be set to true if the result has reached the last page.
	 */
	public boolean end;
	
	/**
	 * Is true while a loading task is running.
	 */
	public boolean loading;
	
	/**
	 * Listens for the page asked for last; a reply to an earlier search is dropped.
	 */
	public SearchSchoolResponseListener pageListener;
	
	/**
	 * Set by searchSchool and reused for every later page of the same search; loadPage reads it,
	 * so searchMore must not run before searchSchool.
	 */
	SearchInfo searchInfo;
	
	public SchoolSearchResultViewModel(Context context) {
		this.context = context;
		
		this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
	}

	/**
	 * Starts a new search from page 1 and resets end and loading; a search still in flight when a
	 * new one starts no longer reports.
	 */
	public void searchSchool(final SearchInfo searchInfo, final SearchSchoolListener schoolListener) {
		// Clearing loading lets a new search start even while the previous one is still loading.
		this.page = 1;
		this.loading = false;
		this.end = false;
		
		this.searchInfo = searchInfo;
		
		loadPage(page, schoolListener);
	}
	
	public boolean isEnd() {
		return this.end;
	}
	
	/**
	 * Pre-increments, so after searchSchool asked for page 1 the first call here asks for page 2.
	 * Calls made while a page is loading or after the end are ignored.
	 */
	public void searchMore(final SearchSchoolListener schoolListener) {
		if (end || loading)
			return;
		
		loadPage(++page, schoolListener);
	}
	
	void loadPage(int page, final SearchSchoolListener schoolListener) {
		SchoolSearchReq req = new SchoolSearchReq();
		// Fixed page size of 20 results.
		req.setPaging(new Pager(page, 20));
		req.setQuery(searchInfo.getQuery());
		applyFilters(req, searchInfo.getFilterItems());
		
		// Set before sending so a searchMore that arrives before the reply is ignored.
		this.loading = true;
		// Replaces the previous listener with one tagged with the page this call asked for.
		this.pageListener = new SearchSchoolResponseListener(this, context, schoolListener, page);
		this.schoolService.search(ServiceManager.obtainRequest(req), null, pageListener);
	}
	
	/**
	 * Copies known filter keys onto the request; unknown keys are skipped and a repeated key
	 * overwrites the earlier one. A null list or request leaves everything unchanged.
	 */
	void applyFilters(SchoolSearchReq request, List<FilterItem> filterItems) {
		if (filterItems == null || request == null)
			return;
		
		for (FilterItem item : filterItems) {
			if ("isAdvisory".equals(item.getKey())) {
				// Checked maps to true; unchecked maps to null rather than false.
				request.setIsAdvisory(item.isCheckValue() ? true : null);
			} else if ("cs".equals(item.getKey())) {
				request.setCs(item.isCheckValue() ? true : null);
			} else if ("provinceIds".equals(item.getKey())) {
				// Multi-select filters pass their selected values through as they are.
				request.setProvinceIds(item.getSelectedValues());
			} else if ("tagIds".equals(item.getKey())) {
				request.setTagIds(item.getSelectedValues());
			} else if ("schoolTypeIds".equals(item.getKey())) {
				request.setSchoolTypeIds(item.getSelectedValues());
			}
		}
	}
	
	public void readAdvertisement(final AdvertisementListener listener) {
		AdReq adReq = new AdReq();
		UserInfo userInfo = UserHelper.readUserInfo(context);
		// Without stored user info, or with a null id, those ids stay unset and only the ad type
		// is sent.
		if (userInfo != null) {
			adReq.setProvinceId(userInfo.getProvinceId() == null ? null : String.valueOf(userInfo.getProvinceId()));
			adReq.setSubjectTypeId(userInfo.getSubjectTypeId() == null ? null : String.valueOf(userInfo.getSubjectTypeId()));
		}
		
		adReq.setType(AdType.SchoolSearch);
		
		this.schoolService.readAdvertisement(ServiceManager.obtainRequest(adReq), null, 
				new AdvertisementResponseListener2(this, context, listener));
	}
}
