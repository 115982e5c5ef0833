/*
 * Body of the combo response, holding only mainOfferList, the list of MyComboItem offers exactly
 * as received.
 */
package fennotec.lls.bean.selfservice;

import java.util.List;

public class MyComboInfoEntity {
    private List<MyComboItem> mainOfferList;

    public List<MyComboItem> getMainOfferList() {
        return mainOfferList;
    }

    public void setMainOfferList(List<MyComboItem> mainOfferList) {
        this.mainOfferList = mainOfferList;
    }
}
