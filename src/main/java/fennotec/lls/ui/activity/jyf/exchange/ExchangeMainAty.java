/*
 * Activity for the points exchange main page whose view-setup hooks are all empty; its only
 * behaviour is that list item clicks are wrapped in NBSEventTraceEngine enter and exit calls with
 * nothing done in between.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fennotec.lls.ui.aty.base.BaseChildAty;

/**
 * 类描述：积分兑换主页面
 */
@NBSInstrumented
public class ExchangeMainAty extends BaseChildAty implements AdapterView.OnItemClickListener
{


	@Override
	protected void findViewById()
	{
	}

	@Override
	protected void initView()
	{
	}

	@Override
	protected void initListener()
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		NBSEventTraceEngine.onItemClickExit();
	}
}
