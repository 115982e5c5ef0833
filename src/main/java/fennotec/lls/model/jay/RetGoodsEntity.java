/*
 * Pairs a PersonalityResult with a single GoodsEntity, both stored and returned by reference and
 * null until set. serialVersionUID is fixed at 1L.
 */
package fennotec.lls.model.jay;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class RetGoodsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private GoodsEntity goods;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public GoodsEntity getGoods() {
		return goods;
	}

	public void setGoods(GoodsEntity goods) {
		this.goods = goods;
	}

}
