/*
 * Carries a user-profile reply: a PersonalityResult status plus a headPic string, each read and
 * written directly through its accessor.
 */
package fennotec.lls.model.w.setting;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class ResultUserObjEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private String headPic;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
}
