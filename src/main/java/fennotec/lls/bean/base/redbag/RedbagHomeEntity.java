/*
 * Holds a home-screen gold red packet item. It adds no fields to RedbagReceiveEntity, only this
 * toString.
 */
package fennotec.lls.bean.base.redbag;

import java.io.Serializable;

public class RedbagHomeEntity extends RedbagReceiveEntity implements
		Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This reads the inherited fields directly, which works because they are visible within this
	 * package.
	 */
	@Override
	public String toString() {
		return "RedbagHomeEntity [id=" + id + ", goldNum=" + goldNum
				+ ", name=" + name + ", headPic=" + headPic + ", time=" + time
				+ ", bagId=" + bagId + ", shareUrl=" + shareUrl
				+ ", shareContent=" + shareContent + ", shareIcon=" + shareIcon
				+ ", lqState=" + lqState + "]";
	}

}
