/*
 * Serializable response holder for a paged list of GoldDetailListEntity items. It also carries a
 * message, a PersonalityResult, a PersonalityPage and the income and expense totals. Fields are
 * set and read only through plain accessors, and none has a default.
 */
package fennotec.lls.module.jyf.gold;

import java.io.Serializable;
import java.util.ArrayList;

import fennotec.lls.module.jyf.PersonalityPage;
import fennotec.lls.bean.base.PersonalityResult;

public class GoldDetailEntity implements Serializable {
    private static final long serialVersionUID = -2368571018333878587L;
    private String message;
    private PersonalityResult result;
    /**
     * Null until set, so check it before iterating.
     */
    private ArrayList<GoldDetailListEntity> userDetail;
    private PersonalityPage page;
    /**
     * Both totals are strings passed through unchanged. They stay null when absent, since no "0"
     * fallback is applied.
     */
    private String plusTotal; // 收入总数
    private String minusTotal; // 支出总数

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PersonalityResult getResult() {
        return result;
    }

    public void setResult(PersonalityResult result) {
        this.result = result;
    }

    public ArrayList<GoldDetailListEntity> getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(ArrayList<GoldDetailListEntity> userDetail) {
        this.userDetail = userDetail;
    }

    public PersonalityPage getPage() {
        return page;
    }

    public void setPage(PersonalityPage page) {
        this.page = page;
    }

    public String getPlusTotal() {
        return plusTotal;
    }

    public void setPlusTotal(String plusTotal) {
        this.plusTotal = plusTotal;
    }

    public String getMinusTotal() {
        return minusTotal;
    }

    public void setMinusTotal(String minusTotal) {
        this.minusTotal = minusTotal;
    }
}
