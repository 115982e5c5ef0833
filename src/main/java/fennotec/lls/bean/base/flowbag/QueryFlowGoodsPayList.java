package fennotec.lls.bean.base.flowbag;

import java.io.Serializable;

public class QueryFlowGoodsPayList implements Serializable {
	private static final long serialVersionUID = 1L;
}
