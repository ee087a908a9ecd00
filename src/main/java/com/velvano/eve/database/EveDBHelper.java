/*
 * Opens eve.db through a single shared helper built on the application context and registers one
 * definition per table. Creating the database initialises each registered table. An upgrade
 * applies the schema steps between the stored version and version 14, and a downgrade drops and
 * rebuilds every table. Callers look up table objects by name to run queries.
 */
package com.velvano.eve.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EveDBHelper extends SQLiteOpenHelper {

    Context context;
    /**
     * Keyed by table name. Iteration order decides the order of CREATE and DROP statements.
     */
    private Map<String, BaseTable> tables;
    private static EveDBHelper instance;

    public static EveDBHelper getInstance(Context context) {
        if(instance == null){
            instance = new EveDBHelper(context.getApplicationContext());
        }

        return instance;
    }

    private EveDBHelper(Context context) {
        // Version 14 is the schema target: SQLiteOpenHelper calls onUpgrade when the stored
        // version is lower and onDowngrade when it is higher.
        this(context, "eve.db", null, 14);
    }

    public EveDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;

        tables = new HashMap<String, BaseTable>();
        tables.put("qa", new QATable());
        tables.put("school", new SchoolTable());
        tables.put(MajorLikeTable.TABLE_NAME, new MajorLikeTable());
        tables.put("notification", new NotificationTable());
        tables.put("topic_message", new TopicMessageTable());
        tables.put("user", new UserTable());
        tables.put(FriendTable.TABLE_NAME, new FriendTable());
    }

    public BaseTable getTable(String name) {
        return tables.get(name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs init for each registered table, which issues CREATE TABLE without IF NOT EXISTS, so
        // the tables must not already exist.
        for (String name : tables.keySet()) {
            tables.get(name).init(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The cases have no break, so execution starts at the stored version and falls through
            // every later step. From 6 it adds is_read, then type, then creates notification, then
            // drops and rebuilds all tables three times.
            switch (oldVersion){
                case 6:
                    db.execSQL("alter table qa add column is_read integer default 0;");
                    db.execSQL("update qa set is_read = 1;");
                case 9:
                case 8:
                case 7:
                    db.execSQL("alter table qa add column type text default 'Question';");
                    db.execSQL("update qa set type = 'Question';");
                // Creates only the notification table, leaving the others untouched.
                case 10:
                    tables.get("notification").init(db);
                case 11:
                    for (String name : tables.keySet()) {
                        tables.get(name).drop(db);
                    }
                    onCreate(db);
                case 12:
                    for (String name : tables.keySet()) {
                        tables.get(name).drop(db);
                    }
                    onCreate(db);
                // Besides rebuilding the tables, this step also deletes every conversation held by
                // the chat SDK. An error there is only printed, so the upgrade continues.
                case 13:


                    for (String name : tables.keySet()) {
                        tables.get(name).drop(db);
                    }
                    onCreate(db);
                    try{
                        //清空环信的消息库
                        EMChatManager.getInstance().deleteAllConversation();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                case 14:

            }
        } catch (Exception exception) {
            // The error is reported to analytics and not rethrown, so the helper still records the
            // new version even when a step failed.
            exception.printStackTrace();
            MobclickAgent.reportError(context, exception);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All local data is discarded on downgrade, and the schema is rebuilt as in onCreate.
        for (String name : tables.keySet()) {
            tables.get(name).drop(db);
        }
        onCreate(db);
    }
}
