/*
 * Shows a web page whose address comes from the starting intent's "RmyyUrl" extra, and reloads it
 * unchanged on every resume. Calls from the page into WebAppInterface set tokenFlag and then call
 * LoginOutTimeUtil's login with mTokenHandler. That handler's 10001 case either reloads the page
 * or passes the cached token to the page's responseCallback, then clears the flag.
 */
package fennotec.lls.ui.activity.gold;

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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class AppwapAty extends BaseChildAty {
	private Context mContext;
	private WebView mWebView;
	private String Url;
	private Handler mTokenHandler;


	@SuppressLint({ "InlinedApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_dealwithtraffic);
		AtyMgr.getAppManager().addActivity(this);
		// getExtras() is used directly, so the starting intent must carry extras; a missing
		// "RmyyUrl" key leaves Url null.
		Url = getIntent().getExtras().getString("RmyyUrl");
	}

	@Override
	protected void findViewById() {
		setActivityTitle("热门应用");
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initView() {
		initWebView();
		// Bound to the looper of the thread that calls initView; tokenFlag is read only when
		// message 10001 arrives.
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 10001:
						if (tokenFlag == 1) {
							// Flag 1 just reloads Url as given, because this screen never puts the
							// token into the address.
							mLoadUrl();
						} else if (tokenFlag == 2) {
							//获取token，返回给浏览器
							String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
							// For a token abc this runs javascript:responseCallback('abc'), which
							// the page must define.
							mWebView.loadUrl("javascript:responseCallback" + "('" + token + "')");
						}
						tokenFlag = 0;
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * 0 none, 1 reload, 2 send the token; WebAppInterface sets it before login, and it is cleared
	 * after every 10001 message.
	 */
	private int tokenFlag = 0;
	/**进行webview和网络事件的监听*/
	@SuppressLint({"SetJavaScriptEnabled"})
	private void initWebView(){
		mWebView = (WebView) findViewById(R.id.wv_dealwithtraffic);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.e("msg","刷新完毕");
			}

			@SuppressLint({"SetJavaScriptEnabled"})
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// JavaScript is switched on again, then every link loads in this WebView, and
				// returning true keeps the system from opening it elsewhere.
				mWebView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView mWebView, int mProgress) {
				// *WebView加载进度
				if (mProgress == 100) {
					// Hides the indicator shown in onResume once progress reaches 100.
					dismissLoading();
				}
			}
		});

		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				// Downloads are passed to another app through an ACTION_VIEW intent.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		// Page scripts see WebAppInterface as the object Android.
		mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");

	}

	private void mLoadUrl() {
		LogUtils.e("msg", Url != null ? Url : "AppwapAty...Url为空");
		// A null or empty Url only logs and leaves the WebView showing whatever it had.
		if (!TextUtils.isEmpty(Url)) {
			mWebView.loadUrl(Url);
		}
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	@Override
	protected void onResume() {
		super.onResume();
		mWebView.getSettings().setJavaScriptEnabled(true);
		mLoadUrl();
		showLoading();
	}

	/**
	 * JavaScript 同Android 之间的数据交换
	 * */
	@NBSInstrumented
	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void showToast() {
			// Despite its name, this opens MainPageAty.
			startActivity(new Intent(mContext, MainPageAty.class));
		}

		//登录超时，给出提示语句
		@JavascriptInterface
		public void onPageTokenOut(String params) {
			toast("" + params);
			// Set before login so that the handler finds it when message 10001 comes back.
			tokenFlag = 1;
			LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
		}

		//登录超时，给出提示语句
		@JavascriptInterface
		public void onHandleTokenOut(final String params) {

			if (TextUtils.isEmpty(params)){
				Log.e("msg","返回的json是空的");
			}else {
				try {

					Gson gson_test= GsonUtil.getInstance().buildGson();
					//# 通过GsonUtil重写了Gson
					HandleJsEntity handleJsEntity = gson_test.fromJson(params, HandleJsEntity.class);
					Log.e("msg",handleJsEntity.getName());
					if (handleJsEntity.getId().equals("1")){
						// 1 登录，2 换取token.
						toast(handleJsEntity.getName());
						tokenFlag = 1;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else if (handleJsEntity.getId().equals("2")){
						toast(handleJsEntity.getName());
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else {
						// Any other id only shows the name, with no flag change and no login.
						toast(handleJsEntity.getName());
					}

				}catch (Exception e){
					e.printStackTrace();

				}
			}

		}
	}

}
