/*
 * Shows an activity's detail page in the inherited web view. Intent extras, or a server reply when
 * the intent carries a non-zero typeId, decide between a POST to a fixed detail page and a GET to
 * a supplied wap URL. The top-right button and the page's JavaScript bridge both open a bottom
 * share dialog that fills OnekeyShare with a title, text, link and image. A server code of 90000
 * starts a login through LoginOutTimeUtil. tokenFlag records which action to resume, and
 * mTokenHandler replays it when message 10001 arrives.
 */
package fennotec.lls.ui.activity.tony;
import fennotec.lls.bean.activity.EventsDetailEntity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.bean.base.PersonalityResult;
import fennotec.lls.bean.base.app.DuiXiangEntity;
import fennotec.lls.bean.base.app.DuiXiangModel;
import fennotec.lls.bean.base.events.EventDetailFromMsgList;
import fennotec.lls.bean.selfservice.EventsDetailEntityOld;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.activity.base.BaseWapAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LocationUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.dialog.DialogShare;

import org.apache.http.util.EncodingUtils;

public class AtyEventDetail extends BaseWapAty {

	private Context mContext;
	private DialogShare mDialogShare;
	private String url;
	private String postData;
	private Handler mTokenHandler;
	/**
	 * Selects what mTokenHandler replays after login: 1 rebuilds the page with showUrl, 2 hands a
	 * fresh token to the page, 3 repeats luckyShare and 4 repeats lldbShare. Any other value,
	 * including the default 0, refetches the detail with mLoadGetUrlFromMsgList.
	 */
	private int tokenFlag = 0;

	/**
	 * Starts empty and is cleared after each completed share, so the id-specific follow-up calls
	 * in onComplete run once per share.
	 */
	private String actId = "";
	private String shareName = "";
	private String actSource = "";

	private String urlParameter;
	private String wapUrl;

	/**
	 * Holds the web view's user agent as it was before the marker was added. Repeated
	 * loadUrlForHBPZ calls therefore append " android666app" to the same base instead of stacking
	 * it.
	 */
	private String userAgentStr = "";

	//对象响应 中 自定义的分享数据对象
	private DuiXiangEntity duiXiangEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);

		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When intentFlag is 2, back opens MainPageAty instead of finishing this screen.
				if(getIntent().getIntExtra("intentFlag",0) == 2){
					startActivity(new Intent(mContext, MainPageAty.class));
				}else{
					finish();
				}
			}
		});

		mLoadUrl();
	}

	/**
	 * Builds url from the intent extras and loads it. Both sources POST to the fixed detail page
	 * when wapUrl is "0" and differ only in how a GET URL is assembled.
	 */
	private void showUrl(){

		actSource = getIntent().getStringExtra("actSource");//区分活动的来源
		actId = getIntent().getStringExtra("id");

		wapUrl = getIntent().getStringExtra("wapUrl");//区分活动的http路径
		urlParameter = getIntent().getStringExtra("urlParameter");//区分活动的http路径拼接的参数

		// With an empty actSource nothing is loaded and the share button is left unchanged.
		if (!TextUtils.isEmpty(actSource)) {
			if (actSource.equals("1")) {//app源
				if(wapUrl.equals("0")){
					url = "http://wapsc.api.example/api/lls/pageActDetail";
					// A form-encoded string of token, actId and channelCode, turned into UTF-8
					// bytes because postUrl takes a byte array.
					postData = "token=" + AppCache.getInstance(mContext).getLoginInfo().getToken()+"&actId="+actId+"&channelCode="+ ToolsUtil.channelCode(mContext);
					mLoadPostUrl(EncodingUtils.getBytes(postData, "utf-8"));
				}else{
					url = wapUrl;
					// urlParameter is concatenated as is, so it must carry its own separator:
					// "&x=1" gives "...token=T&x=1".
					if(urlParameter!= null && !urlParameter.equals("0")){
						url = url + "?accNbr="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getName()+"&"+"token="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken()+urlParameter;
					}else{
						url = url + "?accNbr="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getName()+"&"+"token="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken();
					}
					mLoadGetUrl();
				}
			} else {
				//pc源的活动
				if(wapUrl.equals("0")){
					url = "http://wapsc.api.example/api/lls/pageActDetail";
					postData = "token=" + AppCache.getInstance(mContext).getLoginInfo().getToken()+"&actId="+actId+"&channelCode="+ ToolsUtil.channelCode(mContext);
					mLoadPostUrl(EncodingUtils.getBytes(postData, "utf-8"));
				}else{
					url = wapUrl;
					if(urlParameter!= null && !urlParameter.equals("0")){
						// For other sources the wap URL is loaded unchanged unless urlParameter is
						// present and not "0".
						url = url+"?channel=lls%"+urlParameter;
					}
					mLoadGetUrl();
				}
			}

			// A shareUrl of "0" means the activity has no share, so the button stays hidden.
			if(!getIntent().getStringExtra("shareUrl").equals("0")){
				setRightButtonShow(true);
			}

		}
	}

	@Override
	protected void findViewById() {
		super.findViewById();
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void initListener() {

		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Message 10001 is taken as the signal that login finished. The pending action is
				// then run with the refreshed token.
				case 10001:
					if (tokenFlag == 1) {
						showUrl();
					}else if(tokenFlag == 2){
						String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
						// Passes the new token into the page by calling its JavaScript function
						// responseCallback.
						mWebView.loadUrl("javascript:responseCallback('"+token+"')");
					}else if(tokenFlag == 3){
						luckyShare();
					}else if(tokenFlag == 4){
						lldbShare();
					}else{
						mLoadGetUrlFromMsgList();
					}
					// Reset so a later login without a new flag falls back to the message-list
					// refetch.
					tokenFlag = 0;
					break;
				default:
					break;
				}
			}
		};

		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops the page and hides the spinner before finishing, so no load keeps running
				// in the background.
				mWebView.stopLoading();
				dismissLoading();
				finish();
			}
		});

		rightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A data-collection event is recorded only when an activity id is known; the
				// dialog opens either way.
				if(!TextUtils.isEmpty(actId)){
					DataCollectionUtil.getInstance(mContext, "YHHD_XQFX", "2").dataCollection(actId,0);
				}
				showShareDialog(1);

			}
		});

	}

	@Override
	protected void initView() {

		setActivityTitle(R.string.event_detail);
	}

	/**
	 * Filled by a successful message-list fetch. mLoadGetUrl reads it, and position-1 sharing
	 * reads it when typeId is non-zero.
	 */
	EventsDetailEntityOld detailEntityOld;

	@Override
	protected void mLoadUrl() {
		// A non-zero typeId means the screen was opened from the message list, so the activity's
		// details must be fetched before any URL can be built.
		if (getIntent().getIntExtra("typeId",0) != 0) {//来自消息列表，去取活动类型 并展示内容
			mLoadGetUrlFromMsgList();
		}else{
			showUrl();
			zaiDiaoYiCi();
		}
	}

	private void mLoadGetUrl() {
		// Activity 49001 is routed to loadUrlForHBPZ whether its id came from the fetched detail
		// or from the intent.
		if (detailEntityOld != null && detailEntityOld.getId() == 49001L) {
			loadUrlForHBPZ();
		}else if(!TextUtils.isEmpty(actId) && actId.equals("49001")){
			loadUrlForHBPZ();
		} else {
			mWebView.loadUrl(url);
		}
		showLoading();
		// Only the part before '?' is logged, so the query holding account and token stays out of
		// the log.
		LogUtils.e("msg", "urlGet: " + (url == null ? null : url.split("\\?")[0]));
	}

	//在User-agent 后面追加标识，并通过请求头传递经纬度
	private void loadUrlForHBPZ(){
		if(TextUtils.isEmpty(userAgentStr)){
			userAgentStr = mWebView.getSettings().getUserAgentString();
		}
		// Always starts from the cached base agent, so the marker appears only once.
		mWebView.getSettings().setUserAgentString(userAgentStr+" android666app");//追加自己的参数
		Location location = LocationUtil.getInstance(this).getLocation();
		Map<String, String> headers = new HashMap<String, String>();
		if(null != location){
			headers.put("longitude",String.valueOf(location.getLongitude()));
			// The latitude is sent under the header name "dimensionality".
			headers.put("dimensionality", String.valueOf(location.getLatitude()));
			mWebView.loadUrl(url, headers);
		}else{
			headers.put("longitude","");
			headers.put("dimensionality", "");
			// Without a fix the page is loaded with no extra headers at all.
			mWebView.loadUrl(url);
		}
	}

	/**
	 * 按活动id再请求一次活动详情接口
	 * */
	private void zaiDiaoYiCi() {
		String id = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(id)){
        	// Path placeholders are replaced token first, then id.
        	String msgUrl = "/lls/newActivity/detail/{id}/{token}";
    		msgUrl = msgUrl.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
    		msgUrl = msgUrl.replace("{id}", id);
    		OkHttpTaskManager.addTask(msgUrl, new TaskHandler() {

    			@Override
    			public void taskResultSuccess(int statusCode, String response) {

    			}

    			@Override
    			public void taskResultFail(int statusCode, String errorResponse) {

    			}
    		});
        }
	}

	private void mLoadPostUrl(byte[] body) {
		mWebView.postUrl(url, body);
		showLoading();
		LogUtils.e("msg", "url: " + url + "  postData: " + body);
	}

	private void mLoadGetUrlFromMsgList() {
		String msgUrl = "/lls/newActivity/detail/{id}/{token}";
		msgUrl = msgUrl.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		// The int typeId fills the {id} placeholder, e.g. 12 gives
		// "/lls/newActivity/detail/12/<token>".
		msgUrl = msgUrl.replace("{id}", ""+getIntent().getIntExtra("typeId",0));
		showLoading();
		OkHttpTaskManager.addTask(msgUrl, new TaskHandler() {

			@Override
			public void taskResultSuccess(int statusCode, String response) {
				try {
					EventDetailFromMsgList detailFromMsgList = GsonUtil.getInstance().buildGson().fromJson(response, EventDetailFromMsgList.class);
					// Code 1 means success. The URL is then built from the server's fields the
					// same way showUrl builds it from intent extras.
					if (detailFromMsgList.getResult().getCode() == 1) {
						detailEntityOld = detailFromMsgList.getActivityInfo();
						if(detailEntityOld.getActSource().equals("1")){
							wapUrl = detailEntityOld.getWapUrl();
							if (wapUrl.equals("0")) {
								url = "http://wapsc.api.example/api/lls/pageActDetail";
								postData = "token=" + AppCache.getInstance(mContext).getLoginInfo().getToken()+"&actId="+detailEntityOld.getId()+"&channelCode="+ToolsUtil.channelCode(mContext);
								mLoadPostUrl(EncodingUtils.getBytes(postData, "utf-8"));
							}else {
								url = wapUrl;
								urlParameter = detailEntityOld.getUrlParameter();
								if(urlParameter!= null && !urlParameter.equals("0")){
									url = url + "?accNbr="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getName()+"&"+"token="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken()+urlParameter;
								}else{
									url = url + "?accNbr="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getName()+"&"+"token="+AppCache.getInstance(getApplicationContext()).getLoginInfo().getToken();
								}
								mLoadGetUrl();
							}
						}else{
							wapUrl = detailEntityOld.getWapUrl();
							if (wapUrl.equals("0")) {
								url = "http://wapsc.api.example/api/lls/pageActDetail";
								postData = "token=" + AppCache.getInstance(mContext).getLoginInfo().getToken()+"&actId="+detailEntityOld.getId()+"&channelCode="+ ToolsUtil.channelCode(mContext);
								mLoadPostUrl(EncodingUtils.getBytes(postData, "utf-8"));
							}else {
								url = wapUrl;
								urlParameter = detailEntityOld.getUrlParameter();
								if(urlParameter!= null && !urlParameter.equals("0")){
									url = url +"?channel=lls%"+urlParameter;
								}
								mLoadGetUrl();
							}
						}
						// Shows the share button unless the server's shareUrl is "0".
						setRightButtonShow(detailEntityOld.getShareUrl().equals("0") ? false : true);
					} else if (detailFromMsgList.getResult().getCode() == 90000) {
						// tokenFlag stays 0 here, so after login the handler repeats this same
						// fetch.
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						dismissLoading();
						// Any other code shows the server's message in place of the hidden web
						// view.
						setNoDataTvShows(true, detailFromMsgList.getResult().getMessage());
						setWebViewShows(false);
						setRightButtonShow(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void taskResultFail(int statusCode, String errorResponse) {
				// On a failed request only the spinner is hidden; the page stays as it was.
				dismissLoading();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		// Any key first stops loading and hides the spinner.
		mWebView.stopLoading();
		dismissLoading();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(getIntent().getIntExtra("intentFlag",0) == 2){
				// Opens MainPageAty and returns false without calling the superclass, so this
				// activity is not finished here.
				startActivity(new Intent(mContext, MainPageAty.class));
			}else{
				isBack =  super.onKeyDown(keyCode, event);
			}
		}else{
			isBack =  super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

	/**
	 * 显示分享弹窗
	 */
	public void showShareDialog(final int position) {
		// A new dialog is built on every call and stretched to the full display width at the
		// bottom.
		mDialogShare = new DialogShare(mContext);
		Window window = mDialogShare.getWindow();
		WindowManager m = this.getWindowManager();
		Display display = m.getDefaultDisplay();
		LayoutParams p = window.getAttributes();
		p.width = display.getWidth() * 1;
		window.setAttributes(p);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle);

		mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.close_dialog:
					mDialogShare.dismiss();
					break;
				case R.id.share_redbag_wechat:
					showShare(true, position,Wechat.NAME);
					mDialogShare.dismiss();
					break;
				case R.id.share_redbag_qq:
					showShare(true, position,QQ.NAME);
					mDialogShare.dismiss();
					break;
				case R.id.share_redbag_moments:
					// Only this choice records shareName, which onComplete needs to decide whether
					// activity 23001 earns the luckyShare call.
					shareName = WechatMoments.NAME;
					showShare(true, position,WechatMoments.NAME);
					mDialogShare.dismiss();
					break;
				case R.id.share_redbag_yixin:
					showShare(true, position,Yixin.NAME);
					mDialogShare.dismiss();
					break;

				}

			}
		});
		mDialogShare.show();
	}

	/**
	 * Passing a platform preselects it for OnekeyShare; the callback ties share results back to
	 * the page and to server follow-ups.
	 */
	private void showShare(boolean silent, int position,String platform) {
		LogUtils.e("msg", "获取到的活动ID是..." + actId);
		final OnekeyShare oks = new OnekeyShare();
		oks.setSite(mContext.getString(com.qiushui.blurredview.R.string.app_name));
		setShareConfig(oks,position);
		oks.setSilent(silent);
		if(platform != null){
			oks.setPlatform(platform);
		}
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform plat, int action, Throwable throwable) {
				duiXiangEntity = null;
			}

			@Override
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
				//特定活动分享成功后，调用对应的分享接口
				if (actId.equals("23001") && shareName.equals(WechatMoments.NAME)) {
					luckyShare();
				}else if(actId.equals("70004")){
					lldbShare();
				}
				actId = "";
				shareName = "";
				//有值，则是对象响应的分享
				if(duiXiangEntity != null){
					// Tells the page its requested share succeeded by calling its JavaScript
					// backHere('success').
					mWebView.loadUrl("javascript:backHere('success')");
				}
				duiXiangEntity = null;
			}

			@Override
			public void onCancel(Platform plat, int action) {
				duiXiangEntity = null;
			}
		});
		oks.show(mContext);
	}

	private void setShareConfig(final OnekeyShare oks, int position) {
		if (position == 1) {
			if(getIntent().getIntExtra("typeId",0) != 0){
				// An empty shareUrl shows a failure toast and leaves oks without content.
				if(detailEntityOld.getShareUrl().equals("")){
					toast("分享失败");
				}else{
					oks.setTitle(detailEntityOld.getActivityName());
					oks.setText(detailEntityOld.getActivityIntroduce());
					oks.setUrl(detailEntityOld.getShareUrl());
					// A share image of "0" falls back to the default logo image; the same rule
					// holds in every branch.
					if (!detailEntityOld.getShareImg().equals("0")) {
						oks.setImageUrl(detailEntityOld.getShareImg());
					} else {
						oks.setImageUrl("http://sc.api.example:8009/lls/lls-new/share-icon/66s_logo.png");
					}
					oks.setTitleUrl(detailEntityOld.getShareUrl());
				}
			}else{
				oks.setTitle(getIntent().getStringExtra("actName"));
				oks.setText(getIntent().getStringExtra("actIntro"));
				oks.setUrl(getIntent().getStringExtra("shareUrl"));
				if (!getIntent().getStringExtra("shareImg").equals("0")) {
					oks.setImageUrl(getIntent().getStringExtra("shareImg"));
				} else {
					oks.setImageUrl("http://sc.api.example:8009/lls/lls-new/share-icon/66s_logo.png");
				}
				oks.setTitleUrl(getIntent().getStringExtra("shareUrl"));
			}
		} else if(position == 2){
			// Depends on onWapHandle having set duiXiangEntity just before the dialog opened.
			LogUtils.e("msg","duiXiangEntity.toString(): "+duiXiangEntity.toString());
			oks.setTitle(duiXiangEntity.getShareTitle());
			oks.setText(duiXiangEntity.getShareContent());
			oks.setUrl(duiXiangEntity.getShareUrl());
			if (!duiXiangEntity.getShareImg().equals("0")) {
				oks.setImageUrl(duiXiangEntity.getShareImg());
			} else {
				oks.setImageUrl("http://sc.api.example:8009/lls/lls-new/share-icon/66s_logo.png");
			}
			oks.setTitleUrl(duiXiangEntity.getShareUrl());
		}
	}

	/**
	 * Tells the server about the share using the stored token. Only code 90000 is acted on:
	 * tokenFlag 3 makes the handler call this again after login, and other replies are ignored.
	 */
	private void luckyShare() {
		String url = "/lls/luckyShare";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultSuccess(int statusCode, String response) {
				try {
					PersonalityResult result = GsonUtil.getInstance().buildGson().fromJson(response, PersonalityResult.class);
					if (result.getCode() == 90000) {
						tokenFlag = 3;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void taskResultFail(int statusCode, String errorResponse) {

			}
		});
	}

	/**
	 * Same flow as luckyShare against "/lls/lldbShare", with tokenFlag 4 so login replays this
	 * call.
	 */
	private void lldbShare() {
		String url = "/lls/lldbShare";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
		OkHttpTaskManager.addTask(url, map, new TaskHandler() {

			@Override
			public void taskResultSuccess(int statusCode, String response) {
				try {
					PersonalityResult result = GsonUtil.getInstance().buildGson().fromJson(response, PersonalityResult.class);
					if (result.getCode() == 90000) {
						tokenFlag = 4;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void taskResultFail(int statusCode, String errorResponse) {

			}
		});
	}

	@Override
	protected void onWapHandle() {
		super.onWapHandle();
		try {
			// params holds the JSON the page sent; its id chooses the action and its name carries
			// any payload.
			HandleJsEntity entity = GsonUtil.getInstance().buildGson().fromJson(params, HandleJsEntity.class);
			Log.e("msg", "Received Json: "+entity.getName());
			if(entity.getId().equals("LLS-TOKEN-ONE")){
				tokenFlag = 1;
				// Flag 1 makes the handler rebuild the page URL with the refreshed token.
				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
			}else if(entity.getId().equals("LLS-TOKEN-TWO")){
				tokenFlag = 2;
				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
			} else if(entity.getId().equals("LLS-SHARE-JSON")){
				//解析分享内容
				DuiXiangModel model = null;
				try{
					// For share requests name holds a nested JSON object; if it does not parse, no
					// dialog opens.
					model = GsonUtil.getInstance().buildGson().fromJson(entity.getName(), DuiXiangModel.class);
				}catch (Exception e){
					e.printStackTrace();
				}
				if(model != null){
					duiXiangEntity = model.getShareModel();
					showShareDialog(2);
				}
			}else if(entity.getId().equals("LLS-GOBACK")){
				finish();
			}else{
				// Any unrecognised id is passed on to startActivtiyFromWeb.
				startActivtiyFromWeb(entity.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
