/*
 * Shows a full-width popup that confirms a flow red packet before it is sent to a friend. The
 * constructor inflates the same order-information layout as PWFlowBagInfo. findView binds its
 * views, setText fills rows two and three from the first two strings of fbList, and the view is
 * then set as the content. The send button asks the owning FBWalletAty to run execSendFlowWallet
 * and then closes the popup. The close icon only closes it.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.ui.activity.flowbag.FBWalletAty;

/**
 * 订单 信息
 * 
 */
public class PWFlowBagPayVerify extends PopupWindow {

	private Context mcontext = null;

	/**
	 * Must be an FBWalletAty when the send button is tapped, because the button's handler casts it
	 * to that type; any other activity causes a ClassCastException.
	 */
	private FragmentActivity activity = null;

	/**
	 * Display values: index 0 is the packet type and index 1 the included traffic. A list with
	 * fewer than two items makes setText throw IndexOutOfBoundsException during construction.
	 */
	private List<String> fbList = null;

	private ImageView close_dialog = null;

	private TextView title_meg = null;
	private TextView text_one = null;
	private TextView text_two = null;
	private TextView text_three = null;
	private TextView text_four = null;
	private TextView text_five = null;
	private TextView tv_one_context = null;
	private TextView tv_two_context = null;
	private TextView tv_three_context = null;
	private TextView tv_foue_context = null;
	private TextView tv_five_context = null;
	private TextView tv_reminder = null;

	private Button btn_pay = null;
	private LinearLayout ll_code = null;

	private View mMenuView = null;

	private WgtBaseLoading wgtBaseLoading = null;


	public PWFlowBagPayVerify(Context context, FragmentActivity activity,List<String> fbList ) {

		super(context);
		this.mcontext = context;
		this.activity = activity;
		this.fbList = fbList;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_order_information, null);
		// Views are bound and filled before setContentView. This works because they come from the
		// inflated mMenuView, not from the window.
		findView();
		this.setText();
		setContentView(mMenuView);

		// 设置弹出窗体的宽高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimAlpha);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x99000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Binds the same view ids as PWFlowBagInfo, since both popups inflate
	 * dialog_order_information.
	 */
	private void findView() {
		title_meg = (TextView) mMenuView.findViewById(R.id.title_meg);
		
		ll_code = (LinearLayout) mMenuView.findViewById(R.id.ll_code);
		
		text_one = (TextView) mMenuView.findViewById(R.id.text_one);
		text_two = (TextView) mMenuView.findViewById(R.id.text_two);
		text_three = (TextView) mMenuView.findViewById(R.id.text_three);
		text_four = (TextView) mMenuView.findViewById(R.id.text_four);
		text_five = (TextView) mMenuView.findViewById(R.id.text_five);

		tv_one_context = (TextView) mMenuView.findViewById(R.id.tv_one_context);
		tv_two_context = (TextView) mMenuView.findViewById(R.id.tv_two_context);
		tv_three_context = (TextView) mMenuView.findViewById(R.id.tv_three_context);
		tv_foue_context = (TextView) mMenuView.findViewById(R.id.tv_four_context);
		tv_five_context = (TextView) mMenuView.findViewById(R.id.tv_five_context);

		close_dialog = (ImageView) mMenuView.findViewById(R.id.close_dialog);
		
		tv_reminder = (TextView) mMenuView.findViewById(R.id.tv_reminder);

		btn_pay = (Button) mMenuView.findViewById(R.id.btn_pay);
	}

	/**
	 * Rows two and three and the reminder stay visible. Rows one, four and five and the code block
	 * are hidden.
	 */
	private void setText() {

		
		ll_code.setVisibility(View.GONE);
		tv_reminder.setVisibility(View.VISIBLE);
		this.title_meg.setText("流量红包信息确认");
		this.text_two.setText("红包类型:");
		this.text_three.setText("包入流量:");
		this.btn_pay.setText("发给朋友");

		this.text_one.setVisibility(View.GONE);
		this.text_four.setVisibility(View.GONE);
		this.tv_foue_context.setVisibility(View.GONE);
		this.tv_one_context.setVisibility(View.GONE);
		this.text_five.setVisibility(View.GONE);
		this.tv_five_context.setVisibility(View.GONE);

		this.tv_two_context.setText(fbList.get(0));
		this.tv_three_context.setText(fbList.get(1));

		this.close_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		btn_pay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				((FBWalletAty)activity).execSendFlowWallet();
				// Closes right after handing off to the activity, so the popup shows neither
				// progress nor the outcome of the send.
				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * 显示进度条
	 */
	public void showLoading() {
		// Creates the loading dialog on first use and reuses it afterwards. Exceptions are only
		// printed.
		try {
			if (wgtBaseLoading == null) {
				wgtBaseLoading = new WgtBaseLoading(activity);
			}
			wgtBaseLoading.createProgressDialog();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏进度条
	 */
	public boolean dismissLoading() {
		// Also dismisses the popup. Returns true only if showLoading created the dialog earlier.
		try {
			if (wgtBaseLoading != null) {
				wgtBaseLoading.cancelLoadingProgressDialog();
				dismiss();
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	
	/**
	 * 截取需要变颜色的字符串
	 * 
	 * @param spinStr
	 */
	private void spinnerString(String spinStr) {
		if (!TextUtils.isEmpty(spinStr)) {
			int num = spinStr.indexOf("$");

		}
	}

	private Spanned colourString(String str) {
		Spanned html = null;
		try {
			System.out.println(" " + str.substring(0, str.indexOf("$")));
			System.out.println(" " + str.substring(str.indexOf("$") + 1, str.lastIndexOf("$")));
			System.out.println(" " + str.substring(str.lastIndexOf("$") + 1, str.length()));
			html = Html.fromHtml("<font color='#888888'>" + str.substring(0, str.indexOf("$")) + "</font>" + "<font color='#444444'>"
					+ str.substring(str.indexOf("$") + 1, str.lastIndexOf("$")) + "</font> " + "<font color='#888888'>"
					+ str.substring(str.lastIndexOf("$") + 1, str.length()) + "</font>");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return html;
	}

	
}
