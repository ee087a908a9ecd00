/*
 * Stores question-and-answer messages in the "qa" table, keeping each message as a JSON string in
 * the message column. Beside it sit the message's type name, a sent-by-me flag, a school hash id
 * and a read flag. insert writes a POJO, and query turns rows into POJOs ordered by descending
 * _id, limited by the Query. queryMessage goes one step further and deserializes each row's JSON
 * into a QAMessage, choosing the target type from the type column. Query builds both the WHERE
 * text and its positional arguments, and query, count, delete and update all reuse them.
 */
package com.velvano.eve.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvano.eve.pojo.QAMessage;
import com.velvano.tools.GsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.QAAnswerTypeToken;
import unnamed.FreqQuestionTypeToken;
import unnamed.QAStringTypeToken;

public class QATable extends BaseTable {

    // table name
    public static final String TABLE_NAME = "qa";

    // message
    public static final String MESSAGE = "message";

    // is send by me
    public static final String IS_SEND_BY_ME = "is_send_by_me";

    // school hash id
    public static final String SCHOOL_HASH_ID = "school_hash_id";

    // is read
    public static final String IS_READ = "is_read";

    // message type
    public static final String TYPE = "type";

    private static final String TAG = QATable.class.getName();

    public QATable() {
        mTableName = TABLE_NAME;
        mProperties.put(MESSAGE, "TEXT");
        mProperties.put(IS_SEND_BY_ME, "INTEGER");
        mProperties.put(SCHOOL_HASH_ID, "TEXT");
        mProperties.put(IS_READ, "INTEGER");
        mProperties.put(TYPE, "TEXT");
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insert(SQLiteDatabase db, POJO pojo) {
        ContentValues values = new ContentValues();
        values.put("_id", pojo._id);
        values.put(QATable.MESSAGE, pojo.message);
        values.put(QATable.TYPE, pojo.type);
        values.put(QATable.IS_SEND_BY_ME, pojo.isSendByMe);
        values.put(QATable.SCHOOL_HASH_ID, pojo.schoolHashId);
        values.put("create_time", pojo.createTime);
        values.put(QATable.IS_READ, pojo.isRead);
        return db.insert(mTableName, null, values);
    }

    /**
     * Accepts any BaseQuery subclass, so the query's selection must name columns of this table;
     * every matching row receives the given values.
     */
    public void update(SQLiteDatabase db, BaseTable.BaseQuery query, ContentValues values) {
        db.update(TABLE_NAME, values, query.getSelection(), query.getSelectionArgs());
    }

    /**
     * The order "_id desc" puts rows with the highest _id first, and getLimit caps how many rows
     * come back.
     */
    public List<POJO> query(SQLiteDatabase db, Query query) {
        Cursor cursor = db.query(TABLE_NAME, getColumns(), query.getSelection(),
                query.getSelectionArgs(), null, null, query.getOrderBy(), query.getLimit());
        List<POJO> pojoList = new LinkedList<POJO>();
        while (cursor.moveToNext()) {
            POJO pojo = new POJO();
            pojo._id = cursor.getInt(cursor.getColumnIndex("_id"));
            // Like is_read, the sender flag is true only when the stored integer is 1.
            pojo.isSendByMe = cursor.getInt(cursor.getColumnIndex(QATable.IS_SEND_BY_ME)) == 1;
            pojo.message = cursor.getString(cursor.getColumnIndex(QATable.MESSAGE));
            pojo.type = cursor.getString(cursor.getColumnIndex(QATable.TYPE));
            pojo.schoolHashId = cursor.getString(cursor.getColumnIndex(QATable.SCHOOL_HASH_ID));
            pojo.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            pojo.isRead = (cursor.getInt(cursor.getColumnIndex(IS_READ)) == 1);
            pojoList.add(pojo);
        }
        cursor.close();
        return pojoList;
    }

    /**
     * The result keeps the row order of query. Each row's type must hold the exact name of a
     * QAMessage.Type constant: Enum.valueOf throws for any other string and for null, which ends
     * the whole call. Rows whose type matches none of the cases are dropped by the default branch.
     */
    public List<QAMessage> queryMessage(SQLiteDatabase db, Query query) {
        List<QAMessage> qaMessageList = new LinkedList<QAMessage>();
        for (POJO pojo : query(db, query)) {
            QAMessage.Type messageType = QAMessage.Type.valueOf(pojo.type);
            Gson gson = GsonUtil.getInstance().getGson();
            QAMessage message;

            // Each case parses the JSON with its own type token so Gson builds the matching
            // message type. It then marks the message as saved and copies the row's _id into it.
            switch (messageType) {
            case Question:
                message = gson.fromJson(pojo.message,
                        new QAStringTypeToken(this).getType());
                message.setSaved(true);
                message.setId(pojo._id);
                qaMessageList.add(message);
                break;

            case FrequentQuestion:
                message = gson.fromJson(pojo.message,
                        new FreqQuestionTypeToken(this).getType());
                message.setSaved(true);
                message.setId(pojo._id);
                qaMessageList.add(message);
                break;

            case Answer:
                message = gson.fromJson(pojo.message,
                        new QAAnswerTypeToken(this).getType());
                message.setSaved(true);
                message.setId(pojo._id);
                qaMessageList.add(message);
                break;

            default:
                break;
            }
        }
        return qaMessageList;
    }

    /**
     * COUNT(*) returns a single row, so column 0 of the first row is the match total, or 0 when no
     * row matches.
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
     * A Query with no filters yields the selection "1 = 1", which deletes every row of the table.
     */
    public void delete(SQLiteDatabase db, Query query) {
        db.delete(TABLE_NAME, query.getSelection(), query.getSelectionArgs());
    }

    @Override
    public String[] getColumns() {
        return new String[] {
                "_id",
                QATable.MESSAGE,
                QATable.TYPE,
                QATable.IS_SEND_BY_ME,
                QATable.SCHOOL_HASH_ID,
                "create_time",
                QATable.IS_READ
            };
    }

    /**
     * Row values for one message; message holds the serialized QAMessage and type holds the
     * QAMessage.Type name that queryMessage passes to valueOf.
     */
    public static class POJO extends BasePOJO {
        public static final String DEFAULT_SCHOOL_HASH_ID = "-1";

        // {@code QAMessage} converted to json.
        public String message;

        // This is actually an enum string. Never forget about this.
        public String type;

        public Boolean isSendByMe;

        public String schoolHashId;

        public Boolean isRead;
    }

    public static class Query extends BaseQuery {
        public Boolean isSendByMe;

        public String schoolHashId;

        public Boolean isRead;

        /**
         * Conditions go in the order _id, isSendByMe, schoolHashId, isRead, matching
         * getSelectionArgs position by position. The school hash id is compared with LIKE rather
         * than =. Example: isSendByMe true and isRead false give "1 = 1 AND is_send_by_me = ? AND
         * is_read = ?" with two arguments.
         */
        @Override
        public String getSelection() {
            StringBuilder where = new StringBuilder();
            where.append("1 = 1");
            if (_id != null) {
                where.append(" AND ").append("_id").append(" = ?");
            }
            if (isSendByMe != null) {
                where.append(" AND ").append(IS_SEND_BY_ME).append(" = ?");
            }
            if (schoolHashId != null) {
                where.append(" AND ").append(SCHOOL_HASH_ID).append(" LIKE ?");
            }
            if (isRead != null) {
                where.append(" AND ").append(IS_READ).append(" = ?");
            }
            return where.toString();
        }

        @Override
        public String[] getSelectionArgs() {
            List<String> args = new ArrayList<String>();
            if (_id != null) {
                args.add(toSQL(_id));
            }
            if (isSendByMe != null) {
                args.add(toSQL(isSendByMe));
            }
            if (schoolHashId != null) {
                args.add(toSQL(schoolHashId));
            }
            if (isRead != null) {
                args.add(toSQL(isRead));
            }
            return args.toArray(new String[args.size()]);
        }

        @Override
        public String getOrderBy() {
            return "_id desc";
        }

    }
}
