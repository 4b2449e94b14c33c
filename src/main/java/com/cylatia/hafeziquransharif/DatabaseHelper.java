/*
 * Stores reading bookmarks in one SQLite table whose columns are all text. The constructor opens
 * the database at once, so the table exists as soon as a helper is built. insertData, updateData,
 * deleteData and getAllData then each fetch the writable database themselves and address rows by
 * the autoincrement _id.
 */
package com.cylatia.hafeziquransharif;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	 public static final String DATABASE_NAME = "HafejiQuran.db";
	  public static final String TABLE_NAME = "HafejiQuran";
	  public static final String COL_0_ID = "_id";
	  public static final String COL_1 = "bookmark_name";
	  public static final String COL_2 = "subjectNo";
	  public static final String COL_3 = "partNo";
	  public static final String COL_4 = "y_scrolling_position";
	  public static final String COL_5 = "creating_date_time";
	  public static final String COL_6 = "device_orientation";
	  
	  /**
	   * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	   * table and creates it again.
	   */
	  public static final Integer DATABASE_VERSION= 1;
	  
	  
	  public DatabaseHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    // Opening the database here makes onCreate run on first use, so later queries never meet a
	    // missing table.
	    this.getWritableDatabase();

	  }

	  // Method is called during creation of the database
	  @Override
	  public void onCreate(SQLiteDatabase database) { 
	      database.execSQL("create table " + TABLE_NAME +" " +
	          " (_id integer primary key autoincrement,"+
	          "bookmark_name text,"+
	          "subjectNo text," +
	          "partNo text," +
	          "y_scrolling_position text," +
	          "creating_date_time text," +
	          "device_orientation text)"
	      );
	  }

	  // Method is called during an upgrade of the database, e.g. if you increase
	  // the database version
	  @Override
	  public void onUpgrade(SQLiteDatabase database, int oldVersion,
	      int newVersion) {
	    // On an upgrade every stored bookmark is discarded; old rows are not carried over to the
	    // new table.
	    database.execSQL("drop table if exists " + TABLE_NAME);
	    onCreate(database);
	  }
		  
	  public Integer deleteData (String id) {
		    SQLiteDatabase db = this.getWritableDatabase();
		    // Returns the number of rows removed, which is 0 when no row has that _id.
		    return db.delete(TABLE_NAME,COL_0_ID+" = ?",new String[] {id});
		}
	    
	    
	    
		public boolean updateData (String id , String bookmark_name, String subject, String part, String y_scrolling_position) {
		    SQLiteDatabase db = this.getWritableDatabase();
		    ContentValues contentValues = new ContentValues();
		    contentValues.put(COL_0_ID, id);
		    contentValues.put(COL_1,bookmark_name);
		    contentValues.put(COL_2,subject);
		    contentValues.put(COL_3,part);
		    contentValues.put(COL_4,y_scrolling_position);
		   
		    // update returns the count of matched rows, so the result is true only if a row with
		    // this _id existed.
		    Integer result =db.update(TABLE_NAME,contentValues, "_id  = ?",new String[] { id } );
		    return result>0;
		}
	    
	    


	  public boolean insertData(String bookmark_name,String subject,String part,String y_scrolling_position) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues contentValues = new ContentValues();
	    contentValues.put(COL_1,bookmark_name);
	    contentValues.put(COL_2,subject);
	    contentValues.put(COL_3,part);
	    contentValues.put(COL_4,y_scrolling_position);
	    
	    // The creation time is stored as epoch milliseconds; the column's text affinity makes
	    // SQLite keep it as decimal text.
	    contentValues.put(COL_5, System.currentTimeMillis());

	    Long result = db.insert(TABLE_NAME, null, contentValues);

	      //insert returns -1 on failure
	    return result != -1;
	  }
	  
	  
	  public Cursor getAllData (){
	     SQLiteDatabase db = this.getWritableDatabase();
	      // Returns every column of every row, in no guaranteed order; the caller owns the
	      // returned cursor and must close it.
	      Cursor res = db.rawQuery("select * from "+TABLE_NAME,null);
	      return res;
	  }
	 
}
