package com.dalvebex.handtrafficbible.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库 hand_msg.db: 推送来的消息(message表). 建立时打开(没有则新建)数据库.
 */
public class MessageDBHelper extends SQLiteOpenHelper {

	public MessageDBHelper(Context context) {
		super(context, "hand_msg.db", null, 1);
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " title TEXT, contentText TEXT, sendTime TEXT, readStatus INTEGER, actionType INTEGER,"
				+ " typeId INTEGER, shelfId INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 首次运行: 清空消息. */
	public void clearMessages() {
		getWritableDatabase().delete("message", null, null);
	}
}
