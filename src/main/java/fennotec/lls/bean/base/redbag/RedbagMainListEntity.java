package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

public class RedbagMainListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String accNbr;
	protected String headPic;
	protected String name;

	public String getAccNbr() {
		return accNbr;
	}

	public void setAccNbr(String accNbr) {
		this.accNbr = accNbr;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
