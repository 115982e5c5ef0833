/*
 * Stores push messages in a local SQLite table named Msg and reads them back for the account held
 * by LLSCache. Each public method first calls getSQLDataBase to put an open database in the shared
 * mSQLiteDatabase field, then runs one statement, then calls close, so the handle lasts only for
 * that one call. Every read filters on phoneNo equal to the current account and sorts by time,
 * newest first. The page readers differ only in their LIMIT clause. Errors from the statements are
 * printed and swallowed, so callers get 0 or an empty list rather than an exception.
 */
package fennotec.lls.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.bean.other.PushBean;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.LogUtils;

@NBSInstrumented
public class MsgDBHelper {
    /**
     * The single shared instance, created the first time getInstance is called.
     */
    private static MsgDBHelper msgDbHelper;
    /**
     * Source of the database handle that every call opens and then closes.
     */
    private final LLSDataBase db = new LLSDataBase();
    /**
     * Set by getSQLDataBase at the start of each public method and closed by close at its end, so
     * it only holds a usable handle during one call.
     */
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static MsgDBHelper getInstance() {
        if (msgDbHelper == null) {
            synchronized (MsgDBHelper.class) {
                if (msgDbHelper == null) {
                    msgDbHelper = new MsgDBHelper();
                }
            }
        }
        return msgDbHelper;
    }


    /**
     * 单例
     */
    private MsgDBHelper() {

    }

    /**
     * 插入消息数据
     *
     * @param msg 推送消息
     */
    public void insertMsg(PushBean.ParamsBean msg) {
        // Opens the database before the row is built, so close at the end always has a handle to
        // release.
        getSQLDataBase();
        ContentValues values = new ContentValues();
        values.put("id", msg.getId());
        values.put("content", msg.getContent());
        // phoneNo comes from the current account rather than from the message, and every read and
        // count query filters on this column.
        values.put("phoneNo", LLSCache.getInstance().getAppUserAccnbr());
        // The interfaceName value is stored in the title column, and the readers map title back to
        // interfaceName.
        values.put("title",msg.getInterfaceName());
        values.put("menuCode",msg.getMenuCode());
        values.put("pushType",msg.getPushType());
        values.put("pushUrl",msg.getPushUrl());
        values.put("visitCode",msg.getVisitCode());
        values.put("time", msg.getTime());
        // New rows always start as unread "N". updateMsgReadState changes this to "Y", and
        // getNoReadMsgCount counts only "N".
        values.put("readState", "N");
        values.put("imageUrl",msg.getImageUrl());
        values.put("jumpType",msg.getJumpType());
        values.put("pushTime",msg.getPushTime());
        try {
            // A failed insert is printed and the row is dropped, but execution still reaches close
            // below.
            NBSSQLiteInstrumentation.insert(mSQLiteDatabase, "Msg", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passes null because no cursor was opened, so only the database is closed.
        close(null);
    }



    /**
     * 设置已读
     * @param id 消息id
     */
    public void updateMsgReadState(String id) {
        getSQLDataBase();
        ContentValues values = new ContentValues();
        values.put("readState", "Y");
        try {
            // Matches on id alone, not on phoneNo, so every row with this id is marked read. An id
            // with no matching row changes nothing.
            NBSSQLiteInstrumentation.update(mSQLiteDatabase, "Msg", values, "id = ?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(null);
    }

    /**
     * 删除消息数据
     * @param msgIds 消息id
     */
    public void deleteMsg(String... msgIds) {
        getSQLDataBase();
        // Builds an IN clause with one placeholder for each id.
        StringBuilder sqLite = new StringBuilder(
                "delete from Msg where id in(");
        // Example: for ids "a", "b" and "c" the loop adds "?,", then "?,", then "?". The last
        // index gets no comma, giving "delete from Msg where id in(?,?,?)".
        for (int i = 0; i < msgIds.length; i++) {
            if (i == msgIds.length - 1)
                sqLite.append("?");
            else
                sqLite.append("?").append(",");
        }
        sqLite.append(")");
        LogUtils.e("WP","delete sql: " + sqLite.toString());
        try {
            // The ids are bound to the placeholders in order rather than joined into the SQL text.
            NBSSQLiteInstrumentation.execSQL(mSQLiteDatabase, sqLite.toString(), msgIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(null);
    }




    /**
     * 获取未读提醒数量
     */
    public int getNoReadMsgCount() {
        getSQLDataBase();
        int count = 0;
        Cursor cursor = null;
        // Counts only unread rows that belong to the current account.
        String sql = "select count(*) from Msg where readState='N' and phoneNo=?";
        try {
            cursor = NBSSQLiteInstrumentation.rawQuery( mSQLiteDatabase,sql, new String[]{LLSCache.getInstance().getAppUserAccnbr()});
            // count(*) always returns exactly one row, so moving to the first row and reading
            // column 0 gives the total. If the query throws, count stays 0.
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the query threw, cursor is still null here, and close then skips it and only closes
        // the database.
        close(cursor);
        return count;
    }

    /**
     * 获取全部数量
     */
    public int getAllMsgCount() {
        getSQLDataBase();
        int count = 0;
        Cursor cursor = null;
        // Counts the account's rows whatever their read state.
        String sql = "select count(*) from Msg where phoneNo=?";
        try {
            cursor = NBSSQLiteInstrumentation.rawQuery(mSQLiteDatabase,sql, new String[]{LLSCache.getInstance().getAppUserAccnbr()});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(cursor);
        return count;
    }

    /**
     * 获取全部数据
     */
    public List<PushBean.ParamsBean> getAllMsg() {
        // The list is created before the database is opened, so an empty list comes back when the
        // handle is null or the query fails.
        List<PushBean.ParamsBean> msgList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor cursor = null;
            try {
                // phoneNo is left out of the projection because the selection already fixes it to
                // the current account.
                cursor = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Msg", new String[]{"id","content","title","menuCode","pushType","pushUrl","visitCode","time", "readState","imageUrl","jumpType","pushTime"}
                        , "phoneNo = ?",new String[]{LLSCache.getInstance().getAppUserAccnbr()}, null, null, "time DESC");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // cursor is null only when the query threw, and in that case the list stays empty.
            if (cursor != null) {
                // A new cursor sits before the first row, so the first moveToNext lands on row 0,
                // and the loop ends after the last row.
                while (cursor.moveToNext()) {
                    PushBean.ParamsBean msg = new PushBean.ParamsBean();
                    msg.setId(cursor.getString(cursor.getColumnIndex("id")));
                    msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    msg.setInterfaceName(cursor.getString(cursor.getColumnIndex("title")));
                    msg.setMenuCode(cursor.getString(cursor.getColumnIndex("menuCode")));
                    msg.setPushType(cursor.getString(cursor.getColumnIndex("pushType")));
                    msg.setPushUrl(cursor.getString(cursor.getColumnIndex("pushUrl")));
                    msg.setVisitCode(cursor.getString(cursor.getColumnIndex("visitCode")));
                    // time is the only column read as a long, and it is also the column the query
                    // sorts by.
                    msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    msg.setReadState(cursor.getString(cursor.getColumnIndex("readState")));
                    msg.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    msg.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                    msg.setPushTime(cursor.getString(cursor.getColumnIndex("pushTime")));
                    msgList.add(msg);
                }
                // Closes the cursor and the database once every row has been copied into the list.
                close(cursor);
            }
        }
        return msgList;
    }





    /**
     * 首页数据,返回最新的3条
     */
    public List<PushBean.ParamsBean> getMsgFirstPageBefore() {
        // Uses the same row mapping as getAllMsg, but the query is capped at the newest three
        // rows.
        List<PushBean.ParamsBean> msgList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor cursor = null;
            try {
                // A limit of "3" means that with five stored rows only the three newest are
                // returned, and with fewer than three all of them are returned.
                cursor = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Msg", new String[]{"id","content","title","menuCode","pushType","pushUrl","visitCode","time","readState","imageUrl","jumpType","pushTime"}
                        , "phoneNo = ?",new String[]{LLSCache.getInstance().getAppUserAccnbr()
                        },
                        null, null, "time DESC", String.valueOf(3));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushBean.ParamsBean msg = new PushBean.ParamsBean();
                    msg.setId(cursor.getString(cursor.getColumnIndex("id")));
                    msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    msg.setInterfaceName(cursor.getString(cursor.getColumnIndex("title")));
                    msg.setMenuCode(cursor.getString(cursor.getColumnIndex("menuCode")));
                    msg.setPushType(cursor.getString(cursor.getColumnIndex("pushType")));
                    msg.setPushUrl(cursor.getString(cursor.getColumnIndex("pushUrl")));
                    msg.setVisitCode(cursor.getString(cursor.getColumnIndex("visitCode")));
                    msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    msg.setReadState(cursor.getString(cursor.getColumnIndex("readState")));
                    msg.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    msg.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                    msg.setPushTime(cursor.getString(cursor.getColumnIndex("pushTime")));
                    msgList.add(msg);
                }
                close(cursor);
            }
        }
        return msgList;
    }

    /**
     * 首页数据,跳过前3条再返回7条
     */
    public List<PushBean.ParamsBean> getMsgFirstPageRemain() {
        List<PushBean.ParamsBean> msgList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor cursor = null;
            try {
                // "3,7" is SQLite's offset-then-count form: skip 3 rows, then take up to 7. With
                // 12 rows this returns the 4th to the 10th newest, so together with
                // getMsgFirstPageBefore it covers the first ten.
                cursor = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Msg", new String[]{"id","content","title","menuCode","pushType","pushUrl","visitCode","time","readState","imageUrl","jumpType","pushTime"}
                        , "phoneNo = ?",new String[]{LLSCache.getInstance().getAppUserAccnbr()
                        },
                        null, null, "time DESC", "3,7");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushBean.ParamsBean msg = new PushBean.ParamsBean();
                    msg.setId(cursor.getString(cursor.getColumnIndex("id")));
                    msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    msg.setInterfaceName(cursor.getString(cursor.getColumnIndex("title")));
                    msg.setMenuCode(cursor.getString(cursor.getColumnIndex("menuCode")));
                    msg.setPushType(cursor.getString(cursor.getColumnIndex("pushType")));
                    msg.setPushUrl(cursor.getString(cursor.getColumnIndex("pushUrl")));
                    msg.setVisitCode(cursor.getString(cursor.getColumnIndex("visitCode")));
                    msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    msg.setReadState(cursor.getString(cursor.getColumnIndex("readState")));
                    msg.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    msg.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                    msg.setPushTime(cursor.getString(cursor.getColumnIndex("pushTime")));
                    msgList.add(msg);
                }
                close(cursor);
            }
        }
        return msgList;
    }

    /**
     * 分页获取消息记录
     *
     * @param startIndex
     *            起始位置
     * @param limit
     *            查询数量
     * @return 消息记录
     */
    public List<PushBean.ParamsBean> getMsgLimit(int startIndex, int limit) {
        List<PushBean.ParamsBean> msgList = new ArrayList<>();
        getSQLDataBase();
        if (mSQLiteDatabase != null) {
            Cursor cursor = null;
            try {
                // The limit string is built as "startIndex,limit" in offset-then-count order. For
                // example, 20 and 10 give "20,10", which returns the 21st to the 30th newest rows,
                // and an offset past the last row gives an empty list.
                cursor = NBSSQLiteInstrumentation.query(mSQLiteDatabase, "Msg", new String[]{"id", "content", "title", "menuCode", "pushType", "pushUrl", "visitCode", "time", "readState", "imageUrl", "jumpType", "pushTime"}
                        , "phoneNo = ?", new String[]{LLSCache.getInstance().getAppUserAccnbr()
                        },
                        null, null, "time DESC", startIndex + ","
                                + limit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PushBean.ParamsBean msg = new PushBean.ParamsBean();
                    msg.setId(cursor.getString(cursor.getColumnIndex("id")));
                    msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    msg.setInterfaceName(cursor.getString(cursor.getColumnIndex("title")));
                    msg.setMenuCode(cursor.getString(cursor.getColumnIndex("menuCode")));
                    msg.setPushType(cursor.getString(cursor.getColumnIndex("pushType")));
                    msg.setPushUrl(cursor.getString(cursor.getColumnIndex("pushUrl")));
                    msg.setVisitCode(cursor.getString(cursor.getColumnIndex("visitCode")));
                    msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    msg.setReadState(cursor.getString(cursor.getColumnIndex("readState")));
                    msg.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
                    msg.setJumpType(cursor.getString(cursor.getColumnIndex("jumpType")));
                    msg.setPushTime(cursor.getString(cursor.getColumnIndex("pushTime")));
                    msgList.add(msg);
                }
                close(cursor);
            }
        }
        return msgList;
    }


    /**
     * Every public method calls this first, replacing the field with a fresh handle that was taken
     * from db.
     */
    private void getSQLDataBase() {
        mSQLiteDatabase = db.getReadableDatabase();
    }

    /**
     * 关闭游标以及SQLiteDatabase对象
     *
     * @param cursor 游标,可为null
     */
    private void close(Cursor cursor) {
        // Closes the cursor before the database it reads from. Any exception is printed, so close
        // itself never throws to its caller.
        try {
            if (cursor != null) {
                cursor.close();
            }
            if (null != mSQLiteDatabase) {
                mSQLiteDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
