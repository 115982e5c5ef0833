package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class ProductList implements Serializable {
	private static final long serialVersionUID = 1L;
}
