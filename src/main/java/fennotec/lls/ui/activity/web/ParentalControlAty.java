/*
 * Shows the parental control page in a WebView. The page address is built by putting the logged-in
 * user's token into a path and adding a fixed host in front. Links stay inside the view, and a
 * loading indicator covers each page load. The back key walks the page history before leaving the
 * screen. init reads web_control, so findViewById must have run by the time onCreate calls it.
 */
package fennotec.lls.ui.activity.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.base.V;

/**
 * 家长控制界面
 */

public class ParentalControlAty extends BaseChildAty {
	private WebView web_control;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.aty_parentalontrol);
		mContext = this;
		init();
	}

	@Override
	protected void findViewById() {
		web_control = (WebView) V.f(this, R.id.web_control);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		setActivityTitle("家长控制");
		setRightButtonShow(false);
	}

	private void init() {
		String url = "/lls/parentalControl?token={token}";
		// The placeholder is swapped for the token, so a token "abc" gives
		// "/lls/parentalControl?token=abc"; a null token would make replace throw.
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		web_control.loadUrl("http://portal.example/api" + url);
		web_control.requestFocus();
		web_control.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps all navigation
				// inside the WebView instead of passing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page start shows the indicator, and the matching finish callback dismisses
				// it.
				showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissLoading();
			}

		});
		web_control.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * 处理web 返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pops WebView history first; super handles the key only once no history remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web_control.canGoBack()) {
			web_control.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
