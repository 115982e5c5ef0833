package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryFlowPresentInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
