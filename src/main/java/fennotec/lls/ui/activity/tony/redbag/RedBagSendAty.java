/*
 * Screen for sending a gold-coin red packet of type 1 or 2, taken from the sendType extra, which
 * relabels the form in initListener. initView fetches the coin balance with the login token, each
 * text change recomputes the total shown, and the send button validates both inputs before posting
 * to /lls/sendGoldBag. On success the share details and total coins go to ActRedbagSendShare. A
 * result code of 90000 triggers a re-login through LoginOutTimeUtil, and the handler's 10001
 * message then reruns the request recorded in tokenFlag.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.activity.tony.redbag.ActRedbagSendShare;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.bean.base.redbag.RedbagCoinNumEntity;
import fennotec.lls.bean.base.redbag.RedbagSendResultEntity;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @classDescription 发送金币
 */
public class RedBagSendAty extends BaseChildAty implements View.OnClickListener,
		TextWatcher {

	private Button btn_send;
	private TextView tv_redbagsend_coinnum;
	private TextView tv_redbagsend_desc1;
	private TextView tv_redbagsend_tips;
	private TextView tv_hassend;
	private EditText et_coinnnum;
	private EditText et_redbagnum;
	private TextView tv_redbagsend_top;
	private Context mContext;
	private String coinnum;
	private String redbagnum;
	private EditText et_redbag_send_randomcode;
	/**
	 * Read from the intent in initListener; bSendType only records whether it is non-zero.
	 */
	private int sendType = 0; // 0-都不是1-普通红包2-随机红包
	private boolean bSendType = false;
	private Button btn_redbag_send_randomcode;
	/**
	 * Created at the start of initView, before any request that can pass it to LoginOutTimeUtil.
	 */
	private Handler mTokenHandler;
	// 1-表示调用getRedbagRandomCode，2-表示调用sendRedbag
	private int tokenFlag = 0;
	private String shareicon; // 图标
	private String shareContent; // 内容
	private String shareUrl; // 分享链接

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_redbag_send);
		setActivityTitle(R.string.redbag_send);
		AtyMgr.getAppManager().addActivity(this);
	}

	@Override
	protected void findViewById() {
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
		tv_redbagsend_coinnum = (TextView) findViewById(R.id.tv_redbagsend_coinnum);
		tv_redbagsend_desc1 = (TextView) findViewById(R.id.tv_redbagsend_desc1);
		tv_redbagsend_tips = (TextView) findViewById(R.id.tv_redbagsend_tips);
		tv_hassend = (TextView) findViewById(R.id.tv_hassend);
		et_coinnnum = (EditText) findViewById(R.id.et_coinnnum);
		et_redbagnum = (EditText) findViewById(R.id.et_redbagnum);
		tv_redbagsend_top = (TextView) findViewById(R.id.tv_redbagsend_top);

		// With both inputs and cached strings cleared, matchInput rejects a send until the user
		// types into both fields.
		et_coinnnum.setText("");
		coinnum = "";
		et_redbagnum.setText("");
		redbagnum = "";

		// The watchers are attached after the fields are cleared, so clearing them does not run
		// onTextChanged.
		et_coinnnum.addTextChangedListener(this);
		et_redbagnum.addTextChangedListener(this);
	}

	@Override
	protected void initListener() {
		// Example: an extra of 2 appends the random-amount note to the tips and labels the input
		// as the coin total; a missing extra gives 0 and leaves the layout's labels unchanged.
		sendType = getIntent().getIntExtra("sendType", 0);
		bSendType = sendType != 0 ? true : false;
		if (bSendType) {
			if (sendType == 1) {
				tv_redbagsend_desc1
						.setText("单个红包金币数");
				tv_redbagsend_top
						.setText("普通红包");
			} else if (sendType == 2) {
				tv_redbagsend_tips.setText(tv_redbagsend_tips.getText()
						.toString()
						+ "，金币数量随机获得。");
				tv_redbagsend_desc1
						.setText("金币总数");
				tv_redbagsend_top.setText("随机红包");
			}
		}
	}

	@Override
	protected void initView() {
		initTokenHandler();
		setActivityTitle(R.string.redbag_send);
		String url = "/lls/qrycoin/{token}";
		url = url.replace("{token}", AppCache.getInstance(
				getApplicationContext()).getLoginInfo().getToken());
		showLoading();
		// Runs asynchronously and both callbacks hide the loading indicator; only success updates
		// the balance line, so a failure leaves the text from the layout.
		HttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				RedbagCoinNumEntity coinNumEntity = JSON.parseObject(result,
						RedbagCoinNumEntity.class);
				tv_redbagsend_coinnum.setText("您的金币总量为："
						+ coinNumEntity.getCoin() + "个");
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
			}

		});

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_send:
			// Any type other than 1 is logged under the random-packet event code.
			if (sendType == 1) {
				DataCollectionUtil
						.getInstance(mContext, "JBHB_PTHB_BHB", "2")
						.dataCollection();
			} else {
				DataCollectionUtil
						.getInstance(mContext, "JBHB_SJHB_BHB", "2")
						.dataCollection();
			}

			// matchInput checks the trimmed strings cached by onTextChanged, not the live field
			// text.
			if (matchInput(coinnum, redbagnum)) {

				sendRedbag();
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 发送红包
	 */
	private void sendRedbag() {

		if (sendType == 1) {

		}
		// The loading indicator is shown before the parameters are built, and each callback
		// dismisses it.
		showLoading();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		String url = "/lls/sendGoldBag";
		NameValuePair token = new BasicNameValuePair("token", AppCache
				.getInstance(getApplicationContext()).getLoginInfo().getToken());

		// The four parameters are added only when both fields hold text; otherwise the request
		// goes out with an empty list.
		if (!(et_coinnnum.getText().toString().equals(""))
				&& !(et_redbagnum.getText().toString().equals(""))) {
			// The local names are crossed: the variable goldNum carries the bagNum parameter from
			// the packet-count field, and bagNum carries goldNum from the coin field.
			NameValuePair goldNum = new BasicNameValuePair("bagNum", et_redbagnum
					.getText().toString().trim());
			NameValuePair bagNum = new BasicNameValuePair("goldNum", et_coinnnum
					.getText().toString().trim());
			NameValuePair bagType = new BasicNameValuePair("bagType", String.valueOf(sendType));
			list.add(token);
			list.add(goldNum);
			list.add(bagNum);
			list.add(bagType);
		}

		HttpTaskManager.addTask(url, list, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				RedbagSendResultEntity resultEntity = null;
				try {
					resultEntity = JSON.parseObject(result,
							RedbagSendResultEntity.class);
				} catch (Exception e) {
				}
				if (resultEntity != null) {
					// Code 1 means success, 90000 asks for re-login, and any other code shows the
					// server message; an unparseable response only hides the loading indicator.
					if (resultEntity.getResult().getCode() == 1) {
						shareicon = resultEntity.getShareIcon();
						shareContent = resultEntity.getShareContent();
						shareUrl = resultEntity.getShareUrl();

						Bundle bundle = new Bundle();
						bundle.putString("shareIcon", shareicon);
						bundle.putString("shareContent", shareContent);
						bundle.putString("shareUrl", shareUrl);
						if(sendType==1){
							// For type 1 the coin field is per packet, so the total is a product:
							// 10 coins and 5 packets pass "50". Type 2 passes the coin field
							// unchanged as the total.
							bundle.putString("coinNum", Integer.parseInt(coinnum)*Integer.parseInt(redbagnum)+"");
						}else{
							bundle.putString("coinNum", coinnum);
						}

						Intent mIntent = new Intent(RedBagSendAty.this,
								ActRedbagSendShare.class);
						mIntent.putExtras(bundle);
						startActivity(mIntent);
					} else if (resultEntity.getResult().getCode() == 90000) {
						// Recorded so that, after re-login, the handler's 10001 message reruns
						// sendRedbag.
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					} else {
						toast(resultEntity.getResult().getMessage());
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
			}

		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields are re-read whichever one changed, and the trimmed values are cached for
		// matchInput and for the share total.
		coinnum = et_coinnnum.getText().toString().trim();
		redbagnum = et_redbagnum.getText().toString().trim();
		if (!coinnum.equals("") && !redbagnum.equals("")) {
			// Text that is not a number, or is out of int range, throws NumberFormatException,
			// which leaves the previous total text in place.
			try {
				if (sendType == 1) {
					// Example: type 1 with 10 and 5 shows 50; type 2 with 10 shows 10.
					tv_hassend.setText("总计发送金币："
							+ Integer.parseInt(coinnum)
							* Integer.parseInt(redbagnum) + " 个");
				} else if (sendType == 2) {
					tv_hassend.setText("总计发送金币：" + Integer.parseInt(coinnum)
							+ " 个");
				}
			} catch (NumberFormatException e) {
			}

		} else {
			tv_hassend.setText("总计发送金币：0 个");
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 检查输入的合法性
	 * 
	 * @param coinnum
	 * @param redbagnum
	 * @return 输入是否合法
	 */
	public boolean matchInput(String coinnum, String redbagnum) {
		boolean b = true;
		if (coinnum.equals("") || redbagnum.equals("")) {
			toast("请输入红包数量或金币数量");
			tv_hassend.setText("总计发送金币：0个");
			b = false;
		} else {
			// Over seven characters the input is rejected without a toast; up to seven digits each
			// value stays below 10,000,000, so a single parse fits in an int.
			if (coinnum.length() > 7 || redbagnum.length() > 7) {
				b = false;
			} else {

				if (sendType == 1) {
					tv_hassend.setText("总计发送金币："
							+ Integer.parseInt(coinnum)
							* Integer.parseInt(redbagnum) + " 个");
				} else if (sendType == 2) {
					tv_hassend.setText("总计发送金币：" + Integer.parseInt(coinnum)
							+ " 个");
				}
			}
		}
		return b;
	}

	private void initTokenHandler() {
		// The no-argument Handler binds to the looper of the thread that calls initView, so
		// handleMessage runs on that thread.
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 10001 is the message this code treats as a finished re-login; tokenFlag picks
				// which request to repeat, and a flag of 0 does nothing.
				if (msg.what == 10001) {
					if (tokenFlag == 1) {
						getRedbagRandomCode();
					} else if (tokenFlag == 2) {
						sendRedbag();
					}
				}
			}
		};
	}

	/**
	 * Puts the token in the path. Code 1 only toasts the server message, 90000 sets tokenFlag to 1
	 * and logs in again, and a failed request toasts the raw result.
	 */
	private void getRedbagRandomCode() {
		String url = "/lls/sendgold/randomcode/{token}";
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		showLoading();
		HttpTaskManager.addTask(url, new TaskHandler() {

			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				ResultObjEntity resultObjEntity = null;
				try {
					resultObjEntity = JSON.parseObject(result,
							ResultObjEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A parse failure is printed, and the response is otherwise ignored.
				if (resultObjEntity == null) {
					return;
				}
				if (resultObjEntity.getResult().getCode() == 1) {
					toast(resultObjEntity.getResult().getMessage());
				} else if (resultObjEntity.getResult().getCode() == 90000) {
					tokenFlag = 1;
					LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}

		});
	}

}
