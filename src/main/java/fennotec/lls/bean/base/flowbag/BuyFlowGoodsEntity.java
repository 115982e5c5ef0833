/*
 * Holds a PersonalityResult and a payment URL string behind plain getters and setters; nothing is
 * validated, so either field stays null until its setter is called.
 */
package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class BuyFlowGoodsEntity implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized earlier unreadable through
	 * Java serialization.
	 */
	private static final long serialVersionUID = -6330559257755043609L;
	private PersonalityResult result;
    private String payUrl;//支付URL

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
