/*
 * Static helpers for an Android app: they load images into ImageViews through Picasso or Glide,
 * read and write a key-value cache through ACache on the application context, convert between JSON
 * and objects with Gson, save, encode or download bitmaps, format time spans, query the package
 * manager, and size list views to their content. Almost every method is static and independent,
 * and the only mutable static state is lastClickTime, used for click throttling. The gold counters
 * build on getCacheString and putCacheString. The QR, screenshot and device-ID methods combine
 * Android APIs with other helpers such as MakeQRCodeUtil, DisplayUtils and FileUtils.
 */
package fennotec.lls.util;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LruCache;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.dalvebex.handtrafficbible.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.SimpleReqBody;
import fennotec.lls.bean.base.SimpleReqEntity;
import fennotec.lls.bean.base.SimpleReqHead;
import fennotec.lls.logic.EnumParkDesc;
import fennotec.lls.logic.EnumSignDesc;
import fennotec.lls.ui.wgt.X5WebView;
import fennotec.lls.util.html.MyHtmlTagHandler;

import org.apache.commons.codec.binary.Base64;

/**
 * @ClassName: SDKTools
 * @Desc: SDK工具类
 */
@NBSInstrumented
public class SDKTools {
    private Context mContext;
    public static final String ACACHE_BALANCE = "balance";
    public static final String ACACHE_STATE = "state";
    public static final String ISSHOW_RECHARGE = "isShowRecharge";
    public static final String ISSHOW_100M = "isShow100M";
    public static final String ISSHOW_WINDOWLIST_NEW = "isShowWindowListNew";

    /**
     * @Annotation: 获取SDKTools实例对象
     */
    public static SDKTools getInstance() {
        // Returns a new object on every call rather than a shared one. The instance methods keep
        // no state between calls, so any instance works.
        return new SDKTools();
    }

    /**
     * @Annotation: 使用Picasso显示图片
     */
    public static void showImagesToView(Context context, String pathUrl, ImageView imageView) {
        // Blank or whitespace-only URLs are skipped, so the view keeps whatever it showed before.
        // The application context keeps Picasso from holding a reference to an Activity.
        LogUtils.e("pathUrl: " + pathUrl);
        if (!TextUtils.isEmpty(pathUrl) && pathUrl.trim().length() != 0) {
            if (context != null) {
                try {
                    Picasso.with(context.getApplicationContext()).load(pathUrl).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showSDCardImagesToView(Context context, String pathUrl, ImageView imageView) {
        LogUtils.e("pathUrl: " + pathUrl);
        if (context != null) {
            // The path must name an existing regular file; directories and missing paths leave the
            // view unchanged.
            File f = new File(pathUrl);
            if(f.exists()&&f.isFile()){
                try {
                    Picasso.with(context.getApplicationContext()).load(pathUrl).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showGifToView(Context context, String pathUrl, ImageView imageView) {
        // Unlike its siblings, this method has no null or blank checks and no try/catch, and it
        // passes the caller's context straight to Glide. DiskCacheStrategy.SOURCE caches the
        // original downloaded data.
        Glide
                .with(context)
                .load(pathUrl)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * @Annotation: 使用glide显示图片
     */
    public static void showImagesToViewAsBitmap(Context context, String pathUrl, ImageView imageView) {
        LogUtils.e("pathUrl: " + pathUrl);
        if (!TextUtils.isEmpty(pathUrl) && pathUrl.trim().length() != 0) {
            if (context != null) {
                try {
                    // asBitmap makes Glide decode the source as a still bitmap, so an animated
                    // source shows a single frame.
                    Glide.with(context.getApplicationContext()).load(pathUrl).asBitmap().into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Annotation: 使用Picasso显示图片并重置大小
     */
    public static void showImagesAndSizeToView(Context context, String pathUrl, int resizeWidth, int resizeHeight, ImageView imageView) {
        if (!TextUtils.isEmpty(pathUrl) && pathUrl.trim().length() != 0) {
            if (context != null) {
                try {
                    // The resize values are passed to Picasso unchanged, so the decoded image is
                    // scaled to exactly these dimensions.
                    Picasso.with(context.getApplicationContext()).load(pathUrl).resize(resizeWidth, resizeHeight).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showResImagesAndSizeToView(Context context, int resId, int resizeWidth, int resizeHeight, ImageView imageView) {
        LogUtils.e("resId: " + resId + " resizeWidth: " + resizeWidth + " resizeHeight: " + resizeHeight);
        if (context != null) {
            try {
                // This overload takes a drawable resource id instead of a URL, so there is no
                // blank check; only a null context skips loading.
                Picasso.with(context.getApplicationContext()).load(resId).resize(resizeWidth, resizeHeight).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Annotation: 使用Picasso显示图片并设置加载失败时的图片
     */
    public static void showImagesToView(Context context, Drawable drawable, String pathUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(pathUrl) && pathUrl.trim().length() != 0) {
            if (context != null) {
                try {
                    // The drawable is shown only if the load fails. A blank URL skips loading
                    // entirely, so in that case the fallback is not shown either.
                    Picasso.with(context.getApplicationContext()).load(pathUrl).error(drawable).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Annotation: 使用Picasso显示图片
     */
    public static void showImagesToView(Context context, int pathUrl, ImageView imageView) {
        if (context != null) {
            try {
                // The view is made visible before loading starts, so a view that was hidden or
                // gone appears even if Picasso later fails.
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(context.getApplicationContext()).load(pathUrl).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @Annotation:判断文字是否为中文
     */
    public static boolean distinguishWords(String distinguishStr) {
        // find() succeeds on the first character in U+4E00–U+9FA5, so "abc中" returns true and
        // "abc" returns false. Full-width punctuation is outside this range and does not count.
        String regmod = "[\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regmod);
        Matcher m = p.matcher(distinguishStr);
        return m.find();
    }

    /**
     * @param fragmentActivity 设置全屏
     */
    public void setAtyFullScreen(FragmentActivity fragmentActivity) {
        Context context = fragmentActivity;
        // The layout flags are added only on API 21 and later, and only when
        // checkDeviceHasNavigationBar reports no navigation bar. On devices with one the window is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!checkDeviceHasNavigationBar(context)) {
                fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /*
    * 判断这个机型是否有NavigationBar导航栏
    */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework's own boolean resource is the first guess. An id of 0 means the resource
        // does not exist, and the result then stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The system property is read through reflection because android.os.SystemProperties
            // is not a public API. A value of "1" forces no navigation bar, "0" forces one, and
            // any other value or any reflection failure keeps the resource-based answer.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * @Annotation: 缓存字符串
     */
    public static void putCacheString(String key, String value) {
        LogUtils.e("putString: key= " + key + ", value= " + value);
        // Strings and serializables are stored with the argument 31536000. putCacheDouble below
        // passes no such argument.
        ACache.get(LLS.getContext()).put(key, value, 31536000);
    }

    public static void putCacheDouble(String key, double value) {
        LogUtils.e("putCacheDouble: key= " + key + ", value= " + value);
        ACache.get(LLS.getContext()).put(key, value);
    }

    public static void putCacheSerializable(String key, Serializable object) {
        ACache.get(LLS.getContext()).put(key, object, 31536000);
    }

    public static void putArrayList(String key, ArrayList<?> list) {
        ACache.get(LLS.getContext()).put(key, list, 31536000);
    }

    public static String getCacheString(String key) {
        String value = ACache.get(LLS.getContext()).getAsString(key);
        LogUtils.e("getString: key= " + key + ", value= " + value);
        return value;
    }

    public static java.io.Serializable getCacheSerializable(String key) {
        // The stored object is cast to Serializable. A missing key yields whatever getAsObject
        // returns for a missing key, unchanged.
        java.io.Serializable value = (java.io.Serializable) ACache.get(LLS.getContext()).getAsObject(key);
        return value;
    }

    public static boolean removeCacheSerializable(String key) {
        boolean isRemove = ACache.get(LLS.getContext()).remove(key);
        return isRemove;
    }

    /**
     * @param context
     * @return
     * @Annotation: 获取设备号
     */
    public static String getDeviceNo(Context context) {
        // Returns Settings.Secure.ANDROID_ID unchanged. getAndroidDeviceID also folds it into its
        // longer identifier.
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * 从json中解析出一个对象
     */
    public static <T> T parseJson(String strJson, Class<T> clazz) {
        // The result is null when the Gson builder returns null or when parsing throws for any
        // reason, so callers cannot tell malformed JSON from a null result.
        T ob = null;

        try {
            Gson gson = GsonUtil.getInstance().buildGson();
            ob = null != gson ? NBSGsonInstrumentation.fromJson(gson, strJson, clazz) : null;
        } catch (Exception e) {
        }

        return ob;
    }

    /**
     * 从json中解析出一个对象集合
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // Parsing is done in two passes: the whole array is first read as generic JsonObjects,
        // then each element is converted to clazz separately. Nothing here is caught, so malformed
        // JSON or a failed element throws to the caller.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<JsonObject> jsonObjects = NBSGsonInstrumentation.fromJson(gson, json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            //Json的解析类对象
            Gson gsonTemp = new Gson();
            //将JsonObject 转换成 msgBean
            T msgBean = NBSGsonInstrumentation.fromJson(gsonTemp, jsonObject, clazz);
            //添加到集合中
            arrayList.add(msgBean);
        }
        return arrayList;
    }

    /**
     * @param fragmentActivity
     * @param message          通用弹框
     */
    public static void showSimpleNormalDialog(FragmentActivity fragmentActivity, String message) {
        // Delegates to DialogUtils without checking whether the activity is finishing.
        DialogUtils.getInstance().showBaseSimpleDialog(fragmentActivity, message);
    }

    /**
     * Annotation: 删除缓存数据
     */
    public static void delCacheString(String key) {
        // Same effect as removeCacheSerializable, but the removal result is discarded.
        ACache.get(LLS.getContext()).remove(key);
    }

    /**
     * Annotation: 拼装需要提交的json
     */
    public static String getSimpleReqJsonData(String flag, Object object) {
        SimpleReqEntity tl = new SimpleReqEntity();
        SimpleReqHead head = new SimpleReqHead();
        // Every request head carries the cloud session id currently held by LLSCache, so that
        // cache must be filled before a request is built.
        head.setCloudSessionID(LLSCache.getInstance().getCloudsessionID());
        tl.setHead(head);
        // Only whether object is null matters here: null becomes an empty-string body, and
        // anything else becomes a freshly created SimpleReqBody.
        if (object == null) {
            tl.setBody("");
        } else {
            SimpleReqBody body = new SimpleReqBody();
            tl.setBody(body);
        }
        Gson gson = GsonUtil.getInstance().buildGson();
        String s = NBSGsonInstrumentation.toJson(gson, tl);
        return s;
    }

    public static String parseObjectToJsonData(Object object) {
        Gson gson = GsonUtil.getInstance().buildGson();
        String str = NBSGsonInstrumentation.toJson(gson, object);
        return str;
    }

    /**
     * Annotation: 生成带图标的二维码
     */
    public static Bitmap getQRCodeBitMap(Context context, String cloudshareUrl) {
        Bitmap b = null;
        try {
            // The app's launcher icon is decoded and passed with the content string, which is
            // cloudshareUrl with "/QRCODE" appended. The side is 400 dp converted to pixels, e.g.
            // 1200 px at a density factor of 3. A WriterException yields null.
            b = MakeQRCodeUtil.makeQRImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon), cloudshareUrl + "/QRCODE", DisplayUtils.dip2px(context, 400), DisplayUtils.dip2px(context, 400));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static Bitmap getQRCodeForDownload(Context context, String cloudshareUrl) {
        Bitmap b = null;
        try {
            // Same as getQRCodeBitMap, except the URL is encoded exactly as given, with no suffix.
            b = MakeQRCodeUtil.makeQRImage(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.icon), cloudshareUrl, DisplayUtils.dip2px(context, 400), DisplayUtils.dip2px(context, 400));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return b;
    }

    //比较两个时间，返回相差的秒数
    public static long compareTimeWithSeconds(String currentStr, String compareStr) throws Exception {
        // Both strings must match yyyy-MM-dd HH:mm:ss. The result is currentStr minus compareStr
        // in whole seconds: it is positive when currentStr is later and 0 when either string fails
        // to parse, because every exception is swallowed.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeLen = 0;
        try {
            Date d1 = df.parse(currentStr);
            Date d2 = df.parse(compareStr);
            long diff = d1.getTime() - d2.getTime();
            timeLen = diff / 1000;
        } catch (Exception e) {
        }
        return timeLen;
    }

    /**
     * 清空缓存数据
     */
    public static void clearCache() {
        // This cache and the ones below are reached through a newly constructed LruCacheUtils and
        // its mMemoryCache field. evictAll runs only when the cache is non-null and non-empty.
        LruCacheUtils lruCache = new LruCacheUtils();
        LruCache<String, Bitmap> mMemoryCache = lruCache.mMemoryCache;
        if (null != mMemoryCache) {
            if (mMemoryCache.size() > 0) {
                LogUtils.e("CacheUtils", "mMemoryCache.size() " + mMemoryCache.size());
                mMemoryCache.evictAll();
                LogUtils.e("CacheUtils", "mMemoryCache.size()" + mMemoryCache.size());
            }
        }
    }

    /**
     * 添加图片到缓存中
     */
    public synchronized static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        LruCacheUtils lruCache = new LruCacheUtils();
        LruCache<String, Bitmap> mMemoryCache = lruCache.mMemoryCache;
        // A null key falls into this branch too, but the inner check stops the put. An existing
        // key is only logged, so the first bitmap stored under a key is kept.
        if (key == null || null == mMemoryCache.get(key)) {
            if (key != null && bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        } else {
            LogUtils.e("the res is aready exits");
        }
    }

    /**
     * 从缓存中获取图片
     */
    public synchronized static Bitmap getBitmapFromMemCache(String key) {
        LruCacheUtils lruCache = new LruCacheUtils();
        LruCache<String, Bitmap> mMemoryCache = lruCache.mMemoryCache;
        if (key == null) {
            return null;
        }
        Bitmap bm = mMemoryCache.get(key);
        return bm;
    }

    public synchronized static void removeImageCache(String key) {
        LruCacheUtils lruCache = new LruCacheUtils();
        LruCache<String, Bitmap> mMemoryCache = lruCache.mMemoryCache;
        if (key != null && mMemoryCache != null) {
            Bitmap bm = mMemoryCache.remove(key);
            if (bm != null) {
                // The removed bitmap is recycled, so any view or caller still holding that Bitmap
                // must not draw it afterwards.
                bm.recycle();
            }
        }
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImage(Bitmap image) {
        // The bitmap is encoded as PNG into memory and decoded back, so the result is a new Bitmap
        // separate from the argument. A null image throws.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//新建字节数组输出流
        int options = 10;
        image.compress(Bitmap.CompressFormat.PNG, options, baos);//压缩比
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//新建字节数组输入流
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);//生成压缩后的图片
        return bitmap;
    }

    /**
     * @param fragmentActivity 截屏操作
     */
    public Bitmap getScreenShot(FragmentActivity fragmentActivity) {
        FragmentActivity aty = fragmentActivity;
        Bitmap mBitmap = null;
        // Returns null when the activity is null or already finishing.
        if (aty != null) {
            if (!aty.isFinishing()) {
                WindowManager windowManager = fragmentActivity.getWindowManager();
                android.view.Display display = windowManager.getDefaultDisplay();
                int w = display.getWidth();
                int h = display.getHeight();
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                View decorView = fragmentActivity.getWindow().getDecorView();
                // The returned bitmap is the decor view's drawing cache, so it reflects the window
                // as last drawn, including the status bar area.
                decorView.setDrawingCacheEnabled(true);
                mBitmap = decorView.getDrawingCache();
            }
        }
        return mBitmap;
    }

    /**
     * @param context
     * @return
     * @Annotation: soleDeviceID 硬件信息组装
     */
    public String getAndroidDeviceID(Context context) {
        LogUtils.e("get soleDeviceID start: " + System.currentTimeMillis());
        StringBuilder strBuilder = new StringBuilder();
        // The parts are concatenated with no separator: the uppercased brand, device, build ID,
        // manufacturer and product, then Build.SERIAL and ANDROID_ID as they are.
        strBuilder.append(getBuildParam(Build.BRAND.toUpperCase()));
        strBuilder.append(getBuildParam(Build.DEVICE.toUpperCase()));
        strBuilder.append(getBuildParam(Build.ID.toUpperCase()));
        strBuilder.append(getBuildParam(Build.MANUFACTURER.toUpperCase()));
        strBuilder.append(getBuildParam(Build.PRODUCT.toUpperCase()));
        strBuilder.append(getBuildParam(Build.SERIAL));
        strBuilder.append(getBuildParam(android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID)));
        String soleDeviceID = strBuilder.toString();
        // Punctuation is stripped first and the result is then cut to 128 characters. A
        // 140-character string keeps its first 128.
        soleDeviceID = filterString(soleDeviceID);
        // 长度<=128
        if (soleDeviceID.length() > 128) {
            soleDeviceID = soleDeviceID.substring(0, 128);
        }
        LogUtils.e("get soleDeviceID end: " + System.currentTimeMillis());
        return soleDeviceID.trim();
    }

    public String getBuildParam(String param) {
        // Identity pass-through; every build field in getAndroidDeviceID goes through it.
        return param;
    }

    /**
     * @param str
     * @return
     * @Annotation: 过滤字符串中所有特殊字符
     */
    public String filterString(String str) {
        LogUtils.e("filter before: " + str);
        // 清楚掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】'；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // replaceAll resets the matcher before scanning, so calling it once for the log does not
        // change the value returned below.
        LogUtils.e("filter after: " + m.replaceAll(""));
        return m.replaceAll("");
    }

    /**
     * Annotation: json组装
     */
    public JsonObject newJsonObject(JsonObject... jsonObjects) {
        JsonObject jn = new JsonObject();
        // The first argument becomes "head" and the second "body", and any further arguments are
        // ignored. Fewer than two arguments throw ArrayIndexOutOfBoundsException.
        jn.add("head", jsonObjects[0]);
        jn.add("body", jsonObjects[1]);
        return jn;
    }

    /**
     * @param context
     * @Annotation: 复制文本信息
     */
    public static void copyText(Context context, String str) {
        LogUtils.e("bbbccc");
        // Null or empty text does nothing and shows no toast. Otherwise the trimmed text replaces
        // the clipboard and a confirmation toast appears.
        if (!TextUtils.isEmpty(str)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(str.trim()); //将内容放入粘贴管理器,在那个地方需要用到就在那里取出来
            NDOToast.showToast("文本信息已复制");
        }
    }

    public static long getDifferMillisSecondsTime(String startTime, String endTime) {
        long rangTime = 0;
        // Both strings use the same yyyy-MM-dd HH:mm:ss pattern. The result is end minus start in
        // milliseconds, e.g. a gap of 90 seconds gives 90000, and it is 0 when parsing fails.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        Date sd1 = null;
        try {
            sd1 = formatter.parse(startTime);
            Date sd2 = formatter.parse(endTime);
            Calendar start = Calendar.getInstance();
            start.setTime(sd1);
            long sMillis = start.getTimeInMillis();
            Calendar end = Calendar.getInstance();
            end.setTime(sd2);
            long eMillis = end.getTimeInMillis();
            rangTime = eMillis - sMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rangTime;
    }

    /* 转换毫秒为时间
     */
    public static String getDifferTime(long millisecond, boolean isExchangeNeeded) {//汉字显示
        String str = "";
        // The milliseconds are truncated to whole seconds and split into hours, minutes and
        // seconds. For 3725000 ms that is 3725 s, giving hour 1, minute 2 and second 5.
        int second = (int) (millisecond / 1000);
        int hour = second / 3600;
        int minute = (second - (hour * 3600)) / 60;
        int miao = (second - (hour * 3600) - (minute * 60));
        String hourStr;
        String minuteStr;
        String secondStr;

        // Values below 10 get a leading zero, so the example prints "01:02:05", or "01小时02分05秒" in
        // the Chinese form. Hours are not capped, so 100 hours prints three digits.
        hourStr = (hour >= 10 ? hour + "" : "0" + hour) + "";
        minuteStr = (minute >= 10 ? minute + "" : "0" + minute) + "";
        secondStr = (miao >= 10 ? miao + "" : "0" + miao) + "";

        if (isExchangeNeeded) {//汉字显示
            str = hourStr + "小时" + minuteStr + "分" + secondStr + "秒";
        } else { //nn:nn:nn显示
            str = hourStr + ":" + minuteStr + ":" + secondStr;
        }
        return str;
    }

    /**
     * 把获取的bitmap转换成图片，保存在本地
     */
    public static void saveBitmapToDisk(FragmentActivity fragmentActivity, String fileName, Bitmap bt) {
        if (bt == null) {
            return;
        }
        // Returns without writing when checkPermissions reports true for the write-storage
        // permission.
        if(PermissionUtils.getInstance(fragmentActivity).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return;
        }
        FileUtils.checkPath();
        // The file is written to the app's external directory from FileUtils as fileName plus
        // ".png". Any existing file with that name is deleted and recreated, so it is always
        // overwritten.
        String filePath = FileUtils.getLLSEXSDCardPath() + fileName + ".png";
        File f = new File(filePath);
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            // Failures in creating or opening the file are only printed. If the stream could not
            // be opened, nothing is written and the caller is not told.
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != fOut) {
            // PNG at quality 100, then flush and close, each with its own catch so that a flush
            // failure still attempts the close.
            bt.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 把获取的bitmap转换成图片，保存在本地
     */
    public static void saveBitmapToSDCard(FragmentActivity fragmentActivity, String filePath, String fileName, Bitmap bt) {
        if (bt == null) {
            return;
        }
        if(PermissionUtils.getInstance(fragmentActivity).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return;
        }
        FileUtils.checkPath();
        // Unlike saveBitmapToDisk, the caller supplies the directory. filePath is joined to
        // fileName directly, so it needs a trailing separator.
        File f = new File(filePath + fileName + ".png");
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != fOut) {
            bt.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //删除个人品牌二维码
    public static void deletePersonalShare() {
        // Deletes the fixed file niubilitypage.png in the app's external directory, but only when
        // it exists and is a regular file.
        String filePath = FileUtils.getLLSEXSDCardPath() + "niubilitypage.png";
        File f = new File(filePath);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            }
        }

    }

    //获取targetSdk版本
    public static int getTargetVersion(Context context) {
        int version = 0;
        try {
            // Reads this app's own package info. The fallback of 0 is returned only if the package
            // lookup fails.
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void updGoldCache(int coin) {
        // The stored value is the decimal string of a running total, e.g. "120" plus a coin of 30
        // is stored as "150". An empty or missing value is only logged and left unchanged. A
        // non-numeric value throws NumberFormatException.
        String goldReceived = getCacheString(ConstantsUtil.GOLDTOTAL);
        if (TextUtils.isEmpty(goldReceived)) {
            LogUtils.e("金币数量状态异常！goldTotal: " + goldReceived);
        } else {
            int goldReceivedInt = Integer.parseInt(goldReceived);
            putCacheString(ConstantsUtil.GOLDTOTAL, String.valueOf(goldReceivedInt + coin));
        }
    }

    public static void updGoldUsed(int coin) {
        // Same read-add-store cycle as updGoldCache, applied to the used-gold key.
        String goldUsed = getCacheString(ConstantsUtil.GOLDUSED);
        if (TextUtils.isEmpty(goldUsed)) {
            LogUtils.e("金币数量状态异常！goldUsed: " + goldUsed);
        } else {
            int goldUsedInt = Integer.parseInt(goldUsed);
            putCacheString(ConstantsUtil.GOLDUSED, String.valueOf(goldUsedInt + coin));
        }
    }

    public static void updGoldReceived(int coin) {
        // Same read-add-store cycle, applied to the received-gold key.
        String goldReceived = getCacheString(ConstantsUtil.GOLDRECEIVE);
        if (TextUtils.isEmpty(goldReceived)) {
            LogUtils.e("金币数量状态异常！goldReceived: " + goldReceived);
        } else {
            int goldReceivedInt = Integer.parseInt(goldReceived);
            putCacheString(ConstantsUtil.GOLDRECEIVE, String.valueOf(goldReceivedInt + coin));
        }
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return 当前应用的版本号和版本名
     */
    public static String[] getVersionMsg(Context context) throws Exception {
        // Index 0 holds versionCode as a string and index 1 holds versionName. A package lookup
        // failure is thrown to the caller instead of being caught.
        String[] strings = new String[2];
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        String versionCode = info.versionCode + "";
        strings[0] = versionCode;
        String versionName = info.versionName;
        strings[1] = versionName;
        return strings;
    }

    /**
     * 获取集合中最大值
     *
     * @param sampleList
     * @return
     */
    public static double getMaxOfArrayList(List<Double> sampleList) {
        double dMax = 0;
        // A null or empty list returns -1. Any parse failure, such as a null element, is caught
        // and returns 0. Otherwise the result is the largest value, e.g. [3.5, 9.0, 1.2] gives
        // 9.0.
        if (sampleList == null || sampleList.size() == 0) {
            return -1;
        }
        try {
            int totalCount = sampleList.size();
            if (totalCount >= 1) {
                dMax = Double.parseDouble(sampleList.get(0).toString());
                for (int i = 0; i < totalCount; i++) {
                    double temp = Double.parseDouble(sampleList.get(i).toString());
                    if (temp > dMax) {
                        dMax = temp;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dMax = 0;
        }
        return dMax;
    }

    /**
     * 获取集合中最小值
     *
     * @param sampleList
     * @return
     */
    public static double getMinOfArrayList(List<Double> sampleList) {
        double dMin = 0;
        // Same rules as getMaxOfArrayList, with the smallest value instead: [3.5, 9.0, 1.2] gives
        // 1.2, empty gives -1, and a failure gives 0.
        if (sampleList == null || sampleList.size() == 0) {
            return -1;
        }
        try {
            int totalCount = sampleList.size();
            if (totalCount >= 1) {
                dMin = Double.parseDouble(sampleList.get(0).toString());
                for (int i = 0; i < totalCount; i++) {
                    double temp = Double.parseDouble(sampleList.get(i).toString());
                    if (temp < dMin) {
                        dMin = temp;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dMin = 0;
        }
        return dMin;
    }

    /**
     * @param expandArrow String 展开状态 0-收缩  1-展开
     * @param listView     动态设置ListView的高度
     */
    public static void setListHeight(ArrayList<String> expandArrow, ExpandableListView listView, ExpandableListAdapter expandableListAdapter) {
        // A null adapter leaves the layout untouched. measure(0, 0) uses an UNSPECIFIED spec, so
        // each row reports its natural height.
        if (null != expandableListAdapter) {
            int totalHeight = 0;
            int dividerCount = 0;
            // 加载最父级item高度
            for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
                View groupItem = expandableListAdapter.getGroupView(i, false, null, listView);
                groupItem.measure(0, 0);
                // 累加最父级总高度
                totalHeight += groupItem.getMeasuredHeight();
                // In the group loop the divider count grows by getChildrenCount(0) - 1 for each
                // group.
                dividerCount += expandableListAdapter.getChildrenCount(0) - 1;
            }
            // 加载可下层级item高度
            for (int i = 0; i < expandArrow.size(); i++) {
                // expandArrow is indexed by group position. Only groups marked "1" add their
                // measured children and their child dividers; groups marked anything else are
                // treated as collapsed. The list must have at least as many groups as expandArrow
                // has entries.
                if (expandArrow.get(i).equals("1")) {
                    for (int j = 0; j < expandableListAdapter.getChildrenCount(i); j++) {
                        View childItem = expandableListAdapter.getChildView(i, j, false, null, listView);
                        childItem.measure(0, 0);
                        // 累加子级总高度
                        totalHeight += childItem.getMeasuredHeight();
                    }
                    dividerCount += expandableListAdapter.getChildrenCount(i) - 1;
                }
            }
            // listView的高度参数
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // 动态设置listView的高度参数
            params.height = listView.getDividerHeight()
                    * dividerCount + totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     * 获取对内的app版本号
     *
     * @param mContext
     * @return
     */
    public static String getAPPInSideVersion(Context mContext) {
        // Looks up the fixed package name rather than context.getPackageName(). It returns
        // versionCode as a string, or "" when that package is not installed.
        String pkName = "com.dalvebex.handtrafficbible";
        String versionName = "";
        try {
            PackageManager pManager = mContext.getPackageManager();
            versionName = String.valueOf(pManager.getPackageInfo(pkName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取对外的app版本号
     *
     * @param mContext
     * @return
     */
    public static String getAPPOutSideVersion(Context mContext) {
        // Same fixed-package lookup, but it returns versionName, which is "" when the package is
        // missing.
        String pkName = "com.dalvebex.handtrafficbible";
        String versionName = "";
        try {
            PackageManager pManager = mContext.getPackageManager();
            versionName = pManager.getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 防止快速点击
     */
    private static long lastClickTime;
    /**
     * Time window in milliseconds for isFastDoubleClick.
     */
    public final static int INTERVAL_TIME = 1000;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 1000 ms of the last accepted click returns true and does not move
        // lastClickTime. Clicks at 0, 500 and 1200 ms therefore return false, true and false. A
        // zero or negative gap is treated as a new click.
        if (0 < timeD && timeD < INTERVAL_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 动态获取当前渠道号
     *
     * @param ctx
     * @return
     */
    public static int channelCode(Context ctx) {
        // 100256 is returned only when the package lookup fails. If CHANNEL_CODE is absent from
        // the meta-data, Bundle.getInt returns 0 instead.
        int code = 100256;
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            code = info.metaData.getInt("CHANNEL_CODE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取SDCard的剩余空间
     *
     * @return 单位为M
     */
    public static long getSDFreeSize() {
        long freeSpace = 0;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(path.getPath());
            // 获取单个数据块的大小(Byte)
            long blockSize = sf.getBlockSize();
            // 空闲的数据块的数量
            long freeBlocks = sf.getAvailableBlocks();
            // Free blocks times block size, in whole megabytes by integer division. For example,
            // 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, which is 3906 MB. Any
            // exception returns 0.
            freeSpace = (freeBlocks * blockSize) / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freeSpace;
    }

    //判定APK是否能安装
    public static boolean isApkCanInstall(Context mContext, String apkPath) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // True only when the package manager can parse the archive at apkPath into a
            // PackageInfo. A missing file or an unreadable archive gives false.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (null != packageInfo) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public final static String phoneSafe(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Strings of at least 11 characters keep their first three and last four characters
            // around "****". For example, "12345678901" becomes "123****8901". Shorter strings are
            // returned unchanged, and null or empty becomes "".
            if (name.length() >= 11) {
                String strStar = name.substring(3);
                name = name.substring(0, name.length() - strStar.length()) + "****" +
                        name.substring(7);
            }
        } else {
            name = "";
        }
        return name;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean b = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // NameNotFoundException is the not-installed case and leaves the result false.
            PackageInfo info = packageManager.getPackageInfo(packagename, 0);
            if (info != null) {
                b = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 通过包名打开APP
     *
     * @param context     当前上下文
     * @param packageName 需要打开的APP包名
     */
    public static void openApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null && pi.packageName != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);

            // Only the package's launcher activities are queried, and the first one found is
            // started. A package with no launcher activity opens nothing.
            List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);

            ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
            if (ri != null) {
                String packageName2 = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName(packageName2, className);

                intent.setComponent(cn);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 同步Cookie
     */
    public static void synCookies(Context context, X5WebView webView, String url,String cookie ){
        // createInstance must run before CookieSyncManager.getInstance() below. Third-party
        // cookies are enabled on the given X5WebView.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // All session and persistent cookies are cleared before the single cookie is set. After
        // this call the store holds only the cookie for url.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * @param listview
     * 动态设置listview高度
     */
    public static void setListViewHeight(ListView listview){
        ListAdapter listadapter = listview.getAdapter();
        if(listadapter != null) {
            int totalHeight = 0;
            for(int i = 0; i < listadapter.getCount(); i++) {
                // Each row is inflated without a recycled view and measured with an UNSPECIFIED
                // spec. For example, three rows of 100 px with a 2 px divider give a height of 304
                // px.
                View listItem = listadapter.getView(i,  null, listview);
                if(listItem != null) {
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams params = listview.getLayoutParams();
            params.height = totalHeight + 0
                    + (listview.getDividerHeight() * (listview.getCount()-1)
                    );
            listview.setLayoutParams(params);
        }
    }

    /**
     * 随机获取一条描述
     */
    public static String getSignDesc(){
        EnumSignDesc type = EnumSignDesc.SIGN01;
        Random random = new Random();
        // Each constant is picked with equal probability, and its name field is returned.
        int number = random.nextInt(EnumSignDesc.values().length);
        EnumSignDesc temp = EnumSignDesc.values()[number];
        String str = temp.name;
        return str;
    }

    /**
     * 随机获取一条描述
     */
    public static String getParkDesc(){
        EnumParkDesc type = EnumParkDesc.SIGN01;
        Random random = new Random();
        // Same uniform pick as getSignDesc, over EnumParkDesc.
        int number = random.nextInt(EnumParkDesc.values().length);
        EnumParkDesc temp = EnumParkDesc.values()[number];
        String str = temp.name;
        return str;
    }

    /**
     * 获取Manifest中配置的meta-data值
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // Returns null for a null context or key, missing meta-data, an absent key, or a value
        // that is not a string, such as integer meta-data.
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    /**
     * 是否是全面屏
     */
    public static boolean isFullDisplay(FragmentActivity fragmentActivity) {
        boolean isFullDisplay = false;
        int screenWidth = DisplayUtils.getDisplayWidths(fragmentActivity);
        int screenHeight = DisplayUtils.getDisplayHeight(fragmentActivity);
        if(0 != screenWidth){
            // Only an exact width of 1080 px with a height above 1920 counts. For example,
            // 1080×2160 gives true, while 1440×2960 and 1080×1920 give false.
            if ((screenWidth == 1080) && (screenHeight > 1920)) {
                LogUtils.e("The is full-screen display");
                isFullDisplay = true;
            }
        }
        return isFullDisplay;
    }

    /**
     * base64编码
     */
    public static String encodeImageToBase64(FragmentActivity fragmentActivity,String dirPath) {
        String base64 = null;
        // Reading is attempted only when checkPermissions reports false for the read-storage
        // permission. A missing file also leaves the result null.
        if(!PermissionUtils.getInstance(fragmentActivity).checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)){
            boolean isExist = new File(dirPath).exists();
            if (isExist) {
                //将图片转换为字节数组
                byte[] data = null;
                try {
                    InputStream input = new FileInputStream(dirPath);
                    // The whole file is read with a single read into an array sized by
                    // available().
                    data = new byte[input.available()];
                    input.read(data);
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //将字节数组转换为base64
                base64 = org.apache.commons.codec.binary.StringUtils.newStringUtf8(Base64.encodeBase64(data, false));
            }
        }
        return base64;
    }

    /**
     * 下载图片到SD卡
     */
    public static void downloadImage(final String picUrl,final String imageFilePath,final String imageId,boolean isClearOld){
        // When isClearOld is true, the ad image directory is deleted first, but only if it exists
        // and is a directory.
        if(isClearOld){
            File f = new File(FileUtils.APP_AD_IMAGE_DIR);
            if(f.exists()){
                if(f.isDirectory()){
                    f.delete();
                }
            }
        }
        try {
            URL url = new URL(picUrl);
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // This is blocking network I/O on the calling thread and needs a background thread.
            // Every exception, including timeouts, is only printed.
            conn.setConnectTimeout(5 * 1000);// 设置超时间为5秒
            conn.setRequestMethod("GET");// 设置请求方式
            InputStream inStream = conn.getInputStream();// 通过输入流获得图片数据
            // On status 200 the whole body is buffered in memory, decoded, and written to
            // imageFilePath as JPEG at quality 100.
            if (conn.getResponseCode() == 200) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                inStream.close();
                byte[] data = outStream.toByteArray();// 获得图片的二进制数据
                Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
                FileOutputStream outputStream = new FileOutputStream(imageFilePath);// 创建文件对象
                BufferedOutputStream bos = new BufferedOutputStream(outputStream);
                if (null != mBitmap) {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.hashCode();
                }
                // The image id is recorded for every 200 response, even when the body did not
                // decode into a bitmap.
                LLSCache.getInstance().putAdImageId(imageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字符串集中绘制颜色
     * @param str1,str1FontColor,str1FontSize
     * @param str2,str2FontColor,str2FontSize
     */
    public static Spanned colorString(String str1,String str1FontColor,String str1FontSize,String str2,String str2FontColor,String str2FontSize) {
        Spanned spanned = null;
        try {
            // Two custom myfont elements carrying color and size attributes are emitted after a
            // leading line break. MyHtmlTagHandler turns these into styled spans. The strings are
            // inserted as they are, so any markup inside them is parsed as HTML.
            String text = "<br/><myfont color='" + str1FontColor + "' size='"+str1FontSize+"'>" + str1 + "</myfont>"+"<myfont color='" + str2FontColor + "' size='"+str2FontSize+"'>" + str2 + "</myfont>";
            spanned = Html.fromHtml(text, null, new MyHtmlTagHandler("myfont"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanned;
    }
}
