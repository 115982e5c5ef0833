/*
 * Defines the local SQLite schema of three tables: Msg, MenuRedDot and Likes. A fresh install
 * creates all three in onCreate. An existing file is brought forward step by step in onUpgrade.
 * Every statement goes through the NBSSQLiteInstrumentation wrapper rather than calling the
 * database directly. Each step catches and prints its own exception, so a failed step does not
 * stop the steps after it. The helper classes each create their own instance and open it lazily.
 */
package fennotec.lls.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import fennotec.lls.LLS;
import fennotec.lls.util.LogUtils;

@NBSInstrumented
public class LLSDataBase extends SQLiteOpenHelper {

    /**
     * 版本号
     */
    private static final int DB_VERSION = 3;

    /**
     * 数据库文件名
     */
    private static final String DB_NAME = "lls.db";

    /**
     * 创建数据库语句
     */
    private static final String SQL_CREATE_MSG_TABLE = "CREATE TABLE IF NOT EXISTS Msg ("
                + "_id integer primary key autoincrement,"
                + "id text,"
                + "content text,"
                + "phoneNo text,"
                + "title text,"
                + "menuCode text,"
                + "pushType text,"
                + "pushUrl text,"
                + "readState text,"
                + "visitCode text,"
                + "imageUrl text,"
                + "jumpType text,"
                + "pushTime text,"
                + "time integer"
                + ")";

    /**
     * 创建数据库语句
     */
    private static final String SQL_CREATE_MENU_RED_DOT_TABLE = "CREATE TABLE IF NOT EXISTS MenuRedDot ("
            + "_id integer primary key autoincrement,"
            + "redDotCode text"
            + ")";

    /**
     * 创建数据库语句
     */
    private static final String SQL_CREATE_LIKES_TABLE = "CREATE TABLE IF NOT EXISTS Likes ("
            + "_id integer primary key autoincrement,"
            + "msgId text,"
            + "activityId text,"
            + "phoneNo text,"
            + "likedType text,"
            + "likedId text"
            + ")";

    /**
     * Uses the application context from LLS and the default cursor factory; the file is not opened
     * here, only when a caller asks for a database handle.
     */
    public LLSDataBase() {
        super(LLS.getContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three statements share one try block, so an exception skips the remaining CREATEs
        // and is only printed. IF NOT EXISTS keeps a rerun from failing on tables already present.
        try {
            NBSSQLiteInstrumentation.execSQL(db, SQL_CREATE_MSG_TABLE);
            NBSSQLiteInstrumentation.execSQL(db, SQL_CREATE_MENU_RED_DOT_TABLE);
            NBSSQLiteInstrumentation.execSQL(db, SQL_CREATE_LIKES_TABLE);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.e("LLSDataBase", "onUpgrade");
        // The cases have no break on purpose, so each case falls through into the next. From
        // version 1 the code adds the Msg columns, then MenuRedDot, then Likes. From version 2 it
        // only adds Likes. A new version needs a new case after these and its table added to
        // onCreate too.
        switch (oldVersion) {
            case 1:
                upgradeToVersion2(db);
                createTableForVersion2(db);
            case 2:
                createTableForVersion3(db);
            default:
                break;
        }
    }

    private void createTableForVersion2(SQLiteDatabase db) {
        try {
            // Runs the same IF NOT EXISTS statement as onCreate, so it is harmless if the table
            // already exists.
            NBSSQLiteInstrumentation.execSQL(db, SQL_CREATE_MENU_RED_DOT_TABLE);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void createTableForVersion3(SQLiteDatabase db) {
        try {
            // Adds the Likes table that version 3 introduced, with the same statement onCreate
            // uses.
            NBSSQLiteInstrumentation.execSQL(db, SQL_CREATE_LIKES_TABLE);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void upgradeToVersion2(SQLiteDatabase db) {
        try {
            // The three ALTERs run in order inside one try, so an exception stops the remaining
            // ones and only the failure log is written.
            NBSSQLiteInstrumentation.execSQL(db, "alter table Msg add column imageUrl text");
            NBSSQLiteInstrumentation.execSQL(db, "alter table Msg add column jumpType text");
            NBSSQLiteInstrumentation.execSQL(db, "alter table Msg add column pushTime text");
            LogUtils.e("LLSDataBase", "onUpgradeToVersion2 execSQL");
        } catch (Exception e) {
            LogUtils.e("LLSDataBase", "onUpgradeToVersion2 failed");
            e.printStackTrace();
        }
    }

}
