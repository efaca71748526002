/*
 * Opens the SQLite file DB_NAME at version 1 and creates the chat table the first time the file is
 * created; upgrades change nothing.
 */
package com.miriza.droid.dutyfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatHelper extends SQLiteOpenHelper{

	// 数据库名
	public static final String DB_NAME = "dutyfree";
	// 数据库版本
	public static final Integer DB_VERSION = 1;
	/**
	 * 聊天记录数据库
	 */
	public ChatHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// chatid autoincrements, so inserts supply only text, position and time; of these, only
		// time may be null.
		db.execSQL(" create table IF NOT EXISTS  chat ( chatid integer PRIMARY KEY autoincrement " +
				",text varchar(100) not null,position varchar(10) not null , time varchar(20) ) ; ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
