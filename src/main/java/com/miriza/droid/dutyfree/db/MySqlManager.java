/*
 * Holds one writable handle on MySqlHelper's shop_car table. The query methods return raw cursors,
 * and getTotalNumber, getCountByName, getProductId and getNumber each read one of those cursors,
 * close it and return a plain value. Rows are matched by productid, except in getCountByName,
 * which matches by productname. close ends the shared handle, so it belongs after all other calls.
 */
package com.miriza.droid.dutyfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MySqlManager {
	
	private SQLiteDatabase database;
	private MySqlHelper helper;
	
	public MySqlManager(Context context) {
		this.helper = new MySqlHelper(context);
		this.database = helper.getWritableDatabase();
	}
	
	
	
	   /**
	    * 更新数量
	    * 
	    * */
	   public void updateNumber(String productId, String number) {
	        ContentValues values = new ContentValues();
	        values.put("productnumber", number);
	        // Changes productnumber in every row with this id; the count of changed rows that
	        // update returns is discarded.
	        database.update("shop_car", values, "productid=?", new String[]{productId});
	    }
	   public int deleteById(String productid) {
	        // Returns how many rows were removed, or 0 when the id is absent.
	        return database.delete("shop_car","productid=?", new String[]{productid});
	    }
	   /**
	    * 查询产品综合 
	    *     
	    * */
	   public int getTotalNumber() {
		   Cursor cursor = queryAll();
		   int totalNumber = 0;
	        while (cursor.moveToNext()) {
	        	// Sums the text counts of all rows: rows holding "2" and "3" give 5. An empty
	        	// table gives 0, and a non-numeric count makes parseInt throw.
	        	totalNumber += Integer.parseInt(cursor.getString(cursor.getColumnIndex("productnumber")));
	        }
	        cursor.close();
	        return  totalNumber;
	    }   
	 
	   public int getCountByName(String productname) {
	        Cursor cursor = queryByName(productname);
	        // getCount is the number of rows whose name matches exactly, so 0 means the product is
	        // not in the cart.
	        int count = cursor.getCount();
	        cursor.close();
	        return count;
	    }
	   
	   
	   
	   
	   
	    public String getProductId(String productid) {
	        Cursor cursor = queryById(productid);
	        String foundId = null;
	        // Only the first matching row is read, and null is returned when no row has this id.
	        while (cursor.moveToNext()) {
	        	foundId=cursor.getString(cursor.getColumnIndex("productid"));
	            break;
	        }
	        cursor.close();
	        return foundId;
	    }
	    public int getNumber(String productId) {
	        Cursor cursor = queryNumber(	productId);
	        int productnumber=0;
	        // Reads only the first matching row's count, and returns 0 when the id is absent.
	        while (cursor.moveToNext()) {
	        	String productnumberStr=cursor.getString(cursor.getColumnIndex("productnumber"));
	        	productnumber= Integer.parseInt(productnumberStr);
	            break;
	        }
	        cursor.close();
	        return productnumber;
	    }
	    
	    
	    
	    
	    
	    
	    
	    public Cursor queryAll() {
			return database.rawQuery("SELECT * FROM shop_car", null);
		}
	    /**
	     * 查询表中的全部记录
	     */
	    public Cursor queryNames() {
			// The table keeps no time, but rowid grows with each insert, so the newest come first.
			return database.rawQuery("select productname from shop_car Order By rowid Desc", null);
		}
	    public Cursor queryNumber(String productId) {
			return database.rawQuery("select productnumber from shop_car where productid=?", new String[]{String.valueOf(productId)});
		}
	    /**
	     * 
	     * 根据名称查询表中产品
	     */
	    public Cursor queryByName(String name) {
	        return database.rawQuery("select productname from shop_car where productname=?", new String[]{String.valueOf(name)});
	    }
	    
	    
	    
	    public Cursor queryById(String productid) {
	        return database.rawQuery("select * from shop_car where productid=?", new String[]{String.valueOf(productid)});
	    }
		
		public void clear() {
			database.execSQL("DELETE FROM shop_car;");
		}
		
		/**
		 * 释放资源，关闭数据库
		 */
		public void close() {
			database.close();
		}
	
	
	
	
}
