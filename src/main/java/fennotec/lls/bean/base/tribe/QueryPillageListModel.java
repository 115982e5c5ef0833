/*
 * Holds a status result and a list of QueryPillageListEntity items; QueryDonateListModel uses the
 * same element type for its list, so the two replies share one row shape.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryPillageListModel implements Serializable {
	private static final long serialVersionUID = 4610919173521761256L;
	private List<QueryPillageListEntity>list;//list列表
	private  PersonalityResult result; //result
	
	public List<QueryPillageListEntity> getList() {
		return list;
	}
	public void setList(List<QueryPillageListEntity> list) {
		this.list = list;
	}
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}


}
