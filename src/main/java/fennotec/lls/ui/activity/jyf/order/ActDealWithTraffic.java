/*
 * Shows a product ordering page in a WebView, loaded by a form POST that carries the login token,
 * the goods id, the channel code and the data source. For a duration package a second endpoint is
 * used, and the broadband number and password are sent encrypted. initView wires the WebView and
 * the token handler before it reads the intent extras and posts, so the bridge and the handler are
 * ready before the page can call back. Pages report an expired token through the "Android" bridge,
 * which sets tokenFlag and starts a login with mTokenHandler. Message 10001 then either reposts
 * the page or returns the token, the latter only while onOwnPage is true. Back navigation opens
 * the main page when intentFlag is 2 and otherwise finishes.
 */
package fennotec.lls.ui.activity.jyf.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.util.ToolsUtil;

/**
 * 流量包办理主页
 */
@SuppressWarnings("ALL")
@NBSInstrumented
public class ActDealWithTraffic extends BaseChildAty {

	private Context mContext;
	private WebView mPullWebView;
	private Handler mTokenHandler;
	private String dataSource = "";

	private int tokenFlag = 0; //1请求Token, 2带com.token响应回去
	/**
	 * Recomputed from the URL host at the start of every page load.
	 */
	private boolean onOwnPage = true; //当前页面是否为本站页面，token只回给本站页面
	/**
	 * Exactly one of typeId and goodsListId is set; goodsListId stays null whenever a non-zero
	 * typeId extra is present.
	 */
	private int typeId = 0; //跟goodsListId 二选一
	private Long goodsListId;
	/**
	 * A non-zero value switches the activity to the duration package title and endpoint.
	 */
	private int wifiGoodsId = 0;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_dealwithtraffic);
	}

	@Override
	protected void findViewById() {
		titleTv.setText("流量包办理");
	}

	@Override
	protected void initListener() {
		leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		initWebView();//初始化webview
		initTokenHandler();//初始化token处理

		//从前页面获取dataSource参数
		if (TextUtils.isEmpty(getIntent().getExtras().getString("dataSource"))) {
			dataSource = "";
		} else {
			dataSource = getIntent().getExtras().getString("dataSource");
		}

		// Bundle.getLong returns 0 for a missing key, so goodsListId is non-null (possibly 0) on
		// this branch.
		if (getIntent().getIntExtra("typeId", 0) == 0) {
			goodsListId = getIntent().getExtras().getLong("orderGoodsId");
		} else {
			typeId = getIntent().getIntExtra("typeId", 0);
		}

		//获取跟时长包相关的参数，时长包就是wifi相关的
		if(getIntent().getIntExtra("wifiGoodsId", 0)!=0){
			titleTv.setText("时长包办理");
			wifiGoodsId = getIntent().getIntExtra("wifiGoodsId", 0);
		}

		LLS.isEnableFlow = true;

		//加载url
		if (wifiGoodsId != 0) { //请求时长包数据
			mLoadWifiGoodsUrl();
		} else { //请求正常商品列表数据
			mLoadUrl();
		}


	}

	/**
	 * 初始化token
	 */
	private void initTokenHandler(){
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// Message 10001 is the reply expected from the LoginOutTimeUtil.login call;
					// the flag is cleared afterwards just as in the other branch.
					case 10001:
						if (tokenFlag == 1) {
							mLoadUrl();
						} else if (tokenFlag == 2 && onOwnPage) {
							String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
							mPullWebView.loadUrl("javascript:responseCallback('" + token + "')");
						}
						tokenFlag = 0;
						break;
				}
			}
		};
	}

	/**
	 * 初始化Webview
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		mPullWebView = (WebView) findViewById(R.id.wv_dealwithtraffic);
		mPullWebView.getSettings().setJavaScriptEnabled(true); // 设置WebView属性，允许使用js
		mPullWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mPullWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mPullWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// An exact host match, so a subdomain of the page's host counts as not own.
				onOwnPage = "wap.example".equals(Uri.parse(url).getHost());
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				mPullWebView.getSettings().setJavaScriptEnabled(true);
				view.loadUrl(url);
				return true;
			}
		});
		mPullWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The loading dialog shown by the load methods is dismissed only when progress
				// reaches 100.
				if (newProgress == 100) {
					dismissLoading();
				}
			}
		});

		// Downloads are not done in the WebView; the URL is handed to whatever app opens
		// ACTION_VIEW for it.
		mPullWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

		});
		// Methods annotated @JavascriptInterface on this object become callable as window.Android
		// from page script. WebView runs them on a background thread, and the login reply comes
		// back on the main thread through mTokenHandler.
		mPullWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
	}

	/**
	 * 加载商品详情页面
	 */
	private void mLoadUrl() {
		showLoading();
		String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
		String id;
		// goodsListId takes precedence when set. For example, with typeId 5 goodsListId is null,
		// so the body carries goodsId=5.
		if(goodsListId != null){
			id = String.valueOf(goodsListId);
		}else{
			id = String.valueOf(typeId);
		}
		String postData = "token="+token+"&goodsId="+id+"&channelCode="+ToolsUtil.channelCode(mContext)+"&orderType=O&dataSource="+dataSource;
		String url = "http://wap.example/api/lls/pageGoodDetail";
		Log.e("postUrl:", url);
		// String.getBytes() uses the platform default charset, which is UTF-8 on Android.
		mPullWebView.postUrl(url,postData.getBytes());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With intentFlag 2, the main page is opened on top and this activity is left in
			// place.
			if (getIntent().getIntExtra("intentFlag", 0) == 2) {
				Intent intents = new Intent(this, MainPageAty.class);
				startActivity(intents);
			} else {
				finish();
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_baseLeft:
				if (getIntent().getIntExtra("intentFlag", 0) == 2) {
					Intent intents = new Intent(mContext, MainPageAty.class);
					startActivity(intents);
				} else {
					finish();
				}
				break;

			default:
				break;
		}
	}

	@NBSInstrumented
	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void showToast() {
			Intent intents = new Intent(mContext, MainPageAty.class);
			startActivity(intents);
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
				Log.e("msg","返回的json是空的");
			} else {
				try {
					HandleJsEntity handleJsEntity = GsonUtil.getInstance().buildGson().fromJson(params, HandleJsEntity.class);
					Log.e("msg",handleJsEntity.getName());
					// Id "1" reloads after login, id "2" returns the token to the page, and any
					// other id only shows the name as a toast.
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
				}catch (Exception er){
					er.printStackTrace();
				}
			}
		}
	}

	/**
	 * 用于获取一些跟时长包相关的数据，也就是用于wifi页面的辨识信息
	 */
	private void mLoadWifiGoodsUrl() {//时长包
		showLoading();
		String broadbandNbr = getIntent().getStringExtra("broadbandNbr");
		String broadbandPwd = getIntent().getStringExtra("broadbandPwd");
		// Both credentials are required; if either is missing, no request is posted.
		if (TextUtils.isEmpty(broadbandNbr) || TextUtils.isEmpty(broadbandPwd)) return;
		boolean mIsSkipHMWFLogin = getIntent().getBooleanExtra("isSkipHMWFLogin", false);
		// The login token is sent only when the isSkipHMWFLogin extra is true; otherwise the token
		// parameter is empty.
		String token = mIsSkipHMWFLogin ? AppCache.getInstance(mContext).getLoginInfo().getToken() : "";

		String postData = "token=" + token + "&goodsId=" + String.valueOf(wifiGoodsId) + "&channelCode=" + ToolsUtil.channelCode(mContext)
				+ "&broadbandNbr=" + encryptParams(broadbandNbr) + "&broadbandPwd=" + encryptParams(broadbandPwd);

		String url = "http://wap.example/api/lls/pageGoodBroadbandDetail"; // wifi商品详情
		LogUtils.e("postUrl:", url);
		mPullWebView.postUrl(url, postData.getBytes());
	}

	/**
	 * 参数加密
	 */
	private String encryptParams(String param) {
		String encryptionStr = param;
		if (!TextUtils.isEmpty(param)) {
			encryptionStr = ThreeDESUtil.encryptAndroidRequest(param);
		}
		return encryptionStr;
	}
}
