/*
 * Holds a coupon query reply as a PersonalityResult status plus a list of YhqDetailListEntity
 * entries, Serializable and handled only through plain accessors.
 */
package fennotec.lls.module.jyf.recharge;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *  class：   YhqQueryReesultEntity
 *  description：   优惠劵结果的实体类
 */
public class YhqQueryReesultEntity implements Serializable {
	private static final long serialVersionUID = 5200025170096968403L;
	
	private PersonalityResult result;
	private ArrayList<YhqDetailListEntity> list;
	
	public PersonalityResult getResult() {
		return result;
	}
	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	/**
	 * Returns the stored list itself, or null if setList never ran.
	 */
	public ArrayList<YhqDetailListEntity> getList() {
		return list;
	}
	public void setList(ArrayList<YhqDetailListEntity> list) {
		this.list = list;
	}
	
	

	
}
