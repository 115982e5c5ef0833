/*
 * Registers itself with AppManager and shows the about-screen layout; initPlaceholder and onClick
 * have empty bodies, so displaying that layout is all it does.
 */
package fennotec.lls.activity.w.setting.userhelp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.AppManager;

public class ActSetting_UH_GiveMePraise extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout();
		this.initPlaceholder();
	}

	private void initPlaceholder() {

	}

	private void initLayout() {
		// Registration happens before setContentView, inside initLayout.
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_setting_about);
	}

	@Override
	public void onClick(View v) {

	}
}
