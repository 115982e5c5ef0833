/*
 * Holds three String fields, ACC_NBR, TIME and REMARK, behind plain accessors.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

public class PrizeListEntity implements Serializable {
	private String ACC_NBR;
	private String TIME;
	private String REMARK;
	public String getACC_NBR() {
		return ACC_NBR;
	}
	public void setACC_NBR(String aCC_NBR) {
		// The parameter names differ from the fields only in case, so the bare name here is the
		// field.
		ACC_NBR = aCC_NBR;
	}
	public String getTIME() {
		return TIME;
	}
	public void setTIME(String tIME) {
		TIME = tIME;
	}
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	
	

}
