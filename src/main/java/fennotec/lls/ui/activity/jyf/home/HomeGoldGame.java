/*
 * Hosts a WebView that loads the game URL from the "gameurl" extra and reloads it on every resume.
 * A loading dialog shows until progress reaches 100. Page script calls WebAppInterface, registered
 * as "Android", to open MainPageAty or to ask for a re-login. A re-login request sets tokenFlag
 * and passes mTokenHandler to LoginOutTimeUtil. On 10001 the handler reloads the page (flag 1) or
 * passes the current token to the page's responseCallback (flag 2), then clears the flag. Links to
 * another host leave the WebView for an external app.
 */
package fennotec.lls.ui.activity.jyf.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class HomeGoldGame extends BaseChildAty {
    private WebView mWebView;
    private Context mContext;
    private Handler mTokenHandler;
    /**
     * Read once in onCreate. It is both the page to load and the reference host for link routing.
     */
    private String Url;
    /**
     * 0 means nothing is pending, 1 means reload after login, and 2 means hand the token to the
     * page. The bridge methods set it and mTokenHandler reads and resets it.
     */
    private int tokenFlag = 0;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_dealwithtraffic);
        AtyMgr.getAppManager().addActivity(this);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        Url = getIntent().getExtras().getString("gameurl");
    }

    @Override
    protected void findViewById() {
        setActivityTitle("金币游戏");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // 初始化页面
        initWebView();
        // Bound to the looper of the thread that runs initView. Only 10001 does anything; other
        // codes are ignored.
        mTokenHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2) {
                            final String token = AppCache.getInstance(mContext)
                                    .getLoginInfo().getToken();
                            // The token is placed inside single quotes in a javascript: URL, so
                            // token abc runs responseCallback('abc') in the page.
                            mWebView.loadUrl("javascript:responseCallback('" + token
                                    + "')");
                        }
                        // Cleared after every 10001, so a later login with no pending request
                        // neither reloads nor calls back.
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
        mWebView = (WebView) findViewById(R.id.wv_dealwithtraffic);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("msg", "刷新完毕");
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared with the one in Url. A different host goes to ACTION_VIEW,
                // and a failed launch is only printed. Both branches return true so the WebView
                // never navigates on its own.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // JavaScript is switched back on before each same-host load.
                mWebView.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);
                return true;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Closes the dialog that onResume opened for this load.
                if (newProgress == 100) {
                    // 加载完毕关闭进度dialog
                    dismissLoading();
                }
            }
        });
        // 实现下载文件功能
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to whatever app handles ACTION_VIEW. The mime type,
                // disposition and length are not used.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page script reaches these methods as window.Android.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    private void mLoadUrl() {
        // 根据Url路径加载地址
        Log.e("Url:", Url);
        mWebView.loadUrl(Url);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Each resume reloads from Url, so in-page navigation is not kept across pauses.
        mLoadUrl();
        showLoading();
    }

    @NBSInstrumented
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast() {
            // Starts MainPageAty; no toast is shown.
            Intent intent = new Intent(mContext, MainPageAty.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onPageTokenOut(String params) {
            // "" + params turns a null argument into the text "null".
            toast("" + params);
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
        }

        @JavascriptInterface
        public void onHandleTokenOut(final String params) {

            if (TextUtils.isEmpty(params)) {
                Log.e("msg", "返回的json是空的");
            } else {
                try {
                    com.google.gson.Gson gson = GsonUtil.getInstance()
                            .buildGson();
                    HandleJsEntity handleEntity = NBSGsonInstrumentation.fromJson(gson, params,
                            HandleJsEntity.class);
                    Log.e("msg", handleEntity.getName());
                    if (handleEntity.getId().equals("1")) {
                        toast(handleEntity.getName());
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(
                                mTokenHandler);
                    } else if (handleEntity.getId().equals("2")) {
                        toast(handleEntity.getName());
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(
                                mTokenHandler);
                    } else {
                        toast(handleEntity.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
