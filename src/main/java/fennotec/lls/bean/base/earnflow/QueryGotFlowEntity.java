/*
 * Serializable record of five String fields, including CREATE_TIME, all stored as given with no
 * parsing of numbers or times; QueryGotFlowModel holds a list of these.
 */
package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;

public class QueryGotFlowEntity implements Serializable{

	
	private static final long serialVersionUID = -8875645303548105499L;
	private String ID;
	private String FLOW_NUM;
	private String INVITED_ACC_NBR;
	private String CREATE_TIME;
	private String GOT;
	
	public String getID() {
		return ID;
	}
	/**
	 * The setters rely on case sensitivity: iD differs from ID, so the assignment reaches the
	 * field without needing this.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getFLOW_NUM() {
		return FLOW_NUM;
	}
	public void setFLOW_NUM(String fLOW_NUM) {
		FLOW_NUM = fLOW_NUM;
	}
	public String getINVITED_ACC_NBR() {
		return INVITED_ACC_NBR;
	}
	public void setINVITED_ACC_NBR(String iNVITED_ACC_NBR) {
		INVITED_ACC_NBR = iNVITED_ACC_NBR;
	}
	public String getCREATE_TIME() {
		return CREATE_TIME;
	}
	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}
	public String getGOT() {
		return GOT;
	}
	public void setGOT(String gOT) {
		GOT = gOT;
	}
	
}
