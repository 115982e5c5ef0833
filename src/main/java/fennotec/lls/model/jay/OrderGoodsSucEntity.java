/*
 * Combines a PersonalityResult, three long values (goldNum, chanceNum, goodsId) and an ArrayList
 * of RecommendFlowEntity. The accessors only read and assign, so the longs default to 0 and the
 * references to null.
 */
package fennotec.lls.model.jay;
import fennotec.lls.bean.base.order.RecommendFlowEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class OrderGoodsSucEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private long goldNum;
	private long chanceNum;
	private long goodsId;
	private ArrayList<RecommendFlowEntity> recommendFlow;

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public long getGoldNum() {
		return goldNum;
	}

	public void setGoldNum(long goldNum) {
		this.goldNum = goldNum;
	}

	public long getChanceNum() {
		return chanceNum;
	}

	public void setChanceNum(long chanceNum) {
		this.chanceNum = chanceNum;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public ArrayList<RecommendFlowEntity> getRecommendFlow() {
		return recommendFlow;
	}

	public void setRecommendFlow(ArrayList<RecommendFlowEntity> recommendFlow) {
		this.recommendFlow = recommendFlow;
	}

	/**
	 * Static, so it can be called without an instance; it returns the 1L constant that Java uses
	 * to match serialized copies against this class.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
