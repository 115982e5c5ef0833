package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class QueryAccountBodyAccount implements Serializable {
	private static final long serialVersionUID = 1L;
}
