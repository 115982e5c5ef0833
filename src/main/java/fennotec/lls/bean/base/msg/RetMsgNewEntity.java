/*
 * Serializable reply pairing a PersonalityResult outcome with one MessageModel. Both fields are
 * plain references that stay null until their setters run.
 */
package fennotec.lls.bean.base.msg;

import java.io.Serializable;

import fennotec.lls.bean.base.MessageModel;
import fennotec.lls.bean.base.PersonalityResult;

/**
 * 
 * @describe: 资讯详情
 * @type: 资讯封装类
 */
public class RetMsgNewEntity implements Serializable {

	/**
	 * No serialVersionUID is declared, so the computed id changes if the class's fields change.
	 */
	private PersonalityResult result;
	private MessageModel messageInfo;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public MessageModel getMessageInfo() {
		return messageInfo;
	}

	public void setMessageInfo(MessageModel messageInfo) {
		this.messageInfo = messageInfo;
	}
}
