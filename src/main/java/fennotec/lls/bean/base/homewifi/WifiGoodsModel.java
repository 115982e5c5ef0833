/*
 * Serializable reply holding a PersonalityResult outcome and an ArrayList of WifiGoodsEntity. The
 * getters hand back the stored references, so the list is null until set, and changes made through
 * the returned list show up in this object.
 */
package fennotec.lls.bean.base.homewifi;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 *@describe: wifi商品
 */
public class WifiGoodsModel implements Serializable {

	private static final long serialVersionUID = -3894574967621915032L;
	private PersonalityResult result; //成功，失败
	private ArrayList<WifiGoodsEntity> list; //商品列表

	public PersonalityResult getResult() {
		return result;
	}

	public ArrayList<WifiGoodsEntity> getList() {
		return list;
	}

	public void setList(ArrayList<WifiGoodsEntity> list) {
		this.list = list;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}
	

}
