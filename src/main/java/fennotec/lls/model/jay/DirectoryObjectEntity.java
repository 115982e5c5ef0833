/*
 * Pairs a PersonalityResult with an ArrayList of OneDirectoryEntity shelves. The accessors store
 * and return the same references, so a list changed after setShelves, or through getShelves, also
 * changes inside this object.
 */
package fennotec.lls.model.jay;
import fennotec.lls.bean.goodscenter.OneDirectoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

public class DirectoryObjectEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonalityResult result;
	private ArrayList<OneDirectoryEntity> shelves;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<OneDirectoryEntity> getShelves() {
        return shelves;
    }

    public void setShelves(ArrayList<OneDirectoryEntity> shelves) {
        this.shelves = shelves;
    }

}
