/*
 * Stores a flat list of red-dot code strings in the MenuRedDot table. Codes are appended with
 * insertRedDotCode and read back in full with getAllRedDotCode. The class follows the same
 * singleton pattern as LikesDBHelper. Each call loads a handle into the shared mSQLiteDatabase
 * field, runs one statement and closes the handle again. Nothing enforces unique codes, so
 * repeated inserts give repeated rows.
 */
package fennotec.lls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MenuRedDotDBHelper {

    private final LLSDataBase db = new LLSDataBase();
    private static MenuRedDotDBHelper menuRedDotDbHelper;
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Double-checked lazy creation, locking on MsgDBHelper.class like LikesDBHelper.
     */
    public static MenuRedDotDBHelper getInstance() {
        if (menuRedDotDbHelper == null) {
            synchronized (MsgDBHelper.class) {
                if (menuRedDotDbHelper == null) {
                    menuRedDotDbHelper = new MenuRedDotDBHelper();
                }
            }
        }
        return menuRedDotDbHelper;
    }

    private MenuRedDotDBHelper() {
    }

    /**
     * Does not check for an existing code; inserting "A" twice makes getAllRedDotCode return "A"
     * twice.
     */
    public void insertRedDotCode(String redDotCode) {
        getSQLDataBase();
        ContentValues values = new ContentValues();
        values.put("redDotCode", redDotCode);
        try {
            NBSSQLiteInstrumentation.insert(mSQLiteDatabase, "MenuRedDot", null, values);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        close(null);
    }

    /**
     * Reads every row with no filter or ordering clause. The list is empty when the table is empty
     * or the query fails.
     */
    public List<String> getAllRedDotCode() {
        List<String> redDotList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor c = null;
            try {
                c = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "MenuRedDot", new String[]{
                        "redDotCode"
                }, null, null, null, null, null);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            if (c != null) {
                while (c.moveToNext()) {
                    redDotList.add(c.getString(c.getColumnIndex("redDotCode")));
                }
                close(c);
            }
        }
        return redDotList;
    }


    /**
     * Overwrites the shared field that close later acts on.
     */
    private void getSQLDataBase() {
        mSQLiteDatabase = db.getReadableDatabase();
    }

    /**
     * Closes the cursor first, then the database handle; either may be null.
     */
    private void close(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.close();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
