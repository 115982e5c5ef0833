/*
 * Extends OneDirectoryEntity with a numeric downId, a downName and a list of FlowOrderGoodsEntity
 * goods, and stays serializable.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class TwoDirectoryEntity extends OneDirectoryEntity implements Serializable
{
	

	private static final long serialVersionUID = 8335679618006481350L;

	/**
	 * Primitive long, so an unset downId reads as 0, not null.
	 */
	private long downId;

	private ArrayList<FlowOrderGoodsEntity> goods;

	public long getDownId() {
		return downId;
	}

	public void setDownId(long downId) {
		this.downId = downId;
	}

	/**
	 * Returns the goods list reference, or null if setGoods was never called.
	 */
	public ArrayList<FlowOrderGoodsEntity> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<FlowOrderGoodsEntity> goods) {
		this.goods = goods;
	}

	/** The directory's name, shown in the order screen's left column. */
	private String downName;

	public String getDownName() {
		return downName;
	}

	public void setDownName(String downName) {
		this.downName = downName;
	}
	
	

}
