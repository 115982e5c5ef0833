/*
 * Extends BaseResult with one PersonageProdInfoBody; getBody itself may return null, although the
 * body's list getters never do.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * App普通客户订阅的营销产品接口
 * @ClassName: PersonageProdInfoEntity 
 * @Description: PersonageProdInfoEntity
 */
public class PersonageProdInfoEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 2917290309211261015L;

	private PersonageProdInfoBody body;
	
	public PersonageProdInfoBody getBody() {
		return body;
	}

	public void setBody(final PersonageProdInfoBody body) {
		this.body = body;
	}

}
