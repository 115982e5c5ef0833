/*
 * Serializable body pairing one DetailBillEntity with a list of PackageGuidanceModel entries; both
 * references are stored and returned as given, so the list may be null or empty and is never
 * copied.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.List;

public class DailyUsageBody implements Serializable {

	private static final long serialVersionUID = 9188744542242332472L;
	private DetailBillEntity detailBill;
	private List<PackageGuidanceModel> guidanceList;

	public DetailBillEntity getDetailBill() {
		return detailBill;
	}

	public void setDetailBill(DetailBillEntity detailBill) {
		this.detailBill = detailBill;
	}

	public List<PackageGuidanceModel> getGuidanceList() {
		return guidanceList;
	}

	public void setGuidanceList(List<PackageGuidanceModel> guidanceList) {
		this.guidanceList = guidanceList;
	}

}
