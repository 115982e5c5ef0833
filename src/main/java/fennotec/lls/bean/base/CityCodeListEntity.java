/*
 * Serializable holder pairing a PersonalityResult with a current name and a list of
 * CCListCodeEntity items, read and written only through plain getters and setters.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;
import java.util.List;

public class CityCodeListEntity implements Serializable{
	private static final long serialVersionUID = -3569374504225828241L;
	private PersonalityResult result;
	private String currentName;
	/**
	 * Kept by reference: setList stores the caller's list and getList returns that same object, so
	 * changes through either side are shared; null until set.
	 */
	private List<CCListCodeEntity> list;
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	public String getCurrentName() {
		return currentName;
	}
	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}
	public List<CCListCodeEntity> getList() {
		return list;
	}
	public void setList(List<CCListCodeEntity> list) {
		this.list = list;
	}
	
}
