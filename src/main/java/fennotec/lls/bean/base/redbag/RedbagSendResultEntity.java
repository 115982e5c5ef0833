package fennotec.lls.bean.base.redbag;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;

public class RedbagSendResultEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String shareContent;
	private String shareIcon;
	private String shareUrl;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
