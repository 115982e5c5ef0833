package fennotec.lls.ui.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import fennotec.lls.LLS;
import fennotec.lls.UrlConfig;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.LogUtils;

/**
 * 网页基类: a child screen (title bar from BaseChildAty) that shows one web page.
 * The page is chosen by the intent's "wapCode" and its extras (see getWapCodeUrl); subclasses may
 * load their own page in initView() or mLoadUrl(). The page talks back through the JS object
 * "Android": onHandleTokenOut(json) stores the json in params and calls onWapHandle() on the UI
 * thread.
 */
public class BaseWapAty extends BaseChildAty {

    /** JS bridge name the pages call, e.g. Android.onHandleTokenOut('{"id":"LLS-GOBACK"}') */
    public static final String JS_NAME = "Android";

    protected WebView mWebView;
    /** Shown instead of the page when there is nothing to show (no network, no data). */
    protected TextView tv_wap_nodata;
    /** The last json handed in by the page through the JS bridge. */
    protected String params;
    /** The page code the screen was started with, 0 when none. */
    protected int wapCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wapCode = getIntent().getIntExtra("wapCode", 0);
        initWebView();
        // Same order as setContentLayout: views first, then listeners, then content.
        findViewById();
        initListener();
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        FrameLayout container = new FrameLayout(this);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView = new WebView(this);
        container.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tv_wap_nodata = new TextView(this);
        tv_wap_nodata.setGravity(Gravity.CENTER);
        tv_wap_nodata.setVisibility(View.GONE);
        container.addView(tv_wap_nodata, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        baseLayout.addView(container);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WapViewClient());
        mWebView.setWebChromeClient(new WapChromeClient());
        mWebView.addJavascriptInterface(new WapJsBridge(), JS_NAME);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        mLoadUrl();
    }

    /**
     * Loads the page of wapCode; without network the screen offers the system settings instead.
     */
    protected void mLoadUrl() {
        String url = getWapCodeUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isNetworkAvailable()) {
            setWebViewShows(false);
            setNoDataTvShows(true, "网络不可用，点击设置网络");
            tv_wap_nodata.setOnClickListener(new SettingsClickListener(this));
            return;
        }
        setNoDataTvShows(false, null);
        setWebViewShows(true);
        LogUtils.e("msg", "BaseWapAty wapCode " + wapCode + ": " + url);
        mWebView.loadUrl(url);
        showLoading();
    }

    /**
     * wapCode → the page address, from the extras the callers put beside it.
     *
     * @return the address, or null when the code names no page (the subclass loads its own)
     */
    protected String getWapCodeUrl() {
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            setActivityTitle(menuTitle);
        }
        switch (wapCode) {
            case 1001: // 菜单网页: the menu's url, with the user's token
                return appendToken(getIntent().getStringExtra("menuUrl"));
            case 1008: // 首页活动
            case 1026: // 菜单网页, the url as it stands
                return getIntent().getStringExtra("menuUrl");
            case 1005: // 使用帮助
                setActivityTitle("使用帮助");
                return InterfaceConfig.POST_URL + InterfaceConfig.MODULE_USER_WEB
                        + UrlConfig.FaqIndex.replace("{token}", getToken());
            case 1011: // 首页轮播活动
                return getIntent().getStringExtra("typeId");
            case 1015: // 话费充值
                return getIntent().getStringExtra("hfczUrl");
            case 1017: // 问卷调查
                setActivityTitle("问卷调查");
                return appendToken(InterfaceConfig.POST_URL + InterfaceConfig.MODULE_USER_WEB
                        + InterfaceConfig.QuestionIndex);
            case 1019: // 500M 弹窗
                return getIntent().getStringExtra("m500MUrl");
            case 1020: // 流量包支付
                return getIntent().getStringExtra("pageUrl");
            case 1024: // 首页弹窗网页
                String windowName = getIntent().getStringExtra("windowLayoutName");
                if (!TextUtils.isEmpty(windowName)) {
                    setActivityTitle(windowName);
                }
                return getIntent().getStringExtra("windowUrl");
            default:
                return null;
        }
    }

    private String getToken() {
        String token = AppCache.getInstance(this).getLoginInfo().getToken();
        return token == null ? "" : token;
    }

    private String appendToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + getToken();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Called on the UI thread each time the page hands a json to the bridge; it is in params.
     */
    protected void onWapHandle() {
        LogUtils.e("msg", "onWapHandle: " + params);
    }

    /**
     * Opens the app screen that the page names by its menu code (LLS-xxx).
     */
    protected void startActivtiyFromWeb(String id) {
        if (LLS.appCodeList.contains(id)) {
            JumpUtils.getInstance().commonJump(this, "2", "", id, "");
        }
    }

    /**
     * Makes a value safe to put between single quotes in a javascript: url.
     */
    protected String toJsStringContent(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    protected void setNoDataTvShows(boolean isShow, String text) {
        if (text != null) {
            tv_wap_nodata.setText(text);
        }
        tv_wap_nodata.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void setWebViewShows(boolean isShow) {
        mWebView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private class WapViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoading();
        }
    }

    private class WapChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (newProgress == 100) {
                dismissLoading();
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            // Only fills an empty title: a title the screen set itself stays.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(titleTv.getText())) {
                setActivityTitle(title);
            }
        }
    }

    /**
     * The JS object "Android" of the pages.
     */
    public class WapJsBridge {
        @JavascriptInterface
        public void onHandleTokenOut(final String json) {
            runOnUiThread(new WapHandleRunner(json));
        }
    }

    private class WapHandleRunner implements Runnable {
        private final String json;

        WapHandleRunner(String json) {
            this.json = json;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(json)) {
                LogUtils.e("msg", "返回的json是空的");
                return;
            }
            params = json;
            onWapHandle();
        }
    }
}
