package fennotec.lls.bean.base.combo;

import java.io.Serializable;

public class DetailComboModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String endTime;
	private String includedFlag;
	private String msg;
	private String remain;
	private String remainMsg;
	private String remain_3_0;
	private String termName;
	private String total;
	private String totalMsg;
	private String total_3_0;
	private String usedMsg;
	private String used_3_0;

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIncludedFlag() {
		return includedFlag;
	}

	public void setIncludedFlag(String includedFlag) {
		this.includedFlag = includedFlag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getRemainMsg() {
		return remainMsg;
	}

	public void setRemainMsg(String remainMsg) {
		this.remainMsg = remainMsg;
	}

	public String getRemain_3_0() {
		return remain_3_0;
	}

	public void setRemain_3_0(String remain_3_0) {
		this.remain_3_0 = remain_3_0;
	}

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotalMsg() {
		return totalMsg;
	}

	public void setTotalMsg(String totalMsg) {
		this.totalMsg = totalMsg;
	}

	public String getTotal_3_0() {
		return total_3_0;
	}

	public void setTotal_3_0(String total_3_0) {
		this.total_3_0 = total_3_0;
	}

	public String getUsedMsg() {
		return usedMsg;
	}

	public void setUsedMsg(String usedMsg) {
		this.usedMsg = usedMsg;
	}

	public String getUsed_3_0() {
		return used_3_0;
	}

	public void setUsed_3_0(String used_3_0) {
		this.used_3_0 = used_3_0;
	}
}
