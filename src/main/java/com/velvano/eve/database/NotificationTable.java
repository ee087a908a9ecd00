/*
 * Maps the "notification" SQLite table to NotificationTable.POJO rows and back. A Query holds
 * optional filters, and its getSelection and getSelectionArgs together produce the WHERE text and
 * its bound values. query, count and update each pass that pair to SQLiteDatabase. insert writes
 * the same six columns that getColumns lists and query reads, so a row read back carries every
 * field that was written. hasUnreadNotification is count with a preset filter.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NotificationTable extends BaseTable {

    // table name
    public static final String TABLE_NAME = "notification";

    // notification id
    public static final String NOTIFY_ID = "notify_id";

    // content
    public static final String CONTENT = "content";

    // is read
    public static final String IS_READ = "is_read";

    // notification type
    public static final String TYPE = "type";

    private static final String TAG = NotificationTable.class.getName();

    /**
     * Sets the table name used by insert and records each table-specific column with its SQLite
     * type in mProperties.
     */
    public NotificationTable() {
        mTableName = TABLE_NAME;
        mProperties.put(NOTIFY_ID, "INTEGER");
        mProperties.put(CONTENT, "TEXT");
        mProperties.put(IS_READ, "INTEGER");
        mProperties.put(TYPE, "TEXT");
    }

    /**
     * Returns what SQLiteDatabase.insert returns: the new row id, or -1 when the insert fails.
     */
    public long insert(SQLiteDatabase db, POJO pojo) {
        ContentValues values = new ContentValues();
        values.put("_id", pojo._id);
        values.put(NotificationTable.NOTIFY_ID, pojo.notifyId);
        values.put(NotificationTable.CONTENT, pojo.content);
        values.put(NotificationTable.TYPE, pojo.type);
        values.put("create_time", pojo.createTime);
        values.put(IS_READ, pojo.isRead);
        return db.insert(mTableName, null, values);
    }

    public void update(SQLiteDatabase db, BaseTable.BaseQuery query, ContentValues values) {
        db.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
    }

    /**
     * Builds one POJO per cursor row and closes the cursor after the last row; a query that
     * matches nothing gives an empty list.
     */
    public List<POJO> query(SQLiteDatabase db, Query query) {
        Cursor cursor = db.query(TABLE_NAME, getColumns(), query.getSelection(),
                query.getSelectionArgs(), null, null, null);
        List<POJO> pojoList = new LinkedList<POJO>();
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex("_id"));
            pojo.notifyId = cursor.getInt(cursor.getColumnIndex(NotificationTable.NOTIFY_ID));
            pojo.content = cursor.getString(cursor.getColumnIndex(NotificationTable.CONTENT));
            pojo.type = cursor.getString(cursor.getColumnIndex(NotificationTable.TYPE));
            pojo.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            // Only a stored value of 1 reads back as true; any other integer gives false.
            pojo.isRead = (cursor.getInt(cursor.getColumnIndex(IS_READ)) == 1);
            pojoList.add(pojo);
        }
        cursor.close();
        return pojoList;
    }

    /**
     * The selection text is formatted straight into the SQL, while its values stay bound through
     * the "?" placeholders. COUNT(*) always yields exactly one row, so reading column 0 of the
     * first row gives the total, or 0 when nothing matches.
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

    @Override
    public String[] getColumns() {
        return new String[] {
                "_id",
                NotificationTable.NOTIFY_ID,
                NotificationTable.CONTENT,
                NotificationTable.TYPE,
                "create_time",
                IS_READ
            };
    }

    /**
     * A null type adds no type condition, so the check then covers unread notifications of every
     * type. Example: type "x" counts rows WHERE 1 = 1 AND is_read = ? AND type = ? and returns
     * true for any count of 1 or more.
     */
    public boolean hasUnreadNotification(SQLiteDatabase db, String type) {
        Query query = new Query();
        query.type = type;
        query.isRead = false;
        return count(db, query) > 0;
    }

    /**
     * Row values for one notification; _id and createTime come from BasePOJO.
     */
    public static class POJO extends BasePOJO {
        public int notifyId;
        public String content;
        public String type;
        public Boolean isRead;
    }

    public static class Query extends BaseQuery {
        public Integer notifyId;

        public String type;

        public Boolean isRead;

        /**
         * Starting from "1 = 1" lets each set filter be appended with " AND ", and it makes a
         * Query with no filters match every row. Conditions are added in the order _id, notifyId,
         * isRead, type. getSelectionArgs must add values in that same order, because SQLite binds
         * "?" placeholders by position.
         */
        @Override
        public String getSelection() {
            StringBuilder where = new StringBuilder();
            where.append("1 = 1");
            if (_id != null) {
                where.append(" AND ").append("_id").append(" = ?");
            }
            if (notifyId != null) {
                where.append(" AND ").append(NOTIFY_ID).append(" = ?");
            }
            if (isRead != null) {
                where.append(" AND ").append(IS_READ).append(" = ?");
            }
            if (type != null) {
                where.append(" AND ").append(TYPE).append(" = ?");
            }
            return where.toString();
        }

        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<String>();
            if (_id != null) {
                args.add(toSQL(_id));
            }
            if (notifyId != null) {
                args.add(toSQL(notifyId));
            }
            if (isRead != null) {
                args.add(toSQL(isRead));
            }
            if (type != null) {
                // type is bound as-is, while the other filters go through toSQL.
                args.add(type);
            }
            return args.toArray(new String[args.size()]);
        }

        @Override
        public String getOrderBy() {
            return "_id asc";
        }

    }
}
