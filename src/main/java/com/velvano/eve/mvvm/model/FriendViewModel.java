/*
 * Builds the contact list: contacts come from EMHelper, their account details are looked up in the
 * local user table, and misses are requested from the user service. queryAccounts splits ids into
 * found accounts and a caller-supplied not-found list, which fetchAccountsFromNetwork then sends
 * to the user service. ContactsSortTask expects the account list and a ReadContactsListener as its
 * two execute arguments, tags each account with a first letter and reports the sorted list on the
 * main thread. FriendComparator orders friends alphabetically by that letter.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.UserTable;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.Friend;
import com.velvano.eve.pojo.request.ReadAccountsByEasemobIdReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.UserService;
import com.velvano.tools.EMHelper;
import com.velvano.tools.PinYinUtils;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ReadContactsCallback;
import unnamed.FriendInfoResponseHandler;

public class FriendViewModel {

    private static final String TAG = FriendViewModel.class.getName();

    public static String getTag() {
        return TAG;
    }

    Context context ;

    public FriendViewModel(Context context) {
        this.context = context;
    }

    public void readContacts(final ReadContactsListener listener){
        // Without a logged-in user number the listener gets an empty immutable list synchronously
        // and no contacts request is made.
        if (TextUtils.isEmpty(UserHelper.getUserNumber(context))) {
            List<Friend> friendList = Collections.emptyList();
            listener.onSuccess(friendList);
        } else {
            EMHelper.getInstance(context).getContacts(new ReadContactsCallback(this, listener));
        }
    }

    public List<AccountInfo> queryAccounts(List<String> easemobAccounts, List<String> easemobAccountsNotFind){
        List<AccountInfo> accountInfos = new ArrayList<AccountInfo>();
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        UserTable userTable = (UserTable) dbHelper.getTable("user");
        // A null id list yields an empty result and leaves the not-found list untouched.
        if (easemobAccounts != null) {
            for (String username : easemobAccounts) {
                AccountInfo accountInfo = userTable.query(dbHelper.getReadableDatabase(), username);
                if (accountInfo != null) {
                    accountInfos.add(accountInfo);
                } else {
                    easemobAccountsNotFind.add(username);
                }
            }
        }
        return accountInfos;
    }

    public void deleteFriend(final String userId, EMHelper.EMTaskListener listener){
        EMHelper.getInstance(context).deleteContact(userId, listener);
    }

    public interface ReadContactsListener {
        void onError(String msg);
        void onSuccess(List<Friend> friendList);
    }

    public interface GetAccountInfoFromNetworkListener {
        void onError(String msg);
        void onSuccess(List<AccountInfo> accountInfos);
    }

    public void fetchAccountsFromNetwork(List<String> easemobAccountsNotFind, final GetAccountInfoFromNetworkListener listener){
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        UserTable userTable = (UserTable) dbHelper.getTable("user");
        EveLog.d(TAG, String.format("%d account info not find in native db, request eve service.", easemobAccountsNotFind.size()));
        UserService userService = (UserService) ServiceManager.getInstance(context).getService("user_service");
        ReadAccountsByEasemobIdReq req = new ReadAccountsByEasemobIdReq();
        req.setEasemobUsernames(easemobAccountsNotFind);
        // The handler gets the user table and database helper along with the listener.
        userService.readAccounts(ServiceManager.obtainRequest(req), null, new FriendInfoResponseHandler(this, context, listener, userTable, dbHelper));

    }

    public class ContactsSortTask extends AsyncTask{

        List<AccountInfo> accountInfos;
        ReadContactsListener listener ;

        /**
         * Runs off the main thread, so the PinYin conversion of every nickname does not block the
         * UI.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return sortContacts(params);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the listener is always called there.
            deliverResult((List<Friend>)result);
        }

        protected List<Friend> sortContacts(Object ... params){
            // Parameter order is fixed: the account list first, then the listener; any other order
            // fails with a ClassCastException.
            accountInfos = (List<AccountInfo>)params[0];
            listener = (ReadContactsListener)params[1];
            List<Friend> friendList = new ArrayList<Friend>();
            for (AccountInfo accountInfo : accountInfos) {
                // "#" is the fallback bucket for a nickname whose spelling is empty, starts with
                // "-", or throws during conversion.
                String firstLetter = "#";
                try{
                    String nickName = accountInfo.getNickname();
                    String letters = PinYinUtils.getSpells(nickName);
                    if (!TextUtils.isEmpty(letters)) {
                        // Only the first character is used, so a spelling of "zhang" files the
                        // friend under "z".
                        firstLetter = letters.substring(0,1);
                        if (firstLetter.equals("-")) {
                            firstLetter = "#";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                friendList.add(new Friend(firstLetter, accountInfo));
            }

            // Sorting happens here, in the background, before delivery.
            Collections.sort(friendList, new FriendComparator());

            return friendList;
        }

        protected void deliverResult(List<Friend> friendList){
            listener.onSuccess(friendList);
        }
    }

    class FriendComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareFriends((Friend) o1, (Friend) o2);
        }

        // Friends without a letter ("#") are sorted last
        public int compareFriends(Friend f1, Friend f2) {
            // A null friend counts the same as one without a letter.
            boolean noLetter1 = f1 == null || f1.getFirstLetter().equals("#");
            boolean noLetter2 = f2 == null || f2.getFirstLetter().equals("#");
            if (noLetter1 && noLetter2) {
                return 0;
            }
            if (f2 != null && !f2.getFirstLetter().equals("#")) {
                if (f1 != null && !f1.getFirstLetter().equals("#")) {
                    // Example: "a" against "b" gives a negative value; "a" against "#" reaches the
                    // else branch and gives -1; "#" against "b" gives 1.
                    return f1.getFirstLetter().compareTo(f2.getFirstLetter());
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }
    }
}
