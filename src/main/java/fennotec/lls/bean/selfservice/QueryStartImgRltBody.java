/*
 * Carries one start-screen advertisement entry: Android and iOS image addresses in two sizes, an
 * operation type with its value, an H5 page address and a login-check flag. Every field is a
 * String with a plain getter and setter, nothing is validated, and unset fields read as null. Per
 * its field comment, opUrl holds the H5 page URL when the image operation opens an H5 page.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 
 * @ClassName: QueryStartImgRltBody 
 * @Description:启动图返回body
 *
 */
public class QueryStartImgRltBody implements Serializable  {
	
	/**
	 * Version id for Java serialization; altering it stops earlier serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 6599978434966453787L;
	/**
     * 扩展信息-广告-ID
     */
    private String id ;
    /**
     * 扩展信息-广告-安卓广告图片路径
     */
    private String androidImgUrl ;
    /**
     * 扩展信息-广告-安卓广告-大图图片路径
     */
    private String androidImgBigUrl ;
    /**
     * 扩展信息-广告-苹果广告-大图图片路径
     */
    private String iosBigImdUrl ;
    /**
     * 扩展信息-广告-苹果广告-小图图片路径
     */
    private String iosSmallImgUrl ;
    /**
     * 扩展信息-广告-操作类型
     */
    private String opType ;
    /**
     * 扩展信息-广告-操作值
     */
    private String opValue ;
    /**
     * 扩展信息-广告是否校验登录
     */
    private String checkLogin ;
    /**图片操作类型为打开H5页面时，这个字段为H5 页面url */
    private String opUrl ;
    
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAndroidImgUrl() {
		return androidImgUrl;
	}
	public void setAndroidImgUrl(String androidImgUrl) {
		this.androidImgUrl = androidImgUrl;
	}
	public String getAndroidImgBigUrl() {
		return androidImgBigUrl;
	}
	public void setAndroidImgBigUrl(String androidImgBigUrl) {
		this.androidImgBigUrl = androidImgBigUrl;
	}
	/**
	 * The accessor names keep the field spelling iosBigImdUrl; renaming one changes the derived
	 * bean property name.
	 */
	public String getIosBigImdUrl() {
		return iosBigImdUrl;
	}
	public void setIosBigImdUrl(String iosBigImdUrl) {
		this.iosBigImdUrl = iosBigImdUrl;
	}
	public String getIosSmallImgUrl() {
		return iosSmallImgUrl;
	}
	public void setIosSmallImgUrl(String iosSmallImgUrl) {
		this.iosSmallImgUrl = iosSmallImgUrl;
	}
	public String getOpType() {
		return opType;
	}
	public void setOpType(String opType) {
		this.opType = opType;
	}
	public String getOpValue() {
		return opValue;
	}
	public void setOpValue(String opValue) {
		this.opValue = opValue;
	}
	/**
	 * checkLogin
	 *
	 * @return  the checkLogin
	 */

	public String getCheckLogin() {
		// The login check is a String rather than a boolean, so callers compare its text, and null
		// means it was never set.
		return checkLogin;
	}
	/**
	 * @param checkLogin the checkLogin to set
	 */
	public void setCheckLogin(String checkLogin) {
		this.checkLogin = checkLogin;
	}
	public String getOpUrl() {
		return opUrl;
	}
	public void setOpUrl(String opUrl) {
		this.opUrl = opUrl;
	}
	
    
}
