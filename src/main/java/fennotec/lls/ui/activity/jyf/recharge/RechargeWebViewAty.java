/*
 * Opens the recharge page in the WebView that BaseWapAty provides, using the URL passed in the
 * "hfczUrl" intent extra.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.os.Bundle;

import fennotec.lls.ui.activity.base.BaseWapAty;

public class RechargeWebViewAty extends BaseWapAty{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
	}
	@Override
	protected void findViewById() {
		super.findViewById();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("充值缴费");
		if(getIntent()!=null){
			// A missing extra gives loadUrl a null URL, because only the intent itself is checked
			// for null.
			mWebView.loadUrl(getIntent().getStringExtra("hfczUrl"));
		}
	}
}
