package fennotec.lls.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import fennotec.lls.LLS;

/**
 * 工具类: the SDKTools helpers plus versions, device codes, stored-credential coding, APK
 * download and install.
 */
public class ToolsUtil extends SDKTools {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 应用版本名 (versionName). */
    public static String getAPPVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 应用版本号 (versionCode) as text. */
    public static String getAPPVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** SIM卡IMSI, "" when it can't be read. */
    public static String getSimCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备标识 (IMEI), the Android id when it can't be read. */
    public static String getMiEiCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getDeviceId();
        } catch (Exception e) {
            code = null;
        }
        if (TextUtils.isEmpty(code)) {
            code = getDeviceNo(context);
        }
        return code == null ? "" : code;
    }

    /** DES-encrypts text stored on the device, as Base64; null and "" stay as they are. */
    public static String encode(String key, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
            return android.util.Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Reverses encode; text that does not decode gives "". */
    public static String decode(String key, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, desKey(key));
            return new String(cipher.doFinal(android.util.Base64.decode(text, android.util.Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return "";
        }
    }

    private static javax.crypto.SecretKey desKey(String key) throws Exception {
        byte[] raw = new byte[8];
        byte[] k = key.getBytes(UTF8);
        System.arraycopy(k, 0, raw, 0, Math.min(k.length, raw.length));
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(raw));
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to a Date, null when it does not parse. */
    public static Date strToDateLong(String strDate) {
        if (strDate == null) {
            return null;
        }
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate, new ParsePosition(0));
        if (d == null) {
            d = new SimpleDateFormat("yyyy-MM-dd").parse(strDate, new ParsePosition(0));
        }
        return d;
    }

    /** The first run of 4 to 8 digits in an SMS body (the verification code), "" if none. */
    public static String splitNumAndWord(String content) {
        if (content == null) {
            return "";
        }
        Matcher m = Pattern.compile("(?<![0-9])([0-9]{4,8})(?![0-9])").matcher(content);
        return m.find() ? m.group(1) : "";
    }

    /**
     * Sets LLS.tempResId to the season of today (1 spring, 2 summer, 3 autumn, 4 winter, 5 the new
     * year weeks) and returns true when the month changed since the last switch.
     */
    public static boolean switchThemeByMonth() {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int season;
        if (month >= 3 && month <= 5) {
            season = 1;
        } else if (month >= 6 && month <= 8) {
            season = 2;
        } else if (month >= 9 && month <= 11) {
            season = 3;
        } else if (month == 1 || (month == 2 && day <= 11)) {
            season = 5;
        } else {
            season = 4;
        }
        LLS.tempResId = season;
        Context context = LLS.getContext();
        if (context == null) {
            return false;
        }
        AppCache cache = AppCache.getInstance(context);
        if (cache.getSetUserBgMonth() != month) {
            cache.saveSetUserBgMonth(month);
            return true;
        }
        return false;
    }

    /** Name of the newest downloaded update (e.g. "86.apk") in PathManager.SAVE_DIR, "" if none. */
    public static String checkLLSFileIsExists() {
        File dir = new File(PathManager.SAVE_DIR);
        File[] files = dir.listFiles();
        String name = "";
        long newest = -1;
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".apk") && f.lastModified() > newest) {
                    newest = f.lastModified();
                    name = f.getName();
                }
            }
        }
        return name;
    }

    /** Opens the installer for an APK in PathManager.APK_DIR. */
    public static void installAPK(String apkName, Context context) {
        File file = new File(PathManager.APK_DIR + apkName);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Downloads an APK to PathManager.APK_DIR + "tysx.apk" on a worker thread. The handler hears
     * what 0 for each chunk (arg1 total size, arg2 chunk length), 1 when done and 2 on failure.
     */
    public void downloadAppAndUpdUI(Context context, final Handler handler, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File dir = new File(PathManager.APK_DIR);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    RandomAccessFile out = new RandomAccessFile(PathManager.APK_DIR + "tysx.apk", "rwd");
                    out.setLength(0);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        handler.sendMessage(Message.obtain(handler, 0, total, n));
                    }
                    out.close();
                    in.close();
                    handler.sendMessage(Message.obtain(handler, 1, total, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendMessage(Message.obtain(handler, 2, 0, 0));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
