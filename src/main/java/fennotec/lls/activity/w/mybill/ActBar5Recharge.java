/*
 * Runs a phone-bill recharge screen where the user picks a fixed amount (10 to 200) or types one,
 * picks a payment way and optionally a voucher, and is then sent to ActBar5WebView with those
 * choices. The recharge amount lives in rechargeAmount and is shown in moneyText, while payText
 * shows what to pay. Radio clicks, the amount watcher, voucher clicks and messageHandler all
 * recompute these. With no voucher checked the pay amount is 0.98 of the recharge amount, and with
 * one checked it is the full amount. Vouchers are fetched for phoneNumber at start and again when
 * the phone field reaches 11 characters.
 */
package fennotec.lls.activity.w.mybill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fennotec.lls.ui.adapter.jyf.recharge.RechargeYhqAdp;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.module.jyf.recharge.YhqDetailListEntity;
import fennotec.lls.model.jyf.yhq.YhqQueryReesultEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话费充值
 */
@SuppressLint("InlinedApi")
public class ActBar5Recharge extends BaseActivity2 implements TextWatcher {
	RadioButton radioZfb, radioVisa, radioYzf;
	// 金额的radio
	RadioButton radioAmount10, radioAmount30, radioAmount50, radioAmount100,
			radioAmount200;
	// 支付方式　电话号码　充值的金额
	String payWay = "zfb", phoneNumber, rechargeAmount = "100",
			bankName = "-1", bankCode = "-1", amountText;
	private LoadingDialog loadingDialog = null;
	TextView  promptText, payText,bankText, rechargeButton, moneyText;
	EditText  phoneInput, amountInput;
	LinearLayout hideLayout, payNewLayout, voucherLayout;
	/**
	 * Last parsed voucher query; showVouchers takes its list from here, so it must be set before
	 * showVouchers runs.
	 */
	YhqQueryReesultEntity queryResult = null;
	protected Context context;
	private ListView voucherListView;
	private RechargeYhqAdp voucherAdapter;
	/**
	 * Voucher rows carry a selectState of "1" or "0"; the recharge click reads the voucheract id
	 * of the row marked "1".
	 */
	ArrayList<YhqDetailListEntity> voucherList;
	/**
	 * True while a voucher is selected; every pay-text path uses it to choose between the full
	 * amount and the 0.98 amount.
	 */
	Boolean voucherChecked = false;
	/**
	 * Position of the last clicked selectable voucher; the next click compares against it to
	 * decide between toggling and switching.
	 */
	int selectedVoucherPos = 999;
	int lastVoucherPos = 999;
	String voucherActId;
	/**
	 * Set in onTextChanged and read in afterTextChanged to enforce the amount length limit.
	 */
	private CharSequence lastInputText;
	private int amountSelStart, amountSelEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		loadingDialog = new LoadingDialog(this);
		// Must run first because it sets the content view, binds the views and fills phoneNumber,
		// which queryVoucher puts into its URL; loadingDialog is created before it because
		// queryVoucher shows that dialog.
		initViews();
		initTitleViews();
		initTitleBar();
		loadRechargeTip();
		queryVoucher();
	}

	/**
	 * 初始化actionbar
	 */
	private void initTitleBar() {
		titleText.setText(getResources().getString(R.string.cz));
		backButton.setVisibility(View.VISIBLE);
		backButton.setText(getResources().getString(R.string.fh));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActBar5Recharge.this.onBackPressed();
			}
		});
	}

	private void initViews() {
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_bar5_recharge);
		// Keeps the keyboard closed on entry even though the phone field holds text.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		radioZfb = (RadioButton) findViewById(R.id.radioButton_zfb);
		radioVisa = (RadioButton) findViewById(R.id.radioButton_visa);
		radioYzf = (RadioButton) findViewById(R.id.radioButton_yzf);

		// The free-amount field uses the RadioButton1 id, so onClick and selectRadio treat that id
		// as custom-amount mode.
		amountInput = (EditText) findViewById(R.id.RadioButton1);
		radioAmount10 = (RadioButton) findViewById(R.id.RadioButton2);
		radioAmount30 = (RadioButton) findViewById(R.id.RadioButton3);
		radioAmount50 = (RadioButton) findViewById(R.id.RadioButton4);
		radioAmount100 = (RadioButton) findViewById(R.id.RadioButton5);
		radioAmount200 = (RadioButton) findViewById(R.id.RadioButton6);
		promptText = (TextView) findViewById(R.id.view_prompt_message);
		payText = (TextView) findViewById(R.id.tv_payNew);
		
		bankText = (TextView) findViewById(R.id.rc_tv_bank);
		hideLayout = (LinearLayout) findViewById(R.id.ll_rc_hide);
		voucherLayout = (LinearLayout) findViewById(R.id.ll_rc_yhq);
		payNewLayout = (LinearLayout) findViewById(R.id.ll_paynew);
		rechargeButton = (TextView) findViewById(R.id.rc_tv_recharge);
		moneyText = (TextView) findViewById(R.id.rc_tv_money);
		
		phoneInput = (EditText) findViewById(R.id.rc_tv_phonenum);
		// 默认显示本机号码
		phoneNumber = UserManager.getInstance(getApplicationContext()).getUser().getName();
		phoneInput.setText(UserManager.getInstance(getApplicationContext()).getUser().getName());
		// Puts the cursor after the prefilled number.
		phoneInput.setSelection(phoneInput.getText().length());

		voucherListView = (ListView) findViewById(R.id.lv_yhq);
		// Default prompt; loadRechargeTip replaces it if the server returns a tip.
		promptText.setText("每月1-5日部分查询数据有所偏差，以致电10000号或当地营业厅的查询结果为准");
		voucherLayout.setVisibility(View.GONE);

		rechargeButton.setOnClickListener(this);
		phoneInput.setOnClickListener(this);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		radioZfb.setOnClickListener(this);
		radioVisa.setOnClickListener(this);
		radioYzf.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);
		amountInput.addTextChangedListener(this);
		amountInput.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Switches to custom mode on touch, before focus moves; returning false lets the
				// EditText still handle the touch and show its cursor.
				selectRadio(R.id.RadioButton1);
				return false;
			}
		});
		
		amountInput.setOnClickListener(this);
		radioAmount10.setOnClickListener(this);
		radioAmount30.setOnClickListener(this);
		radioAmount50.setOnClickListener(this);
		radioAmount100.setOnClickListener(this);
		radioAmount200.setOnClickListener(this);
		// Sets the initial texts from whichever fixed radio the layout has checked, else from the
		// default rechargeAmount of "100".
		refreshAmount();

		voucherListView.setOnItemClickListener(voucherClickListener);
	}

	// 根据选中的金额更新充值金额和应付金额
	private void  refreshAmount() {
		if (radioAmount200.isChecked()) { 
			rechargeAmount = 200+"";
		} else if (radioAmount100.isChecked()) { 
			rechargeAmount = 100+"";
		} else if (radioAmount50.isChecked()) { 
			rechargeAmount = 50+"";
		}else if (radioAmount30.isChecked()) { 
			rechargeAmount = 30+"";
		}else if (radioAmount10.isChecked()) { 
			rechargeAmount = 10+"";
		}else {//金额非固定
			// In custom mode the typed value is read only when the field is selected; otherwise
			// the current rechargeAmount is kept.
			if(amountInput.isSelected()){
				applyEditedAmount();
			}
		}
		updateAmount(rechargeAmount);
	}

	
    /**
      * ListView 用loop 动态设置高度
     * @param listview
     */
	public static void setListViewHeight(ListView listview) {
		// Sums each row's measured height plus one divider between each pair of rows; for example,
		// 3 rows of 60px with a 1px divider give 180 + 2 = 182.
		ListAdapter adapter = listview.getAdapter();
		Log.e("adapter.getCount()111",adapter.getCount()+"");
		if (adapter != null) {
			Log.e("adapter.getCount()",adapter.getCount()+"");
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, listview);
				if (listItem != null) {
					// Zero specs are MeasureSpec UNSPECIFIED, so each row reports its natural
					// height.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = totalHeight
					+ (listview.getDividerHeight() * (listview.getCount() - 1))
					+ 0;
			Log.e("height",params.height+"");
			listview.setLayoutParams(params);
		}
	}

	/**
	 * 获取优惠券列表
	 */
	private void queryVoucher() {
		String url = "/page/query/voucher/{accNbr}";
		String phonenums = phoneNumber;
		// Puts the current phoneNumber in place of the {accNbr} placeholder.
		url = url.replace("{accNbr}", phonenums);
		loadingDialog.showLoading();
		ApiClient.request(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				loadingDialog.dismissLoading();
				try {
					queryResult = JSON.parseObject(result,
							YhqQueryReesultEntity.class);
					Message msg = new Message();
					if (queryResult != null) {
						// Cleared before branching, and nothing below sets it again, so each
						// branch here posts 10001 and the discounted price is shown.
						voucherChecked = false;
						if (queryResult.getResult().getCode() == 1) {// 有优惠券
							if (!(queryResult.getList() != null && queryResult
									.getList().size() > 0)) {
								voucherLayout.setVisibility(View.GONE);
							} else {
								showVouchers();
								if (voucherChecked) {
									msg.what = 10002;
									messageHandler.sendMessage(msg);
								} else {
									msg.what = 10001;
									messageHandler.sendMessage(msg);
								}
							}
						} else {// 没有优惠券
							if (voucherChecked) {
								msg.what = 10002;
								messageHandler.sendMessage(msg);
							} else {
								msg.what = 10001;
								messageHandler.sendMessage(msg);
							}
							voucherLayout.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure or a missing nested result lands here and only shows a
					// toast.
					Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int status, String result) {
				// On failure only the dialog closes; the voucher area keeps its previous state.
				loadingDialog.dismissLoading();
			}
		});
	}

	// 优惠券内容填充
	private void showVouchers() {
		voucherList = queryResult.getList();
		if (voucherList.size() > 0 && voucherList != null) {
			voucherLayout.setVisibility(View.VISIBLE);
			voucherAdapter = new RechargeYhqAdp(context, voucherList);
			voucherListView.setAdapter(voucherAdapter);
			// Runs after setAdapter because it measures rows through the list's adapter.
			setListViewHeight(voucherListView);
		} else {
			voucherLayout.setVisibility(View.GONE);
		}
		voucherAdapter.notifyDataSetChanged();
	}


    /**
     * 加载充值规则
     */
	private void loadRechargeTip() {
		String Suffix = "/lls/paradise/earncoin/CZJFWXTS";
		ApiClient.request(Suffix, new ResponseCallback() {

			@Override
			public void onSuccess(int code, String result) {
				// Only a code of 1 updates the prompt; other codes keep the default text.
				if (code == 1) {
					try {
						promptText.setVisibility(View.VISIBLE);
						JSONObject json = new JSONObject(result);
						// Expects a body shaped like {"gold":{"configContent":...}}; a missing key
						// throws JSONException, which is caught, leaving the earlier prompt text
						// visible.
						String configContent = json.getJSONObject("gold")
								.getString("configContent");
						promptText.setText(configContent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int status, String result) {
			}
		});
	}

	// 手动输入金额时，使用优惠券（不打折）的应付金额
	public void applyEditedAmount() {
		// Blank input shows 0.00 and leaves rechargeAmount unchanged; otherwise the pay text is
		// the undiscounted typed value, e.g. "35" gives "充值金额35.00" and "35.0元".
		if (amountInput.getText().toString().trim() != null
				&& "".equals(amountInput.getText().toString().trim())) {
			payText.setText("0.00" + "元");
		} else if (!TextUtils.isEmpty(amountInput.getText().toString())) {
			rechargeAmount = amountInput.getText().toString();
			moneyText.setText("充值金额" + rechargeAmount + ".00");
			payText.setText(Double.parseDouble(rechargeAmount) + "元");
		}
	}

	// 手动输入金额时，未使用优惠券（打折）的应付金额
	public void applyDiscountedAmount() {
		// Same as applyEditedAmount, but the pay text goes through calcDiscounted, e.g. "35" gives
		// "34.30元".
		if (amountInput.getText() != null
				&& "".equals(amountInput.getText().toString())) {
			payText.setText("0.00" + "元");
		} else if (!TextUtils.isEmpty(amountInput.getText().toString())) {
			rechargeAmount = amountInput.getText().toString();
			moneyText.setText("充值金额" + rechargeAmount + ".00");
			payText.setText(calcDiscounted(rechargeAmount) + "元");
		}
	}
	
	/**
	 * 充值金额选择输入框是否可编辑
	 */
	boolean amountEditing = false;
	/**
	 * The custom id enables the input field and unchecks every fixed radio. Any other id leaves
	 * custom mode: it hides the keyboard and clears the field, which runs onTextChanged and sets
	 * the pay text to 0.00元, so callers must set the pay text afterwards. The five checks below
	 * leave only the matching fixed radio checked, or none in custom mode. amountEditing is read
	 * by the recharge validation.
	 */
	public void selectRadio(int clickId){
		if(clickId == R.id.RadioButton1){
			amountEditing = true;
			amountInput.setFocusable(true);
			amountInput.setFocusableInTouchMode(true);
			amountInput.requestFocus();
			radioAmount10.setChecked(false);
			radioAmount30.setChecked(false);
			radioAmount50.setChecked(false);
			radioAmount100.setChecked(false);
			radioAmount200.setChecked(false);
			Log.e("msg","radioButton1");
		}else{
			amountEditing = false;
			hideKeyboard();
			amountInput.setText("");
			amountInput.setFocusable(false);
			amountInput.findFocus();
			amountInput.setFocusableInTouchMode(false);
		}
		
		if(clickId == R.id.RadioButton2){
			radioAmount10.setChecked(true);
		}else{
			radioAmount10.setChecked(false);
		}
		if(clickId == R.id.RadioButton3){
			radioAmount30.setChecked(true);
		}else{
			radioAmount30.setChecked(false);
		}
		if(clickId == R.id.RadioButton4){
			radioAmount50.setChecked(true);
		}else{
			radioAmount50.setChecked(false);
		}
		if(clickId == R.id.RadioButton5){
			radioAmount100.setChecked(true);
		}else{
			radioAmount100.setChecked(false);
		}
		if(clickId == R.id.RadioButton6){
			radioAmount200.setChecked(true);
		}else{
			radioAmount200.setChecked(false);
		}
	}
	
	// 10001：未使用优惠券，显示打折金额；10002：已使用优惠券，显示原价
	private Handler messageHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 10001:
				// The fixed prices are 0.98 of each amount, the same factor calcDiscounted uses:
				// 200 gives 196.00 and 30 gives 29.40.
				if (radioAmount200.isChecked()) {
					payText.setText("196.00元");
				} else if (radioAmount100.isChecked()) {
					payText.setText("98.00元");
				} else if (radioAmount50.isChecked()) {
					payText.setText("49.00元");
				}else if (radioAmount30.isChecked()) {
					payText.setText("29.40元");
				}else if (radioAmount10.isChecked()) {
					payText.setText("9.80元");
				}
				else {
					applyDiscountedAmount();
				}
				break;
			case 10002:
				// Sets rechargeAmount from the checked radio or the typed value, then shows the
				// full amount with two decimals, e.g. "50" becomes "50.0" + "0元" = "50.00元".
				if (radioAmount200.isChecked()) {
					rechargeAmount = "200";
				} else if (radioAmount100.isChecked()) {
					rechargeAmount = "100";
				} else if (radioAmount50.isChecked()) {
					rechargeAmount = "50";
				}else if (radioAmount30.isChecked()) {
					rechargeAmount = "30";
				}else if (radioAmount10.isChecked()) {
					rechargeAmount = "10";
				}
				else {
					applyEditedAmount();
				}
				payText.setText(Double.parseDouble(rechargeAmount)+"0元");
				break;
			}
			return false;
		}
	});

	// 输入电话号码监听
	private TextWatcher phoneWatcher = new TextWatcher() {
		private CharSequence temp;
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = phoneInput.getSelectionStart();
			selectionEnd = phoneInput.getSelectionEnd();
			// Reaching exactly 11 characters refetches vouchers for the new number.
			if (temp.length() == 11) {
				phoneNumber = phoneInput.getText().toString().trim();
				queryVoucher();
			}
			// Over 11 characters, the character before the cursor is removed, so a 12th digit
			// typed at the end is dropped; the cursor position is then restored.
			if (temp.length() > 11) {
				Toast.makeText(ActBar5Recharge.this, "你输入的字数已经超过了限制！",
						Toast.LENGTH_SHORT).show();
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				phoneInput.setText(s);
				phoneInput.setSelection(tempSelection);
			}
		}
	};
	private AdapterView.OnItemClickListener voucherClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Logs a voucher-click event.
			EventTracker.create(context, "WDHF_YHQ", "2").send();
			String state = voucherList.get(position).getSelectState();
			// Only vouchers in state "E" can be selected; clicks on other vouchers just redraw the
			// list and recompute the price.
			if (voucherList.get(position).getState().equals("E")) {
				// A second click on the same voucher toggles it off or back on.
				if (selectedVoucherPos == position) {
					if (state.equals("1")) {
						voucherList.get(position).setSelectState("0");
						voucherChecked = false;
					} else {
						voucherList.get(position).setSelectState("1");
						voucherChecked = true;
					}
				} else if (selectedVoucherPos != position) {
					// Clicking a different voucher clears every row and then selects the clicked
					// one, so at most one row is marked "1".
					for (int i = 0; i < voucherList.size(); i++) {
						voucherList.get(i).setSelectState("0");
						voucherChecked = false;
					}
					voucherList.get(position).setSelectState("1");
					voucherChecked = true;
				}
				selectedVoucherPos = position;
			}
			voucherAdapter.notifyDataSetChanged();
			// Reapplies the price now that voucherChecked may have changed.
			refreshAmount();
		}
	};

	/**
	 * Example for "100": with a voucher the pay text is "100.0" + "0元" = "100.00元"; without one
	 * calcDiscounted gives "98.00元".
	 */
	public void updateAmount(String rechargeAmount) {
		moneyText.setText("充值金额" + rechargeAmount + ".00");
		if (voucherChecked) {
			payText.setText(Double.parseDouble(rechargeAmount) + "0元");
		} else {
			payText.setText(calcDiscounted(rechargeAmount) + "元");
		}
	}

	/**
	 * Sent as the "yhq" extra: "1" when a voucher is selected, "0" otherwise.
	 */
	String yhqFlag = "";

	// View点击监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RadioButton6:
			// selectRadio runs first because clearing the input sets the pay text to 0.00元;
			// updateAmount then overwrites it with the real price.
			selectRadio(R.id.RadioButton6);
			rechargeAmount = "200";
			updateAmount(rechargeAmount);
			break;
		case R.id.RadioButton5:
			selectRadio(R.id.RadioButton5);
			rechargeAmount = "100";
			updateAmount(rechargeAmount);
			break;
		case R.id.RadioButton4:
			selectRadio(R.id.RadioButton4);
			rechargeAmount = "50";
			updateAmount(rechargeAmount);
			break;
		case R.id.RadioButton3:
			selectRadio(R.id.RadioButton3);
			rechargeAmount = "30";
			updateAmount(rechargeAmount);
			break;
		case R.id.RadioButton2:
			selectRadio(R.id.RadioButton2);
			rechargeAmount = "10";
			updateAmount(rechargeAmount);
			break;
		case R.id.RadioButton1:
			selectRadio(R.id.RadioButton1);
			// Custom mode starts at "0", and it stays "0" if the field is still empty after the
			// apply call below.
			rechargeAmount = "0";
			if (voucherChecked) {
				applyEditedAmount();
			} else {
				applyDiscountedAmount();
			}
			break;
		case R.id.radioButton_zfb:
			if (payNewLayout != null) {
				payNewLayout.setVisibility(View.VISIBLE);
			}
			hideLayout.setVisibility(View.VISIBLE);
			payWay = "zfb";
			bankText.setVisibility(View.GONE);
			break;
		case R.id.radioButton_visa:
			if (payNewLayout != null) {
				payNewLayout.setVisibility(View.VISIBLE);
			}
			// The card way opens the bank list; the chosen bank comes back through
			// onActivityResult.
			Intent intent = new Intent(this, ActBar5Bank.class);
			startActivityForResult(intent, 200);
			hideLayout.setVisibility(View.VISIBLE);
			payWay = "visa";
			break;
		case R.id.radioButton_yzf:
			if (payNewLayout != null) {
				payNewLayout.setVisibility(View.VISIBLE);
			}
			hideLayout.setVisibility(View.VISIBLE);
			payWay = "yzf";
			bankText.setVisibility(View.GONE);
			break;
		case R.id.rc_tv_recharge:
			if (voucherChecked) {
				yhqFlag = "1";
				// Takes the voucheract id of the row marked "1"; the click handling keeps at most
				// one such row.
				for (int i = 0; i < voucherList.size(); i++) {
					if (voucherList.get(i).getSelectState().equals("1")) {
						voucherActId = voucherList.get(i).getVoucheractId();
					}
				}
			} else {
				yhqFlag = "0";
				voucherActId = "";
			}

			// The checks run in this order and only the first failure is shown: phone length, then
			// a bank for the card way, then an empty or "0" custom amount.
			if (phoneInput.getText().length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入11位四川电信手机号码！",
						Toast.LENGTH_LONG).show();
			} else if (payWay.equals("visa")&&bankName.equals("-1")&&bankCode.equals("-1")) {
				Toast.makeText(getApplicationContext(), "请选择您要支付的银行！",
						Toast.LENGTH_LONG).show();
			} else if(amountEditing&&(amountInput.getText().toString().equals("")||amountInput.getText().toString().length()<=0)){
				Toast.makeText(getApplicationContext(), "请输入要充值的金额",
						Toast.LENGTH_LONG).show();
			}else if(amountEditing&&amountInput.getText().toString().equals("0")){
				Toast.makeText(getApplicationContext(), "充值金额不能为0",
						Toast.LENGTH_LONG).show();
			}else
			{
				Intent mIntent = new Intent(getApplicationContext(),
						ActBar5WebView.class);
				// The bank code is passed only for the card way.
				if (payWay.equals("visa")) {
					mIntent.putExtra("bankcode", bankCode);
				}
				mIntent.putExtra("phonenum", phoneInput.getText().toString());
				mIntent.putExtra("rechargeWay", payWay);
				mIntent.putExtra("rechargeAmount", rechargeAmount);
				mIntent.putExtra("voucheractId", voucherActId);
				mIntent.putExtra("yhq", yhqFlag);
				startActivity(mIntent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				EventTracker.create(getApplicationContext(), "WDHF_CZ", "2").send();
			}
		}
	}

	// 获取到选择的银行名称时的监听器
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 200 is accepted; the returned data must then carry bankname and
		// bankcode.
		if (resultCode == 200) {
			bankName = data.getStringExtra("bankname");
			bankText.setVisibility(View.VISIBLE);
			bankText.setText("已选择支付银行：" + bankName);
			bankCode = data.getStringExtra("bankcode");
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly instead of running the default back handling.
		finish();
	}

	// 输入金额监听
	@Override
	public void afterTextChanged(Editable s) {
		amountSelStart = amountInput.getSelectionStart();
		amountSelEnd = amountInput.getSelectionEnd();
		// Input longer than 8 characters loses the character before the cursor, so a 9th digit
		// typed at the end is dropped; the cursor position is then restored.
		if (lastInputText.length() > 8) {
			Toast.makeText(this, "你输入的金额已经超过了限制！", Toast.LENGTH_SHORT).show();
			s.delete(amountSelStart - 1, amountSelEnd);
			int tempSelection = amountSelStart;
			amountInput.setText(s);
			amountInput.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Kept for the length check in afterTextChanged.
		lastInputText = s;
		amountText = amountInput.getText().toString().trim();
		// Updates the amounts live while typing; an empty field shows 0.00元 but leaves
		// rechargeAmount at its previous value.
		if (voucherChecked) {
			if (!amountText.equals("")) {
				rechargeAmount = "" +amountText;
				moneyText.setText("充值金额" + rechargeAmount + ".00");
				payText.setText(Double.parseDouble(rechargeAmount) + "0元");
			}
		} else {
			if (!amountText.equals("")) {
				rechargeAmount = amountText;
				moneyText.setText("充值金额" + rechargeAmount + ".00");
				payText.setText(calcDiscounted(rechargeAmount) + "元");
			}
		}
		if (amountText.equals("")) {
			payText.setText("0.00元");
		}
	}
	
	//计算打折后用户应付金额
	private String calcDiscounted(String num){
		DecimalFormat fnum = new DecimalFormat("##0.00");
		// Multiplies the field rechargeAmount, which each caller here sets to the value it passes,
		// by 0.98 and formats it with two decimals, e.g. 30 gives 29.4, shown as "29.40".
		Double n = Double.parseDouble(rechargeAmount) * 0.98;
        String sizeTemp = fnum.format(n);
        return sizeTemp;
	}
	
	//隐藏虚拟键盘
	private  void hideKeyboard(){
		InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the amount field, which is the field that opens the keyboard in
		// custom mode.
		inputmanger.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
	}

}
