/*
 * Serializable holder for one image record: a numeric id, a link, four image address strings split
 * by platform and size, and an actId string, each stored and returned unchanged.
 */
package fennotec.lls.bean.base.app;

import java.io.Serializable;

public class ImageInfoEntity implements Serializable{

	
	/**
	 * Fixed stream identifier; changing it makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3687458043055656169L;
	
	/**
	 * A primitive int, so an unset id reads as 0 rather than null, unlike the String fields.
	 */
	private int id;
	
	private String linkAddress;
	
	private String iosBigAddress;

	private String iosSmallAddress;
	
	private String androidBigAddress;

	private String androidSmallAddress;
	
	/**
	 * Held as a String, not a number, so no parsing or range check applies.
	 */
	private String actId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}

	public String getIosBigAddress() {
		return iosBigAddress;
	}

	public void setIosBigAddress(String iosBigAddress) {
		this.iosBigAddress = iosBigAddress;
	}

	public String getIosSmallAddress() {
		return iosSmallAddress;
	}

	public void setIosSmallAddress(String iosSmallAddress) {
		this.iosSmallAddress = iosSmallAddress;
	}

	public String getAndroidBigAddress() {
		return androidBigAddress;
	}

	public void setAndroidBigAddress(String androidBigAddress) {
		this.androidBigAddress = androidBigAddress;
	}

	public String getAndroidSmallAddress() {
		return androidSmallAddress;
	}

	public void setAndroidSmallAddress(String androidSmallAddress) {
		this.androidSmallAddress = androidSmallAddress;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}
	
}
