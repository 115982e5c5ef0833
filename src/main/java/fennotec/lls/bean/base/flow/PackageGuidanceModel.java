/*
 * Describes one touch guidance hint on the flow details screen: a PersonalityResult plus state,
 * content image, content text, button text and a code, all Strings. It appears as an element of
 * MyFlowShowDayModel's hint list, so each element carries its own result field alongside the one
 * on the enclosing model. No field is checked or given a default, so callers must expect null for
 * anything the response leaves out.
 */
package fennotec.lls.bean.base.flow;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量详情触屏引导实体类
 */
public class PackageGuidanceModel implements Serializable {

	private static final long serialVersionUID = -2994828194744621711L;
	private PersonalityResult result;
	private String state;
	private String contentImg;
	private String configContent;
	private String configButton;
	private String configCode;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getContentImg() {
		return contentImg;
	}

	public void setContentImg(String contentImg) {
		this.contentImg = contentImg;
	}

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}

	public String getConfigButton() {
		return configButton;
	}

	public void setConfigButton(String configButton) {
		this.configButton = configButton;
	}

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}
}
