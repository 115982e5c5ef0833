/*
 * Body of a gold detail query: the three-month spend and income totals as strings, a list of
 * detail entries and a paging object, each stored and returned as given without checks.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryGoldDetailRltBody implements Serializable {

    private static final long serialVersionUID = 438133658476402069L;
	private String goldMinusTotalThree;//三个月总支出金币
    private String goldPlusTotalThree;//三个月总收入金币

    /**
     * Entries are QueryGoldDetailList items and pageEvt is a QueryGoldDetailPage, and neither
     * field is initialised, so both read null until set.
     */
    private ArrayList<QueryGoldDetailList> goldDetailResList;
    private QueryGoldDetailPage pageEvt;
    public String getGoldMinusTotalThree() {
        return goldMinusTotalThree;
    }
    public void setGoldMinusTotalThree(String goldMinusTotalThree) {
        this.goldMinusTotalThree = goldMinusTotalThree;
    }
    public String getGoldPlusTotalThree() {
        return goldPlusTotalThree;
    }
    public void setGoldPlusTotalThree(String goldPlusTotalThree) {
        this.goldPlusTotalThree = goldPlusTotalThree;
    }

    public QueryGoldDetailPage getPageEvt() {
        return pageEvt;
    }
    public void setPageEvt(QueryGoldDetailPage pageEvt) {
        this.pageEvt = pageEvt;
    }

    public ArrayList<QueryGoldDetailList> getGoldDetailResList() {
        return goldDetailResList;
    }
    public void setGoldDetailResList(ArrayList<QueryGoldDetailList> goldDetailResList) {
        this.goldDetailResList = goldDetailResList;
    }

}
