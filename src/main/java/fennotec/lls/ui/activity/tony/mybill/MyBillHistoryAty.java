/*
 * Shows the account history page in a pull-to-refresh WebView, loading a fixed address with the
 * logged-in token spliced into its path. Pulling down reloads that address, and the page-finished
 * and progress callbacks close the refresh spinner and the loading dialog. Links on the page's own
 * host stay in the WebView, while any other link or any download goes to an outside app. Page
 * scripts reach WebAppInterface under the name Android. When a script reports an expired token,
 * the callback records in tokenFlag what to do next and asks LoginOutTimeUtil to log in with
 * mTokenHandler, which later reloads the page or hands the new token back to the page's
 * responseCallback.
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
 * 历史账单
 */
public class MyBillHistoryAty extends BaseChildAty {

    private PullToRefreshWebView pullwv_mybill_history;
    private WebView wv_mybill_history;
    private Context mContext;
    private Handler mTokenHandler;
    /**
     * Tells mTokenHandler what to do after re-login: 0 means nothing, 1 means reload the page with
     * the new token, and 2 means pass the new token to the page script. It is set just before each
     * login call and reset to 0 once the handler has acted.
     */
    private int tokenFlag = 0;

    /**
     * The {token} placeholder is replaced on every load, and the host in this string is the one
     * isPageHost treats as the page's own.
     */
    private static final String PAGE_URL = "http://wap.carrier.example/api/lls/pageAccountInfo/{token}";


    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_mybill_history);
    }

    @Override
    protected void findViewById() {
        pullwv_mybill_history = (PullToRefreshWebView) findViewById(R.id.pullwv_mybill_history);
        wv_mybill_history = pullwv_mybill_history.getRefreshableView();
        // Only pulling down does anything here; it reloads the page, and onPageFinished then ends
        // the spinner.
        pullwv_mybill_history.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                Log.e("msg", "刷新开始");
                mLoadUrl();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }

            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<WebView> refreshView, float direction) {

            }
        });
    }

    /**
     * 加载H5路径
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void mLoadUrl() {
        String url = PAGE_URL;
        // For a token abc123 this gives .../pageAccountInfo/abc123. The token must be non-null,
        // since String.replace throws NullPointerException on a null replacement. It is read fresh
        // on each call, so a reload after re-login uses the new token.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        wv_mybill_history.loadUrl(url);
    }

    private boolean isPageHost(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(PAGE_URL).getHost());
    }

    @Override
    protected void initListener() {
        // JavaScript must be on for the page scripts that call the Android interface.
        wv_mybill_history.getSettings().setJavaScriptEnabled(true);
        wv_mybill_history.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_mybill_history.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_mybill_history.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-down spinner whether the load came from a pull or from initView.
                pullwv_mybill_history.onPullDownRefreshComplete();
                Log.e("msg", "刷新完毕");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates on its own. Same-host links
                // are reloaded here explicitly, and any other link is opened by whatever app
                // handles ACTION_VIEW for it.
                if (isPageHost(url)) {
                    wv_mybill_history.getSettings().setJavaScriptEnabled(true);
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        wv_mybill_history.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Closes the loading dialog shown in initView once the page is fully loaded; lower
                // progress values are ignored.
                if (progress == 100) {
                    dismissLoading();
                }
            }
        });
        // Downloads are not saved here but handed to an outside app as a view intent.
        wv_mybill_history.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Only the @JavascriptInterface methods of this object can be called from page scripts, as
        // window.Android.
        wv_mybill_history.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /**
     * An inner class, so its callbacks can use the activity's toast, startActivity, tokenFlag and
     * mTokenHandler. WebView calls them on its own background thread, not the UI thread.
     */
    @NBSInstrumented
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(final Context c) {
            mContext = c;
        }

        /**
         * Despite its name, this opens MainPageAty and shows no toast.
         */
        @JavascriptInterface
        public void showToast() {
            startActivity(new Intent(mContext, MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(final String params) {
            // "" + params shows a null argument as the text null; flag 1 means the page is
            // reloaded once login finishes.
            toast("" + params);
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
        }

        @JavascriptInterface
        public void onHandleTokenOut(final String str) {
            // Empty or null input is only logged.
            if (TextUtils.isEmpty(str)) {
                Log.e("msg", "返回的json是空的");
            } else {
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // Malformed JSON fails to parse, and a null id makes getId().equals throw;
                    // both cases end in the catch below and leave tokenFlag unchanged.
                    HandleJsEntity handleJsEntity = NBSGsonInstrumentation.fromJson(gson, str, HandleJsEntity.class);
                    Log.e("msg", handleJsEntity.getName());
                    // Id "1" reloads the page after login, id "2" hands the new token to the page
                    // script after login, and any other id only shows the name.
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
        setActivityTitle(R.string.mybill_history);
        // The handler is built before the first load, so it exists by the time a page script
        // reports an expired token.
        initTokenHandler();
        mLoadUrl();
        showLoading();
    }


    /**
     * 令牌过期
     */
    private void initTokenHandler() {
        // Bound to the looper of the thread that runs initView, so handleMessage runs on that
        // thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 10001:
                        // Flag 1 reloads the whole page. Flag 2 calls responseCallback only while
                        // the WebView is still on the page host, so the token is not passed to
                        // another site.
                        if (tokenFlag == 1) {
                            mLoadUrl();
                        } else if (tokenFlag == 2 && isPageHost(wv_mybill_history.getUrl())) {
                            String token=AppCache.getInstance(mContext).getLoginInfo().getToken();
                            wv_mybill_history.loadUrl("javascript:responseCallback('"+token+"')");
                        }
                        // Reset in every case, so a later 10001 does nothing unless a callback
                        // sets the flag again; other message codes are ignored.
                        tokenFlag = 0;
                        break;
                }
            }
        };
    }
}
