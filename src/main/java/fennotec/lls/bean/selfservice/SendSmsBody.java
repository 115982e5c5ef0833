package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * Carries only the SMS ticket returned after sending, for use by a later step.
 */
public class SendSmsBody implements Serializable {

	private static final long serialVersionUID = -7389329744984203127L;
	
	/**短信凭据*/
	private String smsTicket;

	/**
	 * smsTicket
	 *
	 * @return  the smsTicket
	 */

	public String getSmsTicket() {
		return smsTicket;
	}

	/**
	 * @param smsTicket the smsTicket to set
	 */
	public void setSmsTicket(String smsTicket) {
		this.smsTicket = smsTicket;
	}


}
