/*
 * Body of a gold account query: the user id and the total, spent and earned gold counts, all kept
 * as strings with plain accessors.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;

public class QueryGoldAccountRltBody implements Serializable{

    private static final long serialVersionUID = -7716309719207155994L;
	private String userId;	              //用户id
    /**
     * Nothing here ties goldTotal to goldPlusTotal minus goldMinusTotal, and each value is stored
     * as received, so the three need not agree.
     */
    private String goldTotal;           //金币总数
    private String goldMinusTotal;     //金币支出
    private String goldPlusTotal;      //金币收入
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getGoldTotal() {
        return goldTotal;
    }
    public void setGoldTotal(String goldTotal) {
        this.goldTotal = goldTotal;
    }
    public String getGoldMinusTotal() {
        return goldMinusTotal;
    }
    public void setGoldMinusTotal(String goldMinusTotal) {
        this.goldMinusTotal = goldMinusTotal;
    }
    public String getGoldPlusTotal() {
        return goldPlusTotal;
    }
    public void setGoldPlusTotal(String goldPlusTotal) {
        this.goldPlusTotal = goldPlusTotal;
    }



}
