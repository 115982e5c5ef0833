/*
 * Holds one query reply: a PersonalityResult plus a list of YhqDetailListEntity items. Both start
 * null and are filled only by their setters.
 */
package fennotec.lls.model.jyf.yhq;
import fennotec.lls.module.jyf.recharge.YhqDetailListEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 优惠券各状态列表集合
 * 
 */
public class YhqQueryReesultEntity implements Serializable
{
	private static final long serialVersionUID = 5200025170096968403L;

	private PersonalityResult result;

	private ArrayList<YhqDetailListEntity> list;

	public PersonalityResult getResult()
	{
		return result;
	}

	public void setResult(PersonalityResult result)
	{
		this.result = result;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made by the caller change this entity.
	 */
	public ArrayList<YhqDetailListEntity> getList()
	{
		return list;
	}

	public void setList(ArrayList<YhqDetailListEntity> list)
	{
		this.list = list;
	}

}
