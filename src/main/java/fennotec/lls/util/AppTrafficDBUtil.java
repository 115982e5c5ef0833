/*
 * Keeps per-app traffic figures in a single SQLite table: onCreate builds it, onUpgrade and
 * resetNewTable drop and rebuild it, and select, insert, delete and update read and write rows
 * keyed by UID. Each data method opens the database itself, runs one statement through
 * NBSSQLiteInstrumentation for any non-null handle, and closes the handle after the statement, so
 * callers hold no connection between calls. Exceptions in the four data methods are caught and
 * printed, leaving an empty or partial list or a zero result. The two isAutoLoginChange overloads
 * convert between a 1/0 flag and a boolean.
 */
package fennotec.lls.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fennotec.lls.bean.base.app.AppTrafficModel;

/**
 * 应用流量排行的数据库表
 *
 */
@NBSInstrumented
public class AppTrafficDBUtil extends SQLiteOpenHelper {

	private static final String DB_NAME = "LlsAppTraffic.db";
	/**
	 * Raising this version makes onUpgrade run on existing installs, which drops the table and
	 * every stored row before recreating it.
	 */
	private static final int DB_VERSION = 2;

    /**
     * These names are used both in the CREATE statement and as ContentValues keys; the column
     * strings are used exactly as written, so changing one alters the schema, which existing
     * databases only get once the table is rebuilt.
     */
    public static final String TABLE_NAME = "APP_TRAFFIC_RANKING";
    public static final String UID = "UID";
    public static final String DATE_OF = "DATE_OF";
    public static final String TRAFFIC_USE_DAY = "TRRAFFIC_USE_DAY";
    public static final String TRAFFIC_USE_MONTH = "TRRAFFIC_USE_MONTH";
    public static final String TRAFFIC = "TRRAFFIC";
    public static final String APP_NAME = "APP_NAME";
    public static final String ICON = "ICON";
	
	public AppTrafficDBUtil(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	
	public void onCreate(SQLiteDatabase db) {
		// The table has an autoincrement _id and no unique constraint on UID, so inserting the
		// same UID twice leaves two rows. Traffic columns are declared VARCHAR, yet select reads
		// them with getLong, relying on SQLite's dynamic typing.
		final StringBuffer sb = new StringBuffer();
		sb.append(" CREATE TABLE ");
		sb.append(TABLE_NAME);
		sb.append("  (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb.append(UID).append(" INTEGER ,");
		sb.append(DATE_OF).append(" DATE,");
		sb.append(TRAFFIC).append(" VARCHAR ,");
		sb.append(TRAFFIC_USE_DAY).append(" VARCHAR, ");
        sb.append(APP_NAME).append(" VARCHAR, ");
        sb.append(ICON).append(" VARCHAR, ");
		sb.append(TRAFFIC_USE_MONTH).append(" VARCHAR )");
        final String sql =  sb.toString();
        // Any non-null db passes this test, so the statement goes through the instrumented
        // wrapper.
        if(!(db instanceof  SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
	}

	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop then recreate: the upgrade discards all rows instead of migrating them, whatever
        // the old and new versions are.
        final String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
        if(!(db instanceof  SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
		onCreate(db);
	}
	
	
	/**
	 * Same drop-and-create as onUpgrade but callable at any time; it repeats the CREATE text, so a
	 * column added in onCreate must be added here too, and it closes the handle when done.
	 */
	public void resetNewTable(){
		SQLiteDatabase db = getReadableDatabase();
        final String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
        if(!(db instanceof  SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
        final StringBuffer sb = new StringBuffer();
        sb.append(" CREATE TABLE ");
        sb.append(TABLE_NAME);
        sb.append("  (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append(UID).append(" INTEGER ,");
        sb.append(DATE_OF).append(" DATE,");
        sb.append(TRAFFIC).append(" VARCHAR ,");
        sb.append(TRAFFIC_USE_DAY).append(" VARCHAR, ");
        sb.append(APP_NAME).append(" VARCHAR, ");
        sb.append(ICON).append(" VARCHAR, ");
        sb.append(TRAFFIC_USE_MONTH).append(" VARCHAR )");
        final String sql1 =  sb.toString();
        if(!(db instanceof  SQLiteDatabase)){
            db.execSQL(sql1);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, sql1);
        }
				db.close();
	}
	
	/**
	 * Returns every row in table order with no filter, looking up each column index by name for
	 * each row. An empty table or a null cursor gives an empty list; an exception gives the rows
	 * collected before it.
	 */
	public List<AppTrafficModel> select(){
        List<AppTrafficModel> retList = new ArrayList<AppTrafficModel>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = null;
            if(!(db instanceof  SQLiteDatabase)){
                cursor = db.query(TABLE_NAME,
                        null, null, null, null,
                        null, null);
            }else{
                cursor = NBSSQLiteInstrumentation.query(db,TABLE_NAME, null,
                        null, null, null,
                        null, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    AppTrafficModel appTrafficModel = new AppTrafficModel();
                    int uid = (cursor.getInt(cursor.getColumnIndex(UID)));
                    String date_of = cursor.getString(cursor.getColumnIndex(DATE_OF));
                    long traffic = cursor.getLong(cursor.getColumnIndex(TRAFFIC));
                    long trafficsUsedDay = cursor.getLong(cursor.getColumnIndex(TRAFFIC_USE_DAY));
                    long trafficsUsedMonth = cursor.getLong(cursor.getColumnIndex(TRAFFIC_USE_MONTH));
                    String icon = cursor.getString(cursor.getColumnIndex(ICON));
                    String appNam = cursor.getString(cursor.getColumnIndex(APP_NAME));
                    appTrafficModel.setUid(uid);
                    appTrafficModel.setName(appNam);
                    appTrafficModel.setDateString(date_of);
                    appTrafficModel.setTraffics(traffic);
                    appTrafficModel.setTrafficsUsedDay(trafficsUsedDay);
                    appTrafficModel.setTrafficsUsedMonth(trafficsUsedMonth);
                    appTrafficModel.setIcon(icon);
                    retList.add(appTrafficModel);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return retList;
	}

	/**
	 * Stamps DATE_OF with today's date from formatThisDate rather than the model's date string,
	 * and returns what the insert call reports; an exception gives 0.
	 */
	public  long insert(AppTrafficModel appTrafficModel){
         try{
		   SQLiteDatabase db = this.getWritableDatabase();
		   ContentValues cv = new ContentValues();
           cv.put(UID, appTrafficModel.getUid());
           cv.put(DATE_OF, formatThisDate());
           cv.put(TRAFFIC, appTrafficModel.getTraffics());
           cv.put(TRAFFIC_USE_DAY, appTrafficModel.getTrafficsUsedDay());
           cv.put(ICON, appTrafficModel.getIcon());
           cv.put(APP_NAME, appTrafficModel.getName());
           cv.put(TRAFFIC_USE_MONTH, appTrafficModel.getTrafficsUsedMonth());
           long result = 0;
            if(!(db instanceof  SQLiteDatabase)){
			    result = db.insert(TABLE_NAME, null, cv);
            }else{
                result = NBSSQLiteInstrumentation.insert(db,TABLE_NAME, null, cv);
            }
		    db.close();
		    return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
	}
	
	/**
	 * Removes every row whose UID matches the given string; SQLite applies the INTEGER column's
	 * affinity when comparing, so the text "42" matches a stored uid of 42.
	 */
	public void delete(String uid){
        try{
		  SQLiteDatabase db = this.getWritableDatabase();
		  final String whereClause = UID+" = ?";
		  final String[] whereValue = {uid};
          if(!(db instanceof  SQLiteDatabase)){
		    db.delete(TABLE_NAME, whereClause, whereValue);
          }else{
              NBSSQLiteInstrumentation.delete( db,TABLE_NAME, whereClause, whereValue);
          }
		  db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Overwrites UID, DATE_OF and the three traffic values on every row with the model's UID;
	 * APP_NAME and ICON are left unchanged, and DATE_OF takes the model's own date string, not
	 * today's.
	 */
	public void update(AppTrafficModel appTrafficModel){
        try{
		    SQLiteDatabase db = this.getWritableDatabase();
		    StringBuffer whereSb = new StringBuffer();
		    whereSb.append(UID).append("=?");
		    final String[] whereValue = {""+appTrafficModel.getUid()};
		    ContentValues cv = new ContentValues();
            cv.put(UID, appTrafficModel.getUid());;
            cv.put(DATE_OF, appTrafficModel.getDateString());
            cv.put(TRAFFIC, appTrafficModel.getTraffics());
            cv.put(TRAFFIC_USE_DAY, appTrafficModel.getTrafficsUsedDay());
            cv.put(TRAFFIC_USE_MONTH, appTrafficModel.getTrafficsUsedMonth());

		    if(!(db instanceof  SQLiteDatabase)){
		            db.update(TABLE_NAME, cv, whereSb.toString(), whereValue);
            }else{
                NBSSQLiteInstrumentation.update(db,TABLE_NAME, cv, whereSb.toString(), whereValue);
             }
		    db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 自动登录状态切换
	 */
	public boolean isAutoLoginChange(int isAutoLogin){
		// Only 1 maps to true; 0, 2 or any other value gives false.
		if(isAutoLogin == 1){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 自动登录状态保存
	 */
	public int isAutoLoginChange(boolean isAutoLogin){
		// Inverse of the int overload: true becomes 1 and false 0, so a saved flag read back
		// yields the same boolean.
		if(isAutoLogin){
			return 1;
		}else{
			return 0;
		}
	}

    /**
     * 格式化当前时间
     */
    public  String formatThisDate(){
        // Builds a new formatter on each call, giving a ten-character year-month-day string with
        // zero-padded fields in the device's default time zone.
        Date date= new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        String dateString = dateFormat.format(date);
        return dateString;
    }
}
