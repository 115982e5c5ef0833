/*
 * A result type whose body is a HomeWifiMainRltBody, with the other result fields inherited from
 * BaseResult.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * Wifi可用时间
 * 
 * 
 */
public class HomeWifiMainRltEntity extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2094435527698864173L;

	/**
	 * Null until set, so a reader checks it before asking for the Wi-Fi time response inside.
	 */
	private HomeWifiMainRltBody body;//Wifi可用时间

	public HomeWifiMainRltBody getBody() {
		return body;
	}

	public void setBody(HomeWifiMainRltBody body) {
		this.body = body;
	}
	
	
}
