/*
 * Stores and queries two SQLite tables through RecentAppDBHelper. log_app_table holds per-package
 * entries with a log type, package name, optTime and app name. download_app_table holds an app id,
 * name and optTime. The two insert methods use a database passed in by the caller, and every other
 * method opens one from the helper itself. Every method catches exceptions and returns a default,
 * such as false, 0, or an empty or partly filled list. optTime is always written as the decimal
 * string of a long time value.
 */
package fennotec.lls.ui.widget.recentapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.base.market.AppInfoEntity;

@NBSInstrumented
public class LogAppProvider {

	public final static String LOG_APP_TABLE = "log_app_table";
	public final static String DOWNLOAD_APP_TABLE = "download_app_table";

	public static RecentAppDBHelper getDBHelp(Context mContext) {
		return RecentAppDBHelper.getInstance(mContext);
	}

	/**
	 * Returns false when db is null or the insert throws. The method does not close db.
	 */
	public static boolean insertLog(SQLiteDatabase db, int logType,
			String pckname, long optTime, String appname) {
		boolean result = false;
		if (db != null) {
			try {
				db.execSQL("INSERT INTO log_app_table(logtype,pname, optTime,appname) VALUES(?,?,?,?)",
						new Object[] { logType, pckname, String.valueOf(optTime),appname });
				result = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same contract as insertLog: false on a null db or a failed insert, and db is left open.
	 */
	public static boolean insertDownloadLog(SQLiteDatabase db, String appId,
			String appname, long optTime) {
		boolean result = false;
		if (db != null) {
			try {
				db.execSQL("INSERT INTO download_app_table(appId,appname, optTime) VALUES(?,?,?)",
						new Object[] { appId, appname,
								String.valueOf(optTime) });
				result = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Counts download rows whose appId matches; the chosen columns and the ordering do not affect
	 * the count. Returns 0 when nothing matches or the query fails.
	 */
	public static int getDownloadAppCountById(Context mContext, String appid) {
		int count = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			String columns[] = new String[] { "appId",
					"appname" };
			String where = "appId = ?";
			String args[] = { appid };
			// db is declared as SQLiteDatabase, so any non-null db takes the
			// NBSSQLiteInstrumentation branch. A null db reaches the direct call and throws, which
			// ends in the catch. The same pattern repeats in the methods below.
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(DOWNLOAD_APP_TABLE, columns, where, args, null,
						null, "_id DESC");
			} else {
				cursor = NBSSQLiteInstrumentation.query(db,
						DOWNLOAD_APP_TABLE, columns, where, args, null, null,
						"_id DESC");
			}
			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return count;
	}

	/**
	 * Collects the id and name of every download row with exactly this app name; no ordering is
	 * requested. An exception while reading stops the loop and returns the rows gathered so far.
	 */
	public static List<AppInfoEntity> getDownloadAppInfoByName(
			Context mContext, String appname) {
		List<AppInfoEntity> beans = new ArrayList<AppInfoEntity>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			String columns[] = new String[] { " * " };
			String where = "appname =?";
			String args[] = { appname };
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(DOWNLOAD_APP_TABLE, columns, where, args, null, null,
						null);
			} else {
				cursor = NBSSQLiteInstrumentation.query(db,
						DOWNLOAD_APP_TABLE, columns, where, args, null, null, null);
			}

			while (cursor.moveToNext()) {
				AppInfoEntity bean = new AppInfoEntity();
				bean.setAppId((cursor.getString(cursor
						.getColumnIndex("appId"))));
				bean.setAppName(cursor.getString(cursor
						.getColumnIndex("appname")));
				beans.add(bean);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return beans;
	}


	/**
	 * Sets optTime to millis and logtype to 1 on every log row for the package. No row is added
	 * when none matches. Returns true in every case, even when the update throws.
	 */
	public static boolean updateLog(Context mContext, String pkName,
			long millis) {
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("optTime", String.valueOf(millis));
			values.put("logtype", 1);
			String where = "pname = ?";
			String args[] = { pkName };
			if (!(db instanceof SQLiteDatabase)) {
				db.update(LOG_APP_TABLE, values, where, args);
			} else {
				NBSSQLiteInstrumentation.update(db,
						LOG_APP_TABLE, values, where, args);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Removes all rows from log_app_table and leaves download_app_table untouched. Any failure is
	 * swallowed and gives false.
	 */
	public static boolean clearLog(Context mContext) {
		boolean result = false;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getWritableDatabase();
			String clear = "DELETE FROM " + LOG_APP_TABLE;
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(clear);
			} else {
				NBSSQLiteInstrumentation.execSQL(db, clear);
			}
			result = true;
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * time is spliced into the SQL text as given, so it must be a numeric string. Example: with
	 * time "1000" and a current clock of 5000, rows stamped 1000 or less, or above 5000, are
	 * deleted, and rows from 1001 to 5000 stay.
	 */
	public static boolean deleteLog(Context mContext, String time) {
		boolean result = false;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getWritableDatabase();
			// also drops entries stamped in the future
			String clear = "DELETE FROM " + LOG_APP_TABLE + " WHERE " + "optTime <= "
					+ time + " OR optTime > " + System.currentTimeMillis();
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(clear);
			} else {
				NBSSQLiteInstrumentation.execSQL(db, clear);
			}
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Returns every log row, oldest first by _id, reading each field by column name. The cursor is
	 * closed inside the try, so the finally only acts when reading threw.
	 */
	public static List<LogDbBean> readLogs(Context mContext) {
		List<LogDbBean> beans = new ArrayList<LogDbBean>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			String sql = "SELECT logtype, pname, optTime,appname FROM " + LOG_APP_TABLE + " ORDER BY _id";
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.rawQuery(sql, null);
			} else {
				cursor = NBSSQLiteInstrumentation.rawQuery(db,
						sql, null);
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					LogDbBean bean = new LogDbBean();
					bean.type = (cursor.getInt(cursor
							.getColumnIndex("logtype")));
					cursor.getBlob(cursor
							.getColumnIndex("pname"));
					bean.pckname = (cursor.getString(cursor
							.getColumnIndex("pname")));
					bean.optTime = (cursor.getString(cursor
							.getColumnIndex("optTime")));
					bean.appname =(cursor.getString(cursor
							.getColumnIndex("appname")));

					beans.add(bean);
				}
				cursor.close();
				cursor = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return beans;
	}

	/**
	 * Returns all log rows for the package, newest first by _id. An empty list means no row
	 * matched or the query failed.
	 */
	public static List<LogDbBean> getLogCount(Context mContext, String pkName) {
		List<LogDbBean> beans = new ArrayList<LogDbBean>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			String columns[] = new String[] { "*" };
			String where = "pname = ?";
			String args[] = { pkName };
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(LOG_APP_TABLE, columns, where, args, null, null,
						"_id DESC");
			} else {
				cursor = NBSSQLiteInstrumentation.query(db,
						LOG_APP_TABLE, columns, where, args, null, null, "_id DESC");
			}

			while (cursor.moveToNext()) {
				LogDbBean bean = new LogDbBean();
				bean.type = (cursor.getInt(cursor
						.getColumnIndex("logtype")));
				bean.pckname = (cursor.getString(cursor
						.getColumnIndex("pname")));
				bean.optTime = (cursor.getString(cursor
						.getColumnIndex("optTime")));
				bean.appname = cursor.getString(cursor.getColumnIndex(
						"appname"));
				beans.add(bean);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return beans;
	}

	/**
	 * Returns the optTime of the newest row for the package, or 0 when there is none or the stored
	 * text is not a valid long. Example: a row with _id 3 holding "500" and a row with _id 7
	 * holding "900" give 900.
	 */
	public static long readLog(Context mContext, String pkName) {
		long id = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getDBHelp(mContext).getReadableDatabase();
			String columns[] = new String[] { "optTime" };
			String where = "pname = ?";
			String args[] = { pkName };
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(LOG_APP_TABLE, columns, where, args, null, null,
						"_id DESC");
			} else {
				cursor = NBSSQLiteInstrumentation.query(db,
						LOG_APP_TABLE, columns, where, args, null, null, "_id DESC");
			}
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				id = Long.valueOf(cursor.getString(0));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return id;
	}
}
