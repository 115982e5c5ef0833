/*
 * Serializable bean for what a share carries: a message, a QR code address, a share image address
 * and a PersonalityResult, each with a plain getter and setter.
 */
package fennotec.lls.module.jyf.side;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class SideShareEntity implements Serializable{
	public String message;
	public String qrcodeAddress;
	/**
	 * Package-private, unlike the public string fields, so code outside this package reaches the
	 * result only through its getter and setter.
	 */
	PersonalityResult result;
	public String shareImgAddress;
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setQrcodeAddress(String qrcodeAddress) {
		this.qrcodeAddress = qrcodeAddress;
	}
	public void setShareImgAddress(String shareImgAddress) {
		this.shareImgAddress = shareImgAddress;
	}
	public PersonalityResult getResult() {
		return result;
	}
	public String getMessage() {
		return message;
	}
	public String getQrcodeAddress() {
		return qrcodeAddress;
	}
	public String getShareImgAddress() {
		return shareImgAddress;
	}
}
