package fennotec.lls.bean.activity;

import java.io.Serializable;

public class QueryActivityList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String actImage;
	private String actIntroduce;
	private String actName;
	private String actType;
	private String cnt;
	private String endDate;
	private String humbupCnt;
	private String id;
	private String shareImg;
	private String shareUrl;
	private String urlParameter;
	private String waprUrl;

	public String getActImage() {
		return actImage;
	}

	public void setActImage(String actImage) {
		this.actImage = actImage;
	}

	public String getActIntroduce() {
		return actIntroduce;
	}

	public void setActIntroduce(String actIntroduce) {
		this.actIntroduce = actIntroduce;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getHumbupCnt() {
		return humbupCnt;
	}

	public void setHumbupCnt(String humbupCnt) {
		this.humbupCnt = humbupCnt;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getUrlParameter() {
		return urlParameter;
	}

	public void setUrlParameter(String urlParameter) {
		this.urlParameter = urlParameter;
	}

	public String getWaprUrl() {
		return waprUrl;
	}

	public void setWaprUrl(String waprUrl) {
		this.waprUrl = waprUrl;
	}
}
