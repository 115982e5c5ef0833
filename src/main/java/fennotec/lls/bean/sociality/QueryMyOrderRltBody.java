/*
 * Holds packageList, typed as the List interface rather than ArrayList, so setPackageList accepts
 * any List implementation; the getter returns it as stored.
 */
package fennotec.lls.bean.sociality;

import java.io.Serializable;
import java.util.List;

public class QueryMyOrderRltBody implements Serializable {
	private static final long serialVersionUID = 1175368747716041797L;

	private List<QueryMyOrderList> packageList;

	public List<QueryMyOrderList> getPackageList() {
		return packageList;
	}

	public void setPackageList(final List<QueryMyOrderList> packageList) {
		this.packageList = packageList;
	}

}
