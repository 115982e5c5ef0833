/*
 * Shows a result message for a gold submission, with one button that closes the page. The "msg"
 * extra is shown only when the "flag" extra equals "sb"; otherwise the message view keeps the text
 * it has from the layout.
 */
package fennotec.lls.activity.w.gold;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

/**
 * 金币提交返回提示信息页
 *
 */
public class ActDialog extends Activity implements View.OnClickListener {

	private String flag ;
	private String msg;
	private Button btnClose;
	private TextView msgText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dialog);
		
		flag = getIntent().getStringExtra("flag");
		msg = getIntent().getStringExtra("msg");
		btnClose = (Button) findViewById(R.id.btn_close);
		msgText = (TextView) findViewById(R.id.tv_msg);
		
		btnClose.setOnClickListener(this);
		if("sb".equals(flag)){
			msgText.setText(msg);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			// Closing just finishes this activity, which returns to the screen that started it.
			finish();
			break;

		default:
			break;
		}
	}

}
