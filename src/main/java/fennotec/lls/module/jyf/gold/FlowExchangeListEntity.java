package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class FlowExchangeListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String description;
	private String orderDate;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
}
