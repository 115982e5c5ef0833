/*
 * Screen where the user enters a coin amount and a bag count, then sends a coin red packet of the
 * type passed in the launching intent. Edits to either input refresh the cached texts and the live
 * total. The send button checks those cached texts before posting them with the user token. The
 * user's coin balance is requested in onCreate and again in every onResume. A successful send
 * opens the share screen with the response's share fields and the total coins sent.
 */
package fennotec.lls.activity.tony.redbag;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.bean.base.redbag.RedbagCoinNumEntity;
import fennotec.lls.bean.base.redbag.RedbagSendResultEntity;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 金币红包发送红包(普通红包、随机红包)页面
 * 
 */
public class ActRedBagSend extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	private TextView tvTopCenter;// 标题栏内容
	private ImageView ivTopLeft;// 标题栏左侧返回按钮

	private Context context;

	private Button btnSend;// 确认发送按钮
	private TextView tvCoinNum;// 发送红包时可用金币总额
	private TextView tvDesc1;// 个数说明
	private TextView tvRedbagTop;// 红包类型
	private TextView tvTotal;// 总计发送金币

	private EditText etCoinNum;// 金额输入框
	private EditText etRedbagNum;// 红包个数输入框

	private String coinNumText; // 金额输入框的文本
	private String redbagNumText;// 红包个数输入框的文本

	private String shareIcon;// 分享图片
	private String shareContent;// 分享内容
	private String shareUrl;// 分享链接

	/**
	 * Read from the "sendType" intent extra. 1 and 2 choose the labels, the total formula, the
	 * tracked event and the bagType sent; 0 means the extra was absent.
	 */
	private int sendType = 0; // 发红包时，红包的种类 1普通红包 2随机红包
	/**
	 * True when the extra gave a non-zero type; it is only used to decide whether to relabel the
	 * screen.
	 */
	private boolean hasSendType = false;

	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbag_send);
		context = this;

		// Views must be bound before initSendType sets their labels and before the balance
		// response writes to tvCoinNum.
		initViews();
		initSendType();
		loadCoinNum();
	}

	protected void initViews() {

		btnSend = (Button) findViewById(R.id.btn_send);
		btnSend.setOnClickListener(this);

		ivTopLeft = (ImageView) findViewById(R.id.im_top_left);
		ivTopLeft.setVisibility(View.VISIBLE);
		tvTopCenter = (TextView) findViewById(R.id.tv_top_center);
		tvTopCenter.setText("发送红包");
		tvCoinNum = (TextView) findViewById(R.id.tv_redbagsend_coinnum);
		tvDesc1 = (TextView) findViewById(R.id.tv_redbagsend_desc1);
		tvTotal = (TextView) findViewById(R.id.tv_hassend);
		etCoinNum = (EditText) findViewById(R.id.et_coinnnum);
		etRedbagNum = (EditText) findViewById(R.id.et_redbagnum);
		tvRedbagTop = (TextView) findViewById(R.id.tv_redbagsend_top);

		// Both cached texts start empty, so pressing send before typing anything fails checkInput.
		etCoinNum.setText("");
		coinNumText = "";
		etRedbagNum.setText("");
		redbagNumText = "";
		// 监听文本变化
		etCoinNum.addTextChangedListener(this);
		etRedbagNum.addTextChangedListener(this);

		// 监听标题栏点击事件
		ivTopLeft.setOnClickListener(this);

	}

	/**
	 * 设置红包类型（普通或者是随机）
	 */
	protected void initSendType() {
		// 1普通 2随机，未传入时为0
		this.sendType = getIntent().getIntExtra("sendType", 0);
		this.hasSendType = (this.sendType != 0);

		// A sendType other than 1 or 2 keeps the labels from the layout.
		if (this.hasSendType) {
			if (this.sendType == 1) {
				tvDesc1.setText("单个红包金币数量");
				tvRedbagTop.setText("普通红包");
			} else if (this.sendType == 2) {
				tvDesc1.setText("金币数量");
				tvRedbagTop.setText("随机红包");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs right after onCreate as well, so the first start issues two balance requests; each
		// later resume refreshes the balance.
		loadCoinNum();
	}

	/**
	 * 获取当前用户的金币总额
	 */
	private void loadCoinNum() {
		String url = "/lls/qrycoin/{token}";

		// The token goes into the URL path rather than into a query parameter.
		url = url.replace("{token}",
				UserManager.getInstance(getApplicationContext()).getUserInfo().getToken());

		ApiClient.get(url, new ResponseCallback() {

			@Override
			public void onSuccess(int status, String content) {

				RedbagCoinNumEntity coinNumEntity = JSON.parseObject(content,
						RedbagCoinNumEntity.class);

				tvCoinNum.setText("您的当前金币总量为："
						+ coinNumEntity.getCoin());

			}

			// A failed balance request is ignored, and the label keeps its previous text.
			@Override
			public void onFailure(int status, String content) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_send:
			// Uses the trimmed texts cached by onTextChanged rather than reading the inputs again.
			if (checkInput(coinNumText, redbagNumText)) {
				sendRedbag();
			}
			break;
		case R.id.im_top_left:
			this.onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * 发送红包
	 */
	private void sendRedbag() {
		if (sendType == 1) {
			// Any type other than 1 is tracked as a random-packet send.
			EventTracker.create(context, "JBHB_PTHB_BHB", "2").send();
		} else {
			EventTracker.create(context, "JBHB_SJHB_BHB", "2").send();
		}

		// A new dialog is created for each send, and both callbacks hide it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading();

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String url = "/lls/sendGoldPackage";

		NameValuePair token = new BasicNameValuePair("token", UserManager.getInstance(
				getApplicationContext()).getUserInfo().getToken());
		// Parameters are added only when both raw inputs are non-empty; onClick has already
		// required both cached texts to be non-empty.
		if (!etCoinNum.getText().toString().equals("")
				&& !etRedbagNum.getText().toString().equals("")) {

			NameValuePair bagNum = new BasicNameValuePair("bagNum", etRedbagNum
					.getText().toString().trim());
			NameValuePair goldNum = new BasicNameValuePair("goldNum",
					etCoinNum.getText().toString().trim());
			// bagType is the numeric sendType as text, e.g. "1" for a normal packet.
			NameValuePair bagType = new BasicNameValuePair("bagType",
					String.valueOf(sendType));

			params.add(token);
			params.add(bagNum);
			params.add(goldNum);
			params.add(bagType);

		} else {
			showToast("请输入红包或金币数量");
		}

		ApiClient.post(url, params, new ResponseCallback() {

			@Override
			public void onSuccess(int status, String content) {

				// The dialog is hidden before parsing, so it closes whatever the outcome.
				loadingDialog.hideLoading();
				RedbagSendResultEntity resultEntity = null;

				// On a parse error the toast is shown and resultEntity stays null, so nothing
				// below runs.
				try {
					resultEntity = JSON.parseObject(content,
							RedbagSendResultEntity.class);
				} catch (Exception e) {
					showToast("数据解析出错了");
				}

				if (resultEntity != null) {
					// Code 1 means success. Code 90000 shows no toast, and any other code shows
					// the server's message.
					if (resultEntity.getResult().getCode() == 1) {
						// 分享
						shareIcon = resultEntity.getShareIcon();
						shareContent = resultEntity.getShareContent();
						shareUrl = resultEntity.getShareUrl();
						Bundle bundle = new Bundle();
						bundle.putString("shareIcon", shareIcon);
						bundle.putString("shareContent", shareContent);
						bundle.putString("shareUrl", shareUrl);
						if (sendType == 1) {// 普通红包 显示总数量乘以个数
							// For a normal packet the amount is per bag, so the total is amount
							// times count: 20 coins in 5 bags gives "100". A random packet's
							// amount is already the total.
							bundle.putString("coinNum", new StringBuilder(
									String.valueOf(Integer
											.parseInt(coinNumText)
											* Integer.parseInt(redbagNumText)))
									.toString());
						} else {
							bundle.putString("coinNum", coinNumText);
						}
						openActivity(ActRedbagSendShare.class, bundle, false);
					} else if (resultEntity.getResult().getCode() != 90000) {
						showToast(resultEntity.getResult().getMessage());
					}
				}

			}

			@Override
			public void onFailure(int status, String content) {
				// The failure body is shown directly as the toast text.
				loadingDialog.hideLoading();
				showToast(content);
			}
		});

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires for edits in either input, so both texts are re-read each time.
		coinNumText = etCoinNum.getText().toString().trim();
		redbagNumText = etRedbagNum.getText().toString().trim();

		if (coinNumText.equals("") || redbagNumText.equals("")) {
			tvTotal.setText("总计发送金币：0 个");
		} else {
			// Integer.parseInt throws on text that is not a whole number in int range (the total
			// then shows 0), and the product can overflow int without an error.
			try {
				// A normal packet totals amount times count, e.g. 10 and 3 give 30. A random
				// packet totals the amount alone, so 10 with any count gives 10. Any other
				// sendType leaves the total text unchanged.
				if (sendType == 1) {
					tvTotal.setText("总计发送金币："
							+ Integer.parseInt(coinNumText)
							* Integer.parseInt(redbagNumText) + " 个");
				} else if (sendType == 2) {
					tvTotal.setText("总计发送金币："
							+ Integer.parseInt(coinNumText) + " 个");
				}
			} catch (NumberFormatException e) {
				tvTotal.setText("总计发送金币：0 个");
			}

		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 检测输入框是否为空
	 */
	public boolean checkInput(String coinnum, String redbagnum) {
		// Only emptiness decides the return value. Two non-empty texts return true whether or not
		// they parse, after the total is recomputed as in onTextChanged.
		if (coinnum.equals("") || redbagnum.equals("")) {
			tvTotal.setText("总计发送金币：0个");
			showToast("请输入金币个数或红包数量");
			return false;
		} else {
			try {
				if (sendType == 1) {
					tvTotal.setText("总计发送金币："
							+ Integer.parseInt(coinnum) * Integer.parseInt(redbagnum)
							+ " 个");
				} else if (sendType == 2) {
					tvTotal.setText("总计发送金币："
							+ Integer.parseInt(coinnum) + " 个");
				}
			} catch (NumberFormatException e) {
				tvTotal.setText("总计发送金币：0 个");
			}
			return true;
		}

	}

}
