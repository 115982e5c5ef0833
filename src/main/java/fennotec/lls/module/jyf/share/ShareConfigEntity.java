package fennotec.lls.module.jyf.share;

import java.io.Serializable;

public class ShareConfigEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
