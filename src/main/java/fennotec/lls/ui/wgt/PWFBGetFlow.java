/*
 * Popup that asks how much flow, in M, to withdraw from a balance for personal use, and passes the
 * amount to FBWalletAty.afterGetFlowPop. The constructor inflates the layout, binds views,
 * registers click and text listeners, applies popup settings, then shows the reminder for 0. While
 * the user types, onTextChanged checks the number against mFlowTotalNum, drops the last digit if
 * it exceeds the balance, recolors the confirm button and refreshes the reminder. The confirm
 * click rejects empty and all-zero input. showLoading and dismissLoading wrap a lazily created
 * WgtBaseLoading.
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
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.util.NDOToast;

@NBSInstrumented
public class PWFBGetFlow extends PopupWindow implements OnClickListener,
		TextWatcher {
	private Context mContext;
	private View mPopView;
	private FBWalletAty activity;
	/**
	 * Balance kept as text and parsed on every edit; when empty, the balance check and reminder
	 * update are skipped.
	 */
	private String mFlowTotalNum;

	/**
	 * 界面上的控件
	 */
	private WgtLastInputEditText d_et_fb_wallet;
	private ImageView d_fb_wallet_close;
	private TextView d_tv_fb_wallet_reminder;
	private Button d_btn_fb_wallet;

	public PWFBGetFlow(Context context, FBWalletAty activity, String FlowTotalNum) {
		super(context);
		this.mContext=context;
		this.activity = activity;
		this.mFlowTotalNum = FlowTotalNum;
		// 获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPopView = inflater.inflate(R.layout.dialog_fb_wallet_getflow, null);
		findViewById();
		initListener();
		initPopSettings();
		initFlowCount("0");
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
	
	/**
	 * 设置流量text
	 * @param flowCount
	 */
	private void initFlowCount(String flowCount) {
		// Built as HTML so the amount appears in red inside the sentence.
		d_tv_fb_wallet_reminder.setText(Html.fromHtml("您将从流量余额中提取<font color='#FF0000'>"+flowCount+"M</font>自己使用，请确认！"));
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
	 * Created on the first showLoading call and reused afterwards.
	 */
	private WgtBaseLoading wgtBaseLoading = null;

	public void showLoading() {
		try{
			if (wgtBaseLoading == null)
				wgtBaseLoading = new WgtBaseLoading(activity);
			wgtBaseLoading.createProgressDialog();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when a loader has been created; that path also closes the popup. It
	 * returns false if showLoading never ran or if cancelling throws.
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
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.d_fb_wallet_close:
			this.dismiss();
			break;
		case R.id.d_btn_fb_wallet:
			// Empty input returns early without dismissing, so the popup stays open.
			if (TextUtils.isEmpty(d_et_fb_wallet.getText().toString())) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			String str = d_et_fb_wallet.getText().toString();
			// 0不能作为提现流量
			if (str.equals("0") || str.equals("00") || str.equals("000") || str.equals("0000") || str.equals("00000")
					|| str.equals("000000") || str.equals("0000000") || str.equals("00000000") || str.equals("000000000")) {
				NDOToast.showToast("亲，请输入大于1的整数哦");
				d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// An accepted amount is handed over as the raw text, then control falls through to
			// dismiss.
			activity.afterGetFlowPop(d_et_fb_wallet.getText().toString());
			break;
		}
		// Reached after close and after a successful confirm; any other clicked id also dismisses.
		this.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (d_et_fb_wallet.getText().length() > 0) {
			try {
				// With no known balance the method returns before recoloring the button or
				// updating the reminder.
				if(TextUtils.isEmpty(mFlowTotalNum)){
					return;
				}
				d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.redbag_bottom_red));
				// 不能超过本身余额，否则提示
				int flowcount = Integer.parseInt(d_et_fb_wallet.getText().toString());
				int flowtotalnum = Integer.parseInt(mFlowTotalNum);
				if (flowcount > flowtotalnum) {
					NDOToast.showToast("哎呀~流量余额不足啦，先去流量加油站充流量吧~");
					// 去掉最后输入的字符
					d_et_fb_wallet.setText(d_et_fb_wallet.getText().toString().substring(0,
							d_et_fb_wallet.getText().length() - 1));
				}
			} catch (Exception e) {
				NDOToast.showToast("流量额度非法,请验证!");
				e.printStackTrace();
			}
			// The reminder shows whatever text remains after any trimming.
			this.initFlowCount(d_et_fb_wallet.getText().toString());
		} else {
			// An empty field turns the confirm button grey.
			d_btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.gray_line_color));
		}

	}

	@Override
	public void afterTextChanged(Editable s) {}

}
