/*
 * Pages through courses through HolTestService with the read-my-course flag set, 20 per request.
 * The end and loading flags prevent overlapping or extra requests.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadCourseReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.CourseListResponseListener;

@EBean
public class CourseBuyViewModel {

    @RootContext
    Context context;

    HolTestService holTestService = (HolTestService) ServiceManager.getInstance(context).getService("hol_test_service");

    public boolean end = false;

    int page = 1;

    public boolean loading = false;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public boolean isLoad() {
        return loading;
    }

    /**
     * Does nothing while end or loading is true, and nothing in this class resets them. The page
     * is captured before it advances: the first call sends page 1, leaves page at 2, and the
     * listener gets 1.
     */
    public void readMyCourse(CourseListener listener) {
        if (!end && !loading) {
            loading = true;

            ReadCourseReq readRankReq = new ReadCourseReq();
            readRankReq.setPaging(new Pager(page, 20));
            readRankReq.setReadMyCourse(true);

            int pageIndex = page;
            page++;

            holTestService.readCourse(ServiceManager.obtainRequest(readRankReq), null, new CourseListResponseListener(this, context, listener, pageIndex));
        }
    }

    public interface CourseListener {

        void onSuccess(List<Course> courses, int pageIndex);

        void onError(String errMsg);
    }
}
