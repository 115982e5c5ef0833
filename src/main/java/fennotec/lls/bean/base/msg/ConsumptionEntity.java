/*
 * Serializable record of seven String fields. Each field is public and also has a getter and
 * setter, so other code may read or write it either way, with no checks on either path. Nothing is
 * given a default, so every field is null until assigned.
 */
package fennotec.lls.bean.base.msg;

import java.io.Serializable;

/**
 * @describe:中奖数据
 */
public class ConsumptionEntity implements Serializable {
	/**
	 * No serialVersionUID is declared, so the id is computed from the class shape; with public
	 * fields, renaming one also breaks code that accesses it directly.
	 */
	public String id;
	public String userName;
	public String userEndNum;
	public String userLevelDesc;
	public String levelDesc;
	public String icon;
	public String shareText;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserEndNum() {
		return userEndNum;
	}
	public void setUserEndNum(String userEndNum) {
		this.userEndNum = userEndNum;
	}
	public String getUserLevelDesc() {
		return userLevelDesc;
	}
	public void setUserLevelDesc(String userLevelDesc) {
		this.userLevelDesc = userLevelDesc;
	}
	public String getLevelDesc() {
		return levelDesc;
	}
	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getShareText() {
		return shareText;
	}
	public void setShareText(String shareText) {
		this.shareText = shareText;
	}
}
