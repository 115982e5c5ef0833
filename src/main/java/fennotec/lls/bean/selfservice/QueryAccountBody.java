/*
 * Serializable body of the account query response with three lists: title entries for recent
 * months, discount entries and pie chart items. Each ArrayList is stored and returned by
 * reference, so a caller that edits a returned list changes this body too, and any of them may be
 * null.
 */
package fennotec.lls.bean.selfservice;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryAccountBody implements Serializable {

    private static final long serialVersionUID = 7094039464763086937L;

    private ArrayList<QueryAccountBodyList> list; // 最近6个月的标题信息

    private ArrayList<QueryAccountBodyBeforeMonth> beforeMonth; // 优惠信息，优惠列表item

    private ArrayList<QueryAccountBodyAccount> account; // 饼状图的信息，item

    public ArrayList<QueryAccountBodyList> getList() {
        return list;
    }

    public void setList(ArrayList<QueryAccountBodyList> list) {
        this.list = list;
    }

    public ArrayList<QueryAccountBodyBeforeMonth> getBeforeMonth() {
        return beforeMonth;
    }

    public void setBeforeMonth(ArrayList<QueryAccountBodyBeforeMonth> beforeMonth) {
        this.beforeMonth = beforeMonth;
    }

    public ArrayList<QueryAccountBodyAccount> getAccount() {
        return account;
    }

    public void setAccount(ArrayList<QueryAccountBodyAccount> account) {
        this.account = account;
    }

}
