package fennotec.lls.activity.tony.hw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.BaseActivity;

/**
 * 想家登录失败提示: shows the reason passed as "msg" (ActMain) and closes on 确定 with RESULT_OK.
 */
public class Act_HWLoginFailDialog extends BaseActivity {

	private TextView messageText;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_hw_login_fail_dialog);
		initViews();
	}

	@Override
	protected void initViews() {
		messageText = (TextView) findViewById(R.id.tv_hw_fail_msg);
		okButton = (Button) findViewById(R.id.btn_hw_fail_ok);
		String msg = getIntent().getStringExtra("msg");
		messageText.setText(TextUtils.isEmpty(msg) ? "登录失败" : msg);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_hw_fail_ok) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
