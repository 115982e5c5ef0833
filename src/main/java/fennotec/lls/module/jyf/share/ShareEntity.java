/*
 * Serializable holder that pairs a PersonalityResult with the ShareConfigEntity describing the
 * share content; it only stores the two references and hands them back.
 */
package fennotec.lls.module.jyf.share;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ShareEntity implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized forms readable as long as the fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = 7812722033925834550L;
	private PersonalityResult result;
	private ShareConfigEntity shareContentConfig;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public ShareConfigEntity getShareContentConfig() {
		return shareContentConfig;
	}
	public void setShareContentConfig(ShareConfigEntity shareContentConfig) {
		this.shareContentConfig = shareContentConfig;
	} 
}
