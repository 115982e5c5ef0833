/*
 * Holds the reply to a successful gold-coin exchange for traffic. It carries the shared
 * PersonalityResult status, the coins spent, the remaining draw chances, the goods id and a list
 * of recommended flow entries. Each field is set and read through its plain accessor, with no
 * checks.
 */
package fennotec.lls.bean.base.order;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 流量兑换成功bean
 * 
 * 
 */
public class OrderGoodsSucEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private PersonalityResult 				 result ;
	/**
	 * The counts are primitive longs, so a value that is never set reads as 0, not null.
	 */
	private long 					 		 goldNum;//所用金币
	private long							 chanceNum;//剩余抽奖次数
	private long					 		 goodsId;//商品id
	/**
	 * This stays null until it is set. The getter hands back this same list object, so edits made
	 * through it change the bean.
	 */
	private ArrayList<RecommendFlowEntity> recommendFlow;//推荐流量bean
	
	
	
	
	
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
	 * This static accessor returns the serialization version constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	
	
}
