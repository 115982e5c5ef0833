/*
 * Extends BaseResult with one LLSFriendsListRltBody, read through getBody, which stays null until
 * setBody is called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 *  LLS中已注册和未注册好友列表
 *
 */
public class LLSFriendsListRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 6973229667843065394L;

	private LLSFriendsListRltBody  body;

	public LLSFriendsListRltBody getBody(){
		return body;
	}
	public void setBody(final LLSFriendsListRltBody body){
		this.body = body;
	}
	
}
