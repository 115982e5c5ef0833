package fennotec.lls.model.jay;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;
import java.util.ArrayList;

public class RetMyBillEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<MyBillEntity> flowList;
	private PersonalityResult result;
	private String sumFee;

	public ArrayList<MyBillEntity> getFlowList() {
		return flowList;
	}

	public void setFlowList(ArrayList<MyBillEntity> flowList) {
		this.flowList = flowList;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getSumFee() {
		return sumFee;
	}

	public void setSumFee(String sumFee) {
		this.sumFee = sumFee;
	}
}
