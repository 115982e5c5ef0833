/*
 * Shows the cached user profile (avatar, nickname, gender, birth date and hobby tags) and sends
 * single-field edits to the server. Gender and birthday are chosen in dialogs and saved here.
 * Nickname and hobbies are edited in other activities, and on return onResume rereads the cached
 * user info and refreshes the views. An avatar change goes through the camera or the gallery, then
 * a crop step in onActivityResult, then a Base64 JPEG upload. Saves from this class and from
 * ActEditUserHobby go through saveUserInfo, whose flag selects the posted field, and an
 * expired-login response triggers a re-login whose handler repeats the same save.
 */
package fennotec.lls.activity.w.setting.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import fennotec.lls.adapter.setting.hobby.HobbyAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.model.w.setting.ResultUserObjEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.Base64Util;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.PhotoUtil;
import fennotec.lls.util.StoragePaths;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.AvatarDialog;
import fennotec.lls.util.dialog.DatePickDialog;
import fennotec.lls.util.dialog.DatePickListener;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.dialog.SexDialog;
import fennotec.lls.weight.CircleImageView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActEditUserInfo extends BaseActivity {

	private RelativeLayout sexLayout;// 选择性别
	private RelativeLayout avatarLayout;// 选择头像
	private RelativeLayout birthdayLayout;// 选择生日
	private RelativeLayout nickLayout;// 选择昵称
	private RelativeLayout hobbyLayout;// 爱好标签
	private TextView sexText;
	private TextView birthdayText;
	private TextView nickText;
	/**
	 * Path of the camera output file, later replaced by the path of the saved crop. It is written
	 * in onSaveInstanceState and restored in onCreate, so it survives recreation while the camera
	 * app is open.
	 */
	private String photoPath;
	/**
	 * Base64 text of the cropped JPEG. It is posted as headPic only when the flag is 10001.
	 */
	private String base64Photo = null;
	private UserInfoEntity userInfo = null;
	/**
	 * Kept so the re-login handler can repeat the same kind of save.
	 */
	private int requestFlag = 0;// 10001:头像,10003:昵称,10004:性别,10005:生日,10006:爱好
	private CircleImageView avatarView;
	private Handler handler = null;
	private LoadingDialog progressDialog = null;

	protected ImageLoader imageLoader;
	/**
	 * Message code for delayHandler, which closes the upload dialog 2000 ms after a result.
	 */
	private final int dismissWhat = 1000;
	protected Context context;
	/**
	 * Activity passed to saveUserInfo. It is used for toasts, for storing the user info and for
	 * going back, and it is reused when a save is retried.
	 */
	private Activity activity;
	private String birthDate = "";

	private GridView hobbyGrid;
	private HobbyAdapter hobbyAdapter;
	private ArrayList<HobbyEntity> userHobbies;

	private boolean editing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.act_userinfo);
		context = this;
		userInfo = UserManager.getInstance(context).getUserInfoEntity();
		AppManager.getInstance().addActivity(ActEditUserInfo.this);
		initTopBar();

		initTitle();
		initViews();
		bindListeners();
		initHandler();

		initAvatar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume, so changes stored through UserManager by screens opened from
		// here appear on return.
		userInfo = UserManager.getInstance(context).getUserInfoEntity();
		birthDate = userInfo.getBirthDate();
		refreshUserInfo();
		loadHobbies();
	}

	private void loadHobbies() {
		userHobbies = userInfo.getUserHobby();
		
		// When there is no hobby list, the grid keeps whatever adapter it already had.
		if (userHobbies != null) {
			hobbyAdapter = new HobbyAdapter(userHobbies, context);
			hobbyGrid.setAdapter(hobbyAdapter);
		}
	}

	@Override
	protected void initViews() {

		sexLayout = (RelativeLayout) findViewById(R.id.rl_user_sex);
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_user_avatar);
		sexText = (TextView) findViewById(R.id.tv_sex);
		avatarView = (CircleImageView) findViewById(R.id.cl_iv_head);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_user_birthday);
		birthdayText = (TextView) findViewById(R.id.cl_tv_birthday);
		nickLayout = (RelativeLayout) findViewById(R.id.rl_user_nick);
		nickText = (TextView) findViewById(R.id.cl_tv_nick);
		hobbyLayout = (RelativeLayout) findViewById(R.id.rl_user_hobby);
		hobbyGrid = (GridView) findViewById(R.id.gv_user_hobby);
	}

	@Override
	protected void bindListeners() {
		sexLayout.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		nickLayout.setOnClickListener(this);
		hobbyLayout.setOnClickListener(this);
	}

	private void initTitle() {
		titleText.setText("个人信息");
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				ActEditUserInfo.this.onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_user_avatar:// 更换头像
			showAvatarDialog();
			EventTracker.create(context, "GRXX_TX", "2").send();
			break;
		case R.id.rl_user_nick:// 更改昵称
			openActivity(ActEditUserNick.class, null, false);
			EventTracker.create(context, "GRXX_NC", "2").send();
			break;
		case R.id.rl_user_sex:// 更改性别
			showSexDialog();
			EventTracker.create(context, "GRXX_XB", "2").send();
			break;
		case R.id.rl_user_birthday:// 更改生日
			showBirthdayPicker();
			EventTracker.create(context, "GRXX_SR", "2").send();
			break;
		case R.id.rl_user_hobby:// 爱好标签
			openActivity(ActEditUserHobby.class, null, false);
			EventTracker.create(context, "GRXX_AH", "2").send();
			break;
		default:
			break;
		}

	}

	private void showSexDialog() {
		final SexDialog chooseSex = new SexDialog(context);
		Window window = chooseSex.getWindow();
		WindowManager m = getWindowManager();
		Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕
		window.setAttributes(p);

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle); // 添加动画
		chooseSex.setOnChooseListener(new SexDialog.OnChooseListener() {
			@Override
			public void onChoose(View v, int sex) {
				chooseSex.cancel();
				// Choice 0 maps to gender code G and choice 1 to M, and each updates the label
				// before the request returns. Any other value only closes the dialog.
				if (sex == 0) {
					sexText.setText("女");
					userInfo.setGender("G");
					saveUserInfo(userInfo, 10004, ActEditUserInfo.this, handler);
					EventTracker.create(context, "GRXX_XB_G", "2").send();
				} else if (sex == 1) {
					sexText.setText("男");
					userInfo.setGender("M");
					saveUserInfo(userInfo, 10004, ActEditUserInfo.this, handler);
					EventTracker.create(context, "GRXX_XB_M", "2").send();
				} else {
					chooseSex.cancel();
					EventTracker.create(context, "GRXX_XB_QX", "2").send();
				}
			}
		});
		chooseSex.show();
	}

	private void showAvatarDialog() {
		final AvatarDialog chooseAvatar = new AvatarDialog(context);
		Window window = chooseAvatar.getWindow();
		WindowManager m = getWindowManager();
		Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕
		window.setAttributes(p);

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle); // 添加动画
		chooseAvatar.setOnChooseListener(new AvatarDialog.OnChooseListener() {
			@Override
			public void onChoose(View v, int index) {
				// Index 1 starts the camera and keeps the returned file path for the crop step,
				// and index 2 opens the gallery. The dialog is closed for every index.
				switch (index) {
				case 1:// 拍照
					photoPath = PhotoUtil.takePhoto(ActEditUserInfo.this);
					EventTracker.create(context, "GRXX_TX_PZ", "2").send();
					break;
				case 2:// 相册中选择
					PhotoUtil.pickPhoto(ActEditUserInfo.this);
					EventTracker.create(context, "GRXX_TX_XCXZ", "2").send();
					break;
				default:
					break;
				}
				chooseAvatar.cancel();
				EventTracker.create(context, "GRXX_TX_QX", "2").send();
			}
		});
		chooseAvatar.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:// 相册返回
			if (data != null) {
				if (resultCode == RESULT_OK) {
					if (data.getData() != null) {
						// The gallery image is cropped only when external storage is available.
						// Otherwise a tip is shown and nothing else happens.
						if (!StoragePaths.isSdCardAvailable()) {
							showTip("SD卡不可用,请检查");
							break;
						}
						Uri uri = data.getData();
						PhotoUtil.cropPhoto(context, this, uri);
					}
				}
			}
			break;
		case 1:// 拍照返回
			if (resultCode == RESULT_OK) {
				// The photo is found through the path kept in photoPath, not through the result
				// Intent.
				Uri uri = Uri.parse("file://" + photoPath);
				PhotoUtil.cropPhoto(context, this, uri);
			}
			break;
		case 2:// 裁剪返回
			if (resultCode == RESULT_OK && data != null) {
				// The crop result is a Bitmap stored under "data" in the extras. It is shown at
				// once, saved to the image directory under a random UUID name, compressed to JPEG
				// at quality 60, Base64-encoded, and uploaded with flag 10001.
				Bitmap photo = data.getExtras().getParcelable("data");
				avatarView.setImageBitmap(photo);
				String mPicturePath = BitmapUtil.saveBitmap(photo, StoragePaths.imageDir, UUID.randomUUID().toString());
				// If saving to disk fails, photoPath keeps its old value, and the upload still
				// goes ahead from the in-memory bitmap.
				if (mPicturePath != null) {
					photoPath = mPicturePath;
				}
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
				byte[] photoBytes = stream.toByteArray();
				base64Photo = new String(Base64Util.encode(photoBytes));
				System.out.println("+++++++++" + base64Photo);
				if (base64Photo != null && base64Photo.length() > 0) {
					saveUserInfo(userInfo, 10001, ActEditUserInfo.this, handler);
				}
			}

			break;
		default:
			break;
		}
	}

	@SuppressLint("InlinedApi")
	private void showBirthdayPicker() {
		Date date = null;
		Calendar calendar = Calendar.getInstance();
		// The picker opens on the stored birth date when it parses, and otherwise on the current
		// date.
		if (userInfo.getBirthDate() != null) {
			date = ChannelUtil.parseDate(userInfo.getBirthDate());
			if (date != null) {
				calendar.setTime(date);
			}
		}

		DatePickDialog callDatePicker = new DatePickDialog(this, calendar, true, new DatePickListener() {
			// 完成时调用
			@Override
			public void onDatePicked(int year, int monthOfYear, int dayOfMonth, int date) {
				// Month and day are zero-padded to two digits, so year 1990, month 3 and day 7
				// give "1990-03-07".
				String month = String.valueOf(monthOfYear);
				String day = String.valueOf(dayOfMonth);
				if (monthOfYear < 10) {
					month = "0" + monthOfYear;
				}
				if (dayOfMonth < 10) {
					day = "0" + dayOfMonth;
				}
				birthDate = year + "-" + month + "-" + day;
				birthdayText.setText(birthDate);
				userInfo.setBirthDate(birthDate);
				saveUserInfo(userInfo, 10005, ActEditUserInfo.this, handler);
			}
		});
		callDatePicker.showPicker();

	}

	private void refreshUserInfo() {
		// 显示昵称
		if (userInfo.getNickName() != null && userInfo.getNickName().length() > 0) {
			// This exact nickname value is shown as an empty field. A null or empty nickname
			// leaves the text view as it was.
			if (userInfo.getNickName().equals("完善信息得金币")) {
				nickText.setText("");
			} else {
				nickText.setText(userInfo.getNickName());
			}
		}
		// 显示性别
		String showSex = "";
		// Gender codes M and G map to the two labels. Any other or missing value shows an empty
		// label.
		if (userInfo.getGender() != null && userInfo.getGender().length() > 0) {
			if (userInfo.getGender().equals("M")) {
				showSex = "男";
			} else if (userInfo.getGender().equals("G")) {
				showSex = "女";
			}
		}
		sexText.setText(showSex);
		// 显示生日
		birthdayText.setText(userInfo.getBirthDate());

	}

	private void initAvatar() {
		// getBitmap is called right away and again from onLoaded, so the avatar view is set once
		// more when the loader reports a completed load.
		imageLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener() {
			@Override
			public void onLoaded() {
				avatarView.setImageBitmap(imageLoader.getBitmap(userInfo.getHeadPic(), true));
			}
		});
		avatarView.setImageBitmap(imageLoader.getBitmap(userInfo.getHeadPic(), true));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 保存用户信息
	 * 
	 * @param userInfoEntity
	 *            要保存的用户信息
	 * @param flag
	 *            要修改的用户信息类型
	 */
	public void saveUserInfo(final UserInfoEntity userInfoEntity, final int flag, final Activity activity, final Handler handler) {
		// The fields set here are what the re-login handler reads to repeat this call. After
		// initHandler runs, the handler field is overwritten with the argument, and the callback
		// below passes that same argument to LoginHelper.
		initHandler();
		this.handler = handler;
		this.activity = activity;
		this.userInfo = userInfoEntity;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		// The token is sent with every request, and the switch adds one profile field chosen by
		// flag. With an unknown flag, only the token is posted.
		list.add(new BasicNameValuePair("token", UserManager.getInstance(activity).getLoginInfo().getToken()));

		requestFlag = flag;
		switch (flag) {
		case 10001:
			list.add(new BasicNameValuePair("headPic", base64Photo));
			// Only the avatar upload shows a loading dialog. It is closed through delayHandler
			// once a result arrives.
			progressDialog = LoadingDialog.create(context);
			progressDialog.setTipText("正在上传头像");
			progressDialog.show();
			break;
		case 10003:
			list.add(new BasicNameValuePair("nickName", userInfoEntity.getNickName()));
			break;
		case 10004:
			list.add(new BasicNameValuePair("gender", userInfoEntity.getGender()));
			break;
		case 10005:
			list.add(new BasicNameValuePair("birthDate", userInfoEntity.getBirthDate()));
			break;
		case 10006:
			list.add(new BasicNameValuePair("myHobby", userInfoEntity.getMyHobby()));
			break;
		default:
			break;
		}

		ApiClient.post("/lls/savePersonalInfo", list, new ResponseCallback() {

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int code, String result) {
				ResultUserObjEntity resultStr = null;
				// For the avatar, the dialog switches to the done icon and closes after 2000 ms,
				// before the body is parsed and whatever result code the server returns.
				if (flag == 10001) {
					progressDialog.setTipIcon(R.drawable.done);
					progressDialog.setTipText("上传头像完成");
					delayHandler.sendEmptyMessageDelayed(dismissWhat, 2000);
				}
				try {
					resultStr = JSON.parseObject(result, ResultUserObjEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}
				// Code 1 is success. For the avatar, the headPic from the response is stored on
				// the entity, the entity is saved to UserManager when an activity is present, and
				// hobby and nickname saves then close the calling screen.
				if (resultStr != null && resultStr.getResult().getCode() == 1) {
					if (flag == 10001) {
						userInfoEntity.setHeadPic(resultStr.getHeadPic());
					}
					if (flag != 10006 || flag != 10003) {
						userInfo = userInfoEntity;
					}
					if (activity != null) {
						UserManager.getInstance(activity).setUserInfo(userInfoEntity);
					}
					if ((flag == 10006 || flag == 10003) && activity != null) {
						activity.onBackPressed();
					}
				} else if (resultStr != null && resultStr.getResult().getCode() == 90000) {
					// 登录失效，重新登录后再保存
					LoginHelper.getInstance(activity).login(handler);
				} else {
					// Other codes show the server's message. When parsing fails, resultStr stays
					// null, so only the parse-error toast appears.
					if (resultStr != null && activity != null) {
						Toast.makeText(activity, resultStr.getResult().getMessage(), Toast.LENGTH_SHORT).show();
					}

				}
			}

			@Override
			public void onFailure(int status, String result) {
				// With a null activity, a failure is not reported at all. For the avatar, the
				// dialog shows the fail icon and closes after 2000 ms.
				if (activity != null) {
					if (flag == 10001) {
						progressDialog.setTipIcon(R.drawable.fail);
						progressDialog.setTipText("上传头像失败");
						delayHandler.sendEmptyMessageDelayed(dismissWhat, 2000);
					}
					Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Created during field initialization, so it is bound to the looper of the thread that
	 * constructs the activity.
	 */
	private Handler delayHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == dismissWhat) {
				progressDialog.cancel();
			}
		}
	};

	/**
	 * 初始化handler
	 */
	private void initHandler() {
		// Message 10001, a successful re-login, repeats the last save using the entity, flag and
		// activity remembered by saveUserInfo. Message 10000 is only logged.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					Log.e("login", "登录成功");
					saveUserInfo(userInfo, requestFlag, activity, handler);
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		editing = false;
	}

}
