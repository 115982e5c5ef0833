package fennotec.lls.bean.selfservice;

import java.io.Serializable;

/**
 * 获取开关信息第一级
 * @ClassName: SwitchConfigRltBody 
 *
 */
public class SwitchConfigRltBody implements Serializable  {
	
	/**
	 * Upper-case field names make bean getters like getHOME_WIFI; name-based mapping must use
	 * these exact names.
	 */
	private static final long serialVersionUID = 7874572244334944864L;
	/**
     * 朕才会精彩
     */
    private String MOM_SAY ;

    /**
     * 多部门协同
     */
    private String STAFF ;
    /**
     * 去上WiFi
     */
    private String HOME_WIFI ;
    
    /**
	 * HOME_WIFI
	 *
	 * @return  the HOME_WIFI
	 */

	public String getHOME_WIFI() {
		return HOME_WIFI;
	}

	/**
	 * @param HOME_WIFI the HOME_WIFI to set
	 */
	public void setHOME_WIFI(String HOME_WIFI) {
		this.HOME_WIFI = HOME_WIFI;
	}

	/**
	 * STAFF
	 *
	 * @return  the STAFF
	 */

	public String getSTAFF() {
		return STAFF;
	}

	/**
	 * @param STAFF the STAFF to set
	 */
	public void setSTAFF(String STAFF) {
		this.STAFF = STAFF;
	}

	/**
	 * MOM_SAY
	 *
	 * @return  the MOM_SAY
	 */

	public String getMOM_SAY() {
		return MOM_SAY;
	}

	/**
	 * @param MOM_SAY the MOM_SAY to set
	 */
	public void setMOM_SAY(String MOM_SAY) {
		this.MOM_SAY = MOM_SAY;
	}

    
}
