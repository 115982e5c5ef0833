/*
 * Wraps a FamilyWifiTimeResponse as the body of a Wi-Fi time result, with one getter and setter.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * Wifi可用时间
 * 
 * 
 */
public class HomeWifiMainRltBody implements Serializable {

	private static final long serialVersionUID = 2094435527698864173L;

	/**
	 * The field has the same name as its type. In the setter the parameter is lowercase, so the
	 * plain assignment still targets this field.
	 */
	private FamilyWifiTimeResponse FamilyWifiTimeResponse ;//Wifi可用时间

	public FamilyWifiTimeResponse getFamilyWifiTimeResponse() {
		return FamilyWifiTimeResponse;
	}

	public void setFamilyWifiTimeResponse(
			FamilyWifiTimeResponse familyWifiTimeResponse) {
		FamilyWifiTimeResponse = familyWifiTimeResponse;
	}
	
	
}
