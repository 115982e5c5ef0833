/*
 * Holds the reply to a customer login: a PersonalityResult status plus the city, account number,
 * token, service state and customer ID, each set and read through plain accessors. Being
 * Serializable, it can be put into an Intent or Bundle and passed between screens.
 */
package fennotec.lls.model.tony.login;
import fennotec.lls.bean.base.CityCodeEntity;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetCustomerLogin implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects written before a field change readable, as long as
     * the change stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private PersonalityResult result;
    private CityCodeEntity cityCode;
    private String accNbr;
    private String token;
    private String servState;
    public String getServState() {
		return servState;
	}

	public void setServState(String servState) {
		this.servState = servState;
	}

	private String customerID;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getAccNbr() {
        return accNbr;
    }

    public void setAccNbr(String accNbr) {
        this.accNbr = accNbr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CityCodeEntity getCityCode() {
        return cityCode;
    }

    public void setCityCode(CityCodeEntity cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    @Override
    public String toString() {
        // Lists all six fields; a new field must be added here by hand to show up in logs.
        return "RetCustomerLogin [result=" + result + ", accNbr=" + accNbr + ", token=" + token + ", cityCode=" + cityCode + ", customerID=" + customerID
                + ", servState=" + servState + "]";
    }

}
