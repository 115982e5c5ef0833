/*
 * Stores ten string values for one entry and overrides every accessor inherited from
 * RedbagReceiveEntity so that they use this class's fields. As a RedbagReceiveEntity it fits the
 * lists in RedbagReceiveMsgEntity and RedbagSendMsgEntity. RedbagHomePackage and
 * MainMergeWindowEntity hold lists of it directly.
 */
package fennotec.lls.model.tony;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;

import java.io.Serializable;

public class RedbagHomeEntity extends RedbagReceiveEntity implements
		Serializable {
	/**
	 * 领取和发放详情
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * goldNum is kept as text, so any arithmetic on it needs parsing by the caller. A null or
	 * non-numeric value fails at that parsing step, not here.
	 */
	private String goldNum;
	private String name;
	private String headPic;
	private String time;
	private String bagId;
	private String shareUrl;
	private String shareContent;
	private String shareIcon;
	/**
	 * lqState is passed through unchanged; this class gives its values no meaning and does no
	 * checking.
	 */
	private String lqState;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getGoldNum() {
		return goldNum;
	}

	@Override
	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getHeadPic() {
		return headPic;
	}

	@Override
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	@Override
	public String getTime() {
		return time;
	}

	@Override
	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String getBagId() {
		return bagId;
	}

	@Override
	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	@Override
	public String getShareUrl() {
		return shareUrl;
	}

	@Override
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	@Override
	public String getShareContent() {
		return shareContent;
	}

	@Override
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	@Override
	public String getShareIcon() {
		return shareIcon;
	}

	@Override
	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	@Override
	public String getLqState() {
		return lqState;
	}

	@Override
	public void setLqState(String lqState) {
		this.lqState = lqState;
	}

	/**
	 * Prints all ten fields, including the share fields, and shows null for any field that was
	 * never set.
	 */
	@Override
	public String toString() {
		return "RedbagHomeEntity [id=" + id + ", goldNum=" + goldNum
				+ ", name=" + name + ", headPic=" + headPic + ", time=" + time
				+ ", bagId=" + bagId + ", shareUrl=" + shareUrl
				+ ", shareContent=" + shareContent + ", shareIcon="
				+ shareIcon + ", lqState=" + lqState + "]";
	}

}
