/*
 * Base for SQLite table definitions. A subclass sets mTableName and adds its own columns to
 * mProperties in its constructor. init() then turns that map into a CREATE TABLE statement, and
 * drop() removes the table. The nested query and record types turn field values into the string
 * arguments that SQLite selection placeholders expect.
 */
package com.velvano.eve.database;

import android.database.sqlite.SQLiteDatabase;

import com.velvano.utils.EveLog;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTable {

    public static final String _ID = "_id";
    public static final String CREATE_TIME = "create_time";
    public static final String USER_NUMBER = "user_number";

    /**
     * Must be set by the subclass constructor before init or drop runs, or the SQL names a null
     * table.
     */
    protected String mTableName;
    /**
     * Maps column name to SQLite type. Putting the same name twice keeps only the last type.
     */
    protected Map<String, String> mProperties = new HashMap<String, String>();

    private static final String logTag = BaseTable.class.getName();

    public abstract String[] getColumns();

    public BaseTable() {
        mProperties.put(_ID, "INTEGER");
        mProperties.put(CREATE_TIME, "INTEGER");
        mProperties.put(USER_NUMBER, "TEXT");
    }

    /**
     * Column order follows HashMap iteration, not insertion order. For FriendTable the result
     * looks like "CREATE TABLE friend (_id INTEGER,...,is_read INTEGER,PRIMARY KEY (_id));".
     */
    public void init(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(mTableName);
        sb.append(" (");
        for (String property : mProperties.keySet()) {
            sb.append(property + " " + mProperties.get(property) + ",");
        }
        // Every column entry ends in a comma, so this clause must come last to close the list.
        sb.append("PRIMARY KEY (_id)");
        sb.append(");");

        EveLog.d(logTag, sb.toString());
        db.execSQL(sb.toString());
    }

    public QATable drop(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ").append(mTableName).append(";");
        EveLog.d(logTag, sb.toString());
        db.execSQL(sb.toString());
        return null;
    }

    public static abstract class BasePOJO extends Property{
        public Integer _id;
        public Long createTime;
        public String userNumber;
    }

    /**
     * Subclasses build a WHERE clause with "?" placeholders, and their getSelectionArgs must add
     * values in the same order as those placeholders.
     */
    public static abstract class BaseQuery extends Property {

        public Integer _id;
        public String userNumber;
        public Integer offset = 0, size = 20;

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        /**
         * Produces a SQLite "offset, count" LIMIT string. The defaults give "0, 20".
         */
        public String getLimit() {
            return offset + ", " + size;
        }

        public abstract String getSelection();

        public abstract String[] getSelectionArgs();

        public abstract String getOrderBy();
    }

    /**
     * Turns a typed value into the string form used as a selection argument.
     */
    public static abstract class Property {

        /**
         * Maps true to "1" and false to "0". A null Boolean throws on unboxing, so callers pass
         * only non-null values.
         */
        public String toSQL(Boolean str) {
            return String.valueOf(str?1:0);
        }

        public String toSQL(Float str) {
            return String.valueOf(str);
        }

        public String toSQL(String str) {
            return String.valueOf(str);
        }

        public String toSQL(Long str) {
            return String.valueOf(str);
        }

        public String toSQL(Integer str) {
            return String.valueOf(str);
        }
    }
}
