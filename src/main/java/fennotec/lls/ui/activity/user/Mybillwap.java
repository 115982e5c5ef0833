/*
 * Shows the signed-in user's bill as a web page inside a pull-to-refresh WebView and keeps that
 * page's login token current. The page URL is built from the cached login token and is loaded on
 * every resume and on each pull-down. The page calls the bridge object registered as "Android"
 * when its token has expired. The bridge sets tokenFlag and asks LoginOutTimeUtil to log in again
 * with mTokenHandler. That handler, on message 10001, either reloads the page or passes the new
 * token to the page's responseCallback, then clears the flag.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class Mybillwap extends BaseChildAty {

    private WebView mWebView;
    private PullToRefreshWebView mPullWebView;
    /**
     * Created in initView and handed to LoginOutTimeUtil.login; only message 10001 is acted on.
     */
    private Handler mTokenHandler;

    private Context mContext;

    //1：重新加载页面  2：把刷新后的token回传给页面
    private int tokenFlag = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_mybill);
        AtyMgr.getAppManager().addActivity(this);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A launch with intentFlag 2 opens MainPageAty instead of closing; a missing extra
                // defaults to 0, so the screen just finishes.
                if (getIntent().getIntExtra("intentFlag", 0) == 2) {
                    startActivity(new Intent(mContext, MainPageAty.class));
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected void findViewById() {

        titleTv.setText("我的账单");
    }

    @Override
    protected void initListener() {
        tv_baseRght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyPackageAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {

        initWebView();
        // A Handler built without a Looper binds to the looper of the thread running initView, so
        // handleMessage runs on that thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2) {
                            String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
                            // The token is wrapped in single quotes in a script call; for example,
                            // token abc becomes javascript:responseCallback('abc').
                            mWebView.loadUrl("javascript:responseCallback('" + token + "')");
                        }
                        // Clearing the flag makes a later 10001 with no pending request do
                        // nothing.
                        tokenFlag = 0;
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        mPullWebView = (PullToRefreshWebView) findViewById(R.id.wv_mybill);
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                Log.e("msg", "刷新开始");
                // Pull-down reloads the same token URL, and onPageFinished then ends the refresh
                // indicator.
                mLoadUrl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }

            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<WebView> refreshView, float y) {

            }
        });
        mWebView = mPullWebView.getRefreshableView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, including loads from onResume where no pull-down was
                // active.
                mPullWebView.onPullDownRefreshComplete();
                Log.e("msg", "刷新完毕");
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same WebView; returning true tells the WebView the
                // app has handled the navigation.
                mWebView.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // Closes the loading dialog that onResume shows.
                    dismissLoading();
                }
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Downloads are not saved here; the URL goes to whatever app handles ACTION_VIEW
                // for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page script reaches the WebAppInterface methods through the global name Android, for
        // example Android.onHandleTokenOut(json).
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    private void mLoadUrl() {
        String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
        // The token is the last path segment; for example, token abc gives
        // .../pageAccountInfo/abc.
        String url = "http://wapsc.example/api/lls/pageAccountInfo/" + token;
        mWebView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Each return to the screen reloads the bill and shows the loading dialog until progress
        // reaches 100.
        mLoadUrl();
        showLoading();
    }

    @NBSInstrumented
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            // Receives the activity itself, from initWebView.
            mContext = c;
        }

        @JavascriptInterface
        public void showToast() {
            // Despite its name, this opens MainPageAty.
            startActivity(new Intent(mContext, MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(String params) {
            // "" + params shows the text "null" when the page passes null.
            toast("" + params);
            // Flag 1 makes the handler reload the whole page once the new login is done.
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
        }

        @JavascriptInterface
        public void onHandleTokenOut(String params) {
            // Null or empty JSON is only logged; no re-login starts.
            if (TextUtils.isEmpty(params)) {
                Log.e("msg", "返回的json是空的");
            } else {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // Expects fields id and name; for example, {"id":"2","name":"x"} shows x, sets
                    // tokenFlag 2 and re-logs in, so the fresh token is pushed into the page.
                    HandleJsEntity handleJsEntity = gson.fromJson(params, HandleJsEntity.class);
                    Log.e("msg", handleJsEntity.getName());
                    if (handleJsEntity.getId().equals("1")) {
                        toast(handleJsEntity.getName());
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else if (handleJsEntity.getId().equals("2")) {
                        toast(handleJsEntity.getName());
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        toast(handleJsEntity.getName());
                    }
                } catch (Exception e) {
                    // Bad JSON, or a null id or name, throws here and is only printed, so the flag
                    // stays unchanged.
                    e.printStackTrace();
                }
            }
        }
    }
}
