/*
 * Persists push messages in one SQLite table and returns them newest first, a page at a time. A
 * single lazily created instance owns the database. save inserts a row and writes the generated id
 * back into the object. queryMessages pages backward by taking the last seen id as maxId. Both
 * methods lock on that one instance, so a save and a page read never run at the same time.
 */
package com.lorbenix.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorbenix.productdatainfo.base.PushDataInfo;
import com.lorbenix.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的推送消息（表 PUSH_DATA_INFO），按 id 倒序分页读取
 */
public class PushDataRepository extends SQLiteOpenHelper {
    private static PushDataRepository instance;

    private PushDataRepository(Context context) {
        super(context, "push_data.db", null, 1);
    }

    /**
     * Synchronized so that two concurrent first calls cannot build two helpers for the same
     * database file.
     */
    public static synchronized PushDataRepository getInstance() {
        if (instance == null) {
            instance = new PushDataRepository(AppContext.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id growing in insert order and never reuses a value, which the
        // id-based paging in queryMessages depends on. EXTRAL is never written by save or read by
        // queryMessages.
        db.execSQL("CREATE TABLE PUSH_DATA_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG_TYPE INTEGER NOT NULL, QID TEXT, ICON TEXT, TITLE TEXT, CONTENT TEXT, URL TEXT, TIME TEXT, EXTRAL TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(PushDataInfo info) {
        ContentValues values = new ContentValues();
        values.put("MSG_TYPE", info.msg_type);
        values.put("QID", info.qid);
        values.put("ICON", info.icon);
        values.put("TITLE", info.title);
        values.put("CONTENT", info.content);
        values.put("URL", info.url);
        values.put("TIME", info.time);
        // insert returns -1 when the row cannot be written, so info.id is -1 after a failed save.
        info.id = getWritableDatabase().insert("PUSH_DATA_INFO", null, values);
    }

    /**
     * maxId 为 0 时从最新一条开始，否则取 id 小于 maxId 的消息
     */
    public synchronized List<PushDataInfo> queryMessages(long maxId, int count) {
        List<PushDataInfo> list = new ArrayList<>();
        // Parameters are bound as text, so the CAST is what lets a maxId of 0 equal the integer 0.
        // For example, maxId 0 with count 20 returns the 20 highest ids, and maxId 81 then returns
        // the next rows below 81.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT _id, MSG_TYPE, QID, ICON, TITLE, CONTENT, URL, TIME FROM PUSH_DATA_INFO WHERE (CAST(? AS INTEGER) = 0 OR _id < ?) ORDER BY _id DESC LIMIT ?",
                new String[]{String.valueOf(maxId), String.valueOf(maxId), String.valueOf(count)});
        try {
            while (cursor.moveToNext()) {
                PushDataInfo info = new PushDataInfo();
                info.id = cursor.getLong(0);
                info.msg_type = cursor.getInt(1);
                info.qid = cursor.getString(2);
                info.icon = cursor.getString(3);
                info.title = cursor.getString(4);
                info.content = cursor.getString(5);
                info.url = cursor.getString(6);
                info.time = cursor.getString(7);
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
