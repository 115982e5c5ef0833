package fennotec.lls.model.jay;

import java.io.Serializable;

public class MyBillEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
