package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class PeopleNearbyRltList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String distance;
	private String imgUrl;
	private String isSendApplication;
	private String nickName;
	private String sex;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsSendApplication() {
		return isSendApplication;
	}

	public void setIsSendApplication(String isSendApplication) {
		this.isSendApplication = isSendApplication;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
