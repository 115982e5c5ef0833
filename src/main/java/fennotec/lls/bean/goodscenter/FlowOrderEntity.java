/*
 * Serializable bean that carries one list of OneDirectoryEntity shelves; the getter and setter
 * share that list reference, so edits a caller makes show up here.
 */
package fennotec.lls.bean.goodscenter;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowOrderEntity implements Serializable
{



	private static final long serialVersionUID = -4744665407471176457L;

	private ArrayList<OneDirectoryEntity> shelves;

	public ArrayList<OneDirectoryEntity> getShelves() {
		return shelves;
	}

	public void setShelves(ArrayList<OneDirectoryEntity> shelves) {
		this.shelves = shelves;
	}
}
