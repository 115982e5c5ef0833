/*
 * Serializable holder for a PersonalityResult plus a list of OneDirectoryEntity shelves. Both
 * fields are accessed only through getters and setters and are null until set.
 */
package fennotec.lls.module.jyf.Order;
import fennotec.lls.bean.goodscenter.OneDirectoryEntity;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

// 获取有那些类别的商品接口
public class FlowOrderEntity implements Serializable {
    /**
     * A fixed ID keeps stored serialized instances readable after compatible field changes.
     * Changing this value makes them fail to deserialize.
     */
    private static final long serialVersionUID = -4744665407471176457L;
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
