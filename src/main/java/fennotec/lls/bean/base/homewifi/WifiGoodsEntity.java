package fennotec.lls.bean.base.homewifi;

import java.io.Serializable;

public class WifiGoodsEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
