package fennotec.lls.model.jay;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.model.jay.MessageModel;

/**
 * 按类型归组的消息：同一 actionType 的消息列表，isNew 表示其中有未读消息。
 */
public class MsgTypeListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<MessageModel> messageList = new ArrayList<MessageModel>();
	private int type;
	private boolean isNew;

	public ArrayList<MessageModel> getMessageList() {
		return messageList;
	}

	public void setMessageList(ArrayList<MessageModel> messageList) {
		this.messageList = messageList;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
