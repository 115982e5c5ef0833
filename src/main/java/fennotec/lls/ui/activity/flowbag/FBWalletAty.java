/*
 * Drives the flow-wallet home screen: it loads the user's flow balance and payment-password state
 * from the server, lets the user build a normal or random flow red packet, and either sends it or
 * claims flow from the balance. A send passes through verifyFlowBag, a confirm popup or a
 * set-password dialog, the pay dialog, verifyPassword and then sendFlowWallet, whose share list
 * opens a share dialog that hands the chosen channel to OnekeyShare. Any request that gets result
 * code 90000 records itself in tokenFlag and asks LoginOutTimeUtil to log in again with
 * mTokenHandler, which replays that request on message 10001 from retained fields. After a send or
 * a claim the shown balance is reduced locally rather than reloaded.
 */
package fennotec.lls.ui.activity.flowbag;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.LLS;
import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletHomeEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletHomeTaskEntity;
import fennotec.lls.bean.base.flowbag.SendFlowWalletEntity;
import fennotec.lls.bean.base.flowbag.SendFlowWalletModel;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.flowbagpay.ModifyPasswordAty;
import fennotec.lls.ui.activity.jyf.recharge.FlowBagPayVerifyPop;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.ui.widget.LMToast;
import fennotec.lls.ui.widget.flowbag.PopFBGetFlow;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.dialog.DialogFlowBagPay;
import fennotec.lls.util.dialog.DialogShareTwo;

/**
 * 流量钱包-首页
 */
@NBSInstrumented
public class FBWalletAty extends BaseChildAty implements TextWatcher, View.OnFocusChangeListener {

	private RelativeLayout rl_fb_wallet_main;
	private TextView tv_fb_wallet_2;
	private RelativeLayout rl_fb_wallet_left;
	private RelativeLayout rl_fb_wallet_right;
	private TextView tv_fb_wallet_reduce;
	private TextView tv_fb_wallet_add;
	private Button btn_fb_wallet;
	private TextView tv_fb_wallet_switch;
	private TextView tv_fb_wallet_rule;
	private TextView tv_fb_wallet_condition1;
	private TextView tv_fb_wallet_condition2;
	private EditText et_fb_wallet_3;
	private EditText et_fb_wallet_4;
	private TextView clearlove;


	/**
	 * Rebuilt for each successful send from that send's share list and dismissed after any channel
	 * tap.
	 */
	private DialogShareTwo dialogShare;
	/**
	 * Receives the outcome of a re-login started on result code 90000; built once in initView,
	 * before the first queries run.
	 */
	private Handler mTokenHandler;
	/**
	 * Marks which request to replay after a token refresh: 1 home query, 2 send, 3 password check,
	 * 4 home task query, 5 flow claim; -1 means none yet.
	 */
	private int tokenFlag = -1;
	/**
	 * Platform name picked for the current share; cleared before each channel tap so an unknown
	 * channel code leads to no share.
	 */
	private String NAME_OF_SHARE = "";
	private boolean bNormalOrRandom = false;//默认为随机红包
	private DialogFlowBagPay dialogFlowBagPay = null;
	/**
	 * Balance from the last successful home query, handed to the claim popup.
	 */
	private String flowTotalNum = "";
	/**
	 * Kept by verifyPassword so that a token-refresh replay and the follow-up send can reuse the
	 * entered password.
	 */
	private String strPwd = "";
	/**
	 * True only while both input fields hold integers greater than zero; kept up to date by
	 * onTextChanged.
	 */
	private boolean bCompare = false;
	private String mFlowNum = "";// 充值流量数
	/**
	 * Action code passed to verifyPassword, kept for the replay; 1 means send the red packet once
	 * the password checks out.
	 */
	private int value = -1;
	/**
	 * null in random mode and "" in normal mode; a tap on the send button in normal mode fills it
	 * with flow per packet times packet count, e.g. 10 × 5 gives "50".
	 */
	private String normalFlowTotal = null;
	/**
	 * Share texts and links of the last channel chosen, copied from the server's entry by
	 * verifyShareChannel and read by showShare.
	 */
	private String shareTitle = "";
	private String shareContent = "";
	private String shareUrl = "";
	private String shareImg = "";
	PopFBGetFlow popFBGetFlow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_fb_wallet_new);
	}


	@Override
	protected void findViewById() {
		rl_fb_wallet_main = (RelativeLayout) V.f(this, R.id.rl_fb_wallet_main);
		tv_fb_wallet_2 = (TextView) V.f(this, R.id.tv_fb_wallet_2);
		rl_fb_wallet_left = (RelativeLayout) V.f(this, R.id.rl_fb_wallet_left);
		rl_fb_wallet_right = (RelativeLayout) V.f(this, R.id.rl_fb_wallet_right);
		tv_fb_wallet_reduce = (TextView) V.f(this, R.id.tv_fb_wallet_reduce);
		tv_fb_wallet_add = (TextView) V.f(this, R.id.tv_fb_wallet_add);
		btn_fb_wallet = (Button) V.f(this, R.id.btn_fb_wallet);
		tv_fb_wallet_switch = (TextView) V.f(this, R.id.tv_fb_wallet_switch);
		tv_fb_wallet_rule = (TextView) V.f(this, R.id.tv_fb_wallet_rule);
		tv_fb_wallet_condition1 = (TextView) V.f(this, R.id.tv_fb_wallet_condition1);
		tv_fb_wallet_condition2 = (TextView) V.f(this, R.id.tv_fb_wallet_condition2);
		et_fb_wallet_3 = (EditText) V.f(this, R.id.et_fb_wallet_3);
		et_fb_wallet_4 = (EditText) V.f(this, R.id.et_fb_wallet_4);
		clearlove = (TextView) V.f(this, R.id.clearlove);
	}

	@Override
	protected void initListener() {
		rl_fb_wallet_left.setOnClickListener(this);
		rl_fb_wallet_right.setOnClickListener(this);
		btn_fb_wallet.setOnClickListener(this);
		tv_fb_wallet_switch.setOnClickListener(this);
		tv_fb_wallet_rule.setOnClickListener(this);
		et_fb_wallet_3.addTextChangedListener(this);
		et_fb_wallet_4.addTextChangedListener(this);
		et_fb_wallet_3.setOnFocusChangeListener(this);
		et_fb_wallet_4.setOnFocusChangeListener(this);
	}

	/**
	 * Sets up the title and right-hand button, starts in random mode, and creates the token
	 * handler before either query is sent, since their 90000 branches post to it.
	 */
	@Override
	protected void initView() {
		setActivityTitle("流量钱包");
		setRightRelativeLayoutShow(true);
		tv_baseRght.setText("我的红包");

		setPaddingDrawableLeft(tv_fb_wallet_reduce, R.mipmap.fb_wallet_add);
		setPaddingDrawableLeft(tv_fb_wallet_add, R.mipmap.fb_wallet_reduce);
		betweenRandomOrNormal(false);
		initTokenHandler();
		queryFlowWalletHome();
		queryFlowWalletHomeTask();
	}

	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 10001: token 刷新成功，重新执行之前的请求
				if (msg.what == 10001) {
					// Each branch replays the request that stored this flag; the replays read
					// strPwd, value and mFlowNum as they stand now.
					if (tokenFlag == 1) {
						queryFlowWalletHome();//执行首页查询
					} else if (tokenFlag == 2) {
						sendFlowWallet(strPwd);//执行获得支付密码成功后的发送流量
					} else if (tokenFlag == 3) {
						verifyPassword(strPwd, value);//执行获得支付密码成功后的验证密码
					} else if (tokenFlag == 4) {
						queryFlowWalletHomeTask();
					} else if (tokenFlag == 5) {
						rechargeFlowOrder();
					}
				}
			}
		};
	}

	/**
	 * Ignores a null view or a resource id of 0 or -1; sizes the icon to 28dp square, since
	 * setCompoundDrawables draws nothing without bounds.
	 */
	private void setPaddingDrawableLeft(TextView tv, int drawableId) {
		if (tv == null || drawableId == -1 || drawableId == 0) {
			return;
		}
		Drawable drawableLeft = getResources().getDrawable(drawableId);
		drawableLeft.setBounds(0, 0, DisplayUtils.dip2px(mContext, 28), DisplayUtils.dip2px(mContext, 28));
		tv.setCompoundDrawables(drawableLeft, null, null, null);
	}

	/**
	 * 检验输入框
	 *
	 * @return 输入是否有效
	 */
	private boolean verifyFlowBag() {
		// Checks in order: both fields present, neither zero, random mode needs at least 2
		// packets, and in random mode the packet count may not exceed the flow total, e.g. 10M
		// over 11 packets is refused while 10M over 5 passes.
		if (TextUtils.isEmpty(et_fb_wallet_3.getText().toString()) || TextUtils.isEmpty(et_fb_wallet_4.getText().toString())) {
			LMToast.showToast("流量或红包数量不能为空");
			return false;
		}

		// These parses run inside the try block below. Text that does not fit in an int is
		// reported as invalid.
		try {
			int et3 = Integer.parseInt(et_fb_wallet_3.getText().toString());
			int et4 = Integer.parseInt(et_fb_wallet_4.getText().toString());

			// A zero in either field stops here in both modes, before the mode-specific checks.
			if(et3 == 0 || et4 == 0){
				LMToast.showToast("流量或红包数量不能为零");
				return false;
			}

			if (!bNormalOrRandom && et4 < 2) {
				DialogUtils.getInstance().showThreeDialog(this, mContext,
						"随机红包的最小数量为2个哦").show();
				return false;
			} else if (!bNormalOrRandom && Integer.parseInt(et_fb_wallet_3.getText().toString()) == 0) {
				DialogUtils.getInstance().showThreeDialog(this, mContext, "流量额不能为0").show();
				return false;
			} else {
				int con1 = Integer.parseInt(et_fb_wallet_3.getText().toString());
				int con2 = Integer.parseInt(et_fb_wallet_4.getText().toString());
				// Normal mode skips this check because there the first field is flow per packet,
				// not the total.
				if (con2 > con1 && !bNormalOrRandom) {
					DialogUtils.getInstance().showThreeDialog(this, mContext, "红包数量不能大于流量值，请重新输入").show();
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.getInstance().showThreeDialog(this, mContext, "参数非法,请验证!").show();
			return false;
		}
		return true;
	}

	/**
	 * 显示支付窗口
	 */
	private void showPayDialog(int value) {
		// Keeps the dialog in a field because verifyPassword, sendFlowWallet and their callbacks
		// later dismiss it or update its view.
		dialogFlowBagPay = DialogUtils.getInstance().showDialogFlowBagPay(this, mContext, value);
		dialogFlowBagPay.show();
	}

	/**
	 * value 1 tells afterSettingPwd to continue with the payment confirmation once a password is
	 * set.
	 */
	private void showSetPwdDialog(int value) {
		DialogUtils.getInstance().showDialogFBSetPwd(this, mContext, value).show();
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		super.onClick(view);
		switch (view.getId()) {
			case R.id.tv_baseRght:
				// 点击发送至我的红包界面
				Intent intent = new Intent(mContext, FBMyRedPacketsAty.class);
				startActivity(intent);
				break;
			case R.id.btn_fb_wallet:
				// The click tracing is closed here as well, since this early return skips the
				// closing call at the end.
				if (!verifyFlowBag()) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}

				// 计算流量数总和
				if (bNormalOrRandom) {
					// Normal mode sends the same amount to every packet, so the total is the
					// product, e.g. 20M per packet × 3 packets = 60M.
					normalFlowTotal = String.valueOf(Integer.parseInt(et_fb_wallet_3.getText().toString())
							* Integer.parseInt(et_fb_wallet_4.getText().toString()));
				}
				// The confirm popup opens only when a payment password exists and both fields are
				// positive; in every other case the set-password dialog is shown.
				if (LLS.isUserSetFBPwd && bCompare) {
					verifyPay();
				} else {
					showSetPwdDialog(1);
				}
				break;
			case R.id.rl_fb_wallet_left:
				Intent mIntent = new Intent(mContext, FBMainAty.class);
				// onActivityResult reacts to result code 100 from this screen by reloading the
				// home task data.
				startActivityForResult(mIntent,100);
				break;
			case R.id.rl_fb_wallet_right:
				showPopFBGetFlow();
				break;
			case R.id.tv_fb_wallet_switch:
				// Flips between normal and random mode; the switch also empties both fields.
				betweenRandomOrNormal(!bNormalOrRandom);
				break;
			case R.id.tv_fb_wallet_rule:
				startActivity(new Intent(mContext, FBRuleAty.class));
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void showPopFBGetFlow() {
		popFBGetFlow = new PopFBGetFlow(mContext,this, flowTotalNum);
		popFBGetFlow.showAtLocation(rl_fb_wallet_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * The popup gets the mode label and the total in megabytes: the computed normal total, or the
	 * typed amount in random mode.
	 */
	private void verifyPay() {
		List<String> fbList = new ArrayList<String>();
		fbList.add(bNormalOrRandom ? "普通红包" : "随机红包");
		fbList.add(normalFlowTotal != null ? normalFlowTotal+"M" : et_fb_wallet_3.getText().toString()+"M");

		FlowBagPayVerifyPop flowBagPayVerifyPop = new FlowBagPayVerifyPop(mContext, this, fbList);
		flowBagPayVerifyPop.showAtLocation((View) findViewById(R.id.rl_fb_wallet_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		fbList.clear();
	}

	/**
	 * Goes to the pay dialog when a payment password exists, otherwise to the set-password dialog
	 * with action 1.
	 */
	public void execSendFlowWallet() {
		if (LLS.isUserSetFBPwd) {
			showPayDialog(1);
		} else {
			showSetPwdDialog(1);
		}
	}

	/**
	 * 显示分享的界面
	 */
	private void showShareDialog(final List<SendFlowWalletEntity> shareList) {
		// With no share entries nothing is shown; otherwise the dialog is stretched to the full
		// display width and anchored at the bottom with DialogStyle animations.
		if (shareList == null || shareList.size() == 0) {
			return;
		} else {
			dialogShare = new DialogShareTwo(this, shareList);
		}
		Window window = dialogShare.getWindow();
		// 设置宽度、位置和显示动画
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = d.getWidth() * 1;
		window.setAttributes(p);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle);
		dialogShare.setChooseSnsClickListener(new DialogShareTwo.onChooseSnsClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The four items map in order to entries 0 to 3 of the share list, so the list
				// needs an entry for each position that can be tapped.
				NAME_OF_SHARE = "";
				switch (v.getId()) {
					case R.id.ll_sharetwo_1:
						verifyShareChannel(shareList.get(0));
						break;
					case R.id.ll_sharetwo_2:
						verifyShareChannel(shareList.get(1));
						break;
					case R.id.ll_sharetwo_3:
						verifyShareChannel(shareList.get(2));
						break;
					case R.id.ll_sharetwo_4:
						verifyShareChannel(shareList.get(3));
						break;
					default:
						break;
				}
				// Only a channel code that verifyShareChannel recognises leads to a share; the
				// dialog closes either way.
				if (!TextUtils.isEmpty(NAME_OF_SHARE)) {
					showShare(true, NAME_OF_SHARE);
				}
				dialogShare.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}

		});
		dialogShare.show();
	}

	private void verifyShareChannel(SendFlowWalletEntity entity) {
		// The share texts are copied even when the channel code is not recognised.
		String nameCode = entity.getNameCode();
		shareTitle = entity.getShareTitle();
		shareContent = entity.getShareContent();
		shareUrl = entity.getShareUrl();
		shareImg = entity.getShareImg();
		// Four channel codes are recognised, each mapped to the matching share SDK platform NAME;
		// any other code leaves NAME_OF_SHARE empty.
		if (nameCode.equals("WechatMoments")) {//朋友圈
			NAME_OF_SHARE = WechatMoments.NAME;
		} else if (nameCode.equals("QQ")) {//qq
			NAME_OF_SHARE = QQ.NAME;
		} else if (nameCode.equals("Wechat")) {//微信好友
			NAME_OF_SHARE = Wechat.NAME;
		} else if (nameCode.equals("Yixin")) {//易信好友
			NAME_OF_SHARE = Yixin.NAME;
		}
	}

	/**
	 * 分享
	 */
	private void showShare(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(shareTitle);
		// text是分享文本
		oks.setText(shareContent);
		// The Wechat friends channel also gets the share link as its music URL; both branches set
		// the same link and image.
		if (NAME_OF_SHARE.equals(Wechat.NAME)) {
			oks.setUrl(shareUrl);
			oks.setImageUrl(shareImg);
			oks.setMusicUrl(shareUrl);
		} else {
			oks.setUrl(shareUrl);
			oks.setImageUrl(shareImg);
		}
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareUrl);
		// site是分享此内容的网站名称
		oks.setSite(getString(com.qiushui.blurredview.R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareUrl);
		oks.setSilent(silent);
		oks.disableSSOWhenAuthorize();

		if (null == platform) {
			DialogUtils.getInstance().showThreeDialog(this, mContext,
					getString(R.string.str_share_params_invalid));
		}

		oks.setPlatform(platform);

		// 分享结果的监听
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
			}

			@Override
			public void onComplete(Platform platform,int i, HashMap<String, Object> hashMap) {
			}

			@Override
			public void onCancel(Platform platform, int arg1) {
			}
		});
		// Share results are not acted on: all three callbacks are empty.
		oks.show(this);
	}

	@Override
	protected void onDestroy() {
		AtyMgr.getAppManager().finishActivity();
		super.onDestroy();
	}

	/**
	 * The parameter true selects normal mode and false random mode, as bNormalOrRandom does.
	 */
	private void betweenRandomOrNormal(boolean NormalOrRandom) {
		bNormalOrRandom = NormalOrRandom;
		// Resetting normalFlowTotal here keeps a total from the other mode out of verifyPay.
		normalFlowTotal = bNormalOrRandom ? "" : null;
		tv_fb_wallet_condition1.setText(getString(NormalOrRandom ? R.string.str_fb_wallet_condition1_normal : R.string.str_fb_wallet_condition1_random));
		tv_fb_wallet_condition2.setText(getString(NormalOrRandom ? R.string.str_fb_wallet_condition2_normal : R.string.str_fb_wallet_condition2_random));
		tv_fb_wallet_switch.setText(getString(NormalOrRandom ? R.string.str_fb_wallet_switch_random : R.string.str_fb_wallet_switch_normal));
		clearlove.setText(getString(NormalOrRandom ? R.string.str_fb_wallet_normal : R.string.str_fb_wallet_random));

		// Emptying the fields also fires onTextChanged, which sets bCompare back to false.
		et_fb_wallet_3.setText("");
		et_fb_wallet_4.setText("");
	}

	public void queryFlowWalletHome() {
		String url = "/lls/queryFlowWalletHome/{token}";
		// The token goes into the path, so the cached login info must exist before this screen
		// loads.
		url = url.replace("{token}",
				AppCache.getInstance(mContext).getLoginInfo().getToken());
		LogUtils.e("msg", "getUrl: " + url);
		showLoading();
		OkHttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				QueryFlowWalletHomeEntity entity = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					entity = !(gson instanceof Gson)
							? gson.fromJson(result, QueryFlowWalletHomeEntity.class)
							: NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletHomeEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity != null) {
					// The password state is applied from any parsed reply, before the result code
					// is checked; only "Y" counts as set.
					LLS.isUserSetFBPwd = entity.getPwdState().equals("Y");
					if (entity.getResult().getCode() == 1) {
						flowTotalNum = entity.getFlowTotalNum();
						tv_fb_wallet_2.setText(entity.getFlowTotalNum());
					} else if (entity.getResult().getCode() == 90000) {
						// Marks this query for replay once the token is refreshed.
						tokenFlag = 1;
						//获取新的token
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				LogUtils.e("msg", "流量钱包-首页查询 接口,请求失败"+result);
			}
		});
	}

	/**
	 * Same pattern as queryFlowWalletHome, but it only refreshes the shown balance and marks
	 * tokenFlag 4 for replay.
	 */
	private void queryFlowWalletHomeTask() {
		showLoading();
		String url = "/lls/queryFlowWalletHomeTask/{token}";
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				QueryFlowWalletHomeTaskEntity entity = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					entity = !(gson instanceof Gson)
							? gson.fromJson(result, QueryFlowWalletHomeTaskEntity.class)
							: NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletHomeTaskEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity != null) {
					if (entity.getResult().getCode() == 1) {
						tv_fb_wallet_2.setText(entity.getFlowTotalNum());
					} else if(entity.getResult().getCode() == 90000){
						tokenFlag = 4;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				LogUtils.e("msg", "流量钱包-首页查询-业务数据处理接口,请求失败"+result);
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads both fields whichever one changed, so bCompare always reflects the pair.
		String et3 = et_fb_wallet_3.getText().toString();
		String et4 = et_fb_wallet_4.getText().toString();
		try {
			// Empty text gives false without parsing; text that is not a number, or too large for
			// an int, lands in the catch, which also gives false and the gray button.
			bCompare = et3.equals("") || et4.equals("") ? false : (Integer.parseInt(et3) > 0 && Integer.parseInt(et4) > 0);
			btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, bCompare ? R.color.lightred : R.color.gray_line_color));
		} catch (Exception e) {
			bCompare = false;
			btn_fb_wallet.setBackgroundDrawable(ContextCompat.getDrawable(mContext, !bCompare ? R.color.gray_line_color :R.color.lightred));
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Returns at once on an empty password; the fields are read at request time, so they must
	 * still hold the values that were checked.
	 */
	public void sendFlowWallet(String strPwd) {
		if (TextUtils.isEmpty(strPwd)) {
			return;
		}
		String url = "/lls/sendFlowWallet";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		// sendType "1" is a normal packet and "2" a random one; flowNum is per packet in normal
		// mode and the total in random mode.
		map.put("sendType", bNormalOrRandom ? "1" : "2");
		map.put("bagNum", et_fb_wallet_4.getText().toString());
		map.put("flowNum", et_fb_wallet_3.getText().toString());
		map.put("iosAndroid", "ANDROID");
		// The password is sent only in encrypted form.
		map.put("password", ThreeDESUtil.encryptAndroidRequest(strPwd));

		// 添加到任务
		showLoading();
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				SendFlowWalletModel model = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					model = !(gson instanceof Gson)
							? gson.fromJson(result, SendFlowWalletModel.class)
							: NBSGsonInstrumentation.fromJson(gson, result, SendFlowWalletModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (model != null) {
					if (model.getResult().getCode() == 1) {
						// The pay dialog is closed before the share dialog opens.
						dialogFlowBagPay.dismiss();
						showShareDialog(model.getShareList());//分享红包消息
						// The amount to subtract is worked out before clearLove empties the
						// fields, since parsing them after that would fail; e.g. normal 10M × 5 =
						// 50, random 30M = 30.
						int i = bNormalOrRandom?
								Integer.parseInt(et_fb_wallet_3.getText().toString())*Integer.parseInt(et_fb_wallet_4.getText().toString()):
								Integer.parseInt(et_fb_wallet_3.getText().toString());

						// The shown balance must be an integer string here, e.g. 200 − 50 leaves
						// 150.
						tv_fb_wallet_2.setText(String.valueOf(Integer.parseInt(tv_fb_wallet_2.getText().toString())-i));

						clearLove();

					} else if (model.getResult().getCode() == 90000) {
						// The pay dialog stays open while the token is refreshed and the send is
						// replayed.
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else if(model.getResult().getCode() == 0){
						dialogFlowBagPay.dismiss();
						toast(model.getResult().getMessage());
					}else{
						dialogFlowBagPay.dismiss();
						toast(model.getResult().getMessage());
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				dialogFlowBagPay.dismiss();
			}
		});
	}

	public void execModifyPasswordIntent() {
		startActivity(new Intent(mContext, ModifyPasswordAty.class));
	}

	/**
	 * Stores the password and action before the request so the tokenFlag 3 replay can repeat it;
	 * expects the pay dialog from showPayDialog to exist for the error branch.
	 */
	public void verifyPassword(String payPwd, final int value) {
		strPwd = payPwd;
		this.value = value;
		String url = "/lls/verifyPassword";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		map.put("password", ThreeDESUtil.encryptAndroidRequest(payPwd));

		// 添加到任务
		showLoading();
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult result1 = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					result1 = !(gson instanceof Gson)
							? gson.fromJson(result, PersonaRegisterResult.class)
							: NBSGsonInstrumentation.fromJson(gson, result, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result1 != null) {
					if (result1.getResult().getCode() == 1) {
						// Only action 1 is handled: a valid password leads straight to
						// sendFlowWallet with the same password.
						if (value == 1) {//密码验证成功后发送红包
							sendFlowWallet(strPwd);
						}
					} else if (result1.getResult().getCode() == 90000) {
						tokenFlag = 3;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Any other result code is handed to the pay dialog together with the
						// server message, after a 500 ms pause on the current thread.
						dialogFlowBagPay.setDialogView(result1.getResult().getCode(), result1.getResult().getMessage());
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
			}
		});
	}

	/**
	 * Marks the password as set locally before continuing; action 1 goes to the payment
	 * confirmation, action 2 to the flow claim popup.
	 */
	public void afterSettingPwd(int  value) {
		LLS.isUserSetFBPwd = true;
		switch (value){
			case 1:// 设置成功后执行支付界面
				verifyPay();
				break;
			case 2:// 显示获取流量窗口
				showPopFBGetFlow();
				break;
			default:
				break;
		}

	}

	/**
	 * The claimed amount is stored so that a token-refresh replay of rechargeFlowOrder can reuse
	 * it.
	 */
	public void afterGetFlowPop(String s) {
		mFlowNum = s;
		rechargeFlowOrder();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int etlen;
		// When a field gains focus the cursor moves to the end of its text, e.g. length 3 puts it
		// after the third character.
		if (v == et_fb_wallet_3 && et_fb_wallet_3.hasFocus()) {
			etlen = et_fb_wallet_3.getText().toString().length();
			et_fb_wallet_3.setSelection(etlen);
			LogUtils.e("msg", "et3: " + etlen);
		} else if(v == et_fb_wallet_4 && et_fb_wallet_4.hasFocus()){
			etlen = et_fb_wallet_4.getText().toString().length();
			et_fb_wallet_4.setSelection(etlen);
			LogUtils.e("msg", "et4: " + etlen);
		}

	}

	/**
	 * Does nothing until afterGetFlowPop has set an amount; the password field is sent as "-1".
	 */
	private void rechargeFlowOrder() {
		if(TextUtils.isEmpty(mFlowNum)){
			return;
		}
		String url = "/lls/rechargeFlowOrder";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		map.put("flowNum", mFlowNum);
		// The success and error branches call popFBGetFlow, so the claim popup must have been
		// created by showPopFBGetFlow first.
		map.put("password", "-1");

		showLoading();
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				PersonaRegisterResult registerResult = null;
				try {
					Gson gson = GsonUtil.getInstance().buildGson();
					registerResult = !(gson instanceof Gson)
							? gson.fromJson(result, PersonaRegisterResult.class)
							: NBSGsonInstrumentation.fromJson(gson, result, PersonaRegisterResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(registerResult != null){
					if (registerResult.getResult().getCode() == 1) {
						popFBGetFlow.dismissLoading();
						// On success the shown balance drops by the claimed amount, e.g. 100 − 30
						// = 70, and both packet fields are emptied.
						toast(registerResult.getResult().getMessage());
						//获得流量成功后，刷新流量池显示
						tv_fb_wallet_2.setText(String.valueOf(Integer.parseInt(tv_fb_wallet_2.getText().toString())-Integer.parseInt(mFlowNum)));

						et_fb_wallet_3.setText("");
						et_fb_wallet_4.setText("");
					}else if (registerResult.getResult().getCode() == 90000){
						tokenFlag = 5;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else{
						popFBGetFlow.dismissLoading();
						toast(registerResult.getResult().getMessage());
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				popFBGetFlow.dismissLoading();
			}
		});
	}

	/**
	 * Empties both fields, which through onTextChanged also turns the send button gray again.
	 */
	private void clearLove() {
		et_fb_wallet_3.setText("");
		et_fb_wallet_4.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checks the result code, not the request code, so any child activity that returns 100
		// triggers the reload.
		if(resultCode == 100){
			queryFlowWalletHomeTask();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
