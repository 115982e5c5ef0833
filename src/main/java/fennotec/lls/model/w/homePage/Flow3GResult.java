package fennotec.lls.model.w.homePage;

import java.io.Serializable;

public class Flow3GResult implements Serializable {
	private static final long serialVersionUID = 1L;
}
