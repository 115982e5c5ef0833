package fennotec.lls.ui.activity.gold;

import android.text.TextUtils;

import fennotec.lls.ui.activity.base.BaseWapAty;

/**
 * 通用网页: opens the page handed in as "bestpayUrl" (the Bestpay red bag claim page that the
 * daily sign-in's box gives); without it, the page of "wapCode" as BaseWapAty chooses.
 */
public class CmnWapAty extends BaseWapAty {

	@Override
	protected String getWapCodeUrl() {
		String bestpayUrl = getIntent().getStringExtra("bestpayUrl");
		return TextUtils.isEmpty(bestpayUrl) ? super.getWapCodeUrl() : bestpayUrl;
	}
}
