/*
 * Stores each account as one row of a SQLite table named "user", keyed for lookup by account id
 * and easemob id, with the whole AccountInfo kept as Gson JSON in the content column. Writes go
 * through insertOrUpdate, which checks by account id whether a row exists and then either updates
 * that row or inserts a new one. Reads build a Query whose selection string and argument array are
 * assembled field by field in the same order. The query methods then decode the stored JSON back
 * into AccountInfo objects. Every method takes the open SQLiteDatabase from the caller and opens
 * no database of its own.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.GsonUtil;
import com.velvano.utils.EveLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UserTable extends BaseTable {
    private static final String TAG = UserTable.class.getName();
    public static final String TABLE_NAME = "user";
    //========================字段开始========================

    /**
     * json序列化AccountInfo
     */
    public static final String CONTENT = "content";
    /**
     * easemob id
     */
    public static final String EASEMOB_ID = "easemob_id";
    /**
     * account id
     */
    public static final String ACCOUNT_ID = "account_id";

    //========================字段结束========================


    public UserTable() {
        // Registers each column with its SQLite type in the maps inherited from BaseTable.
        mTableName = TABLE_NAME;
        mProperties.put(CONTENT, "TEXT");
        mProperties.put(EASEMOB_ID, "TEXT");
        mProperties.put(ACCOUNT_ID, "TEXT");
    }


    @Override
    public String[] getColumns() {
        // Reads fetch only the row id and the JSON. The easemob and account id columns serve only
        // for filtering.
        return new String[]{
                "_id", CONTENT
        };
    }

    public static class POJO extends BasePOJO {
        /**
         * json序列化AccountInfo
         */
        public String content;

        /**
         * easemob id
         */
        public String easemobId;

        /**
         * account id
         */
        public String accountId;
    }

    public static class Query extends BaseQuery {

        /**
         * easemob id
         */
        public String easemobId;
        /**
         * account id
         */
        public String accountId;

        @Override
        public String getSelection() {
            // Starting with the always-true "1 = 1" lets every set field be appended uniformly
            // with " AND". With no field set, the selection matches every row.
            StringBuilder builder = new StringBuilder();
            builder.append("1 = 1");
            if (_id != null) {
                builder.append(" AND ").append("_id").append(" = ?");
            }
            if (easemobId != null) {
                builder.append(" AND ").append(EASEMOB_ID).append(" = ?");
            }
            if (accountId != null) {
                builder.append(" AND ").append(ACCOUNT_ID).append(" = ?");
            }
            return builder.toString();
        }

        /**
         * The arguments must follow the same order as the placeholders in getSelection. For
         * example, easemobId "a" and accountId "7" give "1 = 1 AND easemob_id = ? AND account_id =
         * ?" with arguments ["a", "7"].
         */
        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<>();
            if (_id != null) {
                args.add(toSQL(_id));
            }
            if (easemobId != null) {
                args.add(easemobId);
            }
            if (accountId != null) {
                args.add(accountId);
            }
            return args.toArray(new String[args.size()]);
        }

        @Override
        public String getOrderBy() {
            return null;
        }
    }

    /**
     * Existence is decided by account id alone. An account whose easemob username changed is
     * therefore updated in place rather than inserted again.
     */
    public void insertOrUpdate(SQLiteDatabase mDb, AccountInfo accountInfo) {
        if (isAlreadyInDB(mDb, accountInfo)) {
            EveLog.d(TAG, "already in DB update");
            update(mDb, accountInfo);
        } else {
            EveLog.d(TAG, "not in DB insert");
            POJO pojo = new POJO();
            pojo.accountId = String.valueOf(accountInfo.getAccountId());
            pojo.easemobId = String.valueOf(accountInfo.getEasemob().getUsername());
            pojo.content = GsonUtil.getInstance().getGson().toJson(accountInfo);
            pojo.createTime = System.currentTimeMillis();
            insert(mDb, pojo);
        }
    }

    /**
     * Overwrites every row with this account id. The id, easemob username, JSON and create_time
     * are all replaced, so create_time holds the time of the latest write.
     */
    public void update(SQLiteDatabase mDb, AccountInfo accountInfo) {
        Query query = new Query();
        query.accountId = String.valueOf(accountInfo.getAccountId());
        ContentValues values = new ContentValues();
        values.put(ACCOUNT_ID, String.valueOf(accountInfo.getAccountId()));
        values.put(EASEMOB_ID, accountInfo.getEasemob().getUsername());
        values.put(CONTENT, GsonUtil.getInstance().getGson().toJson(accountInfo));
        values.put("create_time", System.currentTimeMillis());
        update(mDb, query, values);
    }

    public void update(SQLiteDatabase mDb, Query query, ContentValues values) {
        // count is the number of rows matched by the query. It is only logged and is not returned
        // to the caller.
        int count = mDb.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
        EveLog.d(TAG, "update count = " + count);
    }

    public void insert(SQLiteDatabase mDb, POJO pojo) {
        ContentValues values = new ContentValues();
        values.put(ACCOUNT_ID, pojo.accountId);
        values.put(EASEMOB_ID, pojo.easemobId);
        values.put(CONTENT, pojo.content);
        values.put("create_time", pojo.createTime);
        mDb.insert(TABLE_NAME, null, values);
    }

    /**
     * Runs a full query and decodes nothing. The result is true when at least one row has this
     * account id.
     */
    public boolean isAlreadyInDB(SQLiteDatabase mDb, AccountInfo mAccountInfo) {
        Query query = new Query();
        query.accountId = String.valueOf(mAccountInfo.getAccountId());
        List<POJO> pojos = query(mDb, query);
        return !(pojos == null || pojos.isEmpty());
    }

    public List<POJO> query(SQLiteDatabase mDb, Query query) {
        List<POJO> pojos = new ArrayList<>();
        // No ORDER BY is passed, so rows come back in whatever order SQLite returns them. Only _id
        // and content are filled on each POJO.
        Cursor cursor = mDb.query(TABLE_NAME, getColumns(), query.getSelection(), query.getSelectionArgs(), null, null, null);
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex("_id"));
            pojo.content = cursor.getString(cursor.getColumnIndex(CONTENT));
            pojos.add(pojo);
        }
        cursor.close();
        return pojos;
    }

    public List<AccountInfo> queryAccountInfo(SQLiteDatabase mDb, Query query) {
        List<POJO> pojos = query(mDb, query);
        List<AccountInfo> mAccountInfos = new ArrayList<>();
        Gson gson = GsonUtil.getInstance().getGson();
        for (POJO pojo : pojos) {
            try {
                // A row whose JSON fails to parse is logged and skipped. The returned list can
                // therefore be shorter than the number of matching rows.
                AccountInfo mAccountInfo = gson.fromJson(pojo.content, AccountInfo.class);
                mAccountInfos.add(mAccountInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mAccountInfos;
    }

    /**
     * Returns the first decoded account for this easemob id. It returns null when no row matches
     * or when every matching row failed to parse.
     */
    public AccountInfo query(SQLiteDatabase mDb, String mEasemobId) {
        Query query = new Query();
        query.easemobId = mEasemobId;
        List<AccountInfo> mAccountInfos = queryAccountInfo(mDb, query);
        if (!mAccountInfos.isEmpty()) {
            return mAccountInfos.get(0);
        }
        return null;
    }
}
