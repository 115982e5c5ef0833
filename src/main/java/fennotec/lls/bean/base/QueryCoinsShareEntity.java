package fennotec.lls.bean.base;

import java.io.Serializable;

public class QueryCoinsShareEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
