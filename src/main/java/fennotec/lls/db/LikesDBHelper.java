/*
 * Records which comments or replies the current user has liked, in the Likes table. Each row holds
 * the user's phone number from LLSCache, a message or activity id, a type constant and a prefixed
 * liked id. The class is a lazily built singleton. Each public method first loads a handle into
 * the shared mSQLiteDatabase field, runs one statement, then closes that handle. Rows written by
 * insertLikes are read back by getLikesByIdAndType and removed by deleteLikes. All three build the
 * liked id the same way, "comment" or "reply" followed by the id.
 */
package fennotec.lls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;

@NBSInstrumented
public class LikesDBHelper {
    /**
     * These values are stored in the likedType column. They also decide whether the given id goes
     * into msgId or activityId.
     */
    public static final String ACTIVITY_LIKED = "activityType";
    public static final String MSG_LIKED = "msgType";

    private final LLSDataBase db = new LLSDataBase();
    private static LikesDBHelper likesDBHelper;
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Double-checked lazy creation that locks on MsgDBHelper.class, the same monitor
     * MenuRedDotDBHelper uses.
     */
    public static LikesDBHelper getInstance() {
        if (likesDBHelper == null) {
            synchronized (MsgDBHelper.class) {
                if (likesDBHelper == null) {
                    likesDBHelper = new LikesDBHelper();
                }
            }
        }
        return likesDBHelper;
    }

    private LikesDBHelper() {
    }

    /**
     * If likedType matches neither constant, neither msgId nor activityId is set, so
     * getLikesByIdAndType cannot find the row.
     */
    public void insertLikes(String id, String likedId, boolean isComment, String likedType) {
        getSQLDataBase();
        ContentValues values = new ContentValues();
        values.put("phoneNo", LLSCache.getInstance().getAppUserAccnbr());
        values.put("likedType", likedType);
        if (MSG_LIKED.equals(likedType)) {
            values.put("msgId", id);
        } else if (ACTIVITY_LIKED.equals(likedType)) {
            values.put("activityId", id);
        }
        // Example: isComment true with likedId "42" stores "comment42"; false stores "reply42".
        if (isComment) {
            values.put("likedId", "comment" + likedId);
        } else {
            values.put("likedId", "reply" + likedId);
        }
        try {
            NBSSQLiteInstrumentation.insert(mSQLiteDatabase, "Likes", null, values);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Closes the handle after every insert, so each call opens its own handle.
        close(null);
    }

    /**
     * Rows are matched only by prefixed liked id and type, not by phone number or message/activity
     * id.
     */
    public void deleteLikes(String likedId, boolean isComment, String likedType) {
        getSQLDataBase();
        StringBuilder sql = new StringBuilder();
        // the liked id is bound as an argument instead of being written into the statement
        String likedIdArg = isComment ? "comment" + likedId : "reply" + likedId;
        if (MSG_LIKED.equals(likedType)) {
            sql.append("delete from Likes where ")
                    .append("likedId").append(" = ?").append(" and ")
                    .append("likedType").append(" = ").append("'").append(MSG_LIKED).append("'");
        } else if (ACTIVITY_LIKED.equals(likedType)) {
            sql.append("delete from Likes where ")
                    .append("likedId").append(" = ?").append(" and ")
                    .append("likedType").append(" = ").append("'").append(ACTIVITY_LIKED).append("'");
        }
        // Logs the statement with its ? placeholder, not the bound id.
        LogUtils.e("WP", "delete sql: " + sql.toString());
        // With an unknown likedType the builder stays empty; execSQL then throws, which is
        // printed, and the handle is still closed after.
        try {
            mSQLiteDatabase.execSQL(sql.toString(), new Object[]{likedIdArg});
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        close(null);
    }

    /**
     * Returns the stored liked ids for the current user and the given message or activity id. The
     * list is empty on an unknown type, a failed query or no rows.
     */
    public List<String> getLikesByIdAndType(String id, String likeType) {
        List<String> likesList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor c = null;
            try {
                if (MSG_LIKED.equals(likeType)) {
                    c = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Likes", new String[]{
                            "likedId"
                    }, "phoneNo = ? and msgId = ? ", new String[]{
                            LLSCache.getInstance().getAppUserAccnbr(), id
                    }, null, null, null);
                } else if (ACTIVITY_LIKED.equals(likeType)) {
                    c = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Likes", new String[]{
                            "likedId"
                    }, "phoneNo = ? and activityId = ? ", new String[]{
                            LLSCache.getInstance().getAppUserAccnbr(), id
                    }, null, null, null);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            if (c != null) {
                while (c.moveToNext()) {
                    // Values keep their "comment"/"reply" prefix, so callers must compare against
                    // prefixed ids.
                    likesList.add(c.getString(c.getColumnIndex("likedId")));
                }
                close(c);
            }
        }
        return likesList;
    }

    /**
     * Overwrites the shared field that close later acts on.
     */
    private void getSQLDataBase() {
        mSQLiteDatabase = db.getReadableDatabase();
    }


    /**
     * Closes the cursor before the database it reads from; either may be null.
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
