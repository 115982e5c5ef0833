/*
 * Extends BaseResult with one DoPlayTourBody; getBody returns null until setBody is called, so
 * read goldNum only after a null check.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 玩游戏赚金币
 * @ClassName: DoPlayTourEntity 
 * @Description: DoPlayTourEntity
 */
public class DoPlayTourEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = -2575671740448239011L;

	private DoPlayTourBody body;

	public DoPlayTourBody getBody() {
		return body;
	}

	public void setBody(DoPlayTourBody body) {
		this.body = body;
	}
	
}
