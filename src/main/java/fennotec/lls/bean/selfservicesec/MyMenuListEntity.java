/*
 * Extends BaseResult with one MyMenuListBody; the body stays null until setBody runs, so readers
 * of getBody must handle a missing body.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

import fennotec.lls.bean.base.BaseResult;

/**
 * 已加入的固定模块,查询更多模块，更换背景
 * @ClassName: MyMenuListEntity 
 */
public class MyMenuListEntity extends BaseResult implements Serializable {
	private static final long serialVersionUID = 3712572580849604965L;

	private MyMenuListBody  body;

	public MyMenuListBody getBody(){
		return body;
	}
	public void setBody(final MyMenuListBody body){
		this.body = body;
	}
	
}
