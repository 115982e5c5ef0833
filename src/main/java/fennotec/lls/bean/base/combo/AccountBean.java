/*
 * Serializable account record that combines three descriptive strings with three nested models of
 * the same shape (ComboLiuliangModel, ComboYuyinModel and ComboDuanxinModel), each carrying totals
 * and a detail list.
 */
package fennotec.lls.bean.base.combo;

import java.io.Serializable;

public class AccountBean implements Serializable {

	private static final long serialVersionUID = 6409412499525223697L;
	private String saleName;
	private String cityName;
	/**
	 * Stored as a String, so no numeric parsing is done and leading zeros are kept.
	 */
	private String accNbr;
	/**
	 * Nested models are stored by reference, so changes made through a returned model also show up
	 * in this bean.
	 */
	private ComboLiuliangModel liuliang;
	private ComboYuyinModel yuyin;
	private ComboDuanxinModel duanxin;
	public String getSaleName() {
		return saleName;
	}
	public void setSaleName(String saleName) {
		this.saleName = saleName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getAccNbr() {
		return accNbr;
	}
	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}
	public ComboLiuliangModel getLiuliang() {
		return liuliang;
	}
	public void setLiuliang(ComboLiuliangModel liuliang) {
		this.liuliang = liuliang;
	}
	public ComboYuyinModel getYuyin() {
		return yuyin;
	}
	public void setYuyin(ComboYuyinModel yuyin) {
		this.yuyin = yuyin;
	}
	public ComboDuanxinModel getDuanxin() {
		return duanxin;
	}
	public void setDuanxin(ComboDuanxinModel duanxin) {
		this.duanxin = duanxin;
	}
}
