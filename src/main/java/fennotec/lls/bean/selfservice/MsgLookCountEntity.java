package fennotec.lls.bean.selfservice;

import java.io.Serializable;

public class MsgLookCountEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pushCnt;

	public String getPushCnt() {
		return pushCnt;
	}

	public void setPushCnt(String pushCnt) {
		this.pushCnt = pushCnt;
	}
}
