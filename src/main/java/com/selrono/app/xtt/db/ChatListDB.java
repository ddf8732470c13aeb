package com.selrono.app.xtt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrono.app.xtt.model.chat.VoiceChatReadModel;

/**
 * Local read flags of chat messages, one row per (my user id, message id): the listened mark of a
 * received voice clip and the read update a COMMAND message brings.
 */
public class ChatListDB {

    private static final String DB_NAME = "chat_list.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "chat_list";

    private final DBHelper helper;
    private SQLiteDatabase db;

    public ChatListDB(Context context) {
        helper = new DBHelper(context);
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        db = null;
    }

    /**
     * Never null: a message with no row reads 0 (unread).
     */
    public VoiceChatReadModel getList(long userId, long messageId) {
        VoiceChatReadModel model = new VoiceChatReadModel();
        Cursor cursor = db.rawQuery("SELECT read FROM " + TABLE + " WHERE user_id = ? AND message_id = ?",
                new String[]{String.valueOf(userId), String.valueOf(messageId)});
        try {
            if (cursor.moveToFirst()) {
                model.setRead(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return model;
    }

    /**
     * Inserts the row or replaces its read value.
     */
    public void updateChatList(long userId, long messageId, int read) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("message_id", messageId);
        values.put("read", read);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (user_id INTEGER NOT NULL, message_id INTEGER NOT NULL, "
                    + "read INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (user_id, message_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
