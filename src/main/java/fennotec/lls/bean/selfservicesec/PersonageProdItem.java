package fennotec.lls.bean.selfservicesec;

import java.io.Serializable;

public class PersonageProdItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
