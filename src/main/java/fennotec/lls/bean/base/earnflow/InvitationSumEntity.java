/*
 * Serializable pair of String values stored unparsed.
 */
package fennotec.lls.bean.base.earnflow;

import java.io.Serializable;

public class InvitationSumEntity implements Serializable{

	private static final long serialVersionUID = 517119362366571014L;
	
	private String NUM;
	private String FLOWS;
	
	public String getNUM() {
		return NUM;
	}
	/**
	 * Java names are case-sensitive, so nUM is distinct from NUM; naming the parameter NUM would
	 * turn this into a self-assignment.
	 */
	public void setNUM(String nUM) {
		NUM = nUM;
	}
	public String getFLOWS() {
		return FLOWS;
	}
	public void setFLOWS(String fLOWS) {
		FLOWS = fLOWS;
	}


}
