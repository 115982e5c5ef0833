/*
 * Holds a tribe list reply: a status result and the rows as QueryTribeListEntity items, stored and
 * returned by reference.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;
import java.util.List;

import fennotec.lls.bean.base.PersonalityResult;

public class QueryTribeListModel implements Serializable {
    private static final long serialVersionUID = -5456892154252315203L;

    /**
     * tribeList 部落列表
     */
    private PersonalityResult result; //result
    /**
     * Null until set, and returned as the same list that was passed in.
     */
    private List<QueryTribeListEntity> tribeList;
    
    public PersonalityResult getResult() {
        return result;
    }
    public void setResult(PersonalityResult result) {
        this.result = result;
    }
    public List<QueryTribeListEntity> getTribeList() {
        return tribeList;
    }
    public void setTribeList(List<QueryTribeListEntity> tribeList) {
        this.tribeList = tribeList;
    }


}
