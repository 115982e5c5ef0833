/*
 * Holds the reply to a tribe membership check: a status result, the state string and the tribe ID,
 * each stored and returned unchanged and null until set.
 */
package fennotec.lls.bean.base.tribe;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

public class CheckTribeUserEntity implements Serializable {

    /**
     * 序列化用
     */
    private static final long serialVersionUID = 843838605293388544L;

    /**
     * No set of allowed values is enforced here; any text, or null, passes through.
     */
    private String state; //纳入/踢出

    private PersonalityResult result; //result
    
    private String tribeId; //上缴部落ID

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }


}
