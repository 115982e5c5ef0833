package fennotec.lls.bean.base.order;

import java.io.Serializable;

public class RecommendFlowEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
