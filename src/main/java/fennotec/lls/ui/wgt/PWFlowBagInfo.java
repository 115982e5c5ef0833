/*
 * Shows a full-width popup that confirms payment for one flow-bag goods item and starts the
 * purchase when the pay button is tapped. The constructor inflates the shared order-information
 * layout. findView then binds its views, and setText fills in the name, price and reminder while
 * hiding the unused rows. Tapping pay calls buyVirtualGoods, which shows a loading dialog and
 * sends the goods id and orderType through SelfServiceTasks. On a successful reply that has a
 * body, the FBMainAty opens CommonWapAty with the returned pay URL. The network callbacks hide the
 * loading dialog through dismissLoading, which also closes the popup.
 */
package fennotec.lls.ui.wgt;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import fennotec.lls.bean.selfservice.BuyVirtualGoodsRltEntity;
import fennotec.lls.bean.selfservice.FlowBagGoodsEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.util.SDKTools;

/**
 * 订单 信息
 * 
 */
public class PWFlowBagInfo extends PopupWindow {

	/**
	 * Context used as the source of the Intent that opens CommonWapAty.
	 */
	private Context mcontext = null;

	/**
	 * Owner used to build the loading dialog and to start CommonWapAty for a result, so the reply
	 * comes back to FBMainAty with request code 100.
	 */
	private FBMainAty activity = null;

	private String payWayText = null;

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

	/**
	 * Goods that are shown and bought. setText reads its name, price and prompt during
	 * construction, so it must be non-null when the popup is built.
	 */
	private FlowBagGoodsEntity flowBagGoodsEntity = null;

	private boolean isNeedQueryTask = false;
	/**
	 * Passed unchanged to the purchase request and into the Intent extra of the same name.
	 */
	private String orderType;

	public PWFlowBagInfo(Context context, FBMainAty activity, FlowBagGoodsEntity flowBagGoodsEntity, String orderType) {

		super(context);
		this.mcontext = context;
		this.activity = activity;
		this.flowBagGoodsEntity = flowBagGoodsEntity;
		this.orderType = orderType;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dialog_order_information, null);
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

		// findView must run before setText, because setText writes to the views that findView
		// binds.
		findView();

		this.setText();
	}

	/**
	 * Binds the views of dialog_order_information. PWFlowBagPayVerify inflates the same layout but
	 * fills different rows.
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
	 * Turns the generic layout into a payment confirmation. Only rows two (goods name) and four
	 * (price) and the reminder stay visible, and the code block is hidden.
	 */
	private void setText() {

		
		ll_code.setVisibility(View.GONE);
		tv_reminder.setVisibility(View.VISIBLE);
		this.title_meg.setText("支付信息确认");
		this.text_two.setText("购买内容:");
		this.text_four.setText("支付金额:");
		this.btn_pay.setText("确认支付");

		this.text_one.setVisibility(View.GONE);
		this.text_three.setVisibility(View.GONE);
		this.tv_one_context.setVisibility(View.GONE);
		this.tv_five_context.setVisibility(View.GONE);

		this.tv_two_context.setText(flowBagGoodsEntity.getFbGoodsName());
		this.tv_three_context.setVisibility(View.GONE);
		// The price gets the yuan suffix appended; for example, a price of 10 shows as "10元".
		this.tv_foue_context.setText(flowBagGoodsEntity.getFbGoodsPrice() + "元");
		tv_reminder.setText(flowBagGoodsEntity.getFbPayWarmPrompt());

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
				// Uses the orderType field that was given to the constructor.
				buyVirtualGoods(orderType);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * 显示进度条
	 */
	public void showLoading() {
		// Creates the loading dialog on first use and reuses it afterwards. Any exception is only
		// printed, so the purchase goes ahead without a dialog.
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
		// Hides the loading dialog and also dismisses this popup. Returns true only when
		// showLoading created the dialog earlier; returns false otherwise, or when an exception
		// was caught.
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

	
	private String showPayWay(){
		String payChannel = null;
		
		if (flowBagGoodsEntity.getFbPayWay().equals("zfb") ) {
			payChannel = "支付宝";
		} else if (flowBagGoodsEntity.getFbPayWay().equals("wxpay") ) {
			payChannel = "微信支付";
		} else if(flowBagGoodsEntity.getFbPayWay().equals("epay")){
			payChannel = "翼支付";
		}
		
		return payChannel;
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

	/**
	 * 虚拟商品扣费
	 * 
	 * @param orderType
	 */
	private void buyVirtualGoods(final String orderType) {
		// The loading dialog is shown before the checks below. No request is sent when the goods
		// is null or its id is empty.
		this.showLoading();
		if (flowBagGoodsEntity != null) {
			String goodsId = flowBagGoodsEntity.getFbGoodsId();
			if (!TextUtils.isEmpty(goodsId)) {
				SelfServiceTasks.getInstance().buyVirtualGoods(goodsId, orderType).addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int flag, String result) {
						// Hides the loading dialog and closes the popup before the reply is
						// examined. A failed parse or a non-zero respCode therefore ends with
						// nothing on screen and no message.
						dismissLoading();
						BuyVirtualGoodsRltEntity rltEntity = null;
						try {
							rltEntity = SDKTools.parseJson(result, BuyVirtualGoodsRltEntity.class);
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						// Proceeds only when parsing succeeded, respCode is 0 and a body is
						// present; every other reply is dropped silently.
						if (rltEntity != null && rltEntity.getHead().getRespCode() == 0 && rltEntity.getBody() != null) {
							dismiss();
							
							Intent inte = new Intent(mcontext, CommonWapAty.class);
							inte.putExtra("wapCode", 1020);
							inte.putExtra("orderType", orderType);
							inte.putExtra("pageUrl", rltEntity.getBody().getPayUrl());
							// Started from the FBMainAty, so the result arrives in that activity
							// with request code 100. pageUrl carries the pay URL from the reply
							// body.
							activity.startActivityForResult(inte, 100);
						}
					}

					@Override
					public void taskResultFail(int flag, String result) {
						// A failed request only hides the loading dialog and closes the popup; the
						// result text is not shown.
						dismissLoading();
					}
				});
			}
		}
	}
}
