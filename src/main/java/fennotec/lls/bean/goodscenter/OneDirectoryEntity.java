package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class OneDirectoryEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<TwoDirectoryEntity> downShelves;

	public ArrayList<TwoDirectoryEntity> getDownShelves() {
		return downShelves;
	}

	public void setDownShelves(ArrayList<TwoDirectoryEntity> downShelves) {
		this.downShelves = downShelves;
	}
}
