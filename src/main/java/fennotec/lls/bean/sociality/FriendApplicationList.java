package fennotec.lls.bean.sociality;

import java.io.Serializable;

public class FriendApplicationList implements Serializable {
	private static final long serialVersionUID = 1L;
}
