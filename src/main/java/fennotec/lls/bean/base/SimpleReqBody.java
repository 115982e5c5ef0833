/*
 * Empty serializable base for request bodies that adds no fields.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

/**
 * 
　　 * @description 基础请求报文包体父类
 */
public class SimpleReqBody implements Serializable{

	private static final long serialVersionUID = 8631812380543757257L;



}
