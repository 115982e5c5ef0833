/*
 * Serializable response holder pairing a PersonalityResult with a list of QueryCoinsListEntity
 * items. The list is stored and returned by reference and stays null until setList runs.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;
import java.util.List;

public class QueryCoinsListModel implements Serializable{
	private static final long serialVersionUID = -2552186414506322626L;
	private PersonalityResult result;
	private List< QueryCoinsListEntity> list;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public List<QueryCoinsListEntity> getList() {
		return list;
	}
	public void setList(List<QueryCoinsListEntity> list) {
		this.list = list;
	}
	
}
