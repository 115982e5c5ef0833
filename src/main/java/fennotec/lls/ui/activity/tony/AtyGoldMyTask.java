/*
 * Hosts a pull-to-refresh WebView that shows a task page. The page's base address comes from the
 * "myTask" intent extra, and the user's login token is appended to it as a final path segment.
 * Pages on the task host can call back through a JavaScript bridge named "Android" to refresh the
 * token, close the screen or open native screens by id. A token refresh sets tokenFlag, then
 * starts a login that reports back to mTokenHandler on message 10001. The handler then either
 * reloads the page or passes the fresh token to the page's responseCallback function. Pages on
 * other hosts, and all downloads, are handed to outside apps through ACTION_VIEW intents.
 */
package fennotec.lls.ui.activity.tony;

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
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshWebView;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.gold.GoldDetailAty;
import fennotec.lls.ui.activity.gold.QuestionnaireAty;
import fennotec.lls.ui.activity.gold.ShareSNSAty;
import fennotec.lls.ui.activity.jyf.exchange.ExchangeMainAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.jyf.recharge.RechargeMainAty;
import fennotec.lls.ui.activity.tony.flow.AtyMyFlow;
import fennotec.lls.ui.activity.tony.market.AppMarketAty;
import fennotec.lls.ui.activity.tony.msg.MyMsgAty;
import fennotec.lls.ui.activity.tony.mybill.MyPackageAty;
import fennotec.lls.ui.activity.tony.redbag.RedbagContactsAty;
import fennotec.lls.ui.activity.user.MyEventListAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.ui.activity.user.TroubleProcess;
import fennotec.lls.ui.activity.user.UserInfoAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

/**
 * 金币我的任务
 */
public class AtyGoldMyTask extends BaseChildAty {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private PullToRefreshWebView mPullWebView;//刷新落
    private String mUrl;
    private Context mContext;
    private Handler mTokenHandler;
    /**
     * Records what to do when the handler sees message 10001: 0 means nothing is pending, 1 means
     * reload the page, and 2 means send the token to the page's script. The handler resets it to 0
     * after each 10001 message, so a later request overwrites an earlier one that has not been
     * handled yet.
     */
    private int tokenFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_gold_mytask);
        AtyMgr.getAppManager().addActivity(this);

    }

    /**
     * 初始化Webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(){
        mPullWebView = (PullToRefreshWebView) findViewById(R.id.wv_goldtask);
        // Pulling down reloads the page with the current token; onPageFinished later ends the
        // refresh animation.
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                Log.e("msg","刷新开始");
                mLoadUrl();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

            }
            @Override
            public void onPullDownReadyToRefresh(PullToRefreshBase<WebView> refreshView, float v) {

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
                mPullWebView.onPullDownRefreshComplete();
                Log.e("msg","刷新完毕");
            }

            // Links are routed by host. If the task address has host h1, a link on h1 loads in
            // this WebView, and a link on any other host opens in an outside app. Both paths
            // return true, so the WebView never follows a link by itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isTaskPage(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                mWebView.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                //页面加载完成就隐藏progressBar
                if(newProgress == 100){
                    dismissLoading();
                }
            }
        });


        // The WebView does not fetch downloads itself; it passes the download address to whatever
        // app handles ACTION_VIEW.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // JavaScript reaches the @JavascriptInterface methods below through the global name
        // "Android".
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onResume() {
        super.onResume();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mLoadUrl();
        showLoading();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void mLoadUrl() {
        if(!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url+"/"+AppCache.getInstance(mContext).getLoginInfo().getToken());
        }
    }
    @Override
    protected void findViewById() {
        setActivityTitle("我的任务");
    }

    /**
     * Set from the "myTask" extra in initView. If the extra is missing, it stays null, so
     * mLoadUrl, click and isTaskPage all do nothing or return false.
     */
    String url;
    @Override
    protected void initListener() {

    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void initView() {
        url = getIntent().getStringExtra("myTask");
        initWebView();
        // Created on the thread running initView, so its messages are handled on that thread's
        // looper. Message 10001 is the only one it acts on.
        mTokenHandler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                    switch (msg.what){
                        case 10001:
                            if(tokenFlag == 1){
                                mLoadUrl();
                            }else if(tokenFlag == 2){
                                // The token is only written into the page's script while the
                                // WebView is still on the task host. If the user has moved to
                                // another host, the token is dropped and the flag is still
                                // cleared.
                                if(isTaskPage(mWebView.getUrl())){
                                    String token=AppCache.getInstance(mContext).getLoginInfo().getToken();
                                    mWebView.loadUrl("javascript:responseCallback('"+token+"')");
                                }
                            }
                            tokenFlag = 0;
                            break;
                    }
            };
        };
    }

    /**
     * Compares the hosts of the two addresses without regard to case. Either address being empty,
     * or the task address having no host, yields false.
     */
    private boolean isTaskPage(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String taskHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return taskHost != null && taskHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Builds the same address as mLoadUrl: url, then "/", then the current token.
     */
    public void click(View v){
        if(!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url+"/"+AppCache.getInstance(mContext).getLoginInfo().getToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        public void showToast(){
            // Opens MainPageAty; despite the name, no toast is shown.
            startActivity(new Intent(mContext,MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(String params){
            toast(params + "");
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
        }

        /**
         * 处理交互事件
         */
        @JavascriptInterface
        public void onHandleTokenOut(String params){
            // An empty or null payload is logged and ignored.
            if(TextUtils.isEmpty(params)){
                Log.e("msg","返回的json是空的");
                return;
            }
            try {
                // Any failure here is caught and printed, including malformed JSON and a null id,
                // which fails at the equals calls below, so the page gets no response in those
                // cases.
                HandleJsEntity handleJsEntity = GsonUtil.getInstance().buildGson().fromJson(params,HandleJsEntity.class);
                Log.e("msg",handleJsEntity.getId());

                // "LLS-TOKEN-ONE" asks for a reload with a new token, while "LLS-TOKEN-TWO" asks
                // for the new token to be handed to the page's responseCallback. Both start the
                // same login; only tokenFlag differs.
                if(handleJsEntity.getId().equals("LLS-TOKEN-ONE")){ //发送一次token
                    tokenFlag = 1;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }else if(handleJsEntity.getId().equals("LLS-TOKEN-TWO")){ //发送2次token
                    tokenFlag = 2;
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }else if(handleJsEntity.getId().equals("LLS-GOBACK")){ //返回上一页
                    finish();
                }else{
                    // Any other id is treated as a request to open a native screen.
                    startActivtiyFromWeb(handleJsEntity.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * web 跳转
     * @param id
     */
    protected void startActivtiyFromWeb(String id) {
        // Ids not in LLS.appCodeList are ignored. The checks below are separate ifs, but because
        // each compares against a different literal, at most one of them can match a given id.
        if(LLS.appCodeList.contains(id)){

            Intent mIntent = new Intent();
            if (id.equals("LLS-FXHY")) { // 分享好友

                mIntent.setClass(mContext, ShareSNSAty.class);
            }
            if (id.equals("LLS-GRZL")) { // 个人资料

                mIntent.setClass(mContext, UserInfoAty.class);
            }
            if (id.equals("LLS-GZSB")) { // 故障申报

                mIntent.setClass(mContext, TroubleProcess.class);
            }
            if (id.equals("LLS-HFCZ")) { // 话费充值

                mIntent.setClass(mContext, RechargeMainAty.class);
            }
            if (id.equals("LLS-JBXQ")) { // 金币详情

                mIntent.setClass(mContext, GoldDetailAty.class);
            }
            if (id.equals("LLS-JFDH")) { // 积分兑换

                mIntent.setClass(mContext, ExchangeMainAty.class);
            }
            // For this id, the activity closes instead of opening another screen.
            if (id.equals("LLS-LJB")) { // 领金币

                finish();

            }
            if (id.equals("LLS-LLDG")) { // 流量订购

                mIntent.setClass(mContext, FlowOrderMainAty.class);

            }
            if (id.equals("LLS-LLDH")) { // 流量兑换

                mIntent.setClass(mContext, BillChargeAty.class);
            }
            if (id.equals("LLS-RMYY")) { // 热门应用

                mIntent.setClass(mContext, AppMarketAty.class);
            }
            if (id.equals("LLS-SZ")) { // 设置

            }
            if (id.equals("LLS-TCCX")) { // 套餐查询

                mIntent.setClass(mContext, MyPackageAty.class);
            }
            if (id.equals("LLS-WDDG")) { // 我的订购

                mIntent.setClass(mContext, MyOrderAty.class);
            }
            if (id.equals("LLS-WDLL")) { // 我的流量

                mIntent.setClass(mContext, AtyMyFlow.class);
            }
            if (id.equals("LLS-WDXX")) { // 我的消息

                mIntent.setClass(mContext, MyMsgAty.class);
            }
            if (id.equals("LLS-WDYH")) { // 我的优惠

                mIntent.setClass(mContext, MyEventListAty.class);
            }
            if (id.equals("LLS-WDZD")) { // 我的账单

                mIntent.setClass(mContext, Mybillwap.class);
            }
            if (id.equals("LLS-WJDC")) { // 问卷调查

                mIntent.setClass(mContext, QuestionnaireAty.class);
            }
            if (id.equals("LLS-XJSP")) { // 闲金刷屏

            }
            if (id.equals("LLS-YJFK")) { // 意见反馈

                mIntent.setClass(mContext, MyOpinionAty.class);
            }
            if (id.equals("LLS-YQHY")) { // 邀请好友

                // RedbagContactsAty receives isMyTask=true, which marks the launch as coming from
                // this screen.
                mIntent.putExtra("isMyTask", true);
                mIntent.setClass(mContext, RedbagContactsAty.class);
            }

            // Launches whatever class the matching branch set on the intent.
            startActivity(mIntent);
        }
    }
}
