/*
 * Shows one of three web pages in a pull-to-refresh WebView, picked by the Intent's "flag" extra,
 * and lets the page's JavaScript ask for a fresh login. findViewById chooses the URL and title.
 * initView then sets up the WebView and a Handler before the first load. The JavaScript bridge
 * methods set tokenFlag and start a login that reports back to mTokenHandler. On message 10001 the
 * handler either reloads the page or passes the new token to the page's responseCallback, then
 * clears tokenFlag.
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
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 故障处理
 */
public class TroubleWebAty extends BaseChildAty {
    private PullToRefreshWebView mPullWebView;
    private WebView mWebView;
    private String mUrl;
    private Context mContext;
    /**
     * Receives the login result from LoginOutTimeUtil; only message 10001 is acted on.
     */
    private Handler mTokenHandler;
    /**
     * Holds "1", "2" or "3" to select a page; any other value leaves mUrl empty.
     */
    private String flagString;

    /**
     * Picked by flag "1", "2" and "3" respectively in findViewById.
     */
    private String ORDER_URL_TOP = "http://203.0.113.10:8080/?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162056&sign=77B4A8045715C04BDF0D147463068D64";//故障申报
    private String ORDER_URL_MID = "http://203.0.113.10:8080/xrogress?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162006&sign=C2C7C7329121FBB2828A08D3424A73CF&type=pro";//故障查询
    private String ORDER_URL_FOOT = "http://203.0.113.10:8080/xrogress?accnbr=&acctype=&citycode=&channel=WAP&dt=20150511162039&sign=6B591FCD697529E2F1561F3F26D96D0E&type=zro";//装移机进度查询


    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.act_trouble_web);
    }

    @Override
    protected void findViewById() {
        // A missing or empty extra becomes "", so the equals checks below never run on null.
        if (getIntent().getStringExtra("flag") != null && !getIntent().getStringExtra("flag").equals("")) {
            flagString = getIntent().getStringExtra("flag");
        } else {
            flagString = "";
        }
        // Example: flag "2" gives ORDER_URL_MID and the query title; no flag gives an empty mUrl
        // and the placeholder title.
        if (flagString.equals("1")) {
            mUrl = ORDER_URL_TOP;
            titleTv.setText("故障申报");
        } else if (flagString.equals("2")) {
            mUrl = ORDER_URL_MID;
            titleTv.setText("故障查询");
        } else if (flagString.equals("3")) {
            mUrl = ORDER_URL_FOOT;
            titleTv.setText("装移机进度查询");
        } else {
            mUrl = "";
            titleTv.setText("无标题");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        initWebView();
        // A Handler built without a Looper binds to the creating thread, here the UI thread, so
        // handleMessage can touch mWebView directly.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 重新登录成功
                    case 10001:
                        // Mode 1 reloads the starting page. Mode 2 injects the token only while
                        // the shown page has the same host as mUrl, so the token is not handed to
                        // a page on another host.
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2 && mWebView.getUrl() != null
                                && TextUtils.equals(Uri.parse(mWebView.getUrl()).getHost(), Uri.parse(mUrl).getHost())) {
                            String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
                            mWebView.loadUrl("javascript:responseCallback('" + token + "')");
                        }
                        // Cleared so that a later 10001 with no new request from the page does
                        // nothing.
                        tokenFlag = 0;
                        break;
                }
            }
        };
        // Runs after mTokenHandler exists, because the loaded page may call the bridge, which
        // passes that handler to login.
        mLoadUrl();
    }

    /**
     * 0 means no request pending, 1 means reload after login, 2 means return the token to the
     * page. The bridge methods write it; the handler reads it and resets it.
     */
    private int tokenFlag = 0;

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mPullWebView = (PullToRefreshWebView) findViewById(R.id.wv_mytrouble);
        // Pull-down calls mLoadUrl rather than reload, so after navigating inside the site a
        // refresh returns to the starting page.
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                Log.e("msg", "刷新开始");
                mLoadUrl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }

            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<WebView> refreshView, float pullDownTriggerRate) {

            }

        });
        mWebView = mPullWebView.getRefreshableView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-down indicator for every finished page, including ones opened from
                // links.
                mPullWebView.onPullDownRefreshComplete();
                Log.e("msg", "刷新完毕");
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);
                return true;
            }
        });
        // 加载完成后关闭进度提示
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading dialog that mLoadUrl showed.
                if (newProgress == 100) {
                   dismissLoading();
                }
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            // Hands each download URL to whatever app handles ACTION_VIEW for it.
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Page script reaches WebAppInterface under the name "Android", for example
        // Android.onHandleTokenOut(json).
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /**
     * Every load, whether first or from refresh or re-login, shows the loading dialog;
     * onProgressChanged dismisses it at 100.
     */
    private void mLoadUrl() {
        mWebView.loadUrl(mUrl);
        showLoading();
    }

    @NBSInstrumented
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        // 其中showtoast就是该方法将要被JavaScript调用的方法。
        @JavascriptInterface
        public void showToast() {
            // Opens MainPageAty from the page's script call.
            startActivity(new Intent(mContext, MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(String params) {
            toast("" + params);
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);

        }

        @JavascriptInterface
        public void onHandleTokenOut(String params) {
            if (TextUtils.isEmpty(params)) {
                Log.e("msg", "返回的json是空的");
                return;
            }
            try {
                Gson gson = GsonUtil.getInstance().buildGson();
                HandleJsEntity entity = NBSGsonInstrumentation.fromJson(gson, params, HandleJsEntity.class);
                Log.e("msg", entity.getName());
                if (entity.getId().equals("1")) {
                    toast(entity.getName());
                    tokenFlag = 1;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                } else if (entity.getId().equals("2")) {
                    toast(entity.getName());
                    tokenFlag = 2;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                } else {
                    toast(entity.getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
