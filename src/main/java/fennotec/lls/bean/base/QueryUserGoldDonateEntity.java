/*
 * Serializable response holder carrying a gender string, a gold amount kept as a String and a
 * PersonalityResult. Each value passes straight through its getter and setter without checks.
 */
package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryUserGoldDonateEntity implements Serializable{
	private static final long serialVersionUID = -6929279815792927492L;
	private String gender;
	private String goldNum;
	private PersonalityResult result;
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGoldNum() {
		return goldNum;
	}
	public void setGoldNum(String goldNum) {
		this.goldNum = goldNum;
	}
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	
	
}
