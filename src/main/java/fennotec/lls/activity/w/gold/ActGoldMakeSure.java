/*
 * Shows a message passed in the "msg" extra, with one button. When the "flag" extra is "1", the
 * button reads 确认 and a click broadcasts an intent and opens ActGoldMyGoods before finishing; with
 * any other flag the click only finishes.
 */
package fennotec.lls.activity.w.gold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;

/*
 * 兑换金币确认
 */
public class ActGoldMakeSure extends BaseActivity2 {
	private TextView confirmButton, messageText;
	private FrameLayout container;

	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	// 初始化界面组件
	private void initViews() {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_gold_makesure);
		confirmButton = (TextView) findViewById(R.id.ms_tv);
		messageText = (TextView) findViewById(R.id.tv_ms);
		container = (FrameLayout) findViewById(R.id.ms_fl);
		// The flag extra must be present, since equals is called on it here and again in the click
		// listener.
		flag = getIntent().getExtras().getString("flag");

		if (flag.equals("1")) {
			messageText.setText(this.getIntent().getExtras().getString("msg"));
			confirmButton.setText("确认");
		} else {
			messageText.setText(this.getIntent().getExtras().getString("msg"));
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag.equals("1")) {
					notifyAndOpenMyGoods();
				}
				finish();
			}
		});
	}

	/**
	 * 发送广播并打开我兑换的商品
	 */
	private void notifyAndOpenMyGoods() {
		// The action string is this class's fully qualified name, so a receiver must register that
		// exact string to hear it.
		sendBroadcast(new Intent("fennotec.lls.activity.w.gold.ActGoldMakeSure"));
		Intent intent = new Intent(this, ActGoldMyGoods.class);
		startActivity(intent);
	}
}
