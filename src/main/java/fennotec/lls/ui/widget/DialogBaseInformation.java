/*
 * Shows a payment-confirmation popup with four label rows, each followed by a red value, and hides
 * the random-code and reminder sections. The base class's hooks set things up: initView finds the
 * rows inside baseDialogInfoView, initListener attaches the submit button, and initData writes the
 * fixed labels and values. A submit click is handed to the base onClick, and nothing more is done
 * for it here.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.module.jyf.recharge.RechargeOrderInformation;
import fennotec.lls.ui.activity.base.BasePopupWindow;
import fennotec.lls.base.V;
import fennotec.lls.util.LoadingDialog;

public class DialogBaseInformation extends BasePopupWindow {

	private ImageView div_base_close;
	private TextView dtv_text_one,dtv_text_two,dtv_text_three,dtv_text_four,dtv_base_reminder;
	private LinearLayout dll_base_randomcode;
	private LoadingDialog mLoadingDialog;
	RechargeOrderInformation mInformation;

	private FragmentActivity activity;

	public DialogBaseInformation(Context context, FragmentActivity activity, Object parameter) {
		super(context, activity, parameter);
	}

	@Override
	public void initView() {
		// The rows are looked up inside the inherited baseDialogInfoView, not the activity.
		dtv_text_one	= (TextView) V.f(baseDialogInfoView, R.id.dtv_text_one);
		dtv_text_two	= (TextView) V.f(baseDialogInfoView, R.id.dtv_text_two);
		dtv_text_three	= (TextView) V.f(baseDialogInfoView, R.id.dtv_text_three);
		dtv_text_four	= (TextView) V.f(baseDialogInfoView, R.id.dtv_text_four);
		dtv_base_reminder	= (TextView) V.f(baseDialogInfoView, R.id.dtv_base_reminder);
		
		//下方如果传入false将不显示改选项
		setTitleMsg("支付信息确认");
		// Passing false hides the random-code and reminder sections.
		setRandomcodeShow(false);
		setReminderShow(false);
	}

	@Override
	public void initListener() {

		V.f(baseDialogInfoView, R.id.dbtn_base_sub).setOnClickListener(this);
	}

	@Override
	public void initData() {

		//设置对其的列名
		dtv_text_one.setText("红包内容:");
		dtv_text_two.setText("红包份数:");
		dtv_text_three.setText("流量金币:");
		dtv_text_four.setText("支付金币:");

		// dbtn_base_sub is inherited from the base popup.
		dbtn_base_sub.setText("确认支付");

		// append keeps the label text and adds the colored value after it.
		dtv_text_one.append(spanningTvValues("55枚金币普通红包"));
		dtv_text_two.append(spanningTvValues("2份"));
		dtv_text_three.append(spanningTvValues("流量金币"));
		dtv_text_four.append(spanningTvValues("110枚"));
	}

	@Override
	public void onClick(View arg0) {
		 // The base class handles every click first.
		 super.onClick(arg0);
		 switch (arg0.getId()) {

		case R.id.dbtn_base_sub:	// 提交
			break;
		default:
			break;
		}
	}

	
	
	/**
	 * Prefixes "\r\t" and colors the whole string, prefix included, red. For "2份" the span covers
	 * indexes 0 to 4.
	 */
	private SpannableString spanningTvValues(String valuse){
		SpannableString spanStr = new SpannableString("\r\t" + valuse);   
		// The end index is exclusive and equals the length, so the span reaches the last
		// character.
		spanStr.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color.red)), 0, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanStr;
	}
}
