/*
 * Pages friend invitations out of the local friend table twenty at a time and fills each one with
 * account info from the local user table. Invites whose account is not stored locally have their
 * ids gathered, and the page is then handed to an account lookup on the user service instead of
 * being returned directly. The page, end and loading fields carry paging state between calls, so
 * readInviteReset must run before the first readInvites. Accepting or refusing an invitation is
 * delegated to EMHelper with listeners that receive this view model.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.text.TextUtils;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.FriendTable;
import com.velvano.eve.database.UserTable;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.eve.pojo.request.ReadAccountsByEasemobIdReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.EMHelper;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import unnamed.ReadInvitesResponseListener;
import unnamed.AddFriendTaskListener;
import unnamed.RefuseFriendTaskListener;

public class FriendInviteViewModel {

    private static final String TAG = FriendInviteViewModel.class.getName();

    public static String getTag() {
        return TAG;
    }

    public Context context ;
    FriendTable friendTable ;
    String userNumber ;
    public UserTable userTable ;

    public FriendInviteViewModel(Context context) {
        this.context = context;
        friendTable = (FriendTable) EveDBHelper.getInstance(context).getTable("friend");
        userTable = (UserTable) EveDBHelper.getInstance(context).getTable("user");
        userNumber = UserHelper.getUserNumber(context);
        // Construction fails with an assertion error when no user number is stored, so this view
        // model is only usable for a logged-in user.
        Assert.assertNotNull(userNumber);
    }

    /**
     * Next page to read, 1-based; it stays 0 until readInviteReset runs.
     */
    public int page ;
    public boolean end ;
    public boolean loading ;

    public boolean isEnd() {
        return end;
    }

    public boolean isLoading() {
        return loading;
    }


    public void readInviteReset(){
        page = 1 ;
        end = false ;
        loading = false ;
    }

    public void readInvites(final ReadInvitesListener listener){
        // A call while a page is in flight or after the last page is silently ignored.
        if (!end && !loading) {
            loading = true ;
            List<String> easemobAccountsNotFind = new ArrayList<String>();
            List<FriendInviteNotify> notifyList = queryInvites(page, easemobAccountsNotFind);
            if (easemobAccountsNotFind.isEmpty()) {
                EveLog.d(TAG, "no need to get account info from network");
                // A short page means the table has no more invites; for example 7 rows ends
                // paging, while exactly 20 leaves end false and the next call may return an empty
                // page.
                if (notifyList.size() < 20 ) {
                    end = true ;
                }
                loading = false ;
                page++;
                // page was already advanced, so page - 1 is the page just read.
                listener.onSuccess(notifyList, page - 1);
            } else {
                EveLog.d(TAG, String.format("%d account info not find in native db, request eve service.", easemobAccountsNotFind.size()));
                UserService userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
                ReadAccountsByEasemobIdReq req = new ReadAccountsByEasemobIdReq();
                req.setEasemobUsernames(easemobAccountsNotFind);
                // On this path loading stays true and page is not advanced here; both are left to
                // the response listener, which receives this view model.
                userService.readAccounts(ServiceManager.obtainRequest(req), null, new ReadInvitesResponseListener(this, context, listener));
            }
        }

    }


    public void markAllInviteAsRead(){
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        FriendTable.Query query = new FriendTable.Query();
        // Integer.MAX_VALUE removes the page limit, so every unread invite is marked rather than
        // just one page.
        query.size = Integer.MAX_VALUE;
        query.isRead = false;
        friendTable.markAsRead(dbHelper.getWritableDatabase(), context, query);
    }

    public interface ReadInvitesListener {
        void onError(String msg, int page);
        void onSuccess(List<FriendInviteNotify> notifyList,int page);
    }

    public List<FriendInviteNotify> queryInvites(int page, List<String> easemobAccountsNotFind) {
        FriendTable.Query query = new FriendTable.Query();
        query.size = 20;
        // Page 3 gives offset 40, covering rows 41 to 60.
        query.offset = (page - 1) * 20;
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        List<FriendInviteNotify> datas = friendTable.queryInviteMessage(dbHelper.getReadableDatabase(), context, query);
        for (FriendInviteNotify notify : datas) {
            // Invites with an empty account id stay in the result but are skipped for lookup.
            if (!TextUtils.isEmpty(notify.getEasemobId())) {
                AccountInfo accountInfo = userTable.query(dbHelper.getReadableDatabase(), notify.getEasemobId());
                if (accountInfo != null) {
                    notify.setAccountInfo(accountInfo);
                } else {
                    // The caller supplies this list and reads it after return; an id is added once
                    // per invite that lacks a local account.
                    easemobAccountsNotFind.add(notify.getEasemobId());
                }
            }
        }
        return datas;
    }

    public void acceptInvitation(String userId){
        EMHelper.getInstance(context).acceptInvitation(userId, new AddFriendTaskListener(this));
    }

    public void refuseInvitation(final String userId) {
        EMHelper.getInstance(context).refuseInvitation(userId, new RefuseFriendTaskListener(this));
    }



}
