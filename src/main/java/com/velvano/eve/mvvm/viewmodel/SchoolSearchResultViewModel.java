/*
 * Runs a paged school search and loads the advertisement shown with the results. searchSchool
 * stores the query and filters and starts at page 1, and searchMore asks for the next page with
 * the same SearchInfo. Both go through loadPage, which builds the request, sets loading and passes
 * the page number to SchoolSearchCallback. The public end and loading flags guard searchMore.
 * readAdvertisement is separate and uses the stored user's province and subject type.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.AdType;
import com.velvano.eve.model.Advertisement;
import com.velvano.eve.model.FilterItem;
import com.velvano.eve.model.Pager;
import com.velvano.eve.model.School;
import com.velvano.eve.model.SearchInfo;
import com.velvano.eve.model.request.AdReq;
import com.velvano.eve.model.request.SchoolSearchReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.util.List;

import unnamed.SchoolSearchAdCallback;
import unnamed.SchoolSearchCallback;

public class SchoolSearchResultViewModel {

	public interface SearchSchoolListener {

		public void showSchool(List<School> schools, int page);

		public void error(String errorMsg, int page);
	}

	public interface AdvertisementListener {
		public void success(Advertisement adr);

		public void error(String errorMsg);
	}

	Context context;

	SchoolService schoolService;
	SearchInfo searchInfo;

	/**
	 * end stops further pages and loading blocks overlapping page requests. Nothing in this class
	 * clears loading or sets end after a reply, so that is left to code holding this view model.
	 */
	public boolean end;
	public boolean loading;
	/**
	 * Number of the last page requested, counting from 1.
	 */
	int page;

	public SchoolSearchResultViewModel(Context context) {
		this.context = context;

		schoolService = (SchoolService) ServiceManager.getInstance(context)
				.getService("school_service");
	}

	public void searchSchool(SearchInfo searchInfo, SearchSchoolListener listener) {
		// Resetting all paging state lets a new search start even while an older page request is
		// still loading.
		page = 1;
		end = false;
		loading = false;
		this.searchInfo = searchInfo;
		loadPage(page, listener);
	}

	public boolean isEnd() {
		return end;
	}

	public void searchMore(SearchSchoolListener listener) {
		if (end || loading) {
			return;
		}
		// The counter advances before the request. After searchSchool, page is 1, and the first
		// searchMore makes it 2 and loads page 2. A call stopped by the guard leaves it unchanged.
		int next = ++page;
		loadPage(next, listener);
	}

	void loadPage(final int page, final SearchSchoolListener listener) {
		SchoolSearchReq req = new SchoolSearchReq();
		// Each page holds 20 schools.
		req.setPaging(new Pager(page, 20));
		req.setQuery(searchInfo.getQuery());
		applyFilters(req, searchInfo.getFilterItems());

		// loading is set before sending, so a searchMore made during the request returns at once.
		loading = true;
		schoolService.search(ServiceManager.obtainRequest(req), null,
				new SchoolSearchCallback(this, this.context, listener, page));
	}

	void applyFilters(SchoolSearchReq req, List<FilterItem> filterItems) {
		// Without filters the request carries only paging and the query.
		if (filterItems == null || req == null) {
			return;
		}

		for (FilterItem filterItem : filterItems) {
			// Keys not matched below are ignored. If a key appears twice, the later item wins.
			if ("isAdvisory".equals(filterItem.getKey())) {
				// An unchecked item sets null rather than false, so the field is unset instead of
				// asking for the opposite. The cs flag below works the same way.
				req.setIsAdvisory(filterItem.isCheckValue() ? true : null);
				continue;
			}
			if ("cs".equals(filterItem.getKey())) {
				req.setCs(filterItem.isCheckValue() ? true : null);
				continue;
			}
			if ("provinceIds".equals(filterItem.getKey())) {
				req.setProvinceIds(filterItem.getSelectedValues());
				continue;
			}
			if ("tagIds".equals(filterItem.getKey())) {
				req.setTagIds(filterItem.getSelectedValues());
				continue;
			}
			if ("schoolTypeIds".equals(filterItem.getKey())) {
				req.setSchoolTypeIds(filterItem.getSelectedValues());
				continue;
			}
		}
	}

	public void readAdvertisement(final AdvertisementListener adrListener) {
		AdReq req = new AdReq();

		UserInfo userInfo = UserHelper.readUserInfo(context);
		// Without stored user info the ad request goes out with no province or subject type. A
		// missing id is sent as null, not as the text "null".
		if (userInfo != null) {
			req.setProvinceId(userInfo.getProvinceId() == null ? null : String.valueOf(userInfo
					.getProvinceId()));
			req.setSubjectTypeId(userInfo.getSubjectTypeId() == null ? null : String
					.valueOf(userInfo.getSubjectTypeId()));
		}
		req.setType(AdType.SchoolSearch);

		schoolService.readAdvertisement(ServiceManager.obtainRequest(req), null,
				new SchoolSearchAdCallback(this, this.context, adrListener));
	}
}
