/*
 * Holds a single string, kdUrl, and is the element type of both the download and the upload list
 * in QueryRunSpeedBody.
 */
package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

/**
 * 泡泡-查询实时网速
 * @ClassName: QueryRunSpeedBean
 */
public class QueryRunSpeedBean  implements Serializable {
	private static final long serialVersionUID = 441399361521823010L;

	private String kdUrl;

	public String getKdUrl() {
		return kdUrl;
	}

	public void setKdUrl(String kdUrl) {
		this.kdUrl = kdUrl;
	}
}
