/*
 * About screen that shows a remote web page in a WebView, passing the app version as a query
 * parameter, and reloads the page on every resume. A JavaScript bridge class lets the page report
 * an expired token: it sets tokenFlag and starts a re-login, whose result reaches mTokenHandler as
 * message 10001. The handler then either reloads the page or passes the new token to the page's
 * responseCallback, and resets the flag.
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;

public class ActSetting_About extends BaseChildAty
{

	private WebView mWebView;
	private String Url;
	private Context mContext;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentLayout(R.layout.aty_dealwithtraffic);
		// Built once per creation; its host is compared later with the current page's host before
		// a token is passed.
		Url = "http://wapsc.example/api/resources/img/page/qrCodeNew?version=" + ToolsUtil.getAPPVersion(mContext);
	}

	@Override
	protected void findViewById()
	{
		setActivityTitle("关于流流顺");
	}

	@Override
	protected void initListener()
	{
	}

	@Override
	protected void initView()
	{
		initWebView();
		mTokenHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
				// result of LoginOutTimeUtil login
				case 10001:
					// Flag 1 reloads the page; flag 2 injects the token only while the WebView
					// still shows a page from Url's host, so the token is not sent to other hosts.
					if (tokenFlag == 1)
					{
						mLoadUrl();
					} else if (tokenFlag == 2 && mWebView.getUrl() != null
							&& TextUtils.equals(Uri.parse(mWebView.getUrl()).getHost(), Uri.parse(Url).getHost()))
					{
						String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
						mWebView.loadUrl("javascript:responseCallback('" + token + "')");
					}
					// Reset after each login result so that a later message does not repeat the
					// action.
					tokenFlag = 0;
					break;
				}
			}
		};
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView()
	{

		mWebView = (WebView) findViewById(R.id.wv_dealwithtraffic);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				Log.e("msg", "刷新完毕");
			}

			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Every link is loaded inside this WebView instead of an outside browser.
				mWebView.getSettings().setJavaScriptEnabled(true);
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient()
		{

			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// Paired with showLoading() in onResume: the indicator closes only when a load
				// reaches 100 percent.
				if (newProgress == 100)
				{
					dismissLoading();
				}
			}
		});
		mWebView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				// Downloads are handed to whichever app handles ACTION_VIEW for the URL.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

	private void mLoadUrl()
	{
		Log.e("Url:", Url);
		mWebView.loadUrl(Url);
	}

	private Handler mTokenHandler;
	private int tokenFlag = 0;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onResume()
	{

		super.onResume();

		// Reloading here means that returning from another screen always refreshes the page.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mLoadUrl();
		showLoading();

	}

	@NBSInstrumented
	public class WebAppInterface
	{
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c)
		{
			mContext = c;
		}

		@JavascriptInterface
		public void showToast()
		{
			startActivity(new Intent(mContext, MainPageAty.class));
		}

		@JavascriptInterface
		public void onPageTokenOut(String textToast)
		{
			toast("" + textToast);
			// The flag is set before login() so the handler knows what to do when message 10001
			// arrives.
			tokenFlag = 1;
			LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
		}

		@JavascriptInterface
		public void onHandleTokenOut(String json)
		{
			if (TextUtils.isEmpty(json))
			{
				Log.e("msg", "返回的json是空的");
			} else
			{
				try
				{
					Gson gson = GsonUtil.getInstance().buildGson();
					HandleJsEntity handleJsEntity = gson.fromJson(json, HandleJsEntity.class);
					// Id "1" reloads after re-login, "2" returns the new token to the page, and
					// any other id only shows the name; malformed JSON or a missing id is caught
					// and logged.
					Log.e("msg", handleJsEntity.getName());
					if (handleJsEntity.getId().equals("1"))
					{ 
						toast(handleJsEntity.getName());
						tokenFlag = 1;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else if (handleJsEntity.getId().equals("2"))
					{ 
						toast(handleJsEntity.getName());
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else
					{
						toast(handleJsEntity.getName());
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

}
