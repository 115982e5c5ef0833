/*
 * Hosts a web page listing the logged-in user's packages and reacts to commands the page sends
 * back. mLoadUrl builds the page URL from the cached login token and the app version code.
 * onWapHandle parses each page command and then re-logs in, closes the screen, opens the share
 * dialog, or passes the id to startActivtiyFromWeb. Before re-login it sets tokenFlag, and the
 * handler built in initTokenHandler reads that flag when message 10001 arrives. The flag decides
 * whether to reload the page or pass the new token to the page's responseCallback. Share data sits
 * in duiXiangEntity from the share command until the share completes, fails or is cancelled.
 */
package fennotec.lls.ui.activity.tony.mybill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Locale;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HandleJsEntity;
import fennotec.lls.bean.base.app.DuiXiangEntity;
import fennotec.lls.bean.base.app.DuiXiangModel;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.base.BaseWapAty;
import fennotec.lls.ui.activity.user.Mybillwap;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.dialog.DialogShare;

public class MyPackageNewAty extends BaseWapAty {
	private Handler mTokenHandler;  // 处理用户处理过期问题

	/**
	 * 0 means nothing pending, 1 reloads the page and 2 hands the new token to the page once
	 * re-login reports back; set in onWapHandle, read and reset in mTokenHandler.
	 */
	private int tokenFlag = 0;  // token过期后地操作标记

	/**
	 * Share content taken from the page's LLS-SHARE-JSON command; showShareDialog does nothing
	 * while it is null, and every share callback sets it back to null.
	 */
	private DuiXiangEntity duiXiangEntity = null;

	private DialogShare mDialogShare;  // 分享弹框

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		AtyMgr.getAppManager().addActivity(this);
		mLoadUrl();
	}

	@Override
	protected void mLoadUrl() {
		// Both placeholders are swapped by plain text replacement, so each call embeds the
		// currently cached token; the handler relies on this to reload with the fresh token after
		// re-login.
		String url = "http://wap.example/api/lls/pagePackageList/{token}?versionCode={versionCode}";
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		url = url.replace("{versionCode}", ToolsUtil.getAPPVersionCode(mContext));
		mWebView.loadUrl(url);
		LogUtils.e("msg", "MyPackageNewAty: loadUrl");
	}

	@Override
	protected void initView() {
		this.setActivityTitle(R.string.mybill_package);

		// onWapHandle passes mTokenHandler to the login helper, so it is created here during view
		// setup.
		initTokenHandler();
		showLoading();

		// The right header button records a collection event and then opens the bill screen.
		rl_baseRght.setVisibility(View.VISIBLE);
		tv_baseRght.setText("我的账单");
		tv_baseRght.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 我的账单统计
				DataCollectionUtil.getInstance(mContext, "SY_WDZD", "2").dataCollection();
				Intent intent = new Intent(mContext, Mybillwap.class);
				startActivity(intent);
			}
		});
	}

	/*************************************
	 * token过期后 用于处理重新登陆时候的问题 与 自己私有的控制跳转的数据 传递的 控制参数
	 * *********************************************
	 */
	private void initTokenHandler() {
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				// Branches on the flag set before login started: 1 reloads the whole page with the
				// new token in its URL, 2 keeps the page and passes the escaped token into its
				// responseCallback function.
				case 10001:
					if (tokenFlag == 1) {  // 正常跳转
						mLoadUrl();
					} else if (tokenFlag == 2) {
						String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
						mWebView.loadUrl("javascript:responseCallback('" + toJsStringContent(token) + "')");
					}
					// Reset so a later message arriving without a new command does nothing.
					tokenFlag = 0; // 最后一定要吧 tokenFlag 归零
					break;
				}
			}
		};
	}

	/****************************************
	 *  H5 调用本地的绑定点击事件
	 * *********************************************
	 */
	@Override
	protected void onWapHandle() {
		super.onWapHandle();
		try {
			// params holds the raw JSON sent by the page; a parse failure or a null id throws and
			// is caught below, so that command is simply ignored.
			HandleJsEntity handleJsEntity = GsonUtil.getInstance().buildGson().fromJson(params, HandleJsEntity.class);
			Log.e("msg", "handleJsEntity: " + handleJsEntity.getId());
			if (handleJsEntity.getId().equals("LLS-TOKEN-ONE")) {  // 判断 Token 过期
				// The flag must be set before login starts so the handler can tell which follow-up
				// to run.
				tokenFlag = 1;
				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
			} else if (handleJsEntity.getId().equals("LLS-TOKEN-TWO")) { // 判断是否需要进行H5通信
				tokenFlag = 2;
				LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
			} else if (handleJsEntity.getId().equals("LLS-GOBACK")) { // 判断是否 返回
				finish();
			} else if (handleJsEntity.getId().equals("LLS-SHARE-JSON")) { // 判断分享数据
				DuiXiangModel mDuiXiangModel = null;
				try {
					// The share payload is JSON nested inside the name field; if it fails to
					// parse, the model stays null and no dialog is shown.
					mDuiXiangModel = GsonUtil.getInstance().buildGson().fromJson(handleJsEntity.getName(),
							DuiXiangModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mDuiXiangModel != null) {
					duiXiangEntity = mDuiXiangModel.getShareModel();
					showShareDialog();
				}
			} else if (handleJsEntity.getId().equals("LLS-GOBACK")) { // 判断是否 返回
				finish();
			} else {  // 正常跳转
				// Any id not matched above is treated as a navigation target.
				startActivtiyFromWeb(handleJsEntity.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示分享Dialog
	 */
	public void showShareDialog() {
		if (duiXiangEntity != null) {
			mDialogShare = new DialogShare(mContext);
			Window mWindow = mDialogShare.getWindow();
			WindowManager mWindowManager = getWindowManager();
			Display mDisplay = mWindowManager.getDefaultDisplay();//初始化Display
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			// The dialog spans the full display width, anchored to the bottom.
			lp.width = mDisplay.getWidth() * 1;
			mWindow.setAttributes(lp);
			mWindow.setGravity(Gravity.BOTTOM);
			// 设置显示和消失效果
			mWindow.setWindowAnimations(R.style.DialogStyle);
			mDialogShare.setChooseSnsClickListener(new DialogShare.onChooseSnsClickListener() {
				@Override
				public void onClick(View v) {
					// Each platform button starts a silent share to that platform and then closes
					// the dialog; the close button only dismisses.
					switch (v.getId()) {
					case R.id.close_dialog:
						mDialogShare.dismiss();
						break;
					case R.id.share_redbag_moments:   // 微信朋友圈
						showShare(true, WechatMoments.NAME);
						mDialogShare.dismiss();
						break;
					case R.id.share_redbag_wechat:    // 微信好友 
						showShare(true, Wechat.NAME);
						mDialogShare.dismiss();
						break;
					case R.id.share_redbag_qq:    // qq好友
						showShare(true, QQ.NAME);
						mDialogShare.dismiss();
						break;
					case R.id.share_redbag_yixin: //易信好友
						showShare(true, Yixin.NAME);
						mDialogShare.dismiss();
						break;
					}
				}
			});
			mDialogShare.show();
		}
	}

	/**
	 * 启动第三方分享
	 * @param silent 是否是静默分享
	 * @param platform 分享的平台
	 */
	private void showShare(boolean silent, String platform) {
		final OnekeyShare oks = new OnekeyShare();
		oks.setSite(mContext.getString(com.qiushui.blurredview.R.string.app_name));
		// setShareConfig reads duiXiangEntity, so this must run while it is still set.
		setShareConfig(oks);
		// 分享完成不显示 分享页面
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// Every outcome clears duiXiangEntity, so the next share needs a fresh LLS-SHARE-JSON
		// command; only success reports the shared URL back to the page through thisanobug.
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
				if (duiXiangEntity != null) {

					mWebView.loadUrl("javascript:thisanobug('" + toJsStringContent(duiXiangEntity.getShareUrl()) + "')");
				}
				duiXiangEntity = null;
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {

				duiXiangEntity = null;
			}

			@Override
			public void onCancel(Platform platform, int i) {

				duiXiangEntity = null;
			}
		});

		// 启动分享
		oks.show(mContext);
	}

	/**
	 * 设置分享内容
	 */
	private void setShareConfig(OnekeyShare oks) {
		// Requires duiXiangEntity to be non-null; it is reached only through the dialog, which
		// showShareDialog opens only when the entity is set.
		LogUtils.e("msg", "duiXiangEntity.toString(): " + duiXiangEntity.toString());
		// title标题
		oks.setTitle(duiXiangEntity.getShareTitle());
		// text是分享文本
		oks.setText(duiXiangEntity.getShareContent());
		// url是分享链接
		oks.setUrl(duiXiangEntity.getShareUrl());
		// A share image value of "0" falls back to the fixed default icon; any other value is used
		// as the image URL.
		if (!duiXiangEntity.getShareImg().equals("0")) {
			oks.setImageUrl(duiXiangEntity.getShareImg());
		} else {
			oks.setImageUrl("http://static.example:8009/lls/lls-new/share-icon/66s_logo.png");
		}
		// titleUrl是标题的网络链接
		oks.setTitleUrl(duiXiangEntity.getShareUrl());
	}

	/**
	 * 将文本转换为 JavaScript 单引号字符串中的内容
	 */
	@Override
	protected String toJsStringContent(String value) {
		// String.valueOf turns a null value into the text "null" rather than failing.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				// A char is 16 bits, so four hex digits always suffice; characters outside the BMP
				// arrive as two surrogate chars and get two escapes.
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		// No handling of its own; clicks go entirely to the base class.
		super.onClick(v);
	}
}
