/*
 * Extends BaseResult with one GoodFriendListRltBody, giving access to the friend list and its
 * PageResponseEntity through getBody, null until set.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 	好友和其申请
 * @ClassName: GoodFriendListRltEntity 
 */
public class GoodFriendListRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -2889146296921692364L;

	private GoodFriendListRltBody  body;

	public GoodFriendListRltBody getBody(){
		return body;
	}
	public void setBody(final GoodFriendListRltBody body){
		this.body = body;
	}
	
}
