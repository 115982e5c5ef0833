/*
 * Serializable aggregate of a total-flow String, three ArrayLists of entries and one
 * ConsumptionEntity. Every field is public and also has a getter and setter, and none has a
 * default. toString gives a one-line dump of all five fields for logging.
 */
package fennotec.lls.bean.base.msg;
import fennotec.lls.model.jay.SnacksListEntity;
import fennotec.lls.model.MothListEntity;
import fennotec.lls.model.LntegralListEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @describe:个性推荐
 */
public class PersonalityRecommend implements Serializable{
	/**
	 * Kept as a String, so any arithmetic on it needs parsing at the caller.
	 */
	public String totalFlow; //总流量
	/**
	 * Serializing this object throws NotSerializableException if an element type in any of these
	 * lists, or ConsumptionEntity's referenced values, is not Serializable.
	 */
	public ArrayList<MothListEntity> mothList;
	public ArrayList<SnacksListEntity> snacksList;
	public ArrayList<LntegralListEntity> integralList;
	public ConsumptionEntity consumption;
	
	
	/**
	 * Concatenation prints null fields as "null" and each list through ArrayList.toString, which
	 * calls toString on every element. The output therefore grows with the list lengths.
	 */
	@Override
	public String toString() {
		return "PersonalityRecommend [totalFlow=" + totalFlow + ", mothList="
				+ mothList + ", snacksList=" + snacksList + ", integralList="
				+ integralList + ", consumption=" + consumption + "]";
	}
	
	public ArrayList<LntegralListEntity> getIntegralList() {
		return integralList;
	}
	public void setIntegralList(ArrayList<LntegralListEntity> integralList) {
		this.integralList = integralList;
	}
	public ArrayList<SnacksListEntity> getSnacksList() {
		return snacksList;
	}
	public void setSnacksList(ArrayList<SnacksListEntity> snacksList) {
		this.snacksList = snacksList;
	}
	public ConsumptionEntity getConsumption() {
		return consumption;
	}
	public void setConsumption(ConsumptionEntity consumption) {
		this.consumption = consumption;
	}
	
	public String getTotalFlow() {
		return totalFlow;
	}
	public void setTotalFlow(String totalFlow) {
		this.totalFlow = totalFlow;
	}
	public ArrayList<MothListEntity> getMothList() {
		return mothList;
	}
	public void setMothList(ArrayList<MothListEntity> mothList) {
		this.mothList = mothList;
	}

	
}
