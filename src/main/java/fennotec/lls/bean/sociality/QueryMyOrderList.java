package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class QueryMyOrderList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String goodsId;
	private String goodsName;
	private String offerInstId;
	private String unsubscribe;
	private String unsubscribeDescription;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getOfferInstId() {
		return offerInstId;
	}

	public void setOfferInstId(String offerInstId) {
		this.offerInstId = offerInstId;
	}

	public String getUnsubscribe() {
		return unsubscribe;
	}

	public void setUnsubscribe(String unsubscribe) {
		this.unsubscribe = unsubscribe;
	}

	public String getUnsubscribeDescription() {
		return unsubscribeDescription;
	}

	public void setUnsubscribeDescription(String unsubscribeDescription) {
		this.unsubscribeDescription = unsubscribeDescription;
	}
}
