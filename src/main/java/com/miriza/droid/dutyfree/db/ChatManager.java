/*
 * Holds one writable handle on ChatHelper's database for the chat table. insert adds a row inside
 * a transaction, getAll turns every row from queryAll into a ChatBean, and clear empties the
 * table. Every method shares the handle opened in the constructor, so close belongs after all
 * other calls.
 */
package com.miriza.droid.dutyfree.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miriza.droid.dutyfree.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;

public class ChatManager {
	private SQLiteDatabase database;
	private ChatHelper chatHelper;
	
	public ChatManager(Context context) {
		this.chatHelper = new ChatHelper(context);
		this.database = chatHelper.getWritableDatabase();
	}
	
	/**
	 * 向数据库中添加数据
	 * @param bean	聊天实体
	 */
	public void insert(ChatBean bean) {
		database.beginTransaction();	// 开始事务
		try {
			// The values bind to the ? placeholders in order, so text that contains quotes needs
			// no escaping.
			database.execSQL(" INSERT INTO chat (text,position,time) VALUES(?,?,?) ;",
					new Object[] {bean.getText(),bean.getPosition(),bean.getTime()});
			database.setTransactionSuccessful();	// 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			database.endTransaction();	// 处理完成
		}
	}
	/**
	 * 查询表中的全部记录
	 */
	public List<ChatBean> getAll() {
		List<ChatBean> list = new ArrayList<ChatBean>();
		Cursor c = queryAll();
		// No ORDER BY is given, so rows come in whatever order SQLite returns them; chatid is not
		// copied into the bean.
		while (c.moveToNext()) {
			ChatBean m = new ChatBean();
			m.setText(c.getString(c.getColumnIndex("text")));
			m.setPosition(c.getString(c.getColumnIndex("position")));
			m.setTime(c.getString(c.getColumnIndex("time")));
			list.add(m);
		}
		c.close();
		return list;
	}
	/**
	 * 从数据库中查询所有的数据
	 */
	public Cursor queryAll() {
		return database.rawQuery(" SELECT * FROM chat ;", null);
	}
	/**
	 * 清除表中所有数据
	 */
	public void clear() {
		database.execSQL(" DELETE FROM chat; ");
	}
	
	/**
	 * 释放资源，关闭数据库
	 */
	public void close() {
		database.close();
	}
	
}
