/*
 * Keeps local records keyed by a major hash id along with a content string. Unlike FriendTable,
 * none of these methods look at the user number, so rows are shared by every user on the device.
 * Queries filter by _id and/or major hash id and return POJO objects.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MajorLikeTable extends BaseTable {
    public static final String TABLE_NAME = "major_like";
    public static final String MAJOR_HASH_ID = "major_hash_id";
    public static final String CONTENT = "content";

    /**
     * Adds content and major_hash_id to the base columns, so the table also has create_time and
     * user_number.
     */
    public MajorLikeTable() {
        mTableName = TABLE_NAME;
        mProperties.put(CONTENT, "TEXT");
        mProperties.put(MAJOR_HASH_ID, "TEXT");
    }

    @Override
    public String[] getColumns() {
        return new String[]{_ID, CONTENT, MAJOR_HASH_ID};
    }

    /**
     * Writes create_time, but user_number is never set, so it stays NULL.
     */
    public void insert(SQLiteDatabase db, MajorLikeTable.POJO pojo) {
        ContentValues values = new ContentValues();
        values.put(_ID, pojo._id);
        values.put(MAJOR_HASH_ID, pojo.majorHashId);
        values.put(CONTENT, pojo.content);
        values.put(CREATE_TIME, pojo.createTime);
        db.insert(TABLE_NAME, null, values);
    }

    public static class POJO extends BasePOJO {
        public String majorHashId;
        public String content;
    }

    /**
     * A query with no fields set gives "1 = 1" and no arguments, which matches every row. This
     * also means delete() with an empty query removes every row.
     */
    public static class Query extends BaseQuery {
        @Override
        public String getSelection() {
            StringBuilder sb = new StringBuilder();
            sb.append("1 = 1");

            if (_id != null)
                sb.append(" AND ").append(_ID).append(" = ?");
            if (majorHashId != null)
                sb.append(" AND ").append(MAJOR_HASH_ID).append(" = ?");
            return sb.toString();
        }

        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<String>();
            if (_id != null)
                args.add(toSQL(_id));
            // A String is passed through as is, which gives the same text that toSQL would.
            if (majorHashId != null)
                args.add(majorHashId);
            return args.toArray(new String[args.size()]);
        }

        public String majorHashId;

        /**
         * null means no ORDER BY clause, so row order is whatever SQLite returns.
         */
        @Override
        public String getOrderBy() {
            return null;
        }
    }

    /**
     * Reads _id, content and major hash id for each matching row. create_time is not in
     * getColumns, so createTime is always null on the results.
     */
    public List<MajorLikeTable.POJO> query(SQLiteDatabase db, MajorLikeTable.Query table) {
        List<POJO> results = new ArrayList<POJO>();
        Cursor cursor = db.query(MajorLikeTable.TABLE_NAME, getColumns(), table.getSelection(), table.getSelectionArgs(), null, null, null);
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex(_ID));
            pojo.content = cursor.getString(cursor.getColumnIndex(CONTENT));
            pojo.majorHashId = cursor.getString(cursor.getColumnIndex(MAJOR_HASH_ID));
            results.add(pojo);
        }
        cursor.close();
        return results;
    }

    public void delete(SQLiteDatabase db, MajorLikeTable.Query query) {
        db.delete(MajorLikeTable.TABLE_NAME, query.getSelection(), query.getSelectionArgs());
    }
}
