package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class WXPayWAPEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String appid;
	private String nonce_str;
	private String oid;
	private String partnerid;
	private String prepayid;
	private PersonalityResult result;
	private String sign;
	private String timestamp;
	private String webOrder;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getWebOrder() {
		return webOrder;
	}

	public void setWebOrder(String webOrder) {
		this.webOrder = webOrder;
	}
}
