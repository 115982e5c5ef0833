/*
 * Serializable holder for a month of sign-in data. It carries a PersonalityResult, two message
 * strings, three int counters and a list of per-day GoldSignEntity items. Accessors are plain, so
 * nothing here cross-checks the counters against the list size.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.bean.base.PersonalityResult;

/**
 * 获取一个月的签到列表model
 */
public class GoldSignModel implements Serializable {
    private static final long serialVersionUID = -3949202571203704458L;
    private PersonalityResult result;
    private String message;
    private String message2;
    /**
     * Primitive ints defaulting to 0 when not set, unlike the object fields, which stay null.
     */
    private int dayCnt;
    private int monthCnt;
    private int monthTotal;
    /**
     * Null until set; check before iterating.
     */
    private ArrayList<GoldSignEntity> list;

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public int getDayCnt() {
        return dayCnt;
    }

    public void setDayCnt(int dayCnt) {
        this.dayCnt = dayCnt;
    }

    public int getMonthCnt() {
        return monthCnt;
    }

    public void setMonthCnt(int monthCnt) {
        this.monthCnt = monthCnt;
    }

    public int getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(int monthTotal) {
        this.monthTotal = monthTotal;
    }

    public ArrayList<GoldSignEntity> getList() {
        return list;
    }

    public void setList(ArrayList<GoldSignEntity> list) {
        this.list = list;
    }
}
