/*
 * Activity screen that only inflates the aty_flowbag_msg layout in onCreate, leaving the view
 * lookup, view setup and listener hooks of BaseChildAty empty.
 */
package fennotec.lls.ui.activity.flowbag;

import android.os.Bundle;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;

public class FlowBagMsgPager extends BaseChildAty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_flowbag_msg);
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

}
