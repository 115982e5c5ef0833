package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class QueryGoldDetailPage implements Serializable {
	private static final long serialVersionUID = 1L;
}
