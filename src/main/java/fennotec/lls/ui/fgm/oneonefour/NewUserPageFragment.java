/*
 * Builds the personal-centre page: it inflates the layout, finds the views, fires four loads in
 * initView, and wires clicks to other screens and to sharing. Three of the loads are network
 * requests whose callbacks fill text views, the avatar, the star-level row and the account counts.
 * The fourth load reads the service list from an XML resource. Replies also fill accountBody,
 * nickName and headImgUrl, which later clicks pass on as intent extras. A share click sets
 * NAME_OF_SHARE and then requests invite data, and showShare and addShareLog read that field
 * later. A single instance is cached in a static field until resetFragment clears it.
 */
package fennotec.lls.ui.fgm.oneonefour;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;

import fennotec.lls.LLS;
import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.selfservice.InviteFlowInfoRltEntity;
import fennotec.lls.bean.selfservice.ShareLinksEntity;
import fennotec.lls.bean.selfservicesec.PersonageProdInfoBody;
import fennotec.lls.bean.selfservicesec.PersonageProdInfoEntity;
import fennotec.lls.bean.sociality.GoodFriendAppCountRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.bean.sociality.SocialityUserInfoRltEntity;
import fennotec.lls.bean.sociality.UserStarLevel;
import fennotec.lls.bean.sociality.UserStarLevelEntity;
import fennotec.lls.bean.usercenter.LocalUserServiceBean;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.oneonefour.LocalUserServiceAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.user.ActSetting;
import fennotec.lls.ui.aty.selfservice.MyMsgAty;
import fennotec.lls.ui.activity.user.MyOpinionAty;
import fennotec.lls.ui.activity.user.MyOrderAty;
import fennotec.lls.ui.aty.selfservice.MyStarsAty;
import fennotec.lls.ui.aty.selfservice.PersonalAccountAty;
import fennotec.lls.ui.activity.usernew.UserInfoNewAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.fgm.dfrag.VipGuideDFgm;
import fennotec.lls.ui.wgt.CircleImageView1;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;
import fennotec.lls.module.onekeyshare.OnekeyShare;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 个人中心首页面
 * 
 * 
 */
@NBSInstrumented
public class NewUserPageFragment extends NewBaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Each position constant must match the order of the serviceitem entries in
	 * R.xml.user_page_servicelist, because onItemClick maps a tapped row to a screen by its index
	 * alone.
	 */
	private static final int ITEM_MY_STARS = 0;
	private static final int ITEM_MY_ORDER = 1;
	private static final int ITEM_MY_MSG = 2;
	private static final int ITEM_MY_HELP = 3;
	private static final int ITEM_MY_OPINION = 4;
	private static final int ITEM_APP_SETTING = 5;
	/**
	 * getInstance returns this cached instance, and resetFragment sets it back to null so the next
	 * getInstance builds a fresh fragment.
	 */
	private static NewUserPageFragment newUserPageFragment = null;
	private ListView lv_user_page_models;
	private CircleImageView1 iv_user_page_profile;
	private TextView tv_user_page_name;
	private TextView tv_user_page_star_level;
	private TextView tv_user_page_gold_center;
	private TextView view_user_page_dot;
	private LinearLayout ll_user_page_new_detail;
	private LinearLayout ll_user_page_friend_center_container;
	private RelativeLayout rl_user_page_new_top;
	private LinearLayout ll_userpagenew_qq;
	private LinearLayout ll_userpagenew_wechat;
	private LinearLayout ll_userpagenew_moments;
	/**
	 * Stays null until queryPersonageProdInfo succeeds, so a tap on the account detail before then
	 * sends a null "accountBody" extra.
	 */
	private PersonageProdInfoBody accountBody = null;
	private String headImgUrl = null;
	private String nickName = null;
	/**
	 * Written by the three share clicks just before queryInviteFlowInfo, then read by showShare
	 * and addShareLog in later callbacks. A second share tap while a request is pending replaces
	 * it, and the share and log both use the newer platform.
	 */
	public String NAME_OF_SHARE = "";

	private RelativeLayout rl_star_info_text_container;
	private ArrayList<LocalUserServiceBean> serviceList = null;

	private TextView tv_user_page_new_phoennum;
	private TextView tv_user_page_new_broadbandnum;
	private TextView tv_user_page_new_itvnum;
	private TextView tv_user_page_new_telnum;

	/**
	 * The first call creates the fragment, and later calls return the same object until
	 * resetFragment runs.
	 */
	public static NewUserPageFragment getInstance() {
		if (newUserPageFragment == null)
			newUserPageFragment = new NewUserPageFragment();
		return newUserPageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is assigned here and used by every intent, image load and loading dialog in
		// this class.
		mContext = getActivity();
		mView = inflater.inflate(R.layout.frag_user_page_new, container, false);
		return mView;
	}

	@Override
	public void findViewById() {
		// Every lookup reads from mView, so this must run after onCreateView has inflated the
		// layout.
		iv_user_page_profile = (CircleImageView1) V.f(mView,
				R.id.iv_user_page_profile);
		tv_user_page_name = (TextView) V.f(mView,
				R.id.tv_user_page_name);
		tv_user_page_star_level = (TextView) V.f(mView,
				R.id.tv_user_page_star_level);
		tv_user_page_gold_center = (TextView) V.f(mView,
				R.id.tv_user_page_gold_center);
		rl_star_info_text_container = (RelativeLayout) V.f(
				mView, R.id.rl_star_info_text_container);
		view_user_page_dot = (TextView) V.f(mView,
				R.id.view_user_page_dot);
		ll_user_page_friend_center_container = (LinearLayout) V
				.f(mView, R.id.ll_user_page_friend_center_container);

		lv_user_page_models = (ListView) V.f(mView,
				R.id.lv_user_page_models);

		rl_user_page_new_top = (RelativeLayout) V.f(mView,
				R.id.rl_user_page_new_top);

		tv_user_page_new_phoennum = (TextView) V.f(mView,
				R.id.tv_user_page_new_phoennum);
		tv_user_page_new_broadbandnum = (TextView) V.f(mView,
				R.id.tv_user_page_new_broadbandnum);
		tv_user_page_new_itvnum = (TextView) V.f(mView,
				R.id.tv_user_page_new_itvnum);
		tv_user_page_new_telnum = (TextView) V.f(mView,
				R.id.tv_user_page_new_telnum);

		ll_user_page_new_detail = (LinearLayout) V.f(mView,
				R.id.ll_user_page_new_detail);

		ll_userpagenew_qq = (LinearLayout) V.f(mView,
				R.id.ll_userpagenew_qq);
		ll_userpagenew_wechat = (LinearLayout) V.f(mView,
				R.id.ll_userpagenew_wechat);
		ll_userpagenew_moments = (LinearLayout) V.f(mView,
				R.id.ll_userpagenew_moments);

	}

	@Override
	public void initListener() {
		// The fragment is the listener for all these views, and onClick tells them apart by view
		// id.
		iv_user_page_profile.setOnClickListener(this);
		ll_user_page_friend_center_container.setOnClickListener(this);
		ll_user_page_new_detail.setOnClickListener(this);
		ll_userpagenew_qq.setOnClickListener(this);
		ll_userpagenew_wechat.setOnClickListener(this);
		ll_userpagenew_moments.setOnClickListener(this);
		rl_star_info_text_container.setOnClickListener(this);

	}

	@Override
	public void initView() {
		// If setLinearLayout returns null, the top block keeps the layout params from the XML
		// layout.
		LinearLayout.LayoutParams lpLv = DisplayUtils.setLinearLayout(
				getActivity(), 1, 750, 380);
		if (lpLv != null) {
			rl_user_page_new_top.setLayoutParams(lpLv);
		}
		// The three queries run independently and may finish in any order, since each callback
		// only touches its own views or fields. loadLocalUserServiceList runs at once from local
		// resources.
		queryUserInfo();
		queryUserStarLevel();
		queryPersonageProdInfo();
		loadLocalUserServiceList();
	}

	// 务品用户账号资产信息查询
	private void queryPersonageProdInfo() {
		// On respCode 0 with a body, each count view shows the size of one list. For example, two
		// entries in getAccNbrList give "2" after toStr.
		SelfServiceTasks.getInstance().queryPersonageProdInfo()
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int taskId, String result) {
						PersonageProdInfoEntity entity = SDKTools.parseJson(
								result, PersonageProdInfoEntity.class);
						if (entity != null) {
							// The body is kept in accountBody, which the detail click hands to
							// PersonalAccountAty.
							if (entity.getHead().getRespCode() == 0) {
								if (entity.getBody() != null) {
									accountBody = entity.getBody();
									tv_user_page_new_phoennum
											.setText(toStr(accountBody
													.getAccNbrList().size()));
									tv_user_page_new_broadbandnum
											.setText(toStr(accountBody
													.getNetAccountList().size()));
									tv_user_page_new_itvnum.setText(toStr(accountBody
											.getItvList().size()));
									tv_user_page_new_telnum.setText(toStr(accountBody
											.getFixtelList().size()));
								}
							}
						}
					}

					@Override
					public void taskResultFail(int taskId, String result) {

					}
				});
	}

	private void queryUserStarLevel() {
		SocialityTasks.getInstance().queryUserStarlvlInfo()
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int actionId, String result) {
						UserStarLevel entity = null;
						try {
							// A parse exception is swallowed and leaves entity null, so the star
							// row keeps its layout visibility.
							entity = SDKTools
									.parseJson(result, UserStarLevel.class);
						} catch (Exception e) {

						}
						if (entity != null && entity.getHead() != null) {
							// Views are touched only when canNotHandleAsync() returns false, the
							// same guard the other async callbacks use.
							if (!canNotHandleAsync()) {
								if (entity.getHead().getRespCode() == 0) {
									if (entity.getBody() != null) {
										// The star container becomes visible only after a
										// successful reply with a body, and that container is also
										// the click target that opens MyStarsAty.
										rl_star_info_text_container
												.setVisibility(View.VISIBLE);
										UserStarLevelEntity body = entity
												.getBody();
										tv_user_page_star_level.setText(body
												.getStarLevelDesc());
									}
								}
							}

						}

					}

					@Override
					public void taskResultFail(int actionId, String errMsg) {
						if (canNotHandleAsync()) {

						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 判断是否显示 绿点
	 */
	private void queryHavReward() {
		// Runs a two-step check for the dot. If body.havMoneyReward is "E", the dot is shown and
		// the friend query is skipped. Any other value, a missing body or a failed request falls
		// through to queryHadNewFriend.
		SocialityTasks.getInstance().havReward().addTask(new TaskHandler() {
			@Override
			public void taskResultSuccess(int actionId, String result) {
				JSONObject jsonObject = null;
				try {
					jsonObject = NBSJSONObjectInstrumentation.init(result);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// If the reply is not valid JSON, jsonObject stays null and neither the dot nor
				// the friend query is handled.
				if (jsonObject != null && !canNotHandleAsync()) {
					if (jsonObject.has("body")) {
						String hav = null;
						try {
							// A missing havMoneyReward key leaves hav null, and "E".equals(null)
							// is false, so the friend query runs.
							hav = jsonObject.getJSONObject("body")
									.getString("havMoneyReward");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if ("E".equals(hav)) {
							view_user_page_dot.setVisibility(View.VISIBLE);
						} else {
							queryHadNewFriend();
						}
					} else {
						queryHadNewFriend();
					}

				}
			}

			@Override
			public void taskResultFail(int actionId, String errMsg) {
				queryHadNewFriend();
			}
		});
	}

	/**
	 * 查询有没有新的好友
	 */
	private void queryHadNewFriend() {
		SocialityTasks.getInstance().goodFriendAppCount()
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int actionId, String result) {
						GoodFriendAppCountRltEntity entity = null;
						try {
							entity = SDKTools.parseJson(result,
									GoodFriendAppCountRltEntity.class);
						} catch (Exception e) {

						}
						if (entity != null && entity.getHead() != null) {
							if (!canNotHandleAsync()) {
								if (entity.getHead().getRespCode() == 0) {
									if (entity.getBody() != null) {
										// "E" shows the dot and any other hasCount value hides it.
										// The dot changes only on respCode 0 with a body; other
										// replies leave it as it was.
										if ("E".equals(entity.getBody()
												.getHasCount())) {
											view_user_page_dot
													.setVisibility(View.VISIBLE);
										} else {
											view_user_page_dot
													.setVisibility(View.GONE);
										}
									}
								}
							}

						}

					}

					@Override
					public void taskResultFail(int actionId, String errMsg) {
						// A failed friend query hides the dot.
						view_user_page_dot.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 用户基本信息查询
	 */
	private void queryUserInfo() {
		SocialityTasks.getInstance().querySocialityUserInfo("")
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int actionId, String result) {
						SocialityUserInfoRltEntity entity = null;
						try {
							entity = SDKTools.parseJson(result,
									SocialityUserInfoRltEntity.class);
						} catch (Exception e) {
						}
						// The nickname and avatar URL are stored so the star-level clicks can pass
						// them to MyStarsAty. Both stay null until this succeeds.
						if (entity != null) {
							if (!canNotHandleAsync()) {
								if (entity.getHead() != null) {
									if (entity.getHead().getRespCode() == 0) {
										if (entity.getBody() != null) {
											SocialityUserInfoRltBody body = entity
													.getBody();
											tv_user_page_name.setText(body
													.getNickName());
											SDKTools.showImagesToView(mContext,
													body.getHeadImgUrl(),
													iv_user_page_profile);
											nickName = body.getNickName();
											headImgUrl = body.getHeadImgUrl();
										}
									} else if (String.valueOf(
											entity.getHead().getRespCode())
											.startsWith("5")) {
										startActivity(new Intent(mContext,
												UserStatusExceptionAty.class)
												.putExtra(
														"errCode",
														entity.getHead()
																.getRespCode()));
									}
								}
							}

						}
					}

					@Override
					public void taskResultFail(int actionId, String errMsg) {

					}
				});
	}

	/**
	 * The dialog fragment gets this fragment as its target with request code 111 and is shown
	 * under the tag "BroadbandPromptDFgm".
	 */
	private void showVipGuide(Bundle argus) {
		VipGuideDFgm dFgm = new VipGuideDFgm();
		dFgm.setArguments(argus);
		dFgm.setTargetFragment(this, 111);
		dFgm.show(getFragmentManager(), "BroadbandPromptDFgm");
	}

	/**
	 * The span runs from index 4, the length of the four-character prefix, to length minus 3,
	 * dropping the three-character suffix. With surplusCount "3" the text has 8 characters and the
	 * span covers index 4 to 5, exactly the "3".
	 */
	private void setUpStarVipText(String surplusCount) {
		SpannableString spanString = new SpannableString("当前已享"
				+ surplusCount + "项特权");
		ForegroundColorSpan span = new ForegroundColorSpan(
				Color.parseColor("#DDCC99"));
		spanString.setSpan(span, 4, spanString.length() - 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	@Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler, so the exit call at
        // the end must stay after every case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.iv_user_page_profile:// 个人详细资料的页面(个人中心头像)
			mIntent = new Intent(mContext, UserInfoNewAty.class);
			startActivity(mIntent);
			// Each navigation click also uploads a visit-log code with value "1". The codes differ
			// by entry point, even when two views open the same screen.
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_TX", "1");
			break;
		case R.id.ll_user_page_friend_center_container:// 个人详细资料的页面(个人中心姓名)
			mIntent = new Intent(mContext, UserInfoNewAty.class);
			startActivity(mIntent);
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_GRZL", "1");

			break;
		case R.id.ll_user_page_new_detail:// 个人中心我的账户信息
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_WDZH_XH",
					"1");
			startActivity(new Intent(mContext, PersonalAccountAty.class)
					.putExtra("accountBody", accountBody));

			break;
			
		// The three share cases do the same three things with a different log code and platform
		// name. The share dialog itself opens only once the invite-info request succeeds.
		case R.id.ll_userpagenew_moments:// 分享到朋友圈
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_FX_PYQ",
					"1");
			NAME_OF_SHARE = WechatMoments.NAME;
			queryInviteFlowInfo();
			break;
		case R.id.ll_userpagenew_qq:// 分享到QQ
			CommonTasks.getInstance()
					.uploadUserDataLog("VISIT_XBGR_FX_QQ", "1");
			NAME_OF_SHARE = QQ.NAME;
			queryInviteFlowInfo();
			break;

		case R.id.ll_userpagenew_wechat:// 分享到微信好友
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_FX_WX", "1");
			NAME_OF_SHARE = Wechat.NAME;
			queryInviteFlowInfo();
			break;
		// This case has no break and falls into default, which only breaks, so behaviour matches
		// the other cases.
		case R.id.rl_star_info_text_container:// 星级
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_XJTQ", "1");
			startActivity(new Intent(mContext, MyStarsAty.class).putExtra(
					"nickName", nickName).putExtra("headImgUrl", headImgUrl));

		default:
			break;
		}
        NBSActionInstrumentation.onClickEventExit();
	}

	private void queryInviteFlowInfo() {

		// The loading indicator shown here is dismissed in both the success and failure callbacks.
		showLoading(mContext);

		// The request URL is InterfaceConfig.POST_URL plus the module path plus the endpoint path.
		// The JSON body is built by SDKTools.getSimpleReqJsonData for the "QueryInviteFlowInfo"
		// action with no extra data.
		OkHttpTaskManager
				.addRootUrl(InterfaceConfig.POST_URL)
				.addModuleName("/lls-self-service")
				.addPostUrl("/selfInviteFlowIndex/queryInviteFlowInfo")
				.addJsonData(
						SDKTools.getSimpleReqJsonData(
								"QueryInviteFlowInfo", null))
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int actionId, String result) {
						// Loading is dismissed before parsing, so it closes even when the reply
						// cannot be parsed or the view can no longer be updated.
						dismissLoading();
						InviteFlowInfoRltEntity entity = null;
						try {
							entity = SDKTools.parseJson(result,
									InviteFlowInfoRltEntity.class);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The checks run left to right: a null entity stops first, then
						// canNotHandleAsync(), then a non-zero respCode. showShare is reached only
						// on a 0 code with a body.
						if (entity != null && !canNotHandleAsync()
								&& 0 == entity.getHead().getRespCode()) {
							if (entity.getBody() != null) {
								ShareLinksEntity shareLinksEntity = entity
										.getBody().getShare();
								showShare(true, NAME_OF_SHARE,
										shareLinksEntity);
							}
						}
					}

					@Override
					public void taskResultFail(int actionId, String errMsg) {
						dismissLoading();
					}
				});
	}

	/**
	 * 分享跳转对象选择
	 */
	public void showShare(boolean silent, String platform,
			ShareLinksEntity entity) {
		// The share link gets "/URL" appended and is used as url, title url and site url. For
		// example, a share URL ending in "/inv" becomes ".../inv/URL".
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(entity.getShareTitle());
		oks.setText(entity.getShareContent());
		oks.setUrl(entity.getShareUrl() + "/URL");
		oks.setImageUrl(entity.getShareImg());
		// The music URL is added only for WeChat friends. The check reads the field NAME_OF_SHARE,
		// which the single caller also passes as platform.
		if (NAME_OF_SHARE.equals(Wechat.NAME)) {
			oks.setMusicUrl(entity.getShareUrl() + "/URL");
		}
		oks.setTitleUrl(entity.getShareUrl() + "/URL");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(entity.getShareUrl() + "/URL");
		oks.setSilent(silent);
		oks.disableSSOWhenAuthorize();
		// A null platform shows a toast, and the method then continues to setPlatform and show
		// with that null value.
		if (platform == null) {
			toast(R.string.str_share_params_invalid);
		}
		oks.setPlatform(platform);
		// A completed share logs status "1" and a cancelled share logs "0", while onError logs
		// nothing.
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				arg0.getName();
				// 1,成功
				addShareLog("1");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				// 0, 取消
				addShareLog("0");
			}
		});
		oks.show(mContext);
	}

	private void addShareLog(String shareStatus) {
		String shareId = "";
		// The platform maps to a share id: Moments gives "10", WeChat friends "11", QQ "12". Any
		// other value keeps the empty string.
		if (WechatMoments.NAME.equals(NAME_OF_SHARE)) {
			shareId = "10";
		} else if (Wechat.NAME.equals(NAME_OF_SHARE)) {
			shareId = "11";
		} else if (QQ.NAME.equals(NAME_OF_SHARE)) {
			shareId = "12";
		}
		CommonTasks.getInstance().addShareLog(shareId, shareStatus)
				.addTask(new TaskHandler() {
					@Override
					public void taskResultSuccess(int taskId, String result) {
						BaseResult baseResult = null;
						try {
							baseResult = SDKTools.parseJson(result,
									BaseResult.class);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (baseResult != null
								&& baseResult.getHead().getRespCode() == 0) {
							// A logged share with respCode 0 raises the global
							// LLS.isNeedRefreshGoldAcache flag. A failed or unparsable reply
							// leaves the flag untouched.
							LLS.isNeedRefreshGoldAcache = true;
						}
					}

					@Override
					public void taskResultFail(int taskId, String result) {

					}
				});
	}

	@Override
	public void resetFragment() {
		// Dropping the static reference makes getInstance create a new fragment on its next call.
		if (newUserPageFragment != null)
			newUserPageFragment = null;
	}

	private void getServiceListFromXml() {
		// A new list is made on each call, so loading again replaces the items instead of adding
		// to them.
		serviceList = new ArrayList<LocalUserServiceBean>();
		XmlResourceParser xrp = this.getResources().getXml(
				R.xml.user_page_servicelist);
		try {
			StringBuffer xmlStrBuff = new StringBuffer("");
			// The loop walks parser events until END_DOCUMENT and calls next() after each one.
			// Every serviceitem start tag adds one bean in document order, and that order sets the
			// row positions used by onItemClick.
			while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (xrp.getEventType() == XmlPullParser.START_TAG) {
					String tagName = xrp.getName();
					LogUtils.e("tagName....---> " + tagName);
					if (tagName.equals("serviceitem")) {
						// Attributes are read with a null namespace, and a missing attribute
						// returns null into the bean.
						String itemIcon = xrp.getAttributeValue(null, "icon");
						String itemDesc = xrp.getAttributeValue(null, "desc");
						LocalUserServiceBean bean = new LocalUserServiceBean();
						bean.setItemDesc(itemDesc);
						bean.setItemIcon(itemIcon);
						serviceList.add(bean);
					}
				}
				xrp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadLocalUserServiceList() {
		getServiceListFromXml();
		LocalUserServiceAdp localUserServiceAdp = new LocalUserServiceAdp(
				mContext, serviceList);
		lv_user_page_models.setAdapter(localUserServiceAdp);
		lv_user_page_models.setOnItemClickListener(this);
		// This runs after setAdapter, so the list already has its items when its height is set.
		SDKTools.setListViewHeight(lv_user_page_models);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Positions are compared with the ITEM_ constants, and any position above ITEM_APP_SETTING
        // does nothing.
        switch (position) {
		case ITEM_MY_STARS:// 我的星级
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_WDXJ", "1");
			startActivity(new Intent(mContext, MyStarsAty.class).putExtra(
					"nickName", nickName).putExtra("headImgUrl", headImgUrl));
			break;
		case ITEM_MY_ORDER:// 我的订单
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_WDDD", "1");
			startActivity(new Intent(mContext, MyOrderAty.class));
			break;
		case ITEM_MY_MSG:// 我的消息
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_WDXX", "1");
			startActivity(new Intent(mContext, MyMsgAty.class));
			break;
		case ITEM_MY_HELP:// 使用帮助
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_SYBZ", "1");
			// CommonWapAty receives the integer 1005 under the "wapCode" extra.
			startActivity(new Intent(mContext, CommonWapAty.class).putExtra(
					"wapCode", 1005));
			break;
		case ITEM_MY_OPINION:// 意见反馈
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_YJFK", "1");
			startActivity(new Intent(mContext, MyOpinionAty.class));
			break;
		case ITEM_APP_SETTING:// 系统设置
			CommonTasks.getInstance().uploadUserDataLog("VISIT_XBGR_SZ", "1");
			startActivity(new Intent(mContext, ActSetting.class));
			break;
		default:
			break;
		}
        NBSActionInstrumentation.onItemClickExit();
	}

}
