package fennotec.lls.adapter.detail;

import android.content.Context;

import java.util.ArrayList;

import fennotec.lls.bean.base.flow.MainFlowDetailsEntity;
import fennotec.lls.ui.adapter.tony.SideAdapter;

/**
 * Flow package rows of the side flow screens: the same rows as {@link SideAdapter}, with the
 * total shown on every row.
 */
public class FlowDetailAdapter extends SideAdapter {

	public FlowDetailAdapter(Context context, ArrayList<MainFlowDetailsEntity> list) {
		super(context, list, null);
	}
}
