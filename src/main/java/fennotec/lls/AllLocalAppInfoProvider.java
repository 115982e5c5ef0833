/*
 * Scans installed user apps and updated system apps, records each one's label, saved icon path,
 * version and per-uid traffic counters, and keeps them in a local SQLite table. checkDate compares
 * today's yyyyMMdd number with one kept in a private file, sets isYesterday when the day has
 * changed, then runs the scan. initDb matches each scanned app to its row by package name and
 * either inserts it or updates it, adding the reading to running sums only on a new day. Rows
 * inserted in a run collect in newAppInfoList, which sendNewAppInfoList posts to the server, and
 * after each sync the table is copied into a second table sorted by total traffic.
 */
package fennotec.lls;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fennotec.lls.imagecache.BitmapUtil;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.PathManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AllLocalAppInfoProvider {

    /**
     * Used for the package manager, the database helper, the private date file and the login info
     * read in sendNewAppInfoList.
     */
    Context context;
    private PackageManager packageManager;
    /**
     * Every scanned app as an eight-item list: package name, label, icon path, version name,
     * version code, received bytes, sent bytes and their total, in that index order, which initDb
     * and the update methods read by position.
     */
    private List<List<Object>> allAppInfoList = new ArrayList<List<Object>>();
    /**
     * Filled only by insertDB, so after a run it holds apps that had no row yet; on a run against
     * an empty table that is every scanned app.
     */
    private List<List<Object>> newAppInfoList = new ArrayList<List<Object>>();
    /**
     * Counts only calls to updateDBRefreshToday and updateDBRefreshSum; metadata-only refreshes
     * are not counted.
     */
    private int updateNum = 0;//更新条数
    private int insertNum = 0;//插入条数
    private SimpleDateFormat dateFormatAll;//获取日期
    /**
     * Compared with the number stored in the date file; the digits run year, month, day, so a
     * later day is always a larger number.
     */
    private long dateutil;//当前日期（yyyyMMdd）
    /**
     * Only its name is used for reading and writing, through openFileInput and openFileOutput, so
     * the value lives in app-private storage rather than at this path.
     */
    private File dateFile;//作为标记的文件
    /**
     * Set by checkDate when the stored date is earlier than today and cleared at the end of
     * initDb; checkDate must run before initDb for it to have any effect.
     */
    private boolean isYesterday = false;//标记昨天
    private DBHelper dbHelper;

    public AllLocalAppInfoProvider(Context context) {
        super();
        this.context = context;
        dbHelper = new DBHelper(context);
        packageManager = context.getPackageManager();
    }


    /**
     * 本地应用信息获取
     */
    public void getAllLocalAppInfoProvider() {

        // GET_UNINSTALLED_PACKAGES also returns packages removed with their data kept; filterApp
        // then drops untouched system packages.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageinfo : packageInfos) {
            ApplicationInfo appInfo = packageinfo.applicationInfo;
            if (filterApp(appInfo)) {

                try {
                    List<Object> appInfoList = new ArrayList<Object>();

                    /**包名**/
                    String packageName = packageinfo.packageName;
                    /**程序名**/
                    String appName = appInfo.loadLabel(packageManager)
                            .toString();
                    /**程序图标的Drawable**/
                    Drawable loadIcon = appInfo.loadIcon(packageManager);

                    /**获取icon的路径**/
                    String iconPath = getDrawablePath(loadIcon, appName);
                    /**程序版本名**/
                    String versionName = "1.0.0";

                    // A missing or empty version name is stored as 1.0.0, so later toString calls
                    // and the upload do not meet null.
                    if (packageinfo.versionName == null || packageinfo.versionName.equals("")) {
                        versionName = "1.0.0";
                    } else {
                        versionName = packageinfo.versionName;
                    }
                    /**程序版本Code**/
                    int versionCode = packageinfo.versionCode;

                    /**应用流量**/
                    long rxFlow = 0;
                    long txFlow = 0;

                    // Looked up again by name to get the uid; a package gone since the list was
                    // taken throws NameNotFoundException and is skipped.
                    ApplicationInfo appInfof = packageManager.getApplicationInfo(packageName, packageManager.GET_UNINSTALLED_PACKAGES);
                    rxFlow += ((TrafficStats.getUidRxBytes(appInfof.uid)));
                    txFlow += (TrafficStats.getUidTxBytes(appInfof.uid));
                    long bothFlow = 0;

                    // TrafficStats returns -1 when per-uid stats are unsupported; then only the
                    // sent count is used, so rx -1 and tx 500 give 500, while rx 300 and tx 200
                    // also give 500.
                    if (rxFlow == -1) {
                        bothFlow = txFlow;
                    } else {
                        bothFlow = rxFlow + txFlow;
                    }

                    // The add order fixes the indexes 0 to 7 that the rest of the class reads.
                    appInfoList.add(packageName);
                    appInfoList.add(appName);
                    appInfoList.add(iconPath);
                    appInfoList.add(versionName);
                    appInfoList.add(versionCode);
                    appInfoList.add(rxFlow);
                    appInfoList.add(txFlow);
                    appInfoList.add(bothFlow);

                    allAppInfoList.add(appInfoList);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
        Log.i("allAppInfoList", "" + allAppInfoList.size());
        Log.i("newAppInfoList", "" + newAppInfoList.size());
        Log.i("newAppInfoList", "" + (newAppInfoList.size() > 0 ? newAppInfoList.get(0).get(7) : ""));
        // All inserts and updates go through this handle; getReadableDatabase normally returns a
        // writable database.
        initDb(dbHelper.getReadableDatabase(), allAppInfoList);//入库
    }


    /**
     * Syncs the scanned list into allLocalappinfoprovider, inserting unknown packages and
     * refreshing known ones, then rebuilds the sorted copy. The matching loop rescans the cursor
     * from its first row for every app, so the cost grows with apps times rows.
     */
    public void initDb(SQLiteDatabase db, List<List<Object>> allAppInfoList) {
        Cursor cursor;

        // db is declared as SQLiteDatabase, so this test is true for any non-null db and the
        // instrumented wrapper runs; the plain call is reached only with null.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery("select * from allLocalappinfoprovider ", null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, "select * from allLocalappinfoprovider ", null);
        }
        //当前有数据
        if (cursor.getCount() > 0) {
            for (List<Object> appInfoList : allAppInfoList) {
                cursor.moveToFirst();
                Boolean findit = false;
                while (true) {

                    // Column 1 is packageName, after _id in column 0.
                    if (cursor.getString(1).equals(appInfoList.get(0).toString())) {
                        findit = true;
                        //直接刷新信息+当前流量大于0
                        if (Long.parseLong(appInfoList.get(7).toString()) > 0) {
                            // On a new day the reading is added to the sums and also becomes the
                            // day value; on the same day the day values are overwritten and the
                            // sums kept.
                            if (isYesterday) {

                                updateDBRefreshSum(db, appInfoList, cursor);
                                break;
                            } else {
                                updateDBRefreshToday(db, appInfoList, cursor);
                                break;
                            }
                        } else {

                            updateDBRefreshInfo(db, appInfoList, cursor);
                            break;
                        }
                    } else {

                        // Reaching the last row without a match leaves findit false, which sends
                        // the app to insertDB.
                        if (cursor.moveToNext()) {

                            continue;
                        } else {

                            break;
                        }
                    }
                }
                if (!findit) {
                    Log.i("insertDB", "out while" + appInfoList.get(1).toString());
                    insertDB(db, appInfoList);
                    findit = false;
                }

            }
        } else {
            // Empty table: every scanned app is inserted, so all of them end up in newAppInfoList.
            initAll(db, allAppInfoList);
        }
        Log.i("updateNum", "" + updateNum);
        Log.i("insertNum", "" + insertNum);
        cursor.close();

        // Cleared so a later sync in the same day does not add to the sums again.
        isYesterday = false;
        // Rebuilt after every sync, so the order table follows the latest bothFlow values.
        orderByDB(db);

    }


    public List<List<Object>> getNewAppInfoList() {
        Log.i("newAppInfoList", "newAppInfoList" + newAppInfoList.size());
        return newAppInfoList;
    }

    /**
     * 扫描新增应用并上传
     */
    public void sendNewAppInfoList() {
        Log.i("getAllLocal ", "sendNewAppInfoList");
        //发送网络请求
        if (this.getNewAppInfoList().size() > 0) {
            // Nothing is sent when no app was inserted; the list is filled only by a prior scan,
            // so call this after checkDate.
            try {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                // Only the label and version name go out, as an object whose array key holds one
                // appname and appversion pair per new app.
                for (List<Object> substlist : this.getNewAppInfoList()) {
                    JSONObject subArray = new JSONObject();
                    subArray.put("appname", substlist.get(1));
                    subArray.put("appversion", substlist.get(3));
                    array.put(subArray);
                }
                object.put("array", array);
                Log.i("==object==", !(object instanceof JSONObject) ? object.toString()
                        : NBSJSONObjectInstrumentation.toString(object));
                List<NameValuePair> l = new ArrayList<NameValuePair>();

                l.add(new BasicNameValuePair("array", !(object instanceof JSONObject) ? object.toString()
                        : NBSJSONObjectInstrumentation.toString(object)));
                // Token and city code come from the cached login info.
                l.add(new BasicNameValuePair("token", AppCache.getInstance(context).getLoginInfo().getToken()));
                l.add(new BasicNameValuePair("cityCode", AppCache.getInstance(context).getLoginInfo().getCityCode()));
                String Suffix = "/lls/addUserFlowInfo";
                // Both result callbacks are empty, so the outcome is not acted on and
                // newAppInfoList is not cleared here.
                HttpTaskManager.addTask(Suffix, l, new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int statusCode, String result) {
                    }

                    @Override
                    public void taskResultFail(int statusCode, String result) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Adds a row whose three sums start at 0 and records the app in newAppInfoList; the app is
     * recorded before the insert, so it stays listed even if the insert throws.
     */
    public void insertDB(SQLiteDatabase db, List<Object> appInfoList) {
        try {
            insertNum++;
            newAppInfoList.add(appInfoList);
            ContentValues cv = new ContentValues();

            cv.put("packageName", appInfoList.get(0).toString());
            cv.put("appName", appInfoList.get(1).toString());
            cv.put("iconPath", appInfoList.get(2).toString());
            cv.put("versionName", appInfoList.get(3).toString());
            // Version code goes in as text, like the name columns, which the table declares
            // without a type.
            cv.put("versionCode", appInfoList.get(4).toString());
            cv.put("rxFlow", Long.parseLong(appInfoList.get(5).toString()));
            cv.put("txFlow", Long.parseLong(appInfoList.get(6).toString()));
            cv.put("bothFlow", Long.parseLong(appInfoList.get(7).toString()));
            cv.put("rxFlowSum", 0);
            cv.put("txFlowSum", 0);
            cv.put("bothFlowSum", 0);
            if (!(db instanceof SQLiteDatabase)) {
                db.insert("allLocalappinfoprovider", null, cv);
            } else {
                NBSSQLiteInstrumentation.insert(db, "allLocalappinfoprovider", null, cv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same-day refresh: overwrites metadata and the rx, tx and both counters, leaving the three
     * sum columns as they were.
     */
    public void updateDBRefreshToday(SQLiteDatabase db, List<Object> appInfoList, Cursor cursor) {
        try {
            updateNum++;
            ContentValues cv = new ContentValues();
            cv.put("appName", appInfoList.get(1).toString());
            cv.put("iconPath", appInfoList.get(2).toString());
            cv.put("versionName", appInfoList.get(3).toString());
            cv.put("versionCode", appInfoList.get(4).toString());
            cv.put("rxFlow", Long.parseLong(appInfoList.get(5).toString()));
            cv.put("txFlow", Long.parseLong(appInfoList.get(6).toString()));
            cv.put("bothFlow", Long.parseLong(appInfoList.get(7).toString()));

            // Matches by the package name in the cursor's current row, which initDb has left on
            // the matching row.
            String[] whereArgs = {cursor.getString(1)};
            if (!(db instanceof SQLiteDatabase)) {
                db.update("allLocalappinfoprovider", cv, "packageName=?", whereArgs);

            } else {
                NBSSQLiteInstrumentation.update(db, "allLocalappinfoprovider", cv, "packageName=?", whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the total reading is not positive: only metadata changes, while traffic columns
     * and updateNum are untouched.
     */
    public void updateDBRefreshInfo(SQLiteDatabase db, List<Object> appInfoList, Cursor cursor) {
        try {

            ContentValues cv = new ContentValues();
            cv.put("appName", appInfoList.get(1).toString());
            cv.put("iconPath", appInfoList.get(2).toString());
            cv.put("versionName", appInfoList.get(3).toString());
            cv.put("versionCode", appInfoList.get(4).toString());


            String[] whereArgs = {cursor.getString(1)};
            if (!(db instanceof SQLiteDatabase)) {
                db.update("allLocalappinfoprovider", cv, "packageName=?", whereArgs);

            } else {
                NBSSQLiteInstrumentation.update(db, "allLocalappinfoprovider", cv, "packageName=?", whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New-day refresh: each sum becomes stored sum plus current reading, e.g. rxFlowSum 1000 and
     * rx 200 give 1200, and the reading is also stored as the day value.
     */
    public void updateDBRefreshSum(SQLiteDatabase db, List<Object> appInfoList, Cursor cursor) {
        try {
            updateNum++;

            ContentValues cv = new ContentValues();
            cv.put("appName", appInfoList.get(1).toString());
            cv.put("iconPath", appInfoList.get(2).toString());
            cv.put("versionName", appInfoList.get(3).toString());
            cv.put("versionCode", appInfoList.get(4).toString());

            // Columns 9 to 11 are rxFlowSum, txFlowSum and bothFlowSum; the cursor must still be
            // on the app's row.
            cv.put("rxFlowSum", (cursor.getLong(9) + Long.parseLong(appInfoList.get(5).toString())));
            cv.put("txFlowSum", (cursor.getLong(10) + Long.parseLong(appInfoList.get(6).toString())));
            cv.put("bothFlowSum", (cursor.getLong(11) + Long.parseLong(appInfoList.get(7).toString())));

            //store this day
            cv.put("rxFlow", Long.parseLong(appInfoList.get(5).toString()));
            cv.put("txFlow", Long.parseLong(appInfoList.get(6).toString()));
            cv.put("bothFlow", Long.parseLong(appInfoList.get(7).toString()));

            String[] whereArgs = {cursor.getString(1)};
            if (!(db instanceof SQLiteDatabase)) {
                db.update("allLocalappinfoprovider", cv, "packageName=?", whereArgs);

            } else {
                NBSSQLiteInstrumentation.update(db, "allLocalappinfoprovider", cv, "packageName=?", whereArgs);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Used when the table has no rows, so no matching is needed.
     */
    public void initAll(SQLiteDatabase db, List<List<Object>> allAppInfoList) {
        for (List<Object> appInfoList : allAppInfoList) {

            insertDB(db, appInfoList);
        }
    }


    /**
     * Rebuilds allLocalappinfoproviderorder as a copy of every row sorted by bothFlow descending,
     * so within one rebuild the new _id values rise in traffic-rank order.
     */
    public void orderByDB(SQLiteDatabase db) {
        Cursor cursor;
        try {

            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.rawQuery("select * from allLocalappinfoprovider ORDER BY bothFlow desc", null);

            } else {
                cursor = NBSSQLiteInstrumentation.rawQuery(db, "select * from allLocalappinfoprovider ORDER BY bothFlow desc", null);
            }

            // The old contents are deleted before copying, so a completed run leaves only the
            // latest rows.
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("allLocalappinfoproviderorder", null, null);

            } else {
                NBSSQLiteInstrumentation.delete(db, "allLocalappinfoproviderorder", null, null);
            }

            // One ContentValues is reused; every key is put on each pass, so no value carries over
            // from the previous row.
            ContentValues cv = new ContentValues();
            // If the query returns no rows, reading the first row throws and the catch ends the
            // method with the order table left empty.
            cursor.moveToFirst();
            do {
                cv.put("packageName", cursor.getString(1));
                cv.put("appName", cursor.getString(2));
                cv.put("iconPath", cursor.getString(3));
                cv.put("versionName", cursor.getString(4));
                cv.put("versionCode", cursor.getString(5));
                cv.put("rxFlow", cursor.getString(6));
                cv.put("txFlow", cursor.getString(7));
                cv.put("bothFlow", cursor.getString(8));
                cv.put("rxFlowSum", cursor.getString(9));
                cv.put("txFlowSum", cursor.getString(10));
                cv.put("bothFlowSum", cursor.getString(11));

                if (!(db instanceof SQLiteDatabase)) {
                    db.insert("allLocalappinfoproviderorder", null, cv);
                } else {
                    NBSSQLiteInstrumentation.insert(db, "allLocalappinfoproviderorder", null, cv);
                }

            } while (cursor.moveToNext());
            cursor.close();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 获取程序图标的路径
     *
     * @param d    图片drawable格式
     * @param name 程序名字
     * @return 图标文件路径，图标无尺寸时为空串
     */
    public static String getDrawablePath(Drawable d, String name) {
        // Renders the icon to a bitmap and saves it as a PNG named after the app label in the
        // image cache directory; two apps with the same label write the same file.
        Bitmap bitmap;
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();

        // Drawables without a fixed size report -1, which cannot size a bitmap, so they yield an
        // empty path.
        if (w > 0 && h > 0) {
            bitmap = Bitmap
                    .createBitmap(
                            w,
                            h,
                            d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable paints into its old or empty bounds.
            d.setBounds(0, 0, w, h);
            d.draw(canvas);

            File file = new File(PathManager.IMAGES_CACHE_DIR, name + ".png");
            BitmapUtil.saveBitmapToPNGFile(bitmap, file, 100);
            return file.getPath();
        }
        return "";
    }


    /**
     * Keeps user-installed apps and system apps that received an update; untouched preinstalled
     * system apps return false.
     */
    public boolean filterApp(ApplicationInfo info) {
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
            return true;
        } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            return true;
        }
        return false;
    }

    //读取时间戳文件

    private String read() {
        // Returns the stored date string, or null when the file is missing, reading fails, or
        // dateFile has not yet been set by checkDate.
        try {
            FileInputStream inStream = context.openFileInput(dateFile.getName());
            // The stored value is an eight-digit yyyyMMdd string, which fills this buffer exactly
            // once.
            byte[] buffer = new byte[8];

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, buffer.length);
            }
            inStream.close();
            outStream.close();
            return new String(outStream.toByteArray());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;

    }


    public void checkDate() {
        Log.i("getAllLocalAppInfoProvider", "checkDate");

        /**获取当前日期**/
        dateFormatAll = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // yyyyMMdd orders year, month and day from most to least significant, so a later day
        // always gives a larger number, and eight digits fit in an int.
        dateutil = Integer.parseInt(dateFormatAll.format(new Date()));

        /**和文件中存储的差值比较**/

        PathManager.checkPath();


        // read and writeFile use only getName() of this file.
        dateFile = new File(PathManager.getSdCardRootPath() + "date");
        if (!dateFile.exists() && dateFile == null) {
            dateFile.mkdirs();
            Log.i("file", "!f.exists() && f==null");
            writeFile("" + dateutil);

        } else if (read() == null || read().length() == 0) {
            // No stored date: today is written and isYesterday stays false, so the first run only
            // fills day values.
            dateFile.mkdirs();
            Log.i("file", "read()==null || read().length()==0");

            writeFile("" + dateutil);

        } else if (Long.parseLong(read()) < dateutil) {
            // Stored date is earlier: isYesterday makes this run add readings to the sums, and
            // today's date replaces the old one so later runs today do not.
            dateFile.delete();
            dateFile.mkdirs();
            isYesterday = true;
            Log.i("file", "Long.parseLong(read())<dateutil");

            writeFile("" + dateutil);

        }
        // A stored date equal to or after today leaves the file alone and isYesterday false before
        // the scan runs.
        getAllLocalAppInfoProvider();
        // Closes the helper's open database once the sync is done.
        dbHelper.close();
        dbHelper.getReadableDatabase().close();

    }

    /**
     * 写入文件
     *
     * @param s 写入的内容
     */

    private void writeFile(String s) {
        try {
            // MODE_PRIVATE replaces any existing content, so the file holds only the latest date.
            FileOutputStream out = context.openFileOutput(dateFile.getName(), Context.MODE_PRIVATE);
            out.write(s.getBytes());
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
