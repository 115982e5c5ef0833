/*
 * Same withdrawal popup as the activity-based one, but it reports to
 * Frag_FlowWallet.afterGetFlowPop and builds its loader from the fragment's activity. The
 * constructor inflates the layout, binds the four views, registers listeners, shows a reminder for
 * 0 and applies popup settings. Each edit is checked against the balance string: the last digit is
 * removed when the amount is too large, and the button color and reminder text are updated.
 * Confirm ignores empty input, refuses all-zero strings and otherwise passes the text on and
 * dismisses.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.base.V;
import fennotec.lls.ui.fgm.Frag_FlowWallet;
import fennotec.lls.util.NDOToast;

/**
 * 流量钱包，申请自己使用流量的dialog
 */
@NBSInstrumented
public class PWFBGetFlowTwo extends PopupWindow implements OnClickListener,
		TextWatcher {
	private Context mContext;
	private View mPopView;
	private Frag_FlowWallet fragment;
	/**
	 * Balance text parsed on each edit; if it is empty, the balance check and reminder update are
	 * skipped.
	 */
	private String mFlowTotalNum;

	/**
	 * 界面上的控件
	 */
	private WgtLastInputEditText d_et_fb_wallet;
	private ImageView d_fb_wallet_close;
	private TextView d_tv_fb_wallet_reminder;
	private Button d_btn_fb_wallet;

	public PWFBGetFlowTwo(Context context, Frag_FlowWallet fragment,
			String FlowTotalNum) {
		super(context);
		this.mContext=context;
		this.fragment = fragment;
		this.mFlowTotalNum = FlowTotalNum;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopView = inflater.inflate(R.layout.dialog_fb_wallet_getflow, null);
		findViewById();
		initListener();
		initFlowCount("0");
		initPopSettings();
	}

	private void findViewById() {
		d_fb_wallet_close = (ImageView) V.f(mPopView, R.id.d_fb_wallet_close);
		d_et_fb_wallet = (WgtLastInputEditText) V.f(mPopView, R.id.d_et_fb_wallet);
		d_tv_fb_wallet_reminder = (TextView) V.f(mPopView, R.id.d_tv_fb_wallet_reminder);
		d_btn_fb_wallet = (Button) V.f(mPopView, R.id.d_btn_fb_wallet);
	}

	private void initListener() {
		d_fb_wallet_close.setOnClickListener(this);
		d_btn_fb_wallet.setOnClickListener(this);
		d_et_fb_wallet.addTextChangedListener(this);
	}

	private void initFlowCount(String flowCount) {
		// HTML so the chosen amount shows in red within the message.
		d_tv_fb_wallet_reminder.setText(Html
				.fromHtml("您将从流量余额中提取<font color='#FF0000'>" + flowCount
						+ "M</font>自己使用，请确认！"));
	}

	/**
	 * 对Pop进行设置
	 */
	private void initPopSettings() {
		this.setContentView(mPopView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimAlpha);
		ColorDrawable dw = new ColorDrawable(0x99000000);
		this.setBackgroundDrawable(dw);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Lazily created on the first showLoading and kept for later calls.
	 */
	private WgtBaseLoading wgtBaseLoading = null;

	public void showLoading() {
		try{
			if (wgtBaseLoading == null)
				wgtBaseLoading = new WgtBaseLoading(fragment.getActivity());
			wgtBaseLoading.createProgressDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * True only when a loader exists, and in that case the popup is closed too. False when none
	 * was created or cancelling throws.
	 */
	public boolean dismissLoading() {
		try{
			if (wgtBaseLoading != null) {
				wgtBaseLoading.cancelLoadingProgressDialog();
				this.dismiss();
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (d_et_fb_wallet.getText().length() > 0) {
			try {
				// A missing balance ends the handler before the button color or reminder changes.
				if(TextUtils.isEmpty(mFlowTotalNum)){
					return;
				}
				d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.redbag_bottom_red));
				// 不能超过本身余额，否则提示
				int f = Integer.parseInt(d_et_fb_wallet.getText().toString());
				int ft = Integer.parseInt(mFlowTotalNum);
				if (f > ft) {
					NDOToast.showToast("哎呀~流量余额不足啦，先去流量加油站充流量吧~");
					// 去掉最后输入的字符
					d_et_fb_wallet.setText(d_et_fb_wallet.getText().toString()
							.substring(0,
									d_et_fb_wallet.getText().length() - 1));
				}
			} catch (Exception e) {
				NDOToast.showToast("流量额度非法,请验证!");
				e.printStackTrace();
			}
			// Reflects the field after trimming, so the reminder never shows the rejected digit.
			this.initFlowCount(d_et_fb_wallet.getText().toString());
		} else {
			// No text means a grey confirm button.
			d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.d_fb_wallet_close:
			this.dismiss();
			break;
		case R.id.d_btn_fb_wallet:
			// An empty field exits without dismissing, keeping the popup on screen.
			if (TextUtils.isEmpty(d_et_fb_wallet.getText().toString())) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// 0不能作为提现流量
			String str = d_et_fb_wallet.getText().toString();
			// Matches just the strings of one to nine zeros; these keep the popup open with a
			// toast and a grey button.
			if (str.equals("0") || str.equals("00") || str.equals("000")
					|| str.equals("0000") || str.equals("00000")
					|| str.equals("000000") || str.equals("0000000")
					|| str.equals("00000000") || str.equals("000000000")) {
				NDOToast.showToast("亲，请输入大于1的整数哦");
				d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// The fragment receives the typed text unchanged; execution then reaches dismiss.
			fragment.afterGetFlowPop(d_et_fb_wallet.getText().toString());
			break;
		}
		// Shared by the close button, a successful confirm and any unmatched id.
		this.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}

}
