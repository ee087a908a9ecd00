/*
 * Requests paged school recommendations from the school service using stored inputs (province,
 * subject, score or rank, sort order and filters), and fetches a matching advertisement.
 * startRecommend resets paging and stores the inputs; recommendMore asks for the next page. Both
 * go through loadPage, which builds the request and sets loading before sending it. The public
 * loading and end flags gate recommendMore. This class only sets loading to true and end to false;
 * RecommendCallback is given this instance along with the requested page.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.Context;

import com.velvano.eve.model.AdType;
import com.velvano.eve.model.Advertisement;
import com.velvano.eve.model.FilterItem;
import com.velvano.eve.model.Pager;
import com.velvano.eve.model.RecommendInfo;
import com.velvano.eve.model.RecommendOrderBy;
import com.velvano.eve.model.RecommendSchool;
import com.velvano.eve.model.request.AdReq;
import com.velvano.eve.model.request.RecommendReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.RecommendCallback;
import unnamed.AdvertisementCallback;

public class RecommendViewModel {

    Context context;
    SchoolService schoolService;
    RecommendInfo recommendInfo;
    RecommendOrderBy orderBy;
    /**
     * Last page number requested, starting at 1.
     */
    int page;

    public boolean loading, end;

    public RecommendViewModel(Context context) {
        this.context = context;
        schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnd() {
        return end;
    }

    /**
     * Stores the inputs that loadPage and readAdvertisement rely on, so it must be called first.
     * Clearing loading here lets a new search start even while an earlier request is still
     * outstanding.
     */
    public void startRecommend(RecommendInfo ri, RecommendOrderBy recommendOrderBy, final SchoolRecommendListener sListener) {
        page = 1;
        loading = false;
        end = false;
        recommendInfo = ri;
        orderBy = recommendOrderBy;
        loadPage(page, sListener);
    }

    public void recommendMore(SchoolRecommendListener listener) {
        // Ignored while loading or after the end is reached. page is advanced before the request
        // is sent, so it counts requested pages, not received ones.
        if (!loading && !end) {
            page = page + 1;
            loadPage(page, listener);
        }
    }

    void loadPage(final int requestedPage, final SchoolRecommendListener sListener) {
        // With no stored inputs nothing is sent and loading is left unchanged.
        if (recommendInfo != null) {
            RecommendReq recommendReq = new RecommendReq();
            recommendReq.setProvinceId(String.valueOf(recommendInfo.getProvince().getValue()));
            recommendReq.setSubjectTypeId(String.valueOf(recommendInfo.getSubject().getValue()));
            recommendReq.setSortType(orderBy);
            // Only the field matching the mode is set: score in score mode, rank otherwise. The
            // other field keeps the request's default.
            if (recommendInfo.isScoreMode()) {
                recommendReq.setScore(String.valueOf(recommendInfo.getScore()));
            } else {
                recommendReq.setRank(String.valueOf(recommendInfo.getRank()));
            }
            recommendReq.setPaging(new Pager(requestedPage, 20));
            applyFilters(recommendReq, recommendInfo.getFilterItems());
            // Set just before sending so that recommendMore will not overlap requests. The
            // requested page travels with the callback so the response can be matched to it.
            loading = true;
            schoolService.recommend(ServiceManager.obtainRequest(recommendReq), null, new RecommendCallback(this, context, sListener, requestedPage));
        }
    }

    /**
     * Copies filter items onto the request by key and ignores unknown keys. A later item with the
     * same key overwrites an earlier one. For isAdvisory, an unchecked item is sent as null rather
     * than false.
     */
    void applyFilters(RecommendReq recommendReq, List<FilterItem> filterItems) {
        if (filterItems != null) {

            if (recommendReq != null) {
                for (FilterItem item : filterItems) {
                    if ("isAdvisory".equals(item.getKey())) {
                        Boolean value = item.isCheckValue() ? Boolean.TRUE : null;
                        recommendReq.setIsAdvisory(value);
                    } else if ("provinceIds".equals(item.getKey())) {
                        recommendReq.setProvinceIds(item.getSelectedValues());
                    } else if ("tagIds".equals(item.getKey())) {
                        recommendReq.setTagIds(item.getSelectedValues());
                    } else if ("schoolTypeIds".equals(item.getKey())) {
                        recommendReq.setSchoolTypeIds(item.getSelectedValues());
                    } else if ("refTypeIds".equals(item.getKey())) {
                        recommendReq.setRefTypeIds(item.getSelectedValues());
                    }
                }
            }
        }
    }

    /**
     * Uses the province and subject stored by startRecommend. recommendInfo is dereferenced
     * without a check, so calling this first throws.
     */
    public void readAdvertisement(final AdvertisementListener advertisementListener) {
        AdReq adReq = new AdReq();
        adReq.setProvinceId(String.valueOf(recommendInfo.getProvince().getValue()));
        adReq.setSubjectTypeId(String.valueOf(recommendInfo.getSubject().getValue()));
        adReq.setType(AdType.Recommend);
        schoolService.readAdvertisement(ServiceManager.obtainRequest(adReq), null, new AdvertisementCallback(this, context, advertisementListener));
    }

    public interface SchoolRecommendListener {
        void onRecommendRespond(List<RecommendSchool> recommendSchools, int requestedPage);
        void error(String back, int page);
    }

    public interface AdvertisementListener {
        void success(Advertisement ad);
        void error(String msg);
    }
}
