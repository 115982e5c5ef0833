package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

public class RedbagReceiveEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String bagId;
	protected String description;
	protected String goldIcon;
	protected String goldNum;
	protected String headPic;
	protected String id;
	protected String lqState;
	protected String name;
	protected String shareContent;
	protected String shareIcon;
	protected String shareUrl;
	protected String time;

	public String getBagId() {
		return bagId;
	}

	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGoldIcon() {
		return goldIcon;
	}

	public void setGoldIcon(String goldIcon) {
		this.goldIcon = goldIcon;
	}

	public String getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLqState() {
		return lqState;
	}

	public void setLqState(String lqState) {
		this.lqState = lqState;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
