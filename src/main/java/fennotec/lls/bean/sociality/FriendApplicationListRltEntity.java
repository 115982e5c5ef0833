/*
 * Extends BaseResult with one FriendApplicationListRltBody, giving access to the application list
 * and its PageResponseEntity through getBody, which is null until set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 申请和赞的消息通知所需数据
 * @ClassName: FriendApplicationListRltEntity 
 */
public class FriendApplicationListRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1215666666841964493L;

	private FriendApplicationListRltBody  body;

	public FriendApplicationListRltBody getBody(){
		return body;
	}
	public void setBody(final FriendApplicationListRltBody body){
		this.body = body;
	}
	
}
