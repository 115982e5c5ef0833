package fennotec.lls.ui.adapter.flowbag;

import android.content.Context;

import fennotec.lls.bean.base.flowbag.QueryFlowWalletListModel;
import fennotec.lls.ui.adp.QueryFlowWalletListAdp;

/**
 * Flow wallet records of one query result; rows as in {@link QueryFlowWalletListAdp}, over the
 * result's own list, so later pages appended to that list show after notifyDataSetChanged.
 */
public class QueryFlowWalletListAdapter extends QueryFlowWalletListAdp {

	public QueryFlowWalletListAdapter(Context context, QueryFlowWalletListModel model) {
		super(context, model.getList());
	}
}
