/*
 * Loads paged school recommendations from the school service for one RecommendInfo and sort order.
 * It also loads an advertisement for the same province and subject. startRecommend resets paging
 * and requests page 1; recommendMore asks for the next page only while loading and end are both
 * false. loadPage sets loading to true before sending. Within this class, loading is cleared only
 * by startRecommend and end is only ever set false, so the public fields have to be updated from
 * outside for paging to go on.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.AdType;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.RecommendInfo;
import com.velvano.eve.pojo.RecommendOrderBy;
import com.velvano.eve.pojo.RecommendSchool;
import com.velvano.eve.pojo.request.AdReq;
import com.velvano.eve.pojo.request.RecommendReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.AdvertisementResponseListener3;
import unnamed.SchoolRecommendResponseListener;

public class RecommendViewModel {
    SchoolService schoolService;
    Context context;
    public boolean loading, end;
    int page;
    RecommendInfo recommendInfo;
    RecommendOrderBy orderBy;

    public RecommendViewModel(Context context) {
        this.context = context;
        this.schoolService = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }


    public boolean isLoading() {
        return loading;
    }

    public boolean isEnd() {
        return end;
    }


    /**
     * Must run before recommendMore or readAdvertisement, because it stores the criteria they use.
     * Resetting the flags lets a new search start even while an older request is still pending.
     */
    public void startRecommend(RecommendInfo recommendInfo, RecommendOrderBy orderBy, SchoolRecommendListener listener) {
        page = 1;
        loading = false;
        end = false;
        this.recommendInfo = recommendInfo;
        this.orderBy = orderBy;
        loadPage(page, listener);
    }

    public void recommendMore(SchoolRecommendListener listener) {
        if (!loading && !end) {
            // Pre-increments, so the first call after startRecommend asks for page 2. The counter
            // rises even when loadPage sends nothing because recommendInfo is null.
            loadPage(++page, listener);
        }
    }

    void loadPage(int page, SchoolRecommendListener schoolRecommendListener) {
        // Without stored criteria nothing is sent, loading stays false and the listener is never
        // called.
        if (this.recommendInfo != null) {
            RecommendReq req = new RecommendReq();
            req.setProvinceId(String.valueOf(recommendInfo.getProvince().getValue()));
            req.setSubjectTypeId(String.valueOf(recommendInfo.getSubject().getValue()));
            req.setSortType(orderBy);
            // Score mode sends only the score; otherwise only the rank is sent.
            if (recommendInfo.isScoreMode()) {
                req.setScore(String.valueOf(recommendInfo.getScore()));
            } else {
                req.setRank(String.valueOf(recommendInfo.getRank()));
            }
            // Each request asks for a fixed page size of 20.
            req.setPaging(new Pager(page, 20));
            applyFilters(req, recommendInfo.getFilterItems());

            loading = true;
            // The page number goes with the response listener, so the reply can be matched to the
            // page that was asked for.
            schoolService.recommend(ServiceManager.obtainRequest(req), null, new SchoolRecommendResponseListener(this, context, schoolRecommendListener, page));
        }
    }


    /**
     * Copies filter items onto request fields by key. Unknown keys are ignored, and a later item
     * with the same key overwrites an earlier one. An unchecked isAdvisory box sets null rather
     * than false.
     */
    void applyFilters(RecommendReq req, List<FilterItem> filters) {
        if (filters != null && req != null) {
            for (FilterItem filterItem : filters) {
                if ("isAdvisory".equals(filterItem.getKey())) {
                    req.setIsAdvisory(filterItem.isCheckValue() ? true : null);
                } else if ("provinceIds".equals(filterItem.getKey())) {
                    req.setProvinceIds(filterItem.getSelectedValues());
                } else if ("tagIds".equals(filterItem.getKey())) {
                    req.setTagIds(filterItem.getSelectedValues());
                } else if ("schoolTypeIds".equals(filterItem.getKey())) {
                    req.setSchoolTypeIds(filterItem.getSelectedValues());
                } else if ("refTypeIds".equals(filterItem.getKey())) {
                    req.setRefTypeIds(filterItem.getSelectedValues());
                }
            }
        }
    }

    /**
     * Requires startRecommend to have run first, because recommendInfo is read here without a null
     * check.
     */
    public void readAdvertisement(AdvertisementListener advertisementListener) {
        AdReq adReq = new AdReq();
        adReq.setProvinceId(String.valueOf(recommendInfo.getProvince().getValue()));
        adReq.setSubjectTypeId(String.valueOf(recommendInfo.getSubject().getValue()));
        adReq.setType(AdType.Recommend);
        schoolService.readAdvertisement(ServiceManager.obtainRequest(adReq), null, new AdvertisementResponseListener3(this, context, advertisementListener));
    }


    //listener

    public static interface AdvertisementListener {
        void success(Advertisement result);

        void error(String message);
    }

    public static interface SchoolRecommendListener {
        void onRecommendRespond(List<RecommendSchool> schoolList, int page);

        void error(String message, int page);
    }
}
