/*
 * Opens the SQLite file dutyfree1.db at version 1 and, on first creation, creates the shop_car
 * table that MySqlManager reads and updates; upgrades change nothing.
 */
package com.miriza.droid.dutyfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库工具类
 *
 */
public class MySqlHelper extends SQLiteOpenHelper{
	// 数据库名
	public static final String DB_NAME = "dutyfree1.db";
	// 数据库版本
	public static final Integer DB_VERSION = 1;
	
	public MySqlHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All columns, counts and prices included, are text, so readers must parse numbers
		// themselves; with no key, duplicate product ids are accepted.
		db.execSQL("create table shop_car(productid varchar(20) not null "+
		",productname varchar(10) not null"+",productprice varchar(10) not null"
		+",productdolor varchar(10) not null"+",productnumber varchar(10) not null"+");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
