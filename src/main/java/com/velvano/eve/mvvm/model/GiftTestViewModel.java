/*
 * Pages the full course list from HolTestService twenty courses at a time. readCourseReset must
 * run first so page starts at 1; readAllcourse then ignores calls while loading or after the end,
 * and the response handler receives this view model and the page number that was requested.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadCourseReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.CourseListResponseHandler;

public class GiftTestViewModel {


    Context context;
    public boolean end;
    int page;
    public boolean loading;
    HolTestService service ;

    public GiftTestViewModel(Context context) {
        this.context = context;
        service = (HolTestService) ServiceManager.getInstance(context).getService("hol_test_service");

    }

    public void readCourseReset(){
        page = 1 ;
        end = false ;
        loading = false ;
    }

    public boolean isEnd() {
        return end;
    }


    public int getPage() {
        return page;
    }

    public boolean isLoad() {
        return loading;
    }


    public void readAllcourse(final CourseListener listener) {
        if (!end && !loading) {
            loading = true ;
            ReadCourseReq req = new ReadCourseReq();
            req.setPaging(new Pager(page, 20));
            req.setReadMyCourse(false);
            // Post-increment: currentPage keeps the page being requested, for example 1, while
            // page already moves to 2 before the response arrives.
            int currentPage = page ++ ;
            service.readCourse(ServiceManager.obtainRequest(req), null, new CourseListResponseHandler(this, context, listener, currentPage));

        }

    }

    public interface CourseListener{
        void onError(String msg);
        void onSuccess(List<Course> pagers, int page);
    }
}
