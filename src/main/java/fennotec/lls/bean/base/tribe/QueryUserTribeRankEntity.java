/*
 * Holds one member's row in a tribe ranking: gender, rank index, name, rank ID, special identity
 * label, donated amount and rank state, each a string stored as given.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

public class QueryUserTribeRankEntity  implements Serializable {
	private static final long serialVersionUID = 7056806728111558718L;
	/**
	 * Gender is the text "1" or "0" per the note; any other value, or null, passes through
	 * unchanged.
	 */
	private String gender ;//gender 性别 1男 0女
	private String index;//index会员排名
	private String name;//name会员昵称 
	private String rankId;// rankId会员排名ID
	private String identifyingName;//identifyingName 特殊身份标识
	private String donateNum;//donateNum 捐献彩金
	/**
	 * No codes are noted for the rank state and none are checked here.
	 */
	private String rankState;//排名状态
	
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getDonateNum() {
		return donateNum;
	}
	public void setDonateNum(String donateNum) {
		this.donateNum = donateNum;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getIdentifyingName() {
		return identifyingName;
	}
	public void setIdentifyingName(String identifyingName) {
		this.identifyingName = identifyingName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRankId() {
		return rankId;
	}
	public void setRankId(String rankId) {
		this.rankId = rankId;
	}
	public String getRankState() {
		return rankState;
	}
	public void setRankState(String rankState) {
		this.rankState = rankState;
	}
	
	

}
