/*
 * Serializable message record with a title, text, send time, image address and integer ids and
 * flags. Three setters normalize their input, so those fields are never null after the setters
 * run.
 */
package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageModel implements Serializable {
	private String title;
	private String contentText;
	private String sendTime;
	private int _id;
	private int shelfId;
	private int readStatus;
	private String imgUrl;
	private int actionType;
	private int typeId;

	public int getActionType() {
		return actionType;
	}

	public String getContentText() {
		return contentText;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSendTime() {
		return sendTime;
	}

	public int getShelfId() {
		return shelfId;
	}

	public String getTitle() {
		return title;
	}

	public int getTypeId() {
		return typeId;
	}

	public int get_id() {
		return _id;
	}

	/**
	 * Returns the raw int read status despite the is-prefix; no boolean mapping is done.
	 */
	public int isReadStatus() {
		return readStatus;
	}

	/**
	 * 设置动作类型
	 * 
	 * @param actionType
	 */
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	/**
	 * Null or empty input stores "", so after setContentText(null) getContentText() returns ""
	 * rather than null; before any call the field is still null.
	 */
	public void setContentText(String contentText) {
		if (contentText != null && contentText.length() > 0) {
			this.contentText = contentText;
		} else {
			this.contentText = "";
		}
	}

	/**
	 * Follows the same rule as setContentText: null or zero-length input becomes "".
	 */
	public void setImgUrl(String imgUrl) {
		if (imgUrl != null && imgUrl.length() > 0) {
			this.imgUrl = imgUrl;
		} else {
			this.imgUrl = "";
		}
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	/**
	 * Not normalized, unlike title, text and image address, so null is stored as given.
	 */
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setShelfId(int shelfId) {
		this.shelfId = shelfId;
	}

	public void setTitle(String title) {
		if (title != null && title.length() > 0) {
			this.title = title;
		} else {
			this.title = "";
		}

	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
