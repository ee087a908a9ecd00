/*
 * Requests school recommendations page by page from the school service, using the province,
 * subject, and either a score or a rank held in a RecommendInfo, plus any selected filters.
 * startRecommend stores the info and restarts at page 1; recommendMore advances only while nothing
 * is loading and the end has not been reached. Each response handler gets this view model and its
 * page number.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.HotSchool;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.RecommendInfo;
import com.velvano.eve.pojo.request.RecommendReq;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.HotRecommendResponseHandler;

public class HotRecommendViewModel {
    Context context ;
    int page ;
    SchoolService service ;
    public boolean loading ;
    public boolean end ;
    RecommendInfo recommendInfo ;

    public HotRecommendViewModel(Context context) {
        this.context = context;
        service = (SchoolService) ServiceManager.getInstance(context).getService("school_service");
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEnd() {
        return end;
    }


    public void startRecommend(RecommendInfo info,final SchoolRecommendListener listener){
        page = 1 ;
        loading = false ;
        end = false ;
        recommendInfo = info ;
        loadPage(page, listener);
    }

    public void recommendMore(final SchoolRecommendListener listener){
        if (!loading && !end) {
            page ++ ;
            loadPage(page, listener);
        }
    }

    void loadPage(final int page, final SchoolRecommendListener listener) {
        // While no info is stored, because startRecommend has not run or was given null, nothing
        // is sent and loading is not set.
        if (recommendInfo != null) {
            RecommendReq req = new RecommendReq();
            req.setProvinceId(String.valueOf(recommendInfo.getProvince().getValue()));
            req.setSubjectTypeId(String.valueOf(recommendInfo.getSubject().getValue()));
            // Score mode and rank mode are exclusive: only one of the two is put on the request.
            if (recommendInfo.isScoreMode()) {
                req.setScore(String.valueOf(recommendInfo.getScore()));
            } else {
                req.setRank(String.valueOf(recommendInfo.getRank()));
            }
            req.setPaging(new Pager(page, 20));
            applyFilters(req, recommendInfo.getFilterItems());
            loading = true ;
            service.hotRecommend(ServiceManager.obtainRequest(req), null, new HotRecommendResponseHandler(this, context, listener, page));
        }
    }

    void applyFilters(RecommendReq req, List<FilterItem> filterItems) {
        if (filterItems == null || req == null) {
            return;
        }
        // Filters are matched by key; unknown keys are ignored and a repeated key overwrites the
        // earlier value.
        for (FilterItem filterItem : filterItems) {
            if ("isAdvisory".equals(filterItem.getKey())) {
                // An unchecked advisory filter sets null rather than false.
                Boolean value = filterItem.isCheckValue() ? Boolean.valueOf(true) : null;
                req.setIsAdvisory(value);
            } else if ("provinceIds".equals(filterItem.getKey())) {
                req.setProvinceIds(filterItem.getSelectedValues());
            } else if ("tagIds".equals(filterItem.getKey())) {
                req.setTagIds(filterItem.getSelectedValues());
            } else if ("schoolTypeIds".equals(filterItem.getKey())){
                req.setSchoolTypeIds(filterItem.getSelectedValues());
            } else if ("refTypeIds".equals(filterItem.getKey())) {
                req.setRefTypeIds(filterItem.getSelectedValues());
            }
        }
    }

    public interface SchoolRecommendListener {
        void onRecommendRespond(List<HotSchool> recommendInfos,int page,int rank, int score);
        void error(String msg,int page);
    }
}
