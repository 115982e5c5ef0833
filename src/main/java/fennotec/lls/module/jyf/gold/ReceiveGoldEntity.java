/*
 * Serializable holder pairing a PersonalityResult with a countNum string; each field is set and
 * read through its own getter and setter, with no checks or conversion.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 领取金币
 */
public class ReceiveGoldEntity implements Serializable {

    private static final long serialVersionUID = 5665286302721402760L;

    private PersonalityResult result;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    /**
     * Kept as text, so a caller needing a number must parse it; the getter returns null until set.
     */
    private String countNum;

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

}
