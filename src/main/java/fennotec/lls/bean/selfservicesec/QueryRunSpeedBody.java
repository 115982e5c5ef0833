/*
 * Holds two lists of QueryRunSpeedBean, downloadSpeed and uploadSpeed, as the body of
 * QueryRunSpeedEntity.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 泡泡-查询实时网速
 * @ClassName: QueryRunSpeedBody
 */
public class QueryRunSpeedBody  implements Serializable {
	private static final long serialVersionUID = 441399361521823010L;
	
	private ArrayList<QueryRunSpeedBean> downloadSpeed;
	private ArrayList<QueryRunSpeedBean> uploadSpeed;
	/**
	 * Both getters return the field as stored, so either list is null until its setter runs and
	 * callers must check before iterating.
	 */
	public ArrayList<QueryRunSpeedBean> getDownloadSpeed() {
		return downloadSpeed;
	}
	public void setDownloadSpeed(ArrayList<QueryRunSpeedBean> downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}
	public ArrayList<QueryRunSpeedBean> getUploadSpeed() {
		return uploadSpeed;
	}
	public void setUploadSpeed(ArrayList<QueryRunSpeedBean> uploadSpeed) {
		this.uploadSpeed = uploadSpeed;
	}

    
}
