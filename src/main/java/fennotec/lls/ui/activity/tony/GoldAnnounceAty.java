/*
 * Shows a title and scrollable text taken from the launching intent, with a confirm button that is
 * locked behind a five-second countdown and a checkbox. The checkbox listener and the timer share
 * two pieces of state: the timer reference, which is null once the countdown ends, and
 * bCountTimerStatus, which records checkbox changes made while it runs. The button gets a click
 * listener only when the countdown has ended and the box is checked. Unchecking it removes the
 * listener again. A click on the enabled button finishes with result code 202.
 */
package fennotec.lls.ui.activity.tony;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.activity.base.BaseChildNoTitleAty;
import fennotec.lls.util.StringUtils;

/**
 * 
 * @Description: 金币说明 pop页面
 * @model: GoldAnnounce
 */
@NBSInstrumented
public class GoldAnnounceAty extends BaseChildNoTitleAty {

	private TextView tv_pop_goldtitle, tv_pop_goldcontent;
	private Button btn_pop_logingold;
	private MyCountTimer countTimer;
	private CheckBox cb_pop_logingold;
	private boolean bCountTimerStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.pop_logingold);
		mContext = this;

	}

	@Override
	protected void findViewById() {
		tv_pop_goldtitle = (TextView) findViewById(R.id.tv_pop_goldtitle);
		tv_pop_goldcontent = (TextView) findViewById(R.id.tv_pop_goldcontent);
		btn_pop_logingold = (Button) findViewById(R.id.btn_pop_logingold);
		cb_pop_logingold = (CheckBox) findViewById(R.id.cb_pop_logingold);
	}

	@Override
	protected void initListener() {
		// Concatenating with an empty string turns a missing extra into the text "null".
		tv_pop_goldtitle.setText(""
				+ getIntent().getStringExtra("annoTitle"));

		tv_pop_goldcontent.setText(""
				+ StringUtils.ToDBC(getIntent().getStringExtra(
						"annoContent")));
	}

	@Override
	protected void initView() {
		tv_pop_goldcontent.setMovementMethod(new ScrollingMovementMethod());
		// While the countdown runs, checking the box only records the choice, which onFinish
		// applies later. After it ends, countTimer is null, so checking enables the button at
		// once.
		cb_pop_logingold
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (countTimer == null) {
								modifyBtnEnabled();
							} else {
								setCountTimerStatus(true);
							}
						} else {
							// Unchecking disables the button right away and also clears the
							// recorded choice, so a running countdown ends with the button
							// disabled.
							modifyBtnDisenabled();
							setCountTimerStatus(false);
						}
					}

				});
		// Ticks once per second for 5000 ms, writing the remaining seconds onto the button.
		countTimer = new MyCountTimer(5 * 1000, 1 * 1000, btn_pop_logingold);
		countTimer.start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_pop_logingold:
			this.setResult(202);
			finish();
			break;
		}
	}

	/**
	 * 
	 * @Description : 设置计时器的状态
	 * @param bStatus
	 */
	private void setCountTimerStatus(boolean bStatus) {
		this.bCountTimerStatus = bStatus;
	}

	/**
	 * 
	 * @Description : 获取计时器的状态
	 * @return
	 */
	private boolean hasCountTimerStatus() {
		return bCountTimerStatus;
	}

	/**
	 * 
	 * @Description 修改按钮的属性（可以点击）
	 */
	private void modifyBtnEnabled() {
		btn_pop_logingold.setText("确定");
		// The button reaches onClick only through this listener, so result 202 can be sent only
		// after this runs.
		btn_pop_logingold.setOnClickListener(this);
		btn_pop_logingold.setBackgroundDrawable(GoldAnnounceAty.this
				.getResources().getDrawable(R.drawable.tvbar));
	}

	/**
	 * 
	 * @Description 修改按钮的属性（不可以点击）
	 */
	private void modifyBtnDisenabled() {
		btn_pop_logingold.setText("确定");
		btn_pop_logingold.setOnClickListener(null);
		btn_pop_logingold.setBackgroundDrawable(GoldAnnounceAty.this
				.getResources().getDrawable(R.drawable.btn_login));
	}

	/**
	 * 
	 * @Description: 监听一个 倒计时用的方法
	 */
	public class MyCountTimer extends CountDownTimer {

		private Button btn_logingold;

		public MyCountTimer(long millisInFuture, long countDownInterval,
				Button btn_logingold) {
			super(millisInFuture, countDownInterval);
			this.btn_logingold = btn_logingold;
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Clearing the reference tells the checkbox listener that the countdown is over.
			countTimer = null;
			if (hasCountTimerStatus()) {
				modifyBtnEnabled();
			} else {
				modifyBtnDisenabled();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// 设置倒计时时间
			btn_logingold.setText(millisUntilFinished / 1000 + "秒");
		}

	}// end class inner
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key except Back is consumed here. For Back, false is returned without calling the
		// superclass.
		if (keyCode !=KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

}
