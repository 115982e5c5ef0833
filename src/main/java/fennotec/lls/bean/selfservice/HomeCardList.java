/*
 * A result type whose body is a list of HomeCardItem, with the rest of its fields inherited from
 * BaseResult.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

import fennotec.lls.bean.base.BaseResult;

//更多卡片列表的bean
public class HomeCardList extends BaseResult{

	private List<HomeCardItem> body; 

	public List<HomeCardItem> getBody() {
		return body;
	}

	public void setBody(List<HomeCardItem> body) {
		this.body = body;
	}
	
}
