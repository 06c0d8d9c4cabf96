/*
 * Wraps a local SQLite database with a student table and a drive-log table, storing drive sessions
 * and reading them back as cursors, lists or joined strings. The constructor opens the database
 * through the inner helper, which creates both tables when the file is first made. Most query
 * methods store their cursor in the shared cursor field before returning it, so a later call
 * replaces that field while the caller may still hold the earlier cursor. The day-grouping methods
 * first list the distinct days found in StartTime with strftime, then fetch each day's rows with a
 * LIKE match on the date text.
 */
package com.peltelin.MDI;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Studentdb {

	SQLiteDatabase database;
	private static final String MyDB = "Tables";
	private static final String Studentdetails = "create table Studenttable(ID INTEGER PRIMARY KEY ,Name VARCHAR,ParentName VARCHAR)";
	public static final String MyTable = "Studenttable";
	public static final String DRIVELOG="drvelog";
	/**
	 * StartTime has to be in a form SQLite's date functions parse, such as YYYY-MM-DD HH:MM:SS;
	 * otherwise strftime returns NULL and the day-grouping queries file the row under a NULL day.
	 */
	private static final String Drivedetails = "create table drvelog(ID INTEGER PRIMARY KEY,StartTime TEXT,Duration VARCHAR ,TimeofDay VARCHAR ,RoadType VARCHAR,DriveSeconds INTEGER,UserName VARCHAR,ParentName VARCHAR)";
	/**
	 * onUpgrade does nothing, so raising this number alone leaves existing tables unchanged.
	 */
	private static final int Myversion = 1;
	Context context;
	Cursor cursor,subCursor;
	String accumulatedValues;
	public Cursor rawQuery;
	
      private int amount;
	helper dbHelper;

	Studentdb(Context context) {
		this.context = context;
		dbHelper = new helper(this.context, MyDB, null, Myversion);
		// getReadableDatabase normally returns a writable database, and the insert and delete
		// methods below rely on that through this field.
		database = dbHelper.getReadableDatabase();
		}
	
	/**
	 * Matches the argument against the Name column, not ID. The caller owns the returned cursor,
	 * and the next query method overwrites the field that also refers to it.
	 */
	public Cursor checkid(String id){
	// single quotes are doubled so the value stays inside the SQL literal
	String selectQuery = "SELECT * FROM  " +MyTable + " WHERE Name = '"+String.valueOf(id).replace("'", "''")+"'";
	cursor = database.rawQuery(selectQuery, null);
	return cursor;
	}
	

	/**
	 * Closing the helper closes the database held in the database field, so no other method here
	 * works afterwards.
	 */
	public void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
	
	public void datainsert(String name, String parentname) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("ParentName", parentname);
		// insert returns -1 on failure instead of throwing, and that result is dropped here.
		database.insert(MyTable, null, values);
	}
	public void datainsertdrivelog(String starttime, String duration,
			String timeofday, String roadtype,int drivesecond, String username, String parentname) {
		ContentValues values = new ContentValues();
		values.put("StartTime", starttime);
		values.put("Duration", duration);
		values.put("TimeofDay", timeofday);
		values.put("RoadType", roadtype);
		values.put("DriveSeconds", drivesecond);
		values.put("UserName", username);
		values.put("ParentName", parentname);
		database.insert(DRIVELOG, null, values);
	}
	
	/**
	 * A null where clause deletes every row, and the tables themselves remain.
	 */
	public void deleteDatabase() {
        String whereClause = null;
        String whereArgs[] = null;
        // clears both tables of the database
        database.delete(MyTable, whereClause, whereArgs);
        database.delete(DRIVELOG, whereClause, whereArgs);
    }

	public void deleteLogEntry(String id) {
        // the id is quoted as a literal; the INTEGER column compares it numerically
        String whereClause = "id" + "='" + String.valueOf(id).replace("'", "''") + "'";
        String whereArgs[] = null;
        database.delete(DRIVELOG, whereClause, whereArgs);
    }
	
	public void execSQL(String sql) {
    }
    public Cursor rawQuery(String sql) {
    return null;
    }
	
	/**
	 * Like open, this only makes sure a writable database is open; the returned object is not
	 * stored, so the database field is left as it was.
	 */
	public void read() {
		dbHelper.getWritableDatabase();

	}
	public void open() {
		dbHelper.getWritableDatabase();
	}
	
	/**
	 * If the query throws, the previous value of the cursor field is returned, which may be null
	 * or a cursor from an earlier call.
	 */
	public Cursor retrive() {
		try{	
		String selectQuery = "SELECT * FROM "+DRIVELOG ;
		Log.i("RETRIVE",""+selectQuery);
		 cursor = database.rawQuery(selectQuery, null);
		}catch (Exception e) {
			Log.i("ecp",e.toString());
		}
		return cursor;
	}
	public Cursor retrivevalues() {
		try{
			String selectQuery = "SELECT * FROM "+DRIVELOG ;
			 cursor = database.rawQuery(selectQuery, null);
			}catch (Exception e) {
				Log.i("ecp",e.toString());
			}
		return cursor;
	}
	
	/**
	 * The date is wrapped in % on both sides, so it may match anywhere in StartTime: "2021-03-05"
	 * matches "2021-03-05 14:30:00", and "2021-03" matches every day of that month.
	 */
	public Cursor retrivevaluesdateby(String date) {
		try{
		String selectQuery = 
						"SELECT  * FROM   "+DRIVELOG+" where StartTime Like '%"+String.valueOf(date).replace("'", "''")+"%'";
		 cursor = database.rawQuery(selectQuery, null);
		}catch (Exception e) {
			Log.i("ecp",e.toString());
		}
		return cursor;
	}
	
	/**
	 * Returns one row with one column, made of each log's eight fields joined by commas and the
	 * logs joined by '|', such as "1,2021-03-05 14:30:00,00:20,Day,City,1200,u,p|2,...". A NULL in
	 * any field makes that log's string NULL, and group_concat skips it.
	 */
	public Cursor drivetabledata() {
		try{
			String selectQuery = 
			"SELECT"+
			" group_concat(ID||','||trim(StartTime)||','||Duration||','||TimeOfDay||','||RoadType||','||DriveSeconds||','||UserName||','||ParentName,'|')"+
			"FROM drvelog " ;
			Log.i("Drive table data is",""+selectQuery);
		      cursor = database.rawQuery(selectQuery, null);
		      }catch (Exception e) {
				Log.i("ecp",e.toString());
			}
			return cursor;
	}
	
	/**
	 * Returns the sum of DriveSeconds over all drive logs (0 when there are none), also kept in
	 * amount.
	 */
	public int getTotalOfAmount() {
		Cursor cursor = database.rawQuery("select sum(DriveSeconds) from drvelog;", null);
		if (cursor.moveToFirst()) {
    		amount = cursor.getInt(0);
    	}else{
    		amount = -1;
    	}
    		Log.i("AMOUNT IS",""+amount);
    		cursor.close();
	return amount;
	}
	
	  /**
	   * The returned map's "ExpenseList" holds one map per day with its yyyy-mm-dd date under
	   * "LogDate". "LogData" holds, at the same index, six parallel lists of that day's ID,
	   * StartTime, Duration, TimeofDay, RoadType and DriveSeconds. Days are sorted by the
	   * mm-dd-yyyy text in descending order, so "12-01-2020" comes before "01-15-2021".
	   */
	  public HashMap getLogsByDay(){
			ArrayList<HashMap<String, String>> logDates = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, ArrayList>> logData = new ArrayList<HashMap<String, ArrayList>>();
			HashMap finalmap = new HashMap();
			Cursor categoryCursor = database.rawQuery("SELECT  strftime('%m-%d-%Y',StartTime) AS sdate, strftime('%Y-%m-%d',StartTime) AS sdate2 FROM drvelog group by strftime('%m-%d-%Y',StartTime) order by sdate desc", null);

	        if (categoryCursor.moveToFirst()){
	            do{
	                HashMap map = new HashMap<String,String>();
	                map.put("LogDate",categoryCursor.getString(1));
	                logDates.add(map);
	           // Uses the yyyy-mm-dd column because that text appears inside StartTime values
	           // written in SQLite's standard date-time form.
	           String query = "SELECT  * FROM   "+DRIVELOG+" where StartTime Like '%"+categoryCursor.getString(1)+"%'";
	           Cursor cursor = database.rawQuery(query, null);
	                ArrayList<String> logsid = new ArrayList<String>();
	                ArrayList<String> logsstarttime = new ArrayList<String>();
	                ArrayList<String> logsduration = new ArrayList<String>();
	                ArrayList<String> logstimeofday = new ArrayList<String>();
	                ArrayList<String> logsroadtype = new ArrayList<String>();
	                ArrayList<String> logstotalseconds = new ArrayList<String>();

	                HashMap logsmap = new HashMap<String,ArrayList>();
	                if (cursor.moveToFirst()){
	                    do{
	                        logsid.add(cursor.getString(0));
	                        logsstarttime.add(cursor.getString(1));
	                        logsduration.add(cursor.getString(2));
	                        logstimeofday.add(cursor.getString(3));
	                        logsroadtype.add(cursor.getString(4));
	                        logstotalseconds.add(cursor.getString(5));
	                    }while(cursor.moveToNext());
	                }
	                logsmap.put("LogID" , logsid);
	                logsmap.put("LogStartTime" , logsstarttime);
	                logsmap.put("LogDDuration" , logsduration);
	                logsmap.put("LogTimeofDay" , logstimeofday);
	                logsmap.put("LogRodaType" , logsroadtype);
	                logsmap.put("LogTotalSeconds" , logstotalseconds);
	                logData.add(logsmap);
	            }while(categoryCursor.moveToNext());
	        }
	        finalmap.put("ExpenseList", logDates);
	        finalmap.put("LogData", logData);
	        return finalmap;
	    }
	  /**
	   * Each day's group_concat yields exactly one row, so accumulatedValues gains one
	   * '|'-separated string of that day's logs followed by a ','. The combined string is left in
	   * that field, not returned.
	   */
	  public Cursor getdata() {
			String selectQuery = 
					"SELECT  strftime('%m-%d-%Y',trim(StartTime)) AS sdate, strftime('%Y-%m-%d',trim(StartTime)) AS sdate2 FROM drvelog group by sdate order by sdate desc";
			Log.i("selectQuery IS",""+selectQuery);
			accumulatedValues = "";
			subCursor = null;
		    cursor = database.rawQuery(selectQuery, null);
		    if (cursor.moveToFirst()) {
		        do {
		           String subQuery="SELECT group_concat(ID||','||trim(StartTime)||','||Duration||','||TimeOfDay||','||RoadType||','||DriveSeconds||','||UserName||','||ParentName,'|')FROM drvelog where trim(StartTime) Like '%"+cursor.getString(1)+"%'";
		           Log.i("SubQuery",subQuery);
		           subCursor = database.rawQuery(subQuery, null);
		           if (subCursor.moveToFirst()) {
				        do {
				        	accumulatedValues+=subCursor.getString(0)+",";
				        	Log.i("valuesvalues IS",""+accumulatedValues);
				        } while (subCursor.moveToNext());
				    }
		        } while (cursor.moveToNext());
		    }
		      // Returns only the last subquery's cursor; if the table is empty this is null.
		      return subCursor;
		      }
	
	
	/**
	 * One row per log: logdata holds the log's fields joined by commas and ending in '|', followed
	 * by its date in both formats, sorted by the mm-dd-yyyy text as in getLogsByDay.
	 */
	public Cursor drivetab() {
		try{	
		String selectQuery = 
								"SELECT (ID||','||StartTime||','||Duration||','||TimeOfDay||','||RoadType||','||DriveSeconds||','||UserName||','||ParentName||'|') as logdata, strftime('%m-%d-%Y',trim(StartTime)) AS sdate, strftime('%Y-%m-%d',trim(StartTime)) AS sdate2 FROM drvelog order by sdate desc";
			Log.i("Drive table data is",""+selectQuery);
		 cursor = database.rawQuery(selectQuery, null);
		}catch (Exception e) {
			Log.i("ecp",e.toString());
		}
		return cursor;
	}
	
	
	/**
	 * Flattens the matching rows into one list with six values per row in column order, so row k
	 * occupies indices 6k to 6k+5; two matching logs give a list of 12. UserName and ParentName
	 * are not included.
	 */
	public List<String> getdrivelog(String date ) {
		List<String> expensetotal = new ArrayList<String>();
		String selectQuery = 
				"SELECT  * FROM   "+DRIVELOG+" where StartTime Like '%"+String.valueOf(date).replace("'", "''")+"%'";
		
		Log.i("selectQuery IS",""+selectQuery);
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				expensetotal.add(cursor.getString(0));
				expensetotal.add(cursor.getString(1));
				expensetotal.add(cursor.getString(2));
				expensetotal.add(cursor.getString(3));
				expensetotal.add(cursor.getString(4));
				expensetotal.add(cursor.getString(5));
			} while (cursor.moveToNext());
		}
		
		return expensetotal;
	}

	public Cursor retrieveStudenttable() {
		try{	
		String selectQuery = "SELECT * FROM "+MyTable ;
		Log.i("RETRIVE",""+selectQuery);
		cursor = database.rawQuery(selectQuery, null);
		}catch (Exception e) {
			Log.i("ecp",e.toString());
		}
		return cursor;
	}

	
	/**
	 * onCreate runs only when the database file does not exist yet, and it creates both tables in
	 * that one pass.
	 */
	class helper extends SQLiteOpenHelper {

		public helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(Studentdetails);
			db.execSQL(Drivedetails);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
