/*
 * Edits a nickname: the field is prefilled from the "nickName" intent extra. Pressing the button
 * with non-empty text returns that text under the same key with result code 200 and closes the
 * screen. Empty input leaves the screen open without any message.
 */
package fennotec.lls.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;

@NBSInstrumented
/**
 * 昵称编辑界面
 */
public class UserNickNameAty extends BaseChildAty {
	private Button btn_ui_nickname;
	private EditText et_ui_nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.aty_nickname_modify);
	}

	@Override
	protected void findViewById() {
		et_ui_nickname = (EditText) findViewById(R.id.et_ui_nickname);
		btn_ui_nickname = (Button) findViewById(R.id.btn_ui_nickname);
	}

	@Override
	protected void initListener() {
		btn_ui_nickname.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("昵称");
		// When the extra is absent, getStringExtra returns null and the field starts empty.
		et_ui_nickname.setText(getIntent().getStringExtra("nickName"));

	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_ui_nickname:
			if (checkInput()) {
				// 将输入的昵称返回给上一界面
				Intent mIntent = new Intent();
				mIntent.putExtra("nickName", et_ui_nickname.getText().toString());
				// Callers must check for result code 200 rather than the standard RESULT_OK.
				setResult(200, mIntent);
				finish();
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 校验用户昵称输入是否合法，有效
	 * 
	 * @return true 有效 false 无效
	 */
	private boolean checkInput() {
		// Only emptiness is checked. The text is not trimmed, so a nickname made only of spaces
		// passes and is returned as typed.
		if (!TextUtils.isEmpty(et_ui_nickname.getText().toString())) {
			return true;
		}
		return false;
	}

}
