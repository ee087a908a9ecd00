/*
 * Keeps School objects as JSON in the "school" table, keyed by their school hash id. The School
 * overloads of insert and update serialize through the shared Gson instance. query and
 * isSchoolInDatabase read rows back by _id or hash id, and Query builds the matching WHERE clause
 * and arguments.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvano.eve.pojo.School;
import com.velvano.tools.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolTable extends BaseTable {

    // table name
    public static final String TABLE_NAME = "school";

    // content
    public static final String CONTENT = "content";

    // school hash id
    public static final String SCHOOL_HASH_ID = "school_hash_id";

    public SchoolTable() {
        mTableName = TABLE_NAME;
        mProperties.put(CONTENT, "TEXT");
        mProperties.put(SCHOOL_HASH_ID, "TEXT");
    }

    /**
     * The result of SQLiteDatabase.insert is not passed back to the caller.
     */
    public void insert(SQLiteDatabase db, POJO pojo) {
        ContentValues values = new ContentValues();
        values.put("_id", pojo._id);
        values.put(SCHOOL_HASH_ID, pojo.schoolHashId);
        values.put(CONTENT, pojo.content);
        values.put("create_time", pojo.createTime);
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * Only the hash id, the JSON content and the current time in milliseconds are set; _id keeps
     * whatever value a new POJO starts with.
     */
    public void insert(SQLiteDatabase db, School school) {
        POJO pojo = new POJO();
        pojo.schoolHashId = school.getSchoolHashId();
        pojo.content = GsonUtil.getInstance().getGson().toJson(school);
        pojo.createTime = System.currentTimeMillis();
        insert(db, pojo);
    }

    /**
     * A null school is ignored. Only the content column is rewritten, on rows whose school_hash_id
     * equals the school's. If getSchoolHashId returns null, the selection is just "1 = 1" and
     * every row gets this content.
     */
    public void update(SQLiteDatabase db, School school) {
        if (school != null) {
            Query query = new Query();
            query.schoolHashId = school.getSchoolHashId();
            ContentValues values = new ContentValues();
            values.put(CONTENT, GsonUtil.getInstance().getGson().toJson(school));
            db.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
        }
    }

    /**
     * getColumns selects only _id and content, so schoolHashId and createTime stay unset on the
     * returned POJOs.
     */
    public List<POJO> query(SQLiteDatabase db, Query query) {
        List<POJO> pojoList = new ArrayList<POJO>();
        Cursor cursor = db.query(TABLE_NAME, getColumns(), query.getSelection(),
                query.getSelectionArgs(), null, null, null);
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex("_id"));
            pojo.content = cursor.getString(cursor.getColumnIndex(CONTENT));
            pojoList.add(pojo);
        }
        cursor.close();
        return pojoList;
    }

    /**
     * With no filters set, the selection "1 = 1" removes every row.
     */
    public void delete(SQLiteDatabase db, Query query) {
        db.delete(TABLE_NAME, query.getSelection(), query.getSelectionArgs());
    }

    /**
     * @return if the school info exists in the database
     */
    public boolean isSchoolInDatabase(SQLiteDatabase db, String schoolHashId) {
        // Returns true when at least one row matches. A null hash id adds no condition, so the
        // result then only tells whether the table has any row at all.
        Query query = new Query();
        query.schoolHashId = schoolHashId;
        return !query(db, query).isEmpty();
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "_id",
                CONTENT
            };
    }

    public static class POJO extends BasePOJO {
        public String content;

        public String schoolHashId;
    }

    public static class Query extends BaseQuery {
        public String schoolHashId;

        @Override
        public String getSelection() {
            StringBuilder where = new StringBuilder();
            where.append("1 = 1");
            if (_id != null) {
                where.append(" AND ").append("_id").append(" = ?");
            }
            if (schoolHashId != null) {
                where.append(" AND ").append(SCHOOL_HASH_ID).append(" = ?");
            }
            return where.toString();
        }

        /**
         * Arguments follow the order of getSelection: _id first, then the hash id, which is bound
         * as-is.
         */
        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<String>();
            if (_id != null) {
                args.add(toSQL(_id));
            }
            if (schoolHashId != null) {
                args.add(schoolHashId);
            }
            return args.toArray(new String[args.size()]);
        }

        @Override
        public String getOrderBy() {
            return null;
        }

    }
}
