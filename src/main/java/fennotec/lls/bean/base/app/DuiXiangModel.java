/*
 * Serializable wrapper that holds a single DuiXiangEntity reference and exposes it through one
 * getter and setter pair.
 */
package fennotec.lls.bean.base.app;

import java.io.Serializable;

public class DuiXiangModel implements Serializable{

	
	private static final long serialVersionUID = 1469268656298169586L;
	private DuiXiangEntity shareModel;
	public DuiXiangEntity getShareModel() {
		return shareModel;
	}
	public void setShareModel(DuiXiangEntity shareModel) {
		this.shareModel = shareModel;
	}

}
