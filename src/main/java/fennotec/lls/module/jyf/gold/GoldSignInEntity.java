/*
 * Serializable result of a sign-in: a PersonalityResult plus two int counts.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 签到实体类
 */
public class GoldSignInEntity implements Serializable {
    private static final long serialVersionUID = 1646186233898515736L;
    private PersonalityResult result;
    /**
     * Primitive ints, so both read 0 when the response leaves them unset.
     */
    private int goldNum;
    private int monthCnt;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getMonthCnt() {
        return monthCnt;
    }

    public void setMonthCnt(int monthCnt) {
        this.monthCnt = monthCnt;
    }
}
