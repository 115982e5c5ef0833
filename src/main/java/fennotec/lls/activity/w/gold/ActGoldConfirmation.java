/*
 * Shows the order confirmation for a gold-priced item and then submits the order. onCreate binds
 * the views, and loadConfirmInfo fetches the item by the "id" extra, filling or hiding each row.
 * Tapping the confirm text calls submitOrder, which posts the order and opens ActGoldMakeSure with
 * the server's result. Both requests answer code 90000 by starting a login with a handler that
 * reruns the same request on message 10001. A static finishHandler lets the nested receiver close
 * this page when the order page broadcasts back.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;

import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面
 *
 */
public class ActGoldConfirmation extends BaseActivity2 {

	// things need to show on screen
	private TextView confirmButton;
	private TextView goodsNameText;
	private TextView goldNumText;
	private TextView goodsIdText;
	private TextView receiveText;
	private FrameLayout confirmLayout;
	private TextView goodsNumText;
	private TextView receiveMsgText;

	private TextView line1Text;
	private TextView line2Text;
	private TextView line3Text;
	private TextView line4Text;

	private TextView tipText;
	LoadingDialog loadingDialog;
	FrameLayout tipLayout;

	/**
	 * This is static so that the static receiver can reach it. It holds the handler of the
	 * instance that most recently called loadConfirmInfo, because each call replaces it.
	 */
	private static Handler finishHandler;

	LinearLayout goodsNameLayout;
	LinearLayout goldLayout;
	LinearLayout goodsIdLayout;
	LinearLayout goodsNumLayout;

	/**
	 * Both handlers are passed to LoginHelper on code 90000. On message 10001 each one reruns its
	 * own request, and on 10000 it only logs.
	 */
	private Handler loadHandler;
	private Handler submitHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs first because it sets the layout and creates loadingDialog, which
		// loadConfirmInfo shows straight away.
		initViews();
		initTitleViews();
		initTitleBar();
		loadConfirmInfo();
	}

	/**
	 * 得到订单信息
	 */
	private void loadConfirmInfo() {
		// The handlers are rebuilt on every call, including the reload after a login, so
		// finishHandler always points at this page.
		createLoadHandler();
		createFinishHandler();
		// The dialog is not cancelable, so the user cannot dismiss the spinner and act on a
		// half-filled page while the request runs.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// The starting intent must carry extras with an "id" string. For example, id "42" gives
		// the path "/lls/paradise/goldConfirm/42".
		String Suffix = "/lls/paradise/goldConfirm/"
				+ getIntent().getExtras().getString("id");
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				if (code == 1) {
					// confirmLayout stays hidden until a code-1 response arrives.
					confirmLayout.setVisibility(View.VISIBLE);
					JSONObject json;
					try {
						json = (new JSONObject(result)).getJSONObject("gold");
						// All four fields follow the same rule: non-empty text is shown, while
						// empty text hides the value and its row (and, for all but remark, a
						// divider line). getString throws JSONException for a missing key, which
						// skips every row after it.
						if (json.getString("goodsName").length() != 0) {
							goodsNameText.setText(json.getString("goodsName"));
						} else {
							goodsNameText.setVisibility(View.GONE);
							goodsNameLayout.setVisibility(View.GONE);
							line1Text.setVisibility(View.GONE);
						}
						if (json.getString("countNum").length() != 0) {
							goodsNumText.setText(json.getString("countNum"));
						} else {
							goodsNumText.setVisibility(View.GONE);
							goodsNumLayout.setVisibility(View.GONE);
							line3Text.setVisibility(View.GONE);
						}
						if (json.getString("goldNum").length() != 0) {
							goldNumText.setText(json.getString("goldNum"));
						} else {
							goldNumText.setVisibility(View.GONE);
							goldLayout.setVisibility(View.GONE);
							line4Text.setVisibility(View.GONE);
						}
						if (json.getString("remark").length() != 0) {
							receiveText.setText(json.getString("remark"));
						} else {
							receiveText.setVisibility(View.GONE);
							receiveMsgText.setVisibility(View.GONE);
						}
						// When all four fields are empty, the tip block is hidden as well.
						if (json.getString("goodsName").length() == 0
								&& json.getString("countNum").length() == 0
								&& json.getString("goldNum").length() == 0
								&& json.getString("remark").length() == 0) {
							tipLayout.setVisibility(View.GONE);
							tipText.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == 90000) {
					// Code 90000 starts a login, and loadHandler then reloads this page when it
					// receives message 10001.
					LoginHelper.getInstance(getApplicationContext()).login(loadHandler);
				} else {
					// Any other code shows the server's result.message and closes the page, since
					// there is nothing to confirm.
					try {
						Toast.makeText(
								getApplicationContext(),
								(new JSONObject(result))
										.getJSONObject("result").getString(
												"message"), 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					finish();
				}
				// The dialog is dismissed for every code, including the one that starts a login.
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				// A failed load shows the raw failure text and closes the page.
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingDialog.dismiss();
				finish();
			}
		});
	}

	private void createLoadHandler() {
		loadHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadConfirmInfo();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		tvTitle.setText("确认订单");
		tvBack.setVisibility(View.VISIBLE);
		tvBack.setText(getResources().getString(R.string.fh));
		tvBack.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				ActGoldConfirmation.this.onBackPressed();
			}
		});
	}

	/**
	 * 初始化页面各控件
	 */
	private void initViews() {
		// 加入管理类
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.act_gold_confirmation);
		loadingDialog = new LoadingDialog(this);
		confirmButton = (TextView) findViewById(R.id.cf_tv);
		confirmLayout = (FrameLayout) findViewById(R.id.fl_conf);
		goodsNameText = (TextView) findViewById(R.id.cm_tv_goodsname);
		goldNumText = (TextView) findViewById(R.id.cm_tv_goodsgold);
		goodsIdText = (TextView) findViewById(R.id.cm_tv_goodsid);
		goodsNumText = (TextView) findViewById(R.id.cm_tv_goodsnum);
		receiveText = (TextView) findViewById(R.id.cm_tv_goodsreceive);
		line1Text = (TextView) findViewById(R.id.cm_tv_line1);
		line2Text = (TextView) findViewById(R.id.cm_tv_line2);
		line3Text = (TextView) findViewById(R.id.cm_tv_line3);
		line4Text = (TextView) findViewById(R.id.cm_tv_line4);

		tipText = (TextView) findViewById(R.id.cm_tv);
		receiveMsgText = (TextView) findViewById(R.id.cm_tv_goodsreceivemsg);
		goodsNameLayout = (LinearLayout) findViewById(R.id.cm_ll_goodsname);
		goldLayout = (LinearLayout) findViewById(R.id.cm_ll_goodsgold);
		goodsIdLayout = (LinearLayout) findViewById(R.id.cm_ll_goodsid);
		goodsNumLayout = (LinearLayout) findViewById(R.id.cm_ll_goodsnum);
		tipLayout = (FrameLayout) findViewById(R.id.fl_tv);
		// The activity itself listens for clicks, and onClick routes the confirm text to
		// submitOrder.
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cf_tv:
			// 统计点击确认兑换按钮
			EventTracker.create(getApplicationContext(), "TJB_QRDH", "2").send();
			submitOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * 生成订单
	 */
	void submitOrder() {
		createSubmitHandler();
		loadingDialog.show();
		// The button is disabled until either callback runs, so a second tap cannot post a
		// duplicate order while one is pending.
		confirmButton.setClickable(false);
		Log.i("id2", "" + getIntent().getExtras().getString("id"));
		// The path segments come in this order: ToolsUtil.getMiEiCode, the "id" extra, then the
		// user's token. For example, "A", "42" and "T" give "/lls/paradise/goldOrders/A/42/T".
		String Suffix = "/lls/paradise/goldOrders/"
				+ ToolsUtil.getMiEiCode(this)
				+ "/"
				+ getIntent().getExtras().getString("id")
				+ "/"
				+ UserManager.getInstance(getApplicationContext()).getUser()
						.getToken();
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				// Codes 1 and 0 both open ActGoldMakeSure. They differ only in the "flag" extra
				// ("1" or "0"), and both carry result.message as "msg". This page stays open until
				// its receiver gets the broadcast.
				if (code == 1) {
					Intent intent = new Intent(getApplicationContext(),
							ActGoldMakeSure.class);
					try {
						// The flag is added before parsing, so a parse failure still opens the
						// result page with the flag but no message.
						intent.putExtra("flag", "1");
						intent.putExtra("msg", (new JSONObject(result))
								.getJSONObject("result").getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					startActivity(intent);
				} else if (code == 0) {
					// 生成订单失败
					Intent intent = new Intent(getApplicationContext(),
							ActGoldMakeSure.class);
					intent.putExtra("flag", "0");
					try {
						intent.putExtra("msg", (new JSONObject(result))
								.getJSONObject("result").getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					startActivity(intent);
				} else if (code == 90000) {
					// After a successful login, submitHandler resubmits the order by calling
					// submitOrder again.
					LoginHelper.getInstance(getApplicationContext()).login(submitHandler);
				} else {
					try {
						Toast.makeText(
								getApplicationContext(),
								(new JSONObject(result))
										.getJSONObject("result").getString(
												"message"), 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				loadingDialog.dismiss();
				// The button is re-enabled for every code; a resubmit after login disables it
				// again.
				confirmButton.setClickable(true);
			}

			@Override
			public void onFailure(int status, String result) {
				// Unlike a failed load, a failed submit keeps the page open so the user can tap
				// again.
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingDialog.dismiss();
				confirmButton.setClickable(true);
			}
		});
	}

	private void createSubmitHandler() {
		submitHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					submitOrder();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	/**
	 * 关闭当前页面
	 */
	private void createFinishHandler() {
		// Finishes this page on message 10002, the value the receiver sends.
		finishHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10002) {
					finish();
				}
				return false;
			}
		});
	}

	/**
	 * 收到生成订单页的广播后关闭确认订单页
	 * 
	 */
	public static class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only an intent whose action is the ActGoldMakeSure name is handled; every other
			// intent is ignored.
			if (intent != null
					&& "fennotec.lls.activity.w.gold.ActGoldMakeSure"
							.equals(intent.getAction())) {
				// If no page has loaded yet, the broadcast is left to continue. Otherwise it is
				// consumed by abortBroadcast, which only takes effect for ordered broadcasts.
				if (finishHandler != null) {
					Message message = new Message();
					message.what = 10002; // 广播传来
					finishHandler.sendMessage(message);
					this.abortBroadcast();
				}
			}
		}
	}
}
