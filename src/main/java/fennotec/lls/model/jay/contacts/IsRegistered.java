package fennotec.lls.model.jay.contacts;

import java.io.Serializable;

/**
 * 判断联系人是否注册接口实体类
 * @category 判断联系人是否注册
 */
public class IsRegistered implements Serializable {


	/** 联系人号码 */
	private String accNbr;
	
	/** 联系人名称 */
	private String contactsName;
	

	/**
	 * @return 联系人号码
	 */
	public String getAccNbr() {
		// Returns null until setAccNbr is called. Numbers are stored exactly as given.
		return accNbr;
	}
	
	/**
	 * @param accNbr 设置联系人号码
	 */
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}


	/**
	 * @return 联系人名称
	 */
	public String getContactsName() {
		return contactsName;
	}

	/**
	 * @param contactsName 设置联系人名称
	 */
	public void setContactsName(String contactsName) {
		// Accepts null or empty names without checking.
		this.contactsName = contactsName;
	}

}
