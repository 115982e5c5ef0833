/*
 * Opens the local SQLite file and creates two tables with the same columns: one for synced app
 * records and one for the copy sorted by traffic.
 */
package fennotec.lls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DBHelper extends SQLiteOpenHelper {

    /**
     * The file name the helper opens; changing it starts from an empty database.
     */
    private final static String dbName = "LLS.db3";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number rises; onCreate runs only when the file is
     * new.
     */
    private final static int dbVersion = 1;
    //建表语句
    /* 包名---packageName
     * 应用名称---appName
     * 应用图标存放路径---iconPath
     * 应用版本名---versionName
     * 应用版本号---versionCode
     * 接收字节总数---rxFlow
     * 发送字节总数---txFlow
     * 两者总数---bothFlow
     */

    final String CREATE_TABLE_SQL2 =
            "create table allLocalappinfoprovider(_id integer primary key autoincrement ,packageName" + "\t\t\t\t\t\t,appName\t\t\t\t\t\t\t\t,iconPath\t\t\t\t\t\t\t\t,versionName\t\t\t\t\t\t\t,versionCode" +
                    "\t\t\t\t\t\t\t,rxFlow\t\t\t\t\t\tINTEGER,txFlow\t\t\t\t\t\tINTEGER,bothFlow\t\t\t\t\tINTEGER,rxFlowSum\t\t\t\tINTEGER"
                    + ",txFlowSum\t\t\t\tINTEGER,bothFlowSum\t\t\tINTEGER)";
    /**
     * Same column list as the first table, so orderByDB can copy rows column by column; the tabs
     * are only whitespace, and columns without a type accept any value SQLite is given.
     */
    final String CREATE_TABLE_SQL3 =
            "create table allLocalappinfoproviderorder(_id integer primary key autoincrement ,packageName" + "\t\t\t\t\t\t,appName\t\t\t\t\t\t\t\t,iconPath\t\t\t\t\t\t\t\t,versionName\t\t\t\t\t\t\t,versionCode" +
                    "\t\t\t\t\t\t\t,rxFlow\t\t\t\t\t\tINTEGER,txFlow\t\t\t\t\t\tINTEGER,bothFlow\t\t\t\t\tINTEGER,rxFlowSum\t\t\t\tINTEGER"
                    + ",txFlowSum\t\t\t\tINTEGER,bothFlowSum\t\t\tINTEGER)";

    public DBHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * Runs only when the database file is first created; both tables are made here, with _id at
     * column 0 and packageName at column 1 as the provider's index reads expect.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_TABLE_SQL2);

        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL2);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_TABLE_SQL3);

        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_SQL3);
        }

    }

    /**
     * Only logs the versions; no schema change happens when dbVersion is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("--------onUpdate Called--------" + oldVersion
                + "--->" + newVersion);
    }

}
