/*
 * Stores and reads the city history through one lazily created singleton built on App's context,
 * so App.onCreate must have run first. saveHistory replaces any row with the same content inside
 * one transaction. getHistory returns every row as a new bean, newest first.
 */
package com.norsafen.yihuwanying.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norsafen.yihuwanying.App;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择历史（SQLite），同一城市只保留最新一条，按时间倒序读取
 */
public class DBManager {
    private static final String TABLE = "search_history";
    private static DBManager instance;
    private final DBHelper mHelper;

    private DBManager(Context context) {
        mHelper = new DBHelper(context);
    }

    public static synchronized DBManager me() {
        if (instance == null) {
            instance = new DBManager(App.getContext());
        }
        return instance;
    }

    public void saveHistory(SearchHistoryBean bean) {
        // Content is required: it is the de-duplication key, and its column is NOT NULL.
        if (bean == null || bean.getContent() == null) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting and then inserting keeps one row per content, and the new row gets a higher
            // _id, which breaks start_time ties in getHistory.
            db.delete(TABLE, "content = ?", new String[]{bean.getContent()});
            ContentValues values = new ContentValues();
            values.put("content", bean.getContent());
            values.put("start_time", bean.getStart_time());
            values.put("uuid", bean.getUuid());
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<SearchHistoryBean> getHistory() {
        List<SearchHistoryBean> list = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{"content", "start_time", "uuid"},
                null, null, null, null, "start_time DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setContent(cursor.getString(0));
                bean.setStart_time(cursor.getLong(1));
                bean.setUuid(cursor.getString(2));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, "yihuwanying.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, start_time INTEGER, uuid TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops and recreates the table, so stored history does not survive
            // an upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
