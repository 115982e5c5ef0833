package fennotec.lls.ui.widget.recentapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of recently used and downloaded apps: LogAppProvider's log_app_table (type,
 * package, time, name) and download_app_table (app id, name, time).
 */
public class RecentAppDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "recent_app.db";
	private static final int DB_VERSION = 1;
	private static RecentAppDBHelper instance;

	private RecentAppDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized RecentAppDBHelper getInstance(Context context) {
		if (instance == null) {
			instance = new RecentAppDBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + LogAppProvider.LOG_APP_TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, logtype INTEGER, pname TEXT, optTime TEXT, appname TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + LogAppProvider.DOWNLOAD_APP_TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT, appname TEXT, optTime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
