/*
 * Opens the SQLite file dutyfree.db at version 1 and, on first creation, creates the love table of
 * product id and name pairs; upgrades change nothing.
 */
package com.miriza.droid.dutyfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库工具类
 *
 */
public class LoveSqlHelper extends SQLiteOpenHelper{
	// 数据库名
	public static final String DB_NAME = "dutyfree.db";
	// 数据库版本
	public static final Integer DB_VERSION = 1;
	
	public LoveSqlHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key is declared, so the same product id can be stored twice.
		db.execSQL("create table love(productid varchar(20) not null "+
		",productname varchar(10) not null"+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
