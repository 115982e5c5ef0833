package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 弹窗的显示内容
 * 
 * @ClassName: WindowListEntity
 * 
 */
public class WindowListEntity implements Serializable {

	/**
	 * Every field is a String, including sort, version and cache period, so numeric ordering or
	 * timing needs parsing first.
	 */
	private static final long serialVersionUID = 7694112289367864545L;

	/** 用户userToken */
	private String userToken;

	/** 弹窗title */
	private String windowTitle;

	/** 弹窗内容 */
	private String windowContent;

	/** 弹窗desc */
	private String windowDesc;

	/** 弹窗icon */
	private String windowIcon;

	/** 弹窗url */
	private String windowUrl;

	/** 弹窗code */
	private String windowCode;

	/** 排序字段 */
	private String windowSort;
	/** 版本 */
	private String versionCode;
	/** 弹窗类型 */
	private String windowType;
	/** 按钮文字 */
	private String buttonText;
	/** 按钮颜色 */
	private String buttonColor;

	/** 布局方式 */
	private String windowLayOutName;
	/** 弹窗节点缓存周期*/
	private String windowCycleCache;
	
	


	/**
	 * windowSort is text, so sorting by it directly compares characters: "10" comes before "9".
	 */
	public String getWindowSort() {
		return windowSort;
	}

	public void setWindowSort(String windowSort) {
		this.windowSort = windowSort;
	}

	public String getWindowTitle() {
		return windowTitle;
	}

	public void setWindowTitle(String windowTitle) {
		this.windowTitle = windowTitle;
	}

	public String getWindowContent() {
		return windowContent;
	}

	public void setWindowContent(String windowContent) {
		this.windowContent = windowContent;
	}

	public String getWindowDesc() {
		return windowDesc;
	}

	public void setWindowDesc(String windowDesc) {
		this.windowDesc = windowDesc;
	}

	public String getWindowCode() {
		return windowCode;
	}

	public void setWindowCode(String windowCode) {
		this.windowCode = windowCode;
	}

	public String getWindowIcon() {
		return windowIcon;
	}

	public void setWindowIcon(String windowIcon) {
		this.windowIcon = windowIcon;
	}

	public String getWindowUrl() {
		return windowUrl;
	}

	public void setWindowUrl(String windowUrl) {
		this.windowUrl = windowUrl;
	}

	/**
	 * userToken
	 *
	 * @return the userToken
	 */

	public String getUserToken() {
		return userToken;
	}

	/**
	 * @param userToken
	 *            the userToken to set
	 */
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/**
	 * versionCode
	 *
	 * @return  the versionCode
	 */

	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * @param versionCode the versionCode to set
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * windowType
	 *
	 * @return  the windowType
	 */

	public String getWindowType() {
		return windowType;
	}

	/**
	 * @param windowType the windowType to set
	 */
	public void setWindowType(String windowType) {
		this.windowType = windowType;
	}

	/**
	 * buttonText
	 *
	 * @return  the buttonText
	 */

	public String getButtonText() {
		return buttonText;
	}

	/**
	 * @param buttonText the buttonText to set
	 */
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * buttonColor
	 *
	 * @return  the buttonColor
	 */

	public String getButtonColor() {
		return buttonColor;
	}

	/**
	 * @param buttonColor the buttonColor to set
	 */
	public void setButtonColor(String buttonColor) {
		this.buttonColor = buttonColor;
	}

	/**
	 * windowLayOutName
	 *
	 * @return  the windowLayOutName
	 */

	public String getWindowLayOutName() {
		return windowLayOutName;
	}

	/**
	 * @param windowLayOutName the windowLayOutName to set
	 */
	public void setWindowLayOutName(String windowLayOutName) {
		this.windowLayOutName = windowLayOutName;
	}

	/**
	 * windowCycleCache
	 *
	 * @return  the windowCycleCache
	 */

	public String getWindowCycleCache() {
		return windowCycleCache;
	}

	/**
	 * @param windowCycleCache the windowCycleCache to set
	 */
	public void setWindowCycleCache(String windowCycleCache) {
		this.windowCycleCache = windowCycleCache;
	}

	
	
}
