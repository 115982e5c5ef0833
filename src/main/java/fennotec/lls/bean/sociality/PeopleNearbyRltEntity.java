/*
 * Extends BaseResult with one PeopleNearbyRltBody, read through getBody, which stays null until
 * setBody is called.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 	周边朋友
 *
 */
public class PeopleNearbyRltEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -9079845976054082497L;
	
	private PeopleNearbyRltBody  body;

	public PeopleNearbyRltBody getBody(){
		return body;
	}
	public void setBody(final PeopleNearbyRltBody body){
		this.body = body;
	}
	
}
