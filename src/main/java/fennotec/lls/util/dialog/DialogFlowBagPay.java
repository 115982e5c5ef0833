/*
 * Shows a full-screen password-entry dialog for a wallet payment, hands each completed entry to
 * the owning FBWalletAty for checking, and lets that activity report back through setDialogView.
 * The constructor inflates the layout and binds the views before wiring listeners and opening the
 * keyboard, so initViews must run before initEvents. The two text panels and two button rows
 * switch as pairs: the prompt panel goes with the normal buttons, and the error panel goes with
 * the error buttons. Every click through onClick clears the entered digits.
 */
package fennotec.lls.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.ui.widget.flowbag.PayEditText;

/**
 *
 * 支付密码输入弹框
 */
@NBSInstrumented
public class DialogFlowBagPay extends Dialog implements View.OnClickListener {

	private PayEditText pet_fb_pay = null;
	private Button btn_fbpay_cancel =null;
	private Button btn_fbpay_forget =null;
	private Button btn_fbpay_error_l =null;
	private Button btn_fbpay_error_r =null;
	private LinearLayout dll_fb_pay_btn1 =null;
	private LinearLayout dll_fb_pay_btn2 =null;
	private LinearLayout dll_fb_pay_txt1 =null;
	private RelativeLayout drl_fb_pay_txt2 =null;
	private TextView dtv_fb_pay_errortxt =null;
	private static String strPayPwd="";
	private Context mContext;
	private FBWalletAty walletAty;
	/**
	 * Passed unchanged as the second argument to walletAty.verifyPassword with every completed
	 * entry.
	 */
	private int value=-1;

	public DialogFlowBagPay(FBWalletAty walletAty,Context context, int value) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.mContext = context;
		this.walletAty =walletAty;
		this.value=value;
		setContentView(R.layout.dialog_fb_pay);
		initViews();
		initEvents();
		setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
	}

	private void initViews() {
		pet_fb_pay = (PayEditText) findViewById(R.id.pet_fb_pay);
		btn_fbpay_cancel = (Button) findViewById(R.id.btn_fbpay_cancel);//取消按钮
		btn_fbpay_forget = (Button) findViewById(R.id.btn_fbpay_forget);//忘记密码
		drl_fb_pay_txt2 = (RelativeLayout) findViewById(R.id.drl_fb_pay_txt2);
		dll_fb_pay_txt1 = (LinearLayout) findViewById(R.id.dll_fb_pay_txt1);
		dll_fb_pay_btn1 = (LinearLayout) findViewById(R.id.dll_fb_pay_btn1);
		dll_fb_pay_btn2 = (LinearLayout) findViewById(R.id.dll_fb_pay_btn2);
		btn_fbpay_error_l = (Button) findViewById(R.id.btn_fbpay_error_l);
		btn_fbpay_error_r = (Button) findViewById(R.id.btn_fbpay_error_r);
		dtv_fb_pay_errortxt = (TextView) findViewById(R.id.dtv_fb_pay_errortxt);
	}

	private void initEvents() {
		btn_fbpay_cancel.setOnClickListener(this);
		btn_fbpay_forget.setOnClickListener(this);
		btn_fbpay_error_l.setOnClickListener(this);
		btn_fbpay_error_r.setOnClickListener(this);
		pet_fb_pay.setOnClickListener(this);
		initPayEditText();//支付密码初始化
		pet_fb_pay.showCuteSoftInput();//键盘弹出
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Cancel only dismisses. Forget and the left error button both open the activity's
		// password-change flow and then dismiss. The right error button brings back the prompt
		// panel and normal buttons and reopens the keyboard for another try.
		switch (view.getId()) {
			case R.id.btn_fbpay_cancel:
				dismiss();
				break;
			case R.id.btn_fbpay_forget:
				walletAty.execModifyPasswordIntent();
				dismiss();
				break;
			case R.id.btn_fbpay_error_l:
				walletAty.execModifyPasswordIntent();
				dismiss();
				break;
			case R.id.btn_fbpay_error_r:
				dll_fb_pay_txt1.setVisibility(View.VISIBLE);
				drl_fb_pay_txt2.setVisibility(View.INVISIBLE);
				dll_fb_pay_btn1.setVisibility(View.VISIBLE);
				dll_fb_pay_btn2.setVisibility(View.INVISIBLE);
				pet_fb_pay.showCuteSoftInput();//键盘弹出
				break;
			default:
				break;
		}
		// Runs after every branch, including clicks on the input field itself, so each click
		// leaves the input empty.
		pet_fb_pay.clearText();
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 支付密码初始化
	 */
	private void initPayEditText(){
		pet_fb_pay.initStyle(R.drawable.edit_num_bg,6,0.33f,R.color.color999999,R.color.color999999,20);
		pet_fb_pay.setOnTextFinishListener(new PayEditText.OnTextFinishListener() {
			 
			@Override
			public void onInput(String str) {
			}

			@Override
			public void  onFinish(String str) {
				strPayPwd = str;
				// The entry goes to the activity together with value, and nothing is read back
				// here; the dialog changes only when setDialogView is called.
				walletAty.verifyPassword(str,value);
			}
		});
	}

	/**
	 * 错误补充
	 */
	public void setDialogView(int situation,String errorstring) {
		Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_layout_shake);
		// Situations 2 and 4 show the plain error text, and 3 shows it with the $-marked part in
		// red. Any other code only shows a toast and leaves the panels as they are. In 2 to 4, an
		// empty errorstring falls back to a generic busy message.
		switch (situation){
			case 2:
			case 4:
				dll_fb_pay_txt1.setVisibility(View.INVISIBLE);
				drl_fb_pay_txt2.setVisibility(View.VISIBLE);
				drl_fb_pay_txt2.startAnimation(shake);
				dtv_fb_pay_errortxt.setText(TextUtils.isEmpty(errorstring) ? "系统繁忙，请稍后再试" : errorstring);
				btn_fbpay_error_r.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_gray));
				btn_fbpay_error_r.setText("关闭");
				btn_fbpay_error_r.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_bac_white));
				// Replaces the listener set in initEvents, so from now on this button only
				// dismisses and no longer returns to the prompt panel.
				btn_fbpay_error_r.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						dismiss();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				dll_fb_pay_btn1.setVisibility(View.INVISIBLE);
				dll_fb_pay_btn2.setVisibility(View.VISIBLE);
				break;
			// The right button keeps whatever listener it last had, so a retry resets the panels
			// through onClick unless case 2 or 4 ran earlier.
			case 3:
				dll_fb_pay_txt1.setVisibility(View.INVISIBLE);
				drl_fb_pay_txt2.setVisibility(View.VISIBLE);
				drl_fb_pay_txt2.startAnimation(shake);
				dtv_fb_pay_errortxt.setText(TextUtils.isEmpty(errorstring) ? "系统繁忙，请稍后再试" : colourString(errorstring));
				dll_fb_pay_btn1.setVisibility(View.INVISIBLE);
				dll_fb_pay_btn2.setVisibility(View.VISIBLE);
				break;
			default:
				LMToast.showToast(errorstring);
				break;
		}
	}

	/**
	 * 特殊文字样式补充：两个$之间的文字标红
	 */
	private Spanned colourString(String str){
		// Splits at the first and last '$': "a$b$c" gives s1 "a", s2 "b" and s3 "c", with s2 red
		// and the rest grey. With no '$', or only one such as "a$c", a substring call throws; the
		// exception is caught and null is returned.
		Spanned htmlStr = null;
		try {
			System.out.println(" "+str.substring(0,str.indexOf("$")));
			System.out.println(" "+str.substring(str.indexOf("$")+1,str.lastIndexOf("$")));
			System.out.println(" "+str.substring(str.lastIndexOf("$")+1,str.length()));
			String s1 = str.substring(0,str.indexOf("$"));
			String s2 =str.substring(str.indexOf("$")+1,str.lastIndexOf("$"));
			String s3 =str.substring(str.lastIndexOf("$")+1,str.length());
			htmlStr = Html.fromHtml("<font color='#888888'>"+s1+"</font>"+"<font color='#FF0000'>"+s2+"</font>" +" <font color='#888888'>"+s3+"</font>");
		}catch (Exception e){
			e.printStackTrace();
		}
		return htmlStr;
	}
}
