/*
 * Shows the package list page in a pull-to-refresh WebView, set up the same way as
 * MyBillHistoryAty. The logged-in token is spliced into a fixed address, pulling down reloads it,
 * and same-host links stay inside while other links and downloads go to outside apps. A right-hand
 * header link records a data-collection event and opens Mybillwap. Page scripts call
 * WebAppInterface as Android to report an expired token. The callback stores a flag in tokenFlag
 * and starts a login with mTokenHandler, whose message 10001 then reloads the page or passes the
 * new token to the page's responseCallback.
 */
package fennotec.lls.ui.activity.tony.mybill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 我的账单-> 我的套餐包
 */
@NBSInstrumented
public class MyPackageAty extends BaseChildAty {

    private PullToRefreshWebView pullwv_mybill_package;
    private WebView wv_mybill_package;
    private Context mContext;
    private Handler mTokenHandler;
    /**
     * Chooses the action after re-login: 1 reloads the page, 2 sends the new token into the page,
     * and 0 means no action is pending.
     */
    private int tokenFlag = 0;

    /**
     * Each load substitutes the current login token for {token}, and isPageHost compares link
     * hosts against this string's host.
     */
    private static final String PAGE_URL = "http://wap.carrier.example/api/lls/pagePackageList/{token}";

    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers this screen with the app-wide activity manager.
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_mybill_package);
    }

    @Override
    protected void findViewById() {
        // Turns on the base layout's right-hand header item and labels it 我的账单; initListener gives
        // it its click action.
        rl_baseRght.setVisibility(View.VISIBLE);
        tv_baseRght.setText("我的账单");
        pullwv_mybill_package = (PullToRefreshWebView) findViewById(R.id.pullwv_mybill_package);
        wv_mybill_package = pullwv_mybill_package.getRefreshableView();
        pullwv_mybill_package.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                Log.e("msg", "刷新开始");
                // Pull-down is the only gesture that acts; it reloads the page with the current
                // token.
                mLoadUrl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }

            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<WebView> refreshView, float direction) {

            }
        });

        wv_mybill_package = pullwv_mybill_package.getRefreshableView();
    }

    /**
     * 加载H5路径
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void mLoadUrl() {
        String url = PAGE_URL;
        // With token abc123 this yields .../pagePackageList/abc123. A null token makes
        // String.replace throw NullPointerException, so a logged-in token is required.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        wv_mybill_package.loadUrl(url);
    }

    /**
     * Matches only when the parsed host equals the page host, ignoring case. A null or host-less
     * address returns false.
     */
    private boolean isPageHost(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(PAGE_URL).getHost());
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initListener() {
        tv_baseRght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace enter and exit calls bracket the click body, so every path through it lies
                // between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Records the header click with the fixed event code before opening the bill
                // screen.
                DataCollectionUtil.getInstance(mContext, "SY_WDZD", "2").dataCollection();
                Intent intent = new Intent(mContext, Mybillwap.class);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Page scripts and the Android bridge both need JavaScript enabled.
        wv_mybill_package.getSettings().setJavaScriptEnabled(true);
        wv_mybill_package.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_mybill_package.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_mybill_package.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the pull-down spinner after any completed load, including the first one
                // from initView.
                pullwv_mybill_package.onPullDownRefreshComplete();
                Log.e("msg", "刷新完毕");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A foreign host is sent to an outside app and consumed. Same-host links are
                // loaded explicitly below, and the method returns true on both paths.
                if (!isPageHost(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                wv_mybill_package.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);
                return true;
            }
        });
        wv_mybill_package.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only full progress dismisses the loading dialog that initView showed.
                if (progress == 100) {
                    dismissLoading();
                }
            }
        });
        // A download request opens its address in an outside app instead of saving it.
        wv_mybill_package.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page scripts see this object as window.Android and can call only its
        // @JavascriptInterface methods.
        wv_mybill_package.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /**
     * Inner class so its callbacks share tokenFlag and mTokenHandler with the activity. WebView
     * invokes them on a background thread.
     */
    @NBSInstrumented
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(final Context c) {
            mContext = c;
        }

        /**
         * Opens MainPageAty, whatever the method name says.
         */
        @JavascriptInterface
        public void showToast() {
            startActivity(new Intent(mContext, MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(final String params) {
            // A null params is shown as null; flag 1 asks the handler to reload once login
            // completes.
            toast("" + params);
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
        }

        @JavascriptInterface
        public void onHandleTokenOut(final String str) {
            // Nothing is parsed when the string is null or empty; the case is only logged.
            if (TextUtils.isEmpty(str)) {
                Log.e("msg", "返回的json是空的");
            } else {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // Parse errors, and a null id reaching getId().equals, are caught below, so a
                    // bad message triggers no login.
                    HandleJsEntity handleJsEntity = NBSGsonInstrumentation.fromJson(gson, str, HandleJsEntity.class);
                    Log.e("msg", handleJsEntity.getName());
                    // Ids "1" and "2" both start a login but differ in the flag: reload versus
                    // token callback. Other ids just show the name.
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
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.mybill_package);
        // Created before mLoadUrl so the handler is ready before any page script can report an
        // expired token.
        initTokenHandler();
        mLoadUrl();
        showLoading();
    }

    /**
     * 令牌过期
     */
    private void initTokenHandler() {
        // The no-argument Handler uses the creating thread's looper, so messages are handled on
        // the thread that runs initView.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 10001:
                        // Flag 2 injects the token only while the current address is on the page
                        // host; otherwise nothing is sent.
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2 && isPageHost(wv_mybill_package.getUrl())) {
                            String token=AppCache.getInstance(mContext).getLoginInfo().getToken();
                            wv_mybill_package.loadUrl("javascript:responseCallback('"+token+"')");
                        }
                        // Cleared after each 10001, whatever the flag was, so a repeated message
                        // has no effect.
                        tokenFlag = 0;
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
