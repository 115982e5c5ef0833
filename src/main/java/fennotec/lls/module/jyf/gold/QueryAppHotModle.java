/*
 * Serializable holder for a PersonalityResult and a list of GetAppHotListEntity items, both null
 * until set.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryAppHotModle implements Serializable {
    private static final long serialVersionUID = -1167973644210562314L;
    private PersonalityResult result;
    /**
     * Declared as List, so the setter accepts any List implementation.
     */
    private List<GetAppHotListEntity> list;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public List<GetAppHotListEntity> getList() {
        return list;
    }

    public void setList(List<GetAppHotListEntity> list) {
        this.list = list;
    }
}
