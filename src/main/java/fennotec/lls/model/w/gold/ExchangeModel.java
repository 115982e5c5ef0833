package fennotec.lls.model.w.gold;

import java.io.Serializable;

public class ExchangeModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
