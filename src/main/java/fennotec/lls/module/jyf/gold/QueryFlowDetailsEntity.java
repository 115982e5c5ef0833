package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

public class QueryFlowDetailsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
