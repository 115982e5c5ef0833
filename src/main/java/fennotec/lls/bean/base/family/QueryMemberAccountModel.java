package fennotec.lls.bean.base.family;

import java.io.Serializable;
import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.selfservice.QueryMemberAccountEntity;
import java.util.List;

public class QueryMemberAccountModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<QueryMemberAccountEntity> list;
	private PersonalityResult result;
	private String total;

	public List<QueryMemberAccountEntity> getList() {
		return list;
	}

	public void setList(List<QueryMemberAccountEntity> list) {
		this.list = list;
	}

	public PersonalityResult getResult() {
		return result;
	}

	public void setResult(PersonalityResult result) {
		this.result = result;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
