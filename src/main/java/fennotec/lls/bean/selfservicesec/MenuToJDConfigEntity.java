/*
 * Extends BaseResult with one MenuToJDConfigBody, so callers reach the config content and URL
 * through getBody, which returns null until setBody is called.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 获取京东配置
 * @ClassName: MenuToJDConfigEntity 
 * @Description:MenuToJDConfigEntity
 */
public class MenuToJDConfigEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1441232361075998523L;

	private MenuToJDConfigBody  body;

	public MenuToJDConfigBody getBody(){
		return body;
	}
	public void setBody(final MenuToJDConfigBody body){
		this.body = body;
	}
	
}
