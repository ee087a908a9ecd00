/*
 * Pages a school's guest book from the guest book service twenty entries at a time. readGuestBook
 * restarts at page 1 and clears the flags, while nextPageOfGuestBook moves on only when nothing is
 * loading and the end has not been reached. The response handler receives this view model and the
 * page it was asked for.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;

import com.velvano.eve.pojo.GuestBook;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.ReadGuestBookReq;
import com.velvano.eve.service.GuestBookService;
import com.velvano.eve.service.ServiceManager;

import java.util.List;

import unnamed.GuestBookResponseHandler;

public class GuestBookViewModel {
    Context context ;
    int page ;
    GuestBookService service ;
    School school ;
    public boolean loading ;
    public boolean end ;

    public GuestBookViewModel(Context context, School school) {
        this.context = context;
        this.school = school;
        service = (GuestBookService) ServiceManager.getInstance(context).getService("guest_book_service");
    }

    public void readGuestBook(final ReadGuestBookListener listener){
        page = 1 ;
        loading = false ;
        end = false ;
        loadPage(page, listener);
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isLoading() {
        return loading;
    }

    public void nextPageOfGuestBook(final ReadGuestBookListener listener){
        if (!end && !loading) {
            // page is bumped before the request, so after page 1 the next call asks for page 2.
            page ++ ;
            loadPage(page, listener);
        }
    }


    void loadPage(final int page, final ReadGuestBookListener listener) {
        ReadGuestBookReq req = new ReadGuestBookReq();
        req.setPaging(new Pager(page, 20));
        req.setSchoolHashId(school.getSchoolHashId());
        // Set before the request so a second nextPageOfGuestBook during the call is ignored.
        loading = true ;
        service.readGuestbook(ServiceManager.obtainRequest(req), null, new GuestBookResponseHandler(this, context, listener, page));
    }

    public interface ReadGuestBookListener {
        void showGuestBook(List<GuestBook> guestBooks,int page);
        void error(String msg,int page);
    }
}
