/*
 * Holds a list of WifiGoodsEntity items under the concrete ArrayList type; the getter returns the
 * stored list itself, so changes through it alter this model, and it is null until set.
 */
package fennotec.lls.bean.selfservice;
import fennotec.lls.bean.base.homewifi.WifiGoodsEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class WifiGoodsModel implements Serializable {

	private static final long serialVersionUID = -3894574967621915032L;
	private ArrayList<WifiGoodsEntity> list;

	/**
	 * list
	 *
	 * @return  the list
	 */

	public ArrayList<WifiGoodsEntity> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(ArrayList<WifiGoodsEntity> list) {
		this.list = list;
	}
	
	
}
