/*
 * Form screen with two text inputs whose submit button is enabled and turned orange only while
 * both inputs hold text; tapping it shows a DialogBaseInformation popup at the bottom of the main
 * layout. initView builds the balance line from a fixed coin count, with the count and its unit
 * coloured red. The activity is its own TextWatcher, and initListener and initView rely on
 * findViewById having filled the view fields first.
 */
package fennotec.lls.ui.activity.flowbag;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.DialogBaseInformation;
import fennotec.lls.base.V;

public class RedBagSendNewAty extends BaseChildAty implements TextWatcher {

	// 新发送红包
	private LinearLayout ll_rbsendnew_main;
	private EditText et_rbsendnew_cols1;
	private TextView tv_rbsendnew_col1;
	private EditText et_rbsendnew_cols2;
	private TextView tv_rbsendnew_col2;
	private TextView tv_rbsendnew_col3;

	private Button btn_rbsendnew_sub;

	private PopupWindow mPopupWindow;

	/**
	 * Recomputed from both inputs on every text change, then used to pick the button's enabled
	 * state and its background.
	 */
	private boolean bRbSendEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_redbagsend_new);
	}

	@Override
	protected void findViewById() {
		ll_rbsendnew_main = (LinearLayout) V.f(this, R.id.ll_rbsendnew_main);
		et_rbsendnew_cols1 = (EditText) V.f(this, R.id.et_rbsendnew_cols1);
		et_rbsendnew_cols2 = (EditText) V.f(this, R.id.et_rbsendnew_cols2);
		tv_rbsendnew_col1 = (TextView) V.f(this, R.id.tv_rbsendnew_col1);
		tv_rbsendnew_col2 = (TextView) V.f(this, R.id.tv_rbsendnew_col2);
		tv_rbsendnew_col3 = (TextView) V.f(this, R.id.tv_rbsendnew_col3);
		btn_rbsendnew_sub = (Button) V.f(this, R.id.btn_rbsendnew_sub);
	}

	@Override
	protected void initListener() {
		et_rbsendnew_cols1.addTextChangedListener(this);
		et_rbsendnew_cols2.addTextChangedListener(this);

		btn_rbsendnew_sub.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		// One fixed count feeds both the red balance figure and the cap in the hint text.
		String coinNum = "420";
		initTvCols1(coinNum);
	}

	private void initTvCols1(String coinNum) {
		String tvCols1 = "金币剩余";
		// With coinNum "420" the span covers the whole string "420枚", indices 0 up to 4, so the
		// count and its unit are both red.
		SpannableString ss = new SpannableString(coinNum + "枚");
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.red)), 0, ss.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// append adds to whatever text the view already holds, so calling this method a second
		// time would repeat the whole line.
		tv_rbsendnew_col1.append(tvCols1);
		tv_rbsendnew_col1.append(ss);
		tv_rbsendnew_col1.append("\r\t\r\t不能发送超过" + coinNum + "枚金币");
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_rbsendnew_sub:
			showPopupWindow();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Example: "12" in the first input with the second empty gives false, so the button is
		// disabled and gray; once both hold text it is true and orange. Nothing is trimmed, so
		// spaces alone count as text.
		bRbSendEnabled = (!TextUtils.isEmpty(et_rbsendnew_cols1.getText()
				.toString()) && !TextUtils.isEmpty(et_rbsendnew_cols2.getText()
				.toString())) ? true : false;
		btn_rbsendnew_sub.setEnabled(bRbSendEnabled);
		btn_rbsendnew_sub.setBackgroundDrawable(bRbSendEnabled ? getResources()
				.getDrawable(R.drawable.shape_btn_bac_orange)
				: getResources().getDrawable(R.drawable.shape_btn_bac_gray1));
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	private void showPopupWindow() {
		// Each click builds a new popup and replaces the field; the earlier popup is not dismissed
		// here.
		mPopupWindow = new DialogBaseInformation(mContext, this, new Object()) {
		};
		// The anchor is the main layout, looked up again by id, and the popup sits at its bottom
		// centre with no offset.
		mPopupWindow.showAtLocation((View) V.f(this, R.id.ll_rbsendnew_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
