package fennotec.lls.bean.selfservice;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 获取开关信息实体
 * 
 * @ClassName: SwitchConfigRltEntity
 * 
 */
public class SwitchConfigRltEntity extends BaseResult implements Serializable {

	/**
	 * Head comes from BaseResult; only the switch body is added here.
	 */
	private static final long serialVersionUID = -1112155433006513114L;

	/** 开关详细信息 */
	private SwitchConfigRltBody body;

	/**
	 * body
	 * 
	 * @return the body
	 */

	public SwitchConfigRltBody getBody() {
		return body;
	}

	/**
	 * @param body
	 *            the body to set
	 */
	public void setBody(SwitchConfigRltBody body) {
		this.body = body;
	}

}
