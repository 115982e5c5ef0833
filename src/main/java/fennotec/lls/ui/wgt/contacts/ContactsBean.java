package fennotec.lls.ui.wgt.contacts;

/**
 * A contact who uses the app: the server's user fields and the letter it is sorted under.
 */
public class ContactsBean {

	private String userId;
	private String accnbr;
	private String nickName;
	private String imgUrl;
	private String isFriend;
	private String sign;
	private String sortLetters;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccnbr() {
		return accnbr;
	}

	public void setAccnbr(String accnbr) {
		this.accnbr = accnbr;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
