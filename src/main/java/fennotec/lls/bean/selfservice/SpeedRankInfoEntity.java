/*
 * Holds network speed rank details as six Strings. These are the rank, its description and new
 * description, a rank image URL, a QR code URL for the speed-up benefits page, and a privilege
 * description. Accessors store and return values unchanged.
 */
package fennotec.lls.bean.selfservice;

public class SpeedRankInfoEntity {

	/**网速等级*/
	private String speedRank;
	/** 网速等级描述*/
	private String speedRankDesc;
	/**网速等级图示Url*/
	private String speedImgUrl;
	/**升速权益界面二维码地址*/
	private String qrCodeUrl;
	/**网速等级特权描述*/
	private String descripe;
	/**新网速等级描述*/
	private String speedRankDescNew;
	
	

	/**
	 * speedRankDescNew
	 *
	 * @return  the speedRankDescNew
	 */

	public String getSpeedRankDescNew() {
		return speedRankDescNew;
	}
	/**
	 * @param speedRankDescNew the speedRankDescNew to set
	 */
	public void setSpeedRankDescNew(String speedRankDescNew) {
		this.speedRankDescNew = speedRankDescNew;
	}
	/**
	 * The rank is a String, so ordering ranks by String.compareTo puts "10" before "9"; numeric
	 * ordering needs parsing.
	 */
	public String getSpeedRank() {
		return speedRank;
	}
	public void setSpeedRank(String speedRank) {
		this.speedRank = speedRank;
	}
	public String getSpeedRankDesc() {
		return speedRankDesc;
	}
	public void setSpeedRankDesc(String speedRankDesc) {
		this.speedRankDesc = speedRankDesc;
	}
	public String getSpeedImgUrl() {
		return speedImgUrl;
	}
	public void setSpeedImgUrl(String speedImgUrl) {
		this.speedImgUrl = speedImgUrl;
	}
	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}
	/**
	 * The accessor names follow the field spelling descripe.
	 */
	public String getDescripe() {
		return descripe;
	}
	public void setDescripe(String descripe) {
		this.descripe = descripe;
	}
	
	
}
