/*
 * Runs the gold-coin hub. Each onResume fetches the user's coin total and exchange list by token,
 * shows the total, and fills a ListView inside a ScrollView. The gold header and four task bars
 * route through onClick to coin details, the shake request, the app market, sharing or a
 * questionnaire, mostly also sending an EventTracker event. The title's right button opens
 * ActGoldMyGoods. Code 90000 starts a login whose success message reruns loadMainData. The loading
 * dialog appears only until a first successful response; later resumes refresh silently.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.a.d.ExchangeListAdapter;
import fennotec.lls.activity.ActMain;
import fennotec.lls.activity.jay.appmarket.ActAppMarket;
import fennotec.lls.activity.jay.share.ActShareSNS;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.w.gold.ExchangeModel;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  淘金币
 */

public class ActGoldParadise extends BaseActivity {
	private RelativeLayout rlGold;
	LinearLayout taskBar1, taskBar2, taskBar3, taskBar4;
	TextView goldText;
	ListView exchangeList;
	ExchangeListAdapter exchangeAdapter;
	String currentTab = "1";
	List<ExchangeModel> exchangeItems = null;

	private ScrollView scrollView;
	/**
	 * Created with the activity on the main thread and used only to post the scroll-to-top after
	 * the list is filled.
	 */
	private Handler uiHandler = new Handler();

	private Handler handler;

	private LoadingDialog loadingHelper;

	Dialog loadingDialog;

	/**
	 * Holds the countNum from the latest code 1 shake response, which is forwarded to
	 * ActOutOfGlod.
	 */
	int countNum = 0;
	private int goldTotal = 0;

	/**
	 * Cleared in onSuccess only. After a network failure it stays true, so the next resume shows
	 * the dialog again.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gold_paradise);
		findTitleViews();
		initTitleBar();
		initViews();
		bindClicks();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 刷新界面
		loadMainData();
	}

	private void loadMainData() {
		initHandler();
		// Fetched on every call so that dismiss in the callbacks always targets the current
		// dialog, even when it was not shown.
		loadingDialog = loadingHelper.getDialog();
		if (firstLoad)
			loadingDialog.show();
		String Suffix = "/lls/paradise/main/" + UserManager.getInstance(context).getUser().getToken();
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				if (code == 1) {
					// 加载数据
					try {
						// The total arrives as a string under "cionTotal". A non-numeric value
						// throws NumberFormatException into the generic catch, so neither the
						// total nor the list is updated.
						goldTotal = Integer.parseInt(new JSONObject(result).getString("cionTotal"));
						goldText.setText("我的金币:" + goldTotal);
						exchangeItems = JSON.parseArray(new JSONObject(result).getJSONArray("list").toString(), ExchangeModel.class);
						if (context != null) {
							exchangeAdapter = new ExchangeListAdapter(context, exchangeItems);
							exchangeList.setAdapter(exchangeAdapter);
							ChannelUtil.setListViewHeight(exchangeList);
							// Posted rather than called directly, so the scroll runs after this
							// callback returns and the resized list has had a chance to lay out.
							uiHandler.post(new Runnable() {
								@SuppressWarnings("deprecation")
								@Override
								public void run() {
									scrollView.fullScroll(ScrollView.FOCUS_UP);
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception m) {
					}
				} else if (code == (90000)) {
					LoginHelper.getInstance(context).login(handler);
				} else {
					try {
						Toast.makeText(context, new JSONObject(result).getJSONObject("result").getString("message"), 1000).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// On an error code the stale total is cleared instead of being left on screen.
					goldText.setText("");
				}
				firstLoad = false;
				loadingDialog.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				// Failures are silent here, with no toast and no finish.
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * 初始化处理登录结果的Handler，登录成功后重新加载数据。
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadMainData();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	private void initTitleBar() {
		titleText.setText("淘金币");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("我的兑换");
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActGoldMyGoods.class);
				context.startActivity(intent);
				EventTracker.create(context, "TJB_WDDH", "2").send();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every click target routes through this single switch on the view id.
		switch (v.getId()) {
		case R.id.rl_gold:
			// 进入我的金币页面
			openActivity(ActGoldDetail.class, null, false);
			// 统计用户点击金币明细事件
			EventTracker.create(context, "TJB_JBXQ", "2").send();
			break;
		case R.id.ll_gp_bar1:
			// 摇金币
			EventTracker.create(context, "TJB_YJB", "2").send();
			loadShakeData();
			break;
		case R.id.ll_gp_bar2:
			// 应用市场
			openActivity(ActAppMarket.class, null, false);
			break;
		case R.id.ll_gp_bar3:
			// 邀请好友
			EventTracker.create(context, "TJB_YQHY", "2").send();
			Intent intent = new Intent(context, ActShareSNS.class);
			context.startActivity(intent);
			break;
		case R.id.ll_gp_bar4:
			EventTracker.create(context, "TJB_WJDC", "2").send();
			openActivity(ActQuestionnaire.class, null, false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		Log.i("onDestroy", "" + context);
		super.onDestroy();
	}

	protected void initViews() {
		loadingHelper = new LoadingDialog(ActGoldParadise.this);
		rlGold = (RelativeLayout) findViewById(R.id.rl_gold);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		goldText = (TextView) findViewById(R.id.gp_tv_gold);
		exchangeList = (ListView) findViewById(R.id.gp_lv);
		taskBar1 = (LinearLayout) findViewById(R.id.ll_gp_bar1);
		taskBar2 = (LinearLayout) findViewById(R.id.ll_gp_bar2);
		taskBar3 = (LinearLayout) findViewById(R.id.ll_gp_bar3);
		taskBar4 = (LinearLayout) findViewById(R.id.ll_gp_bar4);
		taskBar1.setOnClickListener(this);
		taskBar2.setOnClickListener(this);
		taskBar3.setOnClickListener(this);
		taskBar4.setOnClickListener(this);
	}

	/**
	 * Only the gold header is bound here; the task bars get this listener in initViews.
	 */
	protected void bindClicks() {
		rlGold.setOnClickListener(this);
	}

	public void loadShakeData() {
		// Not cancelable, so the user cannot dismiss the dialog while the shake request is in
		// flight.
		loadingHelper.setCancelable(false);
		loadingHelper.show();
		// This handler reruns loadMainData, not loadShakeData, on success message 10001. After a
		// login the page refreshes and the user has to tap shake again.
		initHandler();
		String Suffix = "/lls/shake/" + UserManager.getInstance(getApplicationContext()).getUser().getToken();
		ApiClient.request(Suffix, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				try {
					// The message is read before any branching. If result.message is missing, the
					// JSONException reaches the outer catch, and every branch, including the login
					// one, is skipped.
					String message = new JSONObject(result).getJSONObject("result").getString("message");

					try {
						Log.e("code", code + "code");
						if (code == 1) {
							// Code 1 passes countNum and the message to ActOutOfGlod. Code 0 opens
							// ActDialog with flag "sb" and the same message.
							countNum = new JSONObject(result).getInt("countNum");
							Bundle bundle = new Bundle();
							bundle.putInt("countNum", countNum);
							bundle.putString("msg", message);
							openActivity(ActOutOfGlod.class, bundle, false);
						} else if (code == 0) {
							Bundle bundle = new Bundle();
							bundle.putString("flag", "sb");
							bundle.putString("msg", message);
							openActivity(ActDialog.class, bundle, false);
						} else if (code == (90000)) {
							LoginHelper.getInstance(getApplicationContext()).login(handler);
						} else {
							try {
								Toast.makeText(getApplicationContext(), new JSONObject(result).getJSONObject("result").getString("message"), 1000).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} catch (JSONException e) {
					}
				} catch (Exception e) {
				}
				// Reached after every branch and after any swallowed exception, so the dialog
				// never stays up after a response.
				loadingHelper.dismiss();
			}

			@Override
			public void onFailure(int status, String result) {
				Toast.makeText(getApplicationContext(), result, 1000).show();
				loadingHelper.dismiss();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first. After that, intentFlag 2 opens ActMain, while an absent
		// extra (default 0) or any other value calls finishPage(true).
		super.onBackPressed();
		if (getIntent().getIntExtra("intentFlag", 0) == 2) {
			startActivity(new Intent(ActGoldParadise.this, ActMain.class));
		} else {
			finishPage(true);
		}
	}
}
