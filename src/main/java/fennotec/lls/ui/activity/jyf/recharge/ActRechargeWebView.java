/*
 * Shows a recharge payment page in a WebView, built from an order passed in the launching Intent,
 * and lets the page's JavaScript call back into the activity. The activity's lifecycle setup first
 * reads the order and captures a Calendar in findViewById. It then configures the WebView, creates
 * the token handler and loads the signed URL in initView. When the page reports an expired login,
 * the JavaScript bridge records in tokenFlag what to do next and starts a re-login with
 * mTokenHandler. When that handler receives message 10001, it either reloads the whole URL or
 * hands the new token to the page, then clears the flag.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.dalvebex.handtrafficbible.R;

import java.net.URLEncoder;
import java.util.Calendar;

import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.imagecache.CryptTool;
import fennotec.lls.module.jyf.recharge.RechargeOrderInformation;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class ActRechargeWebView extends BaseChildAty {

    private Context mContext;
    /**
     * 返回的RechargeOrderInformation对象
     */
    private RechargeOrderInformation mInformation;
    /**
     * 加载网页的WebView
     */
    private WebView mWebView;
    /**
     * 刷新的handler 使token可以重新进行下一步操作
     */
    private Handler mTokenHandler;

    /**
     * 0 means nothing is pending, 1 means reload the full recharge URL, and 2 means pass the
     * current token to the page's responseCallback; the bridge methods set it and the handler
     * resets it to 0.
     */
    private int tokenFlag = 0;

    /**
     * Captured once, so every URL built by mLoadUrl, including reloads after re-login, carries the
     * same timestamp.
     */
    Calendar calendar;


    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //初始化布局
        setContentLayout(R.layout.act_recharge_web);
    }

    @Override
    protected void findViewById() {
        //获得RechargeOrderInformation对象 其中包括 运营商，充值的话费金额，当前的手机号码
        mInformation = (RechargeOrderInformation) getIntent().getSerializableExtra("pay");
        // The launching Intent must carry a RechargeOrderInformation under "pay"; if it is absent,
        // this toString call throws a NullPointerException.
        Log.e("msg", mInformation.toString());

        //init toolbar 初始化title
        titleTv.setText("充值");

        calendar = Calendar.getInstance();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        //初始化WebView
        initWebView();
        //初始化handler 用于重新登录后更新token
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 is acted on; any other message is ignored.
                switch (msg.what) {
                    case 10001:
                        if(tokenFlag ==1){
                            mLoadUrl();
                        } else if(tokenFlag ==2) {
                            String currentUrl = mWebView.getUrl();
                            // The token is only pushed when the page currently shown is on the
                            // recharge host; otherwise nothing is sent, but the flag is still
                            // cleared below.
                            if (currentUrl != null && "pay.recharge.example".equals(Uri.parse(currentUrl).getHost())) {
                                String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
                                mWebView.loadUrl("javascript:responseCallback('" + token + "')");
                            }
                        }

                        // Clearing the flag makes a later 10001 with no new report from the page
                        // do nothing.
                        tokenFlag = 0;
                        break;
                }
            }
        };
        //加载充值页面
        mLoadUrl();
        // The loading indicator is dismissed by onProgressChanged once progress reaches 100.
        showLoading();
    }

    /***
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.wv_recharge);
        mWebView.getSettings().setJavaScriptEnabled(true);                                          //使支持js生效 ,才可以传值

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置监听
        mWebView.setWebViewClient(new WebViewClient() {
            /***
             * 页面加载完毕之后的回调
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("msg", "刷新完毕");
            }

            // Every navigation is loaded inside this same WebView instead of going to another app;
            // returning true tells the WebView the app has handled it.
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重新设置支持js
                mWebView.getSettings().setJavaScriptEnabled(true);
                //加载新的url地址
                view.loadUrl(url);
                //代表已经处理完处理
                return true;
            }

        });

        //加载完成后关闭加载框
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 can be reported for each page load, so dismissLoading may run more
                // than once.
                if (newProgress == 100) {
                    dismissLoading();
                }
            }
        });
        // Downloads are not saved here; the URL is handed to whatever app handles ACTION_VIEW for
        // it.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        // The page sees this bridge as the global object "Android", for example
        // Android.onHandleTokenOut(json).
        mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    /***
     * 拼接参数并加载充值url
     */
    private void mLoadUrl() {
        // With no order, nothing is loaded at all.
        if(mInformation != null){
            //获取各种参数
            String phoneNum = mInformation.getPhonenum();                                               //手机号码
            String rechargeNum = mInformation.getRechargenum();                                         //充值金额
            String BankCode = mInformation.getBankCode();                                               //充值渠道
            String Url =  "https://pay.recharge.example/lls/alipaynew?wapjson=";                        //网络请求的地址
            // getBytes uses the platform default charset, and Base64.DEFAULT wraps long output and
            // ends it with a newline.
            String voucheractId = Base64.encodeToString(mInformation.getYhqid().getBytes(), Base64.DEFAULT);
            Log.e("voucheractId", voucheractId);

            //以$分隔: 手机号, 充值金额, 充值渠道, 时间戳, 100256, voucheractId, 登录名, 签名
            String str = phoneNum+"$"+rechargeNum+"$"+BankCode+"$"+calendar.getTimeInMillis()+"$100256$";
            String sTemp = str;

            String loginNum = AppCache.getInstance(mContext).getLoginInfo().getName();

            try {
                str = str +URLEncoder.encode(voucheractId,"UTF-8")+"$"+loginNum;
                //md5签名
                String enStr = CryptTool.md5Digest(sTemp+voucheractId+"$"+loginNum);
                str = str + "$" + enStr;
                Log.e("url", Url+str);
                mWebView.loadUrl(Url+str);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onResume() {
        // JavaScript is turned on again on every resume, just as shouldOverrideUrlLoading does on
        // each navigation.
        super.onResume();
        //使支持js生效 ,才可以传值
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * js调用android 的方法必须添加 JavascriptInterface
     */
    public class WebAppInterface {

        /**
         * Holds the activity passed in at construction, which is used as the Context for starting
         * activities and for LoginOutTimeUtil.
         */
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast() {
            // Despite its name, this shows no toast; it opens MainPageAty on top of this page.
            startActivity(new Intent(mContext, MainPageAty.class));
        }

        @JavascriptInterface
        public void onPageTokenOut(String params) {
            // The page's text is shown as given, and flag 1 makes the handler reload the whole
            // signed URL after re-login.
            ActRechargeWebView.this.toast(""+params);
            tokenFlag = 1;
            LoginOutTimeUtil.getInstance(mContext).login(ActRechargeWebView.this.mTokenHandler);
        }


        @JavascriptInterface
        public void onHandleTokenOut(String params) {
            // A null or empty string is only logged and then ignored.
            if(TextUtils.isEmpty(params)){
                Log.e("msg","返回的json是空的");
                return;
            }
            try {
                Gson gson = GsonUtil.getInstance().buildGson();
                HandleJsEntity handleJsEntity =  gson.fromJson(params,HandleJsEntity.class);
                Log.e("msg", handleJsEntity.getName());

                // An id of "1" reloads the whole URL after re-login, "2" passes the new token to
                // the page, and any other id only shows the name. A parse error or a null id is
                // caught below and only printed.
                if(handleJsEntity.getId().equals("1")){
                    ActRechargeWebView.this.toast(handleJsEntity.getName());
                    tokenFlag = 1;
                    LoginOutTimeUtil.getInstance(mContext).login(ActRechargeWebView.this.mTokenHandler);
                } else if(handleJsEntity.getId().equals("2")){
                    ActRechargeWebView.this.toast(handleJsEntity.getName());
                    tokenFlag = 2;
                    LoginOutTimeUtil.getInstance(mContext).login(ActRechargeWebView.this.mTokenHandler);
                } else {
                    ActRechargeWebView.this.toast(handleJsEntity.getName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }







}
