package fennotec.lls.model.w.gold;

import java.io.Serializable;

public class GoldDetail implements Serializable {
	private static final long serialVersionUID = 1L;
}
