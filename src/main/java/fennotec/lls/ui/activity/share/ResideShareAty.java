/*
 * Builds a shareable picture from a scroll view that holds the user's avatar and nickname, a
 * server-supplied banner image, a QR code and a message. It saves the picture as a PNG, opens the
 * one-key share dialog and then reports the share outcome to the server. initView starts
 * getUserInfo and getData side by side. getData loads the banner image, then the QR code inside
 * the banner's completion callback, then snapshots the scroll view through shotScrollView and
 * saveMyBitmap; saveMyBitmap calls showShare and finishes the activity. tokenFlag records which
 * request saw the expired token (code 90000), so that after a re-login mTokenHandler retries that
 * request.
 */
package fennotec.lls.ui.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvebex.handtrafficbible.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.module.jyf.gold.RetShareGold;
import fennotec.lls.module.jyf.side.SideShareEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.base.BaseImageView;
import fennotec.lls.ui.widget.RoundImageView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ResideShareAty extends BaseChildAty {

	private ScrollView share_sw;
	private RoundImageView iv_reside_share_msg;
	private ImageView share_QR_code;
	private TextView share_message;
	/**
	 * Read from the "shareId" extra and sent back as shareId in the share log; a null value
	 * becomes the text "null" through String.valueOf.
	 */
	private String shareCode;
	private BaseImageView iv_ui_headpic;
	private TextView text_name;

	private UserInfoEntity userInfoEntity = null;
	/**
	 * Kept as a field because the nested image-loading listener reads the QR code address from it
	 * after the outer callback has returned.
	 */
	SideShareEntity entity = null;
	Context mContext;
	/**
	 * 1 means user info must be fetched again after a re-login; 0 means share data must be fetched
	 * again.
	 */
	private int tokenFlag = 0;
	private Handler mTokenHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_resideshare);
	}

	@Override
	protected void findViewById() {
		shareCode = getIntent().getStringExtra("shareId");
		share_sw = (ScrollView)findViewById(R.id.share_sw);
		iv_reside_share_msg = (RoundImageView)findViewById(R.id.iv_reside_share_msg);
		text_name = (TextView)findViewById(R.id.text_name);
		share_QR_code = (ImageView)findViewById(R.id.share_QR_code);
		share_message = (TextView) findViewById(R.id.share_message);
		iv_ui_headpic = (BaseImageView)findViewById(R.id.iv_ui_headpic);
		iv_ui_headpic .setBorderColor(getResources().getColor(R.color.white));
		iv_ui_headpic .setBorderWidth((int) getResources()
				.getDimension(R.dimen.home_bar_x6));

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		setActivityTitle("分享准备中...");
		// The callback returns false, so Handler's own handleMessage also runs for each message.
		// 10001 means the re-login succeeded and 10000 means it failed.
		mTokenHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					if (tokenFlag == 1) {
						getUserInfo();
					} else {
						getData();
					}
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}

				return false;
			}
		});
		// Both requests run at once and use the same loading indicator, so whichever finishes
		// first may dismiss it.
		getUserInfo();
		getData();
	}

	/**
	 * Renders from the cached profile when there is one. Otherwise it fetches the profile, and
	 * that fetch calls this method again after caching the result.
	 */
	public void getUserInfo() {
		userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
		if (userInfoEntity != null) {
			if (!TextUtils.isEmpty(userInfoEntity.getHeadPic())) {
				ImageLoader.getInstance().displayImage(
						userInfoEntity.getHeadPic(),
						iv_ui_headpic);
			}
			text_name.setText(TextUtils.isEmpty(userInfoEntity.getNickName()) ? ""
					: userInfoEntity.getNickName());

		} else {
			initQueryPersonalInfo();
		}
	}

	/**
	 * 个人信息查询
	 */
	private void initQueryPersonalInfo() {
		String url = "/lls/queryPersonalInfo/{token}";
		url = url.replace("{token}",
				AppCache.getInstance(mContext).getLoginInfo().getToken());
		showLoading();
		HttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int taskCode, String result) {
				dismissLoading();
				// Stays null when parsing throws, so after the toast nothing else happens.
				RetUserInfo user = null;
				try {

					Gson gson = GsonUtil.getInstance().buildGson();
					user = !(gson instanceof Gson)
							? gson.fromJson(result, RetUserInfo.class)
							: NBSGsonInstrumentation.fromJson(gson, result, RetUserInfo.class);

				} catch (Exception e) {
					toast("数据解析出错了");
				}
				if (user != null) {
					if (user.getResult().getCode() == 1) {// 请求成功
						AppCache.getInstance(mContext).saveUserInfoEntity(
								user.getUser());
						// Re-enters getUserInfo so the avatar and name are drawn from the freshly
						// cached entity.
						getUserInfo();

					} else if (user.getResult().getCode() == 90000) {
						tokenFlag = 1;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}

				}

			}

			@Override
			public void taskResultFail(int taskCode, String result) {
				dismissLoading();
				toast(result);
			}
		});
	}

	private void getData(){
		String url = "/lls/sidebarShareInfo";
		// The request sends an empty parameter list; the endpoint takes no token here.
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		showLoading();
		HttpTaskManager.addTask(url, nameValuePairs, new TaskHandler() {
			@Override
			public void taskResultSuccess(int taskCode, String result) {
				try{
					Gson gson = GsonUtil.getInstance().buildGson();
					entity = !(gson instanceof Gson)
							? gson.fromJson(result, SideShareEntity.class)
							: NBSGsonInstrumentation.fromJson(gson, result, SideShareEntity.class);
					if(entity != null){
						if(entity.getResult().getCode() == 1){
							// The loads are chained so that the snapshot happens only after the QR
							// request completes. If the banner load fails, the QR load, the
							// snapshot and the share all stop, and only the loading indicator is
							// dismissed.
							ImageLoader.getInstance().loadImage(entity.getShareImgAddress(), new SimpleImageLoadingListener(){
								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view, loadedImage);
									// A null bitmap keeps whatever the view already shows, and the
									// chain still goes on to the QR code.
									if(loadedImage != null){
										iv_reside_share_msg.setImageBitmap(loadedImage);
									}
									ImageLoader.getInstance().loadImage(entity.getQrcodeAddress(), new SimpleImageLoadingListener(){
										@Override
										public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
											super.onLoadingComplete(imageUri, view, loadedImage);
											dismissLoading();
											if(loadedImage != null){
												share_QR_code.setImageBitmap(loadedImage);
											}
											// The snapshot is taken after the QR bitmap is set, so
											// the QR code is included in the saved picture.
											Bitmap b1 = shotScrollView();
											saveMyBitmap("ShareImage", b1);
										}

										@Override
										public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
											super.onLoadingFailed(imageUri, view, failReason);
											dismissLoading();
                                        }
                                    });
                                }

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view, failReason);
									dismissLoading();
                                }
                            });

							// The message text is set at once, before either image arrives, so it
							// is already in place when the snapshot is taken.
							share_message.setText(TextUtils.isEmpty(entity.getMessage()) ? "":entity.getMessage());
						}
						else{
							dismissLoading();
							if(entity.getResult().getCode() == 90000){ //token失效
								// Setting tokenFlag to 0 makes the handler call getData again
								// after the re-login.
								tokenFlag = 0;
								LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
							}
						}
					}else{
						dismissLoading();
					}
				}catch (Exception e){
					dismissLoading();
					toast("数据解析出错了");
				}
			}

			@Override
			public void taskResultFail(int taskCode, String taskResult) {
				dismissLoading();
				toast(taskResult);
			}
		});
	}

	public void saveMyBitmap(String bitName,Bitmap mBitmap) {
		if(mBitmap!=null){
			// 仅在已有存储权限时保存并分享
			if(!PermissionsChecker.getInstance(this).checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE")){
				// Both callers pass "ShareImage", which matches the fixed "ShareImage.png" path
				// that showShare reads; changing either name breaks the share image.
				File f = new File(PathManager.getSdCardRootPath2() + bitName + ".png");
				try {
					// Any older snapshot is replaced. An error while creating the file is only
					// printed, and opening the stream is still tried.
					if(f.exists()){
						f.delete();
					}
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(f);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(fOut != null){
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					try {
						fOut.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				dismissLoading();
				// The dialog opens even if writing the file failed. The target platform comes from
				// the "SHAREWAY" extra and is set only when that extra is present.
				showShare(true, getIntent().getStringExtra("SHAREWAY"));
				finish();
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void execMethodAfterPermissions() {
		super.execMethodAfterPermissions();
		saveMyBitmap("ShareImage", shotScrollView());
	}

	/**
	 * Builds a bitmap as wide as the scroll view and as tall as the sum of its children's heights,
	 * so the whole content is captured and not just the visible part. For example, one 2400 px
	 * child in a 1080 px-wide view gives a 1080×2400 ARGB_8888 bitmap of 1080·2400·4 = 10,368,000
	 * bytes. It returns null when the view has not been laid out (width 0) or has no child height,
	 * and saveMyBitmap then skips the save.
	 */
	public Bitmap shotScrollView() {
		Bitmap bitmap = null;
		int width = share_sw.getWidth();
		if (width > 0) {
			int height = 0;
			for (int i = 0; i < share_sw.getChildCount(); i++) {
				height += share_sw.getChildAt(i).getHeight();
			}

			if(height > 0){
				bitmap = Bitmap.createBitmap(share_sw.getWidth(),
						height, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				share_sw.draw(c);

				ByteArrayOutputStream output= new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100,output);
				output.toByteArray();
				if(bitmap!=null&&!bitmap.isRecycled()){
				}
			}
		}
		return bitmap;
	}

	private void showShare(boolean silent, String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// Reads the file that saveMyBitmap writes, using the same PathManager root.
		oks.setImagePath(PathManager.getSdCardRootPath2() + "ShareImage.png");
		oks.setSite("流流顺");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// A completed share reports status 1 and a cancelled share reports status 0.
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				gatherShareStatus(1);
			}
			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
			}

			@Override
			public void onCancel(Platform platform, int i) {
				gatherShareStatus(0);
			}
		});
		oks.show(this);
	}

	/**
	 * Sends the token, the status, the shareId and a fixed shareType of "-2". The reply is logged
	 * and parsed, but nothing on screen depends on it.
	 */
	public void gatherShareStatus(int shareStatus) {
		String url = "/lls/addShareLog";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair np1 = new BasicNameValuePair("token", AppCache.getInstance(
				mContext).getLoginInfo().getToken());
		NameValuePair np2 = new BasicNameValuePair("shareState",
				String.valueOf(shareStatus));
		NameValuePair np3 = new BasicNameValuePair("shareId",
				String.valueOf(shareCode));
		NameValuePair np4 = new BasicNameValuePair("shareType", "-2");
		params.add(np1);
		params.add(np2);
		params.add(np3);
		params.add(np4);
		HttpTaskManager.addTask(url, params, new TaskHandler() {
			@Override
			public void taskResultSuccess(int taskcode, String taskresult) {
				try {
					Log.e("分享成功", taskresult);
					Gson gson = GsonUtil.getInstance().buildGson();
					RetShareGold share = !(gson instanceof Gson)
							? gson.fromJson(taskresult, RetShareGold.class)
							: NBSGsonInstrumentation.fromJson(gson, taskresult, RetShareGold.class);
					if (share.getResult().getCode() == 1) {

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void taskResultFail(int taskcode, String taskresult) {

			}
		});
	}

}
