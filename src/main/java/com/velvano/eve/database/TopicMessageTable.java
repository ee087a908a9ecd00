/*
 * Keeps topic messages for each signed-in user in the "topic_message" table. Each row stores a
 * TopicMsg as JSON, with a read flag, the user number and the id of its origin topic. The Context
 * overloads of insert, update and delete look up the current user number through UserHelper and do
 * nothing when it is empty. update and delete also write that number into the Query, so they match
 * only that user's rows. query and queryMessages return rows with the highest _id first, and
 * markAsRead is update with is_read set to 1.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velvano.eve.pojo.TopicMsg;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TopicMessageTable extends BaseTable {

    // table name
    public static final String TABLE_NAME = "topic_message";

    // content
    public static final String CONTENT = "content";

    // is read
    public static final String IS_READ = "is_read";

    public static final String ORIGIN_ID = "origin_id";

    private static final String TAG = TopicMessageTable.class.getName();

    public TopicMessageTable() {
        mTableName = TABLE_NAME;
        mProperties.put(CONTENT, "TEXT");
        mProperties.put(IS_READ, "INTEGER");
        mProperties.put(ORIGIN_ID, "INTEGER");
    }

    public long insert(SQLiteDatabase db, POJO pojo) {
        ContentValues values = new ContentValues();
        values.put("_id", pojo._id);
        values.put(CONTENT, pojo.content);
        values.put("create_time", pojo.createTime);
        values.put(IS_READ, pojo.isRead);
        values.put("user_number", pojo.userNumber);
        values.put(ORIGIN_ID, pojo.originId);
        return db.insert(mTableName, null, values);
    }

    /**
     * The new row starts unread and is stamped with the current time and the current user number.
     * originId comes from the message's origin topic, so getOriginTopic must not return null. When
     * no user number is available, nothing is written.
     */
    public long insert(SQLiteDatabase db, Context context, TopicMsg topicMsg) {
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            POJO pojo = new POJO();
            pojo.content = GsonUtil.getInstance().getGson().toJson(topicMsg);
            pojo.isRead = false;
            pojo.createTime = System.currentTimeMillis();
            pojo.userNumber = userNumber;
            pojo.originId = topicMsg.getOriginTopic().getId();
            insert(db, pojo);
        }
        return -1;
    }

    /**
     * Unlike update and delete, this does not add the user number itself. A caller sets
     * query.userNumber to restrict the results to one user.
     */
    public List<POJO> query(SQLiteDatabase db, Query query) {
        Cursor cursor = db.query(TABLE_NAME, getColumns(), query.getSelection(),
                query.getSelectionArgs(), null, null, query.getOrderBy(), query.getLimit());
        List<POJO> pojoList = new LinkedList<POJO>();
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex("_id"));
            pojo.content = cursor.getString(cursor.getColumnIndex(CONTENT));
            pojo.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            pojo.isRead = (cursor.getInt(cursor.getColumnIndex(IS_READ)) == 1);
            pojo.userNumber = cursor.getString(cursor.getColumnIndex("user_number"));
            pojo.originId = cursor.getInt(cursor.getColumnIndex(ORIGIN_ID));
            pojoList.add(pojo);
        }
        cursor.close();
        return pojoList;
    }

    /**
     * The is_read column is copied onto each parsed message, so the read state comes from the
     * table rather than from the stored JSON.
     */
    public List<TopicMsg> queryMessages(SQLiteDatabase db, Query query) {
        List<TopicMsg> list = new ArrayList<TopicMsg>();
        Gson gson = GsonUtil.getInstance().getGson();
        for (POJO pojo : query(db, query)) {
            TopicMsg topicMsg = gson.fromJson(pojo.content, TopicMsg.class);
            topicMsg.setRead(pojo.isRead);
            list.add(topicMsg);
        }
        return list;
    }

    /**
     * COUNT(*) gives one row, so column 0 of the first row holds the total, or 0 when nothing
     * matches. Like query, it filters by user only if the caller set userNumber.
     */
    public int count(SQLiteDatabase db, Query query) {
        String queryFormat = "SELECT COUNT(*) from %s where %s";
        String q = String.format(queryFormat, TABLE_NAME, query.getSelection());
        Cursor cursor = db.rawQuery(q, query.getSelectionArgs());
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * The passed Query is modified: its userNumber is overwritten with the current user's number
     * before the delete runs.
     */
    public void delete(SQLiteDatabase db, Context context, Query query) {
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            query.userNumber = userNumber;
            db.delete(TABLE_NAME, query.getSelection(), query.getSelectionArgs());
        }
    }
    
    /**
     * Uses the same user scoping as delete; the number of changed rows is only logged, not
     * returned.
     */
    public void update(SQLiteDatabase db, Context context, Query query,
            ContentValues values) {
        String userNumber = UserHelper.getUserNumber(context);
        if (!TextUtils.isEmpty(userNumber)) {
            query.userNumber = userNumber;
            int count = db.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
            EveLog.d(TAG, "update count = " + count);
        }
    }

    /**
     * Example: a Query with originId 7 sets is_read to 1 on every row of that origin topic that
     * belongs to the current user.
     */
    public void markAsRead(SQLiteDatabase db, Context context, Query query) {
        ContentValues values = new ContentValues();
        values.put(IS_READ, 1);
        update(db, context, query, values);
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "_id",
                CONTENT,
                "create_time",
                IS_READ,
                "user_number",
                ORIGIN_ID
            };
    }

    public static class POJO extends BasePOJO {

        public String content;

        public Boolean isRead;

        public Integer originId;

    }

    public static class Query extends BaseQuery {
        public Boolean isRead;

        public Integer originId;

        /**
         * Conditions are added in the order _id, isRead, userNumber, originId. getSelectionArgs
         * adds values in that same order, so each "?" receives the right value.
         */
        @Override
        public String getSelection() {
            StringBuilder where = new StringBuilder();
            where.append("1 = 1");
            if (_id != null) {
                where.append(" AND ").append("_id").append(" = ?");
            }
            if (isRead != null) {
                where.append(" AND ").append(IS_READ).append(" = ?");
            }
            if (userNumber != null) {
                where.append(" AND ").append("user_number").append(" = ?");
            }
            if (originId != null) {
                where.append(" AND ").append(ORIGIN_ID).append(" = ?");
            }
            return where.toString();
        }

        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<String>();
            if (_id != null) {
                args.add(toSQL(_id));
            }
            if (isRead != null) {
                args.add(toSQL(isRead));
            }
            if (userNumber != null) {
                args.add(toSQL(userNumber));
            }
            if (originId != null) {
                args.add(toSQL(originId));
            }
            return args.toArray(new String[args.size()]);
        }

        @Override
        public String getOrderBy() {
            return "_id desc";
        }
    }

}
