/*
 * Daily check-in screen. Each time it resumes it loads the current streak from the server, fills
 * seven day slots, marks today and tomorrow, and shows the treasure box state. Tapping the
 * check-in icon, or the unlocked box, posts a check-in. On success it adds the earned gold to the
 * locally cached counters and starts a drop animation that mAnimHandler steps through. When either
 * request answers code 90000, tokenFlag records which call to repeat, and mTokenHandler reruns it
 * once message 10001 arrives after re-login.
 */
package fennotec.lls.ui.activity.gold;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.Constant;
import fennotec.lls.bean.base.signnew.ContinuousSigninEntity;
import fennotec.lls.bean.base.signnew.ContinuousSigninListModel;
import fennotec.lls.bean.base.signnew.SigninListNewEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.module.utils.SignAnimTools;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.GoldMainFragment;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.ui.widget.CircleTextView;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.DateUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.MediaUtils;
import fennotec.lls.base.V;

@NBSInstrumented
public class GoldSignNewAty extends BaseChildAty {

	/**
	 * Day slots in order, so index i is day i+1. They are filled in initListener, and
	 * initSignInView indexes them, so that method must run afterwards. By the casts used below,
	 * each slot holds a marker ImageView at child 0, a CircleTextView at child 1 and a label
	 * TextView at child 2.
	 */
	private List<LinearLayout> gsnList = new ArrayList<LinearLayout>();
	private LinearLayout ll_signinnew, ll_goldsignnew_daysort, ll_gsn_d1,
			ll_gsn_d2, ll_gsn_d3, ll_gsn_d4, ll_gsn_d5, ll_gsn_d6, ll_gsn_d7;
	private CircleTextView ctv_sign_one, ctv_sign_two, ctv_sign_three,
			ctv_sign_four, ctv_sign_five, ctv_sign_six, ctv_sign_seven;
	private ImageView iv_gsn_sign, iv_gsn_arrow, iv_gsn_box;
	private TextView tv_goldsignnew_one, tv_goldsignnew_msg, tv_gsn_num,
			cbx_gsn_push, tv_gsn_signmsg, tv_gsn_nowday,
			tv_gsn_boxopen_banner;
	private RelativeLayout rl_gsn_boxopen_banner;

	private ACache aCache;

	private SignAnimTools animTools;
	@SuppressLint("HandlerLeak")
	private Handler mAnimHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 开始做下落动画
				animTools.initGoldAnim(iv_gsn_sign, mAnimHandler, 1);
				break;
			case 2:// 金币动画开始
				animTools.initGoldAnim(tv_gsn_num, mAnimHandler, 6);
				iv_gsn_sign.setVisibility(View.INVISIBLE);
				break;
			case 7:
				tv_gsn_num.setVisibility(View.VISIBLE);
				tv_gsn_num.setText("+" + gsn_num);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Which request to rerun after re-login: 1 reloads the list, 2 repeats the check-in. It is
	 * never reset, so every later 10001 message repeats the last one set.
	 */
	private int tokenFlag = 0;
	private AnimationDrawable animationDrawable;
	/**
	 * Gold earned by the latest successful check-in. Message 7 displays it, and a value of 0 skips
	 * both the animation and the cache update.
	 */
	private int gsn_num = 0;
	/**
	 * Streak length parsed from the list response. It keeps its previous value, initially 0, when
	 * parsing fails, and is used directly as a slot index and as the streak before today's
	 * check-in.
	 */
	private int yesDay = 0;
	private String bagUrl = "";
	private Handler mTokenHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_goldsignnew);
	}

	@Override
	protected void findViewById() {
		tv_gsn_nowday = (TextView) V.f(this, R.id.tv_gsn_nowday);
		tv_goldsignnew_msg = (TextView) V.f(this,
				R.id.tv_goldsignnew_msg);
		tv_goldsignnew_one = (TextView) V.f(this,
				R.id.tv_goldsignnew_one);
		cbx_gsn_push = (TextView) V.f(this, R.id.cbx_gsn_push);
		ll_signinnew = (LinearLayout) V.f(this, R.id.ll_signinnew);
		iv_gsn_sign = (ImageView) V.f(this, R.id.iv_gsn_sign);
		tv_gsn_num = (TextView) V.f(this, R.id.tv_gsn_num);
		ll_goldsignnew_daysort = (LinearLayout) V.f(this,
				R.id.ll_goldsignnew_daysort);
		iv_gsn_arrow = (ImageView) V.f(this, R.id.iv_gsn_arrow);
		iv_gsn_box = (ImageView) V.f(this, R.id.iv_gsn_box);
		tv_gsn_signmsg = (TextView) V.f(this, R.id.tv_gsn_signmsg);
		rl_gsn_boxopen_banner = (RelativeLayout) V.f(this,
				R.id.rl_gsn_boxopen_banner);
		tv_gsn_boxopen_banner = (TextView) V.f(this,
				R.id.tv_gsn_boxopen_banner);
		ctv_sign_one = (CircleTextView) V
				.f(this, R.id.ctv_sign_one);
		ctv_sign_two = (CircleTextView) V.f(this, R.id.ctv_sign_two);
		ctv_sign_three = (CircleTextView) V.f(this,
				R.id.ctv_sign_three);
		ctv_sign_four = (CircleTextView) V
				.f(this, R.id.ctv_sign_four);
		ctv_sign_five = (CircleTextView) V.f(this, R.id.ctv_sign_five);
		ctv_sign_six = (CircleTextView) V.f(this, R.id.ctv_sign_six);
		ctv_sign_seven = (CircleTextView) V.f(this,
				R.id.ctv_sign_seven);
		ll_gsn_d1 = (LinearLayout) V.f(this, R.id.ll_gsn_d1);
		ll_gsn_d2 = (LinearLayout) V.f(this, R.id.ll_gsn_d2);
		ll_gsn_d3 = (LinearLayout) V.f(this, R.id.ll_gsn_d3);
		ll_gsn_d4 = (LinearLayout) V.f(this, R.id.ll_gsn_d4);
		ll_gsn_d5 = (LinearLayout) V.f(this, R.id.ll_gsn_d5);
		ll_gsn_d6 = (LinearLayout) V.f(this, R.id.ll_gsn_d6);
		ll_gsn_d7 = (LinearLayout) V.f(this, R.id.ll_gsn_d7);

	}

	@Override
	protected void initListener() {
		gsnList.add(ll_gsn_d1);
		gsnList.add(ll_gsn_d2);
		gsnList.add(ll_gsn_d3);
		gsnList.add(ll_gsn_d4);
		gsnList.add(ll_gsn_d5);
		gsnList.add(ll_gsn_d6);
		gsnList.add(ll_gsn_d7);

		// The box gets no listener here. showBoxGif attaches this activity to it, and
		// showBoxHasOpenView later replaces that listener.
		iv_gsn_sign.setOnClickListener(this);
		cbx_gsn_push.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("每日签到");
		aCache = ACache.get(mContext);
		initTokenHandler();
		// Shows today's date using a Chinese year, month and day pattern.
		tv_gsn_nowday.setText(DateUtil.getTime2String(System.currentTimeMillis(), "yyyy年MM月dd日"));
		cbx_gsn_push.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				getResources().getDrawable(
						AppCache.getInstance(mContext).getPushJBQD() ? R.mipmap.cbx_gsn_push_on
								: R.mipmap.cbx_gsn_push_off), null);
		cbx_gsn_push
				.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 6));
	}


	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// LoginOutTimeUtil is handed this handler when a request reports 90000, and 10001
				// is the message that triggers the retry.
				if (msg.what == 10001) {// 刷新token
					if (tokenFlag == 1) {
						getSigninListNew();
					} else if (tokenFlag == 2) {
						signinNew();
					}
				}

			};
		};

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the list on every resume, not only on first creation, so the slots reflect any
		// change made while the screen was hidden.
		getSigninListNew();
	}

	private void initGoldSignAnim() {
		// A new SignAnimTools is created for each run. Stage 0 starts on the check-in icon.
		if (gsn_num != 0) {
			animTools = new SignAnimTools();
			animTools.initGoldAnim(iv_gsn_sign, mAnimHandler, 0);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cbx_gsn_push:// 开启/关闭推送
			openOrClosePush();
			break;
		case R.id.iv_gsn_sign:// 签到
		case R.id.iv_gsn_box:// 签到
			signinNew();
			// Hides the badge dots on the main page and the gold fragment through their static
			// instances. This happens right after the request is queued, before its result is
			// known.
			MainPageAty.instance.findViewById(R.id.tv_goldDot).setVisibility(View.INVISIBLE);
			GoldMainFragment.instance.mGoldMainView.findViewById(R.id.tv_redDot).setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}

	}

	/**
	 * 开启/关闭金币签到推送
	 */
	private void openOrClosePush() {
		// Inverts the stored push preference, saves it, reports it, and redraws the toggle icon to
		// match the new value.
		boolean isGsnPush = AppCache.getInstance(mContext).getPushJBQD();
		if (!isGsnPush) {
			isGsnPush = true;
		} else {
			isGsnPush = false;
		}
		AppCache.getInstance(mContext).savePushJBQD(isGsnPush);
		// The data-collection key differs for switching push on and switching it off.
		DataCollectionUtil.getInstance(mContext,
				isGsnPush ? "TJB_QDKG_K" : "TJB_QDKG_G", "2").dataCollection();
		cbx_gsn_push.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(
						isGsnPush ? R.mipmap.cbx_gsn_push_on
								: R.mipmap.cbx_gsn_push_off), null);
		cbx_gsn_push.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 6));
	}

	/**
	 * 签到初始化
	 */
	private void getSigninListNew() {
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// The only parameter is the token from the cached login info, which a 90000 reply triggers
		// a refresh of.
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		OkHttpTaskManager.addTask("/lls/getContinuousSigninList", map,
				new TaskHandler() {
					@Override
					public void taskResultSuccess(int code, String result) {
						dismissLoading();
						ContinuousSigninListModel signinListModel = null;
						try {
							signinListModel = NBSGsonInstrumentation.fromJson(
									GsonUtil.getInstance().buildGson(), result,
									ContinuousSigninListModel.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Code 1 shows the panel and renders the model. Code 90000 re-logs in and
						// then reloads. Any other code, and a response that failed to parse, hides
						// the panel.
						if (signinListModel != null
								&& signinListModel.getResult().getCode() == 1) {
							ll_signinnew.setVisibility(View.VISIBLE);
							initSignInView(signinListModel);
						} else if(signinListModel != null && signinListModel.getResult().getCode() == 90000) {
							tokenFlag = 1;
							LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
						} else {
							ll_signinnew.setVisibility(View.INVISIBLE);
						}
					}

					@Override
					public void taskResultFail(int status, String result) {
						dismissLoading();
						toast(result);
					}
				});
	}

	/**
	 * 签到初始化
	 * 
	 * @param model
	 */
	private void initSignInView(ContinuousSigninListModel model) {
		if (model != null) {

            tv_goldsignnew_msg.setText(model.getTitleMsg());

            // "Y" shows the gold already earned today in place of the icon. "N" starts the
            // animated icon. Any other value changes neither.
            if (model.getSysState().equals("Y")) {// 当天已签到
				iv_gsn_sign.setVisibility(View.INVISIBLE);
				tv_gsn_num.setText("+" + model.getSysGoldNum());
				tv_gsn_num.setVisibility(View.VISIBLE);
				tv_goldsignnew_one.setText("已签到");
				tv_goldsignnew_one.setTextColor(getResources().getColor(R.color.gray_text_color));
			} else if (model.getSysState().equals("N")) {// 当天未签到
				tv_gsn_num.setVisibility(View.INVISIBLE);
				tv_goldsignnew_one.setText("点击签到");
				iv_gsn_sign.setImageResource(R.drawable.gif_goldsignnew);
				animationDrawable = (AnimationDrawable) iv_gsn_sign
						.getDrawable();
				animationDrawable.start();
			}

			List<SigninListNewEntity> list = model.getSigninList();
			// Only a list of one to seven entries is applied. An empty or longer list leaves all
			// slots as they were. Each slot gets its day text, a colour by state, and a signed or
			// unsigned label.
			if (list != null && list.size() > 0 && list.size() <= 7) {
				for (int i = 0; i < list.size(); i++) {
					gsnList.get(i).setVisibility(View.VISIBLE);
					setSignInTvAttrs(
							(CircleTextView) gsnList.get(i).getChildAt(1), list
									.get(i).getDay(), list.get(i).getState());
					((TextView) gsnList.get(i).getChildAt(2)).setText(list
							.get(i).getState().equals("Y") ? "已签" : "未签");
					((TextView) gsnList.get(i).getChildAt(2)).setTextColor(list
							.get(i).getState().equals("Y") ? getResources()
							.getColor(R.color.base_text_gray) : getResources()
							.getColor(R.color.base_nav_title));
				}
			}

			try {
				yesDay = Integer.parseInt(model.getYesDay());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// When the box state is "S" the hint is hidden. Otherwise boxMsg is shown, although
			// showBoxGif overwrites it below when the state is "Y".
			if (model.getBoxState().equals("S")) {
				tv_gsn_signmsg.setVisibility(View.INVISIBLE);
			} else {
				tv_gsn_signmsg.setText(model.getBoxMsg());
			}

			// If today is already signed, yesDay includes today, so today is slot yesDay-1. For
			// example, yesDay 3 marks slot index 2 as today and index 3 as tomorrow, and yesDay 0
			// falls back to slot 0. The tomorrow label needs yesDay ≤ 6 to stay inside the seven
			// slots.
			if (model.getSysState().equals("Y")) {
				// 如果是0 就显示第一天
				((CircleTextView) gsnList.get(yesDay > 0 ? yesDay - 1 : 0)
						.getChildAt(1))
						.setBackgroundColor(getResources().getColor(
								R.color.text_color_orange));
				((TextView) gsnList.get(yesDay > 0 ? yesDay - 1 : 0)
						.getChildAt(2)).setText("今天");
				((ImageView) gsnList.get(yesDay > 0 ? yesDay - 1 : 0)
						.getChildAt(0)).setVisibility(View.VISIBLE);
				// 明天
				if (yesDay <= 6) {
					((TextView) gsnList.get(yesDay).getChildAt(2))
							.setText("明天");
				}
			} else {
				((CircleTextView) gsnList.get(yesDay < 7 ? yesDay : 6)
						.getChildAt(1))
						.setBackgroundColor(getResources().getColor(
								R.color.text_color_orange));
				((TextView) gsnList.get(yesDay < 7 ? yesDay : 6).getChildAt(2))
						.setText("今天");
				((ImageView) gsnList.get(yesDay < 7 ? yesDay : 6).getChildAt(0))
						.setVisibility(View.VISIBLE);
				if (yesDay < 6) {
					((TextView) gsnList.get(yesDay + 1).getChildAt(2))
							.setText("明天");
				}
			}

			// "Y" shows the unlocked box as clickable. "S" shows the opened box without the entry
			// animation, and passes the URL and message only for box type "B".
			if (model.getBoxState().equals("Y")) {// 连续签到7天 宝箱未打开
				showBoxGif();
			} else if (model.getBoxState().equals("S")) {// 宝箱已打开
				boolean isBestpay = !TextUtils.isEmpty(model.getBoxType())
						&& model.getBoxType().equals("B");
				showBoxHasOpenView(model.getBoxGoldNum(),
						false,
						isBestpay,
						isBestpay ? model.getBoxUrl() : null,
						isBestpay ? model.getBoxMsg() : null);

			}
		}
	}

	/**
	 * 宝箱gif显示
	 */
	private void showBoxGif() {
		// Attaching this activity as the box listener routes taps to onClick, so tapping the
		// unlocked box sends the check-in request through signinNew.
		tv_gsn_signmsg.setText(Html
				.fromHtml("宝箱<font color='red'>已解锁</font>，快去点开吧~"));
		iv_gsn_box.setOnClickListener(this);
		iv_gsn_box.setImageResource(R.drawable.gif_signinnew_box);
		animationDrawable = (AnimationDrawable) iv_gsn_box.getDrawable();
		animationDrawable.start();
	}

	/**
	 * 宝箱已打开显示布局
	 * 
	 * @param boxGoldNum
	 * @param isShowAnim
	 *            是否显示入场动画
	 * @param isBestpay
	 *            是否为Bestpay红包
	 * @param bestpayUrl
	 *            Bestpay红包链接地址
	 * @param boxMsg
	 */
	private void showBoxHasOpenView(String boxGoldNum, boolean isShowAnim,
			boolean isBestpay, String bestpayUrl, String boxMsg) {
		// Sets a new click listener on the box, replacing the signinNew route. An opened box only
		// opens the Bestpay page, and only when isBestpay is true.
		tv_gsn_signmsg.setText(Html.fromHtml("恭喜，获得<font color='red'>"
				+ boxGoldNum + "</font>金币"));
		iv_gsn_box.setImageResource(R.drawable.gif_signinnew_box_open);
		animationDrawable = (AnimationDrawable) iv_gsn_box.getDrawable();
		animationDrawable.start();

		rl_gsn_boxopen_banner.setVisibility(View.VISIBLE);
		if (isShowAnim) {
			showBoxBannerAnim(rl_gsn_boxopen_banner);
		}
		// A non-null boxMsg gets smaller text and replaces the default banner. For example,
		// boxGoldNum "50" with a null boxMsg shows "获得50金币".
		if (boxMsg != null) {
			tv_gsn_boxopen_banner.setTextSize(14);
		}
		tv_gsn_boxopen_banner.setText(boxMsg == null ? "获得" + boxGoldNum + "金币"
				: boxMsg);

		//宝箱点击事件
		iv_gsn_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isBestpay){
					boxToBestpay(bestpayUrl);
				}
			}
		});
	}

	/**
	 * 宝箱开出入场动画
	 * 
	 * @param view
	 */
	private void showBoxBannerAnim(View view) {
		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.anim_scale_full_x);
		view.startAnimation(animation);
	}

	/**
	 * 设置签到列表显示
	 * 
	 * @param tv
	 * @param text
	 * @param state
	 *            Y已签 N未签
	 */
	private void setSignInTvAttrs(CircleTextView tv, String text, String state) {
		tv.setText(text);
		// "Y" gives blue. Every other state, including "N", gives the gray line colour.
		tv.setBackgroundColor(getResources().getColor(
				state.equals("Y") ? R.color.hw_blue : R.color.gray_layout_line));
	}

	/**
	 * 签到
	 */
	private void signinNew() {
		Map<String, String> map = new HashMap<String, String>();
		// The check-in sends only the cached token. The response decides the gold amount and the
		// box state.
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		showLoading();
		OkHttpTaskManager.addTask("/lls/continuousSignin", map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				dismissLoading();
				ContinuousSigninEntity entity = null;
				try {
					entity = NBSGsonInstrumentation.fromJson(
							GsonUtil.getInstance().buildGson(),
							result, ContinuousSigninEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (entity != null) {
					if (entity.getResult().getCode() == 1) {
						// 播放声音
						MediaUtils.getInstance(mContext).loadingMp3(0);
						tv_goldsignnew_one.setText("已签到");
						// The parsed amount stays in gsn_num, which message 7 displays once the
						// animation reaches that stage.
						gsn_num = Integer.parseInt(entity.getGoldNum());

						updateLocalCoins(gsn_num);

						// yesDay still holds the streak from before this check-in, so yesDay+1 is
						// the new streak. For example, yesDay 2 gives a streak of 3, and the hint
						// says 4 more days are needed. yesDay 6 with box "Y" takes the seventh-day
						// branch instead.
						if (yesDay + 1 < 7) {
							//如果不是连续签到第七天，更新视图显示金币数
							tv_goldsignnew_msg.setText(entity.getTitleMsg());
							tv_gsn_signmsg.setText("您还差"
									+ (7 - (yesDay + 1)) + "天连续签到，即可解锁大宝箱哦~");
							initGoldSignAnim();
						} else if (yesDay + 1 == 7
								&& entity.getBoxState().equals("Y")) {
							tv_goldsignnew_msg.setText(entity.getTitleMsg());
							initGoldSignAnim();
							showBoxGif();
						}

						// This is evaluated independently of the branch above, so on the seventh
						// day showBoxGif can run twice. "S" hides the hint, then either opens the
						// Bestpay page directly or shows the opened box with its entry animation,
						// using gsn_num as the amount.
						if (entity.getBoxState().equals("Y")) {// 连续签到7天 宝箱未打开
							showBoxGif();
						} else if (entity.getBoxState().equals("S")) {// 获取金币
							tv_gsn_signmsg.setVisibility(View.INVISIBLE);
							boolean isBestpay = "B".equals(entity.getBoxType());
							if (isBestpay) {// Bestpay红包，直接打开领取页面
								startActivity(new Intent(mContext,
										CmnWapAty.class).putExtra("bestpayUrl",
										entity.getBoxUrl()));
							} else {
								tv_goldsignnew_one.setText("已签到");
								showBoxHasOpenView(gsn_num + "", true,
										isBestpay,
										isBestpay ? entity.getBoxUrl() : null,
										null);
							}
						}

					} else if(entity.getResult().getCode() == 90000) {
						tokenFlag = 2;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						// Any other server code is shown in a dialog. A response that failed to
						// parse only dismisses the loading indicator.
						showDialog(entity.getResult().getMessage());
					}
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}


	/**
	 * @param gsn_num2
	 * 签到成功后，将本次获得的金币数累加到本地缓存的金币总数和已领取金币数
	 */
	private void updateLocalCoins(int gsn_num2) {
		// Amounts of zero or less change nothing. A cached value that is missing or unparseable
		// counts as 0, so the first gain writes the amount itself. A negative cached value is left
		// as is. For example, a cached "120" plus 10 is stored as "130".
		if(gsn_num2>0){
			int goldtotal_num = 0;
			try {
				goldtotal_num = Integer.parseInt(aCache
						.getAsString(Constant.GOLDTOTAL));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (goldtotal_num >= 0) {
				goldtotal_num += gsn_num2;
				aCache.put(Constant.GOLDTOTAL, String.valueOf(goldtotal_num));
			}
			int receive_goldnum = 0;
			try {
				receive_goldnum = Integer.parseInt(aCache
						.getAsString(Constant.GOLDRECEIVE));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (receive_goldnum >= 0) {
				receive_goldnum += gsn_num2;
				aCache.put(Constant.GOLDRECEIVE, String.valueOf(receive_goldnum));
			}
		}
	}

	private void showDialog(String content) {
		// The dialog is shown with an empty title and the server message as its body.
		DialogUtils.getInstance().showDialog(this, "",  content).show();
	}

	private void boxToBestpay(String bestpayUrl) {
		// An empty or null URL does nothing, so an opened box without a Bestpay link ignores taps.
		if (!TextUtils.isEmpty(bestpayUrl)) { // 选择了红包链接跳转
													// 直接打开红包领取界面
            startActivity(new Intent(mContext, CmnWapAty.class)
                    .putExtra("bestpayUrl", bestpayUrl));
		}
	}

}
