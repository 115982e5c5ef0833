package fennotec.lls.module.llswxpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.UUID;

/**
 * 微信支付：用服务端统一下单返回的 prepay_id 组装支付请求，交给微信客户端。
 */
public class WXPayTools {
	/** 与 AppRegister 注册到微信的 appId 一致 */
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private final IWXAPI api;
	private Map<String, String> resultunifiedorder;

	public WXPayTools(Context context) {
		api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(APP_ID);
	}

	/** 是否安装了微信 */
	public boolean getIsWXInstalled() {
		return api.isWXAppInstalled();
	}

	/** 统一下单的结果，至少含 prepay_id */
	public void setResultunifiedorder(Map<String, String> resultunifiedorder) {
		this.resultunifiedorder = resultunifiedorder;
	}

	/** 组装支付请求并发给微信；没有统一下单结果时返回 false */
	public boolean genPayReq() {
		if (resultunifiedorder == null || resultunifiedorder.get("prepay_id") == null) {
			return false;
		}
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.prepayId = resultunifiedorder.get("prepay_id");
		req.packageValue = "Sign=WXPay";
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		return api.sendReq(req);
	}
}
