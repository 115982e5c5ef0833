/*
 * Shows the details of one gold red packet whose values arrive as intent extras, and claims the
 * packet from the server first when the extras mark it unclaimed. onCreate finds the views and
 * then calls loadData. loadData either posts a claim that calls fillDetails on success, or calls
 * fillDetails directly. fillDetails fills the views and copies the share link, text and icon into
 * fields that share() reads later. canShare decides whether the share button opens the platform
 * dialog, and onShareComplete closes that dialog once a share reports flag 1.
 */
package fennotec.lls.activity.tony.redbag;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.BaseActivity;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.model.tony.RedbagSendResult;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.ShareDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 红包详情界面
 * */
public class ActRedbagContents extends BaseActivity implements ShareHelper.ShareCallback {

	/**
	 * Set in onCreate before initViews, because the image loader, the trackers and the share
	 * dialog are all built from it.
	 */
	private Context context;
	private LoadingDialog loadingDialog = null;
	/**
	 * Assigned by loadData; fillDetails reads every value it shows from this bundle, so it may run
	 * only after loadData has found a non-null bundle.
	 */
	private Bundle extras = null;
	private ImageView topLeftImage;
	private Button shareButton;
	private TextView topCenterText;
	private TextView timeText;
	private TextView nameText;
	private TextView goldNumText;
	private TextView descText;
	private ImageView headPicView;
	private ImageLoader headPicLoader;

	private String shareUrl;
	private String shareIcon;
	private String shareContent;
	/** 分享对话框 */
	private ShareDialog shareDialog;
	/**
	 * Starts true, so a packet opened in any state other than "1" can be shared at once; while it
	 * is false, showShareDialog does nothing.
	 */
	private boolean canShare = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_redbag_contents);
		loadingDialog = new LoadingDialog(this);
		initViews();
		// initViews must come first, because fillDetails, which loadData may call, writes into the
		// views that initViews looks up.
		loadData();
	}

	protected void initViews() {
		topLeftImage = (ImageView) findViewById(R.id.im_top_left);
		topLeftImage.setVisibility(View.VISIBLE);
		topCenterText = (TextView) findViewById(R.id.tv_top_center);
		topCenterText.setText("\u7ea2\u5305\u8be6\u60c5");
		timeText = (TextView) findViewById(R.id.tv_rbcontents_time);
		nameText = (TextView) findViewById(R.id.tv_rbcontents_name);
		goldNumText = (TextView) findViewById(R.id.tv_rbcontents_goldnum);
		descText = (TextView) findViewById(R.id.tv_rbcontents_desc);
		headPicView = (ImageView) findViewById(R.id.iv_rbcontents_headpic);
		shareButton = (Button) findViewById(R.id.btn_redbagcontents);
		// The share button and the back image both route to this activity's onClick, which
		// dispatches on the view id.
		shareButton.setOnClickListener(this);
		try {
			// The load listener is empty, and fillDetails uses the value that loadImage returns.
			// If this constructor throws, headPicLoader stays null and the catch in fillDetails
			// absorbs the failure.
			headPicLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener() {
				@Override
				public void onImageLoaded() {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		topLeftImage.setOnClickListener(this);
	}

	protected void loadData() {
		extras = getIntent().getExtras();
		if (extras != null) {
			// 统计
			EventTracker.create(context, "JBHB_WSDD_LJLQ", "1").sendWithId(extras.getString("goldId"), 0);
			// "1" marks a packet that is not yet claimed, so it is claimed before anything is
			// shown; any other value shows the details straight from the extras.
			if (extras.getString("lqState").equals("1")) {
				requestGoldPackage(extras.getString("goldId"));
			} else {
				fillDetails();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.im_top_left:
			onBackPressed();
			break;
		case R.id.btn_redbagcontents:
			// 统计
			EventTracker.create(context, "JBHB_HBXQ_XYYX", "2").send();
			showShareDialog();
			break;
		default:
			break;
		}
	}

	/** 红包领取 */
	private void requestGoldPackage(String goldId) {
		// A null or empty goldId sends no request, so the views stay unfilled and canShare keeps
		// its current value.
		if (!TextUtils.isEmpty(goldId)) {
			loadingDialog = new LoadingDialog(this);
			canShare = false;
			loadingDialog.showLoading();
			String url = "/lls/getGoldPackage";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Sent as a form post with two pairs, the user's token and the packet id; the pair
			// held in phone carries goldId.
			NameValuePair token = new BasicNameValuePair("token", UserManager.getInstance(getApplicationContext()).getUserInfo().getToken());
			NameValuePair phone = new BasicNameValuePair("goldId", goldId);
			nameValuePairs.add(token);
			nameValuePairs.add(phone);

			ApiClient.post(url, nameValuePairs, new ResponseCallback() {
				@Override
				public void onSuccess(int statusCode, String result) {
					// The spinner is hidden before parsing, so a parse exception caught below does
					// not leave it on screen.
					loadingDialog.hideLoading();
					try {
						RedbagSendResult retSendEntity = JSON.parseObject(result, RedbagSendResult.class);
						Log.e("retSendEntity", retSendEntity.toString());
						Log.e("retSendEntity.getCode()", retSendEntity.getResult().getCode() + "");
						Log.e("retSendEntity.getMessage()", retSendEntity.getResult().getMessage() + "");
						// Only result code 1 counts as a successful claim. The server's message is
						// toasted in both branches.
						if (retSendEntity.getResult().getCode() == 1) {
							Log.e("msg", "success");
							// 填充详情界面内容
							fillDetails();
							showToast(retSendEntity.getResult().getMessage());
							// canShare is off while the claim is pending and is turned on only
							// here. A failed claim keeps it off for the rest of this
							// screen.
							canShare = true;
						} else {
							Log.e("msg", "fail");
							showToast(retSendEntity.getResult().getMessage());
							canShare = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, String result) {
					// A transport failure toasts the returned text as is, and the details are not
					// filled.
					loadingDialog.hideLoading();
					showToast(result);
				}
			});
		}
	}

	/** 显示分享对话框 */
	private void showShareDialog() {
		// While canShare is false, a tap on the share button gives no feedback at all.
		if (canShare) {
			shareDialog = new ShareDialog(context);
			Window dialogWindow = shareDialog.getWindow();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// The dialog spans the full display width and is pinned to the bottom, so it shows as
			// a bottom sheet using the DialogStyle animation.
			p.width = d.getWidth() * 1; // 宽度设置为屏幕
			dialogWindow.setAttributes(p);
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.DialogStyle); // 添加动画
			shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
				@Override
				public void onItemClick(View view) {
					switch (view.getId()) {
					case R.id.share_redbag_wechat:
						EventTracker.create(context, "JBHB_HBXQ_WX", "2").send();
						// Each item sends its own event and then shares silently to one preset
						// platform; the QQ item cancels the dialog, and the others dismiss it.
						share(true, Wechat.NAME);
						shareDialog.dismiss();
						break;
					case R.id.share_redbag_moments:
						EventTracker.create(context, "JBHB_HBXQ_PYQ", "2").send();
						share(true, WechatMoments.NAME);
						shareDialog.dismiss();
						break;
					case R.id.share_redbag_qq:
						EventTracker.create(context, "JBHB_HBXQ_QQ", "2").send();
						share(true, QQ.NAME);
						shareDialog.cancel();
						break;
					case R.id.share_redbag_yixin:
						EventTracker.create(context, "JBHB_HBXQ_YX", "2").send();
						share(true, Yixin.NAME);
						shareDialog.dismiss();
						break;
					default:
						break;
					}
				}
			});
			shareDialog.show();
		}
	}

	/**
	 * 根据客户端平台选择分享方式
	 * 
	 * @param silent
	 *            是否使用简洁界面
	 * @param platform
	 *            预设的平台
	 */
	private void share(boolean silent, String platform) {
		// A new helper is built for each share. Its text, image and link come from the fields that
		// fillDetails sets.
		ShareHelper oks = new ShareHelper();
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		// 分享标题
		oks.setTitle("\u6d41\u6d41\u987a");
		oks.setText(shareContent);
		oks.setImageUrl(shareIcon);
		oks.setThumbUrl(shareIcon);
		oks.setUrl(shareUrl);
		oks.setSite(context.getString(R.string.app_name));
		// 是否直接分享
		oks.setSilent(silent);
		// 指定分享平台
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setContentCustomizer(new ShareActionListener());
		oks.show(context);
		// The callback is registered after show(); onShareComplete then dismisses shareDialog,
		// which showShareDialog set before any share could start.
		oks.setShareCallback(this);
	}

	@Override
	public void onShareComplete(int shareFlag) {
		// Only flag 1 closes the dialog; any other flag leaves it as it is.
		if (shareFlag == 1) {
			shareDialog.dismiss();
		}
	}

	/** 填充详情界面内容 */
	private void fillDetails() {
		// Each value is read from the bundle as a string. A missing key yields null, which setText
		// shows as empty.
		timeText.setText(extras.getString("time"));
		nameText.setText("\u6765\u81ea\u60a8\u7684\u597d\u53cb\uff1a" + extras.getString("name"));
		goldNumText.setText(extras.getString("goldNum"));
		shareUrl = extras.getString("shareUrl");
		shareContent = extras.getString("shareContent");
		shareIcon = extras.getString("shareIcon");
		descText.setText("\u606d\u559c\uff0c\u5df2\u6210\u529f\u9886\u53d6" + extras.getString("goldNum") + "\u91d1\u5e01");
		try {
			// A null or empty headPic shows the bundled icon. Otherwise the loader's result for
			// that URL is turned into a bitmap by BitmapUtil. An exception leaves the image view
			// as it was.
			if (extras.getString("headPic") == null || extras.getString("headPic").equals("")) {
				headPicView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon));
			} else {
				headPicView.setImageBitmap(BitmapUtil.getBitmap(headPicLoader.loadImage(extras.getString("headPic"), true)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
