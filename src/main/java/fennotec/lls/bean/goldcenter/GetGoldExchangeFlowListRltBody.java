/*
 * Body of the exchange-list response, holding the coin goods items as an ArrayList of
 * GetGoldExchangeFlowList; the setter stores the list as given, and the field is null until set.
 */
package fennotec.lls.bean.goldcenter;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGoldExchangeFlowListRltBody implements Serializable {

    private static final long serialVersionUID = -7490498588326602776L;
	private ArrayList<GetGoldExchangeFlowList> coinGoodsList;

    public ArrayList<GetGoldExchangeFlowList> getCoinGoodsList() {
        return coinGoodsList;
    }

    public void setCoinGoodsList(ArrayList<GetGoldExchangeFlowList> coinGoodsList) {
        this.coinGoodsList = coinGoodsList;
    }


}
