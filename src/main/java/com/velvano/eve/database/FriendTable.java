/*
 * Stores friend-invite records for the signed-in user. The Query object builds a WHERE clause and
 * matching arguments from whichever fields are set. The context-taking methods first fill in the
 * user number from UserHelper and skip the work when there is none, so each user sees only their
 * own rows. Rows are read into POJO objects, and queryInviteMessage converts them into
 * FriendInviteNotify objects for callers.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velvano.eve.pojo.FriendInviteNotify;
import com.velvano.tools.UserHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FriendTable extends BaseTable {

    public static final String TABLE_NAME = "friend";
    public static final String EASEMOB_ID = "easemob_id";
    public static final String IS_ADDED = "is_added";
    public static final String IS_READ = "is_read";

    /**
     * Sets is_read to 1 on every row matching the query, limited to the current user by update().
     */
    public void markAsRead(SQLiteDatabase db, Context context, Query query){
        ContentValues values = new ContentValues();
        values.put(IS_READ, 1);
        update(db, context, query, values);
    }

    public static class POJO extends BasePOJO {
        public String easemobId;
        public Boolean isAdded;
        public Boolean isRead;
    }

    /**
     * Each non-null field adds one equality condition. For example, easemobId "a" and isAdded true
     * give "1 = 1 AND easemob_id = ? AND is_added = ?" with arguments ["a", "1"].
     */
    public static class Query extends BaseQuery {
        public String easemobId;
        public Boolean isAdded;
        public Boolean isRead;

        @Override
        public String getSelection() {
            StringBuilder sb = new StringBuilder();
            // Always-true start, so each later condition can be prefixed with " AND " and an empty
            // query matches every row.
            sb.append("1 = 1");

            if (_id != null)
                sb.append(" AND ").append(_ID).append(" = ?");
            if (easemobId != null)
                sb.append(" AND ").append(EASEMOB_ID).append(" = ?");
            if (isAdded != null)
                sb.append(" AND ").append(IS_ADDED).append(" = ?");
            if (userNumber != null){
                sb.append(" AND ").append(USER_NUMBER).append(" = ?");
            }
            if(isRead!=null){
                sb.append(" AND ").append(IS_READ).append(" = ?");
            }
            return sb.toString();
        }

        @Override
        public String getOrderBy() {
            return _ID + " desc";
        }


        @Override
        public String[] getSelectionArgs() {
            // The checks must stay in the same order as in getSelection, or arguments bind to the
            // wrong placeholders.
            List<String> args = new ArrayList<String>();
            if (_id != null)
                args.add(toSQL(_id));
            if (easemobId != null)
                args.add(toSQL(easemobId));
            if (isAdded != null)
                args.add(toSQL(isAdded));
            if (userNumber != null) {
                args.add(toSQL(userNumber));
            }
            if(isRead!=null) {
                args.add(toSQL(isRead));
            }
            return args.toArray(new String[args.size()]);
        }
    }

    /**
     * The base constructor has already added _id, create_time and user_number, so these three
     * columns complete the schema.
     */
    public FriendTable() {
        mTableName = TABLE_NAME;
        mProperties.put(EASEMOB_ID, "TEXT");
        mProperties.put(IS_ADDED, "INTEGER");
        mProperties.put(IS_READ, "INTEGER");
    }

    @Override
    public String[] getColumns() {
        return new String[]{_ID, EASEMOB_ID, IS_ADDED, CREATE_TIME, IS_READ};
    }

    /**
     * The caller's _id is written as given. A null _id is stored as NULL, which the _id primary
     * key accepts.
     */
    private long insertRow(SQLiteDatabase db, POJO pojo){
        ContentValues values = new ContentValues();
        values.put(_ID, pojo._id);
        values.put(EASEMOB_ID, pojo.easemobId);
        values.put(IS_ADDED, pojo.isAdded);
        values.put(IS_READ, pojo.isRead);
        values.put(CREATE_TIME, pojo.createTime);
        values.put(USER_NUMBER, pojo.userNumber);

        return db.insert(mTableName, null, values);
    }

    /**
     * Nothing is written when no user number is available. Otherwise the row is stamped with the
     * current user's number.
     */
    public long insert(SQLiteDatabase db, Context context, FriendTable.POJO pojo) {
        String userNumber = UserHelper.getUserNumber(context);
        long result = -1;
        if (!TextUtils.isEmpty(userNumber)) {
            pojo.userNumber = userNumber;
            insertRow(db, pojo);
        }
        return result;
    }

    /**
     * Filters only by the fields set on the query, so rows of every user match unless userNumber
     * is set. Rows come back with the highest _id first.
     */
    public List<POJO> query(SQLiteDatabase db, Query table) {
        String orderBy = table.getOrderBy();
        Cursor cursor = db.query(TABLE_NAME,
                getColumns(),
                table.getSelection(),
                table.getSelectionArgs(), null, null, orderBy);
        List<POJO> results = new LinkedList<POJO>();
        // Only _id, easemob_id, is_added and create_time are read, so isRead and userNumber stay
        // null on each result.
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex(_ID));
            pojo.easemobId = cursor.getString(cursor.getColumnIndex(EASEMOB_ID));
            // A stored 1 means true, and anything else, including NULL, becomes false.
            pojo.isAdded = cursor.getInt(cursor.getColumnIndex(IS_ADDED)) == 1;
            pojo.createTime = cursor.getLong(cursor.getColumnIndex(CREATE_TIME));
            results.add(pojo);
        }
        cursor.close();
        return results;
    }

    /**
     * Overwrites any userNumber on the query with the current user's number. With no user, it
     * returns an immutable empty list without querying.
     */
    public List<POJO> query(SQLiteDatabase db, Context context, Query table) {
        String userNumber = UserHelper.getUserNumber(context);
        List<POJO> results = Collections.emptyList();
        if (!TextUtils.isEmpty(userNumber)) {
            table.userNumber = userNumber;
            results = query(db, table);
        }
        return results;
    }

    /**
     * Copies time, added flag and easemob id from each row into an invite notification, keeping
     * the _id-descending order.
     */
    public List<FriendInviteNotify> queryInviteMessage(SQLiteDatabase db, Context context, Query table) {
        List<FriendInviteNotify> inviteNotifies = new ArrayList<FriendInviteNotify>();
        List<POJO> pojos = query(db, context, table);
        for (POJO pojo : pojos) {
            FriendInviteNotify inviteNotify = new FriendInviteNotify();
            inviteNotify.setTime(pojo.createTime);
            inviteNotify.setAdded(pojo.isAdded);
            inviteNotify.setEasemobId(pojo.easemobId);
            inviteNotifies.add(inviteNotify);
        }
        return inviteNotifies;
    }

    /**
     * Returns the current user's row with the highest _id as a notification. It returns null when
     * there is no user or no rows.
     */
    public FriendInviteNotify queryLastMessage(SQLiteDatabase db, Context context) {
        String userNumber = UserHelper.getUserNumber(context);
        List<FriendInviteNotify> results = null;
        if (!TextUtils.isEmpty(userNumber)) {
            Query query = new Query();
            query.size = 1;
            query.userNumber = userNumber;
            results = queryInviteMessage(db, context, query);
            if (results == null || results.isEmpty()) {
                return null;
            } else {
                return results.get(0);
            }
        }
        return null;
    }

    /**
     * Counts rows matching the query as given. It does not fill in the current user, so the caller
     * must set userNumber to limit the count.
     */
    public int count(SQLiteDatabase db, Query table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) from " + TABLE_NAME + " where " + table.getSelection(), table.getSelectionArgs());
        // COUNT(*) always yields exactly one row, even when nothing matches, so reading column 0
        // is always possible.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Deletes only the current user's matching rows. With no signed-in user, nothing is deleted.
     */
    public void delete(SQLiteDatabase db, Context context, Query query) {
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            query.userNumber = userNumber;
            db.delete(TABLE_NAME, query.getSelection(), query.getSelectionArgs());
        }
    }

    /**
     * Applies the values to the current user's matching rows. With no signed-in user, nothing
     * changes.
     */
    public void update(SQLiteDatabase db, Context context, Query query, ContentValues values) {
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            query.userNumber = userNumber;
            db.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
        }
    }

    /**
     * Copies the notification's added flag onto every row of the current user that has the same
     * easemob id.
     */
    public void update(SQLiteDatabase db, Context context, FriendInviteNotify inviteNotify) {
        ContentValues values = new ContentValues();
        values.put(IS_ADDED, inviteNotify.getAdded());
        Query query = new Query();
        query.easemobId = inviteNotify.getEasemobId();
        update(db, context, query, values);
    }
}
