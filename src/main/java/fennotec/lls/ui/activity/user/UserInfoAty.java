/*
 * Shows and edits the logged-in user's profile: on each resume it draws the cached profile, or
 * fetches it from the server, caches it and draws it again, then applies a stored background.
 * Tapping a row opens the avatar, sex, birthday, nickname or label editor, and each edit ends in
 * updataUserInfo. That method posts the token plus one field, chosen by flag, to savePersonalInfo
 * and writes the entity back to AppCache on success. On server code 90000 it re-logs in, and the
 * handler built in initTokenHandler replays the last update from the saved flag, activity and
 * entity fields.
 */
package fennotec.lls.ui.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.user.ResultUserObjEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.module.utils.ImageUtil;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.UploadProgressDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.base.BaseImageView;
import fennotec.lls.ui.widget.CallDatePicker;
import fennotec.lls.ui.widget.DialogChooseAvatar;
import fennotec.lls.ui.widget.DialogChooseSex;
import fennotec.lls.ui.widget.mDateInterface;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.Base64Coder;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.DateUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.util.PhotoUtils;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.UserBacUtils;
import fennotec.lls.base.V;

/**
 * 个人信息界面
 *
 */
@NBSInstrumented
public class UserInfoAty extends BaseChildAty {

    /**创建设置时间的dateFormat*/
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private RelativeLayout rl_ui_bac, rl_ui_setheadpic, rl_ui_nickname, rl_ui_sex, rl_ui_birthday;
    private BaseImageView iv_ui_headpic;
    private TextView tv_ui_nickname, tv_ui_sex, tv_ui_birthday,
    		tv_ui_setbac, tv_ui_label1, tv_ui_label2, tv_ui_label3,
    		tv_ui_label4, tv_ui_label6, tv_ui_label7, tv_ui_labelselect,tv_ui_accnbr;
    /**
     * Base64 text of the last cropped avatar, set in onActivityResult request 2 and read only when
     * updataUserInfo runs with flag 10001, so it must be filled before that call.
     */
    private String sp = null;
    /**
     * Current profile; stays null until the cache or the server query fills it, and the avatar,
     * nickname, sex and birthday clicks return early while it is null.
     */
    private UserInfoEntity userInfoEntity = null;
    /**
     * Created in initTokenHandler, then replaced by whatever handler is passed into
     * updataUserInfo; it is handed to the re-login call when the token has expired.
     */
    private Handler mHandler = null;

    /**
     * Last activity given to updataUserInfo; the re-login replay reuses it, and the request
     * callbacks update the UI only when it is non-null.
     */
    private Activity activity;

    //设置背景资源的ID
	private int resId;

    //拍照或裁剪后的图片文件路径
	private String mPicturePath;

	private String accnbr;
	//出生日期的字符串
	private String birthStr;

	//个人兴趣标签数据
	private ArrayList<HobbyEntity> hobby = null, userHobby = null;
	/**
	 * Label views in display order, filled by showUserHobbys starting with tv_ui_label7.
	 */
	private ArrayList<TextView> tvUserHobbyList = null;

    /**
     * Created only for avatar uploads (flag 10001); both request callbacks and proHandler use it
     * only in that case.
     */
    private UploadProgressDialog progressDialog = null;

    /**
     * Message id that proHandler treats as "close the upload dialog".
     */
    private final int CANCEL = 1000;
    //调用修改接口时的标识: 10001头像, 10003昵称, 10004性别, 10005生日, 10006兴趣标签
    private int flag = 0;

    @SuppressLint("InlinedApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Registers this screen with AtyMgr before the layout is set.
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_userinfo);
    }

    @Override
    protected void findViewById() {
        // Each view is fetched through V.f and cast, so the casts must match the element types in
        // aty_userinfo.
        rl_ui_bac = (RelativeLayout) V.f(this, R.id.rl_ui_bac);
        rl_ui_setheadpic = (RelativeLayout) V.f(this, R.id.rl_ui_setheadpic);
        rl_ui_nickname = (RelativeLayout) V.f(this, R.id.rl_ui_nickname);
        rl_ui_sex = (RelativeLayout) V.f(this, R.id.rl_ui_sex);
        rl_ui_birthday = (RelativeLayout) V.f(this, R.id.rl_ui_birthday);
        iv_ui_headpic = (BaseImageView) V.f(this, R.id.iv_ui_headpic);
        // Gives the round avatar view its border colour and a border width taken from a dimension
        // resource.
        iv_ui_headpic.setBorderColor(getResources().getColor(R.color.transparent_white_six));
        iv_ui_headpic.setBorderWidth((int)getResources().getDimension(R.dimen.home_bar_x3));
        tv_ui_nickname = (TextView) V.f(this, R.id.tv_ui_nickname);
        tv_ui_sex = (TextView) V.f(this, R.id.tv_ui_sex);
        tv_ui_birthday = (TextView) V.f(this, R.id.tv_ui_birthday);

        tv_ui_setbac = (TextView) V.f(this, R.id.tv_ui_setbac);
        tv_ui_label1 = (TextView) V.f(this, R.id.tv_ui_label1);
        tv_ui_label2 = (TextView) V.f(this, R.id.tv_ui_label2);
        tv_ui_label3 = (TextView) V.f(this, R.id.tv_ui_label3);
        tv_ui_label4 = (TextView) V.f(this, R.id.tv_ui_label4);
        tv_ui_label6 = (TextView) V.f(this, R.id.tv_ui_label6);
        tv_ui_label7 = (TextView) V.f(this, R.id.tv_ui_label7);
        tv_ui_labelselect = (TextView) V.f(this, R.id.tv_ui_labelselect);
        tv_ui_accnbr = (TextView) V.f(this, R.id.tv_ui_accnbr);
    }

    @Override
    protected void initListener() {
        // Every control routes to this activity's onClick, which dispatches on the view id.
        rl_ui_setheadpic.setOnClickListener(this);
        rl_ui_bac.setOnClickListener(this);
        rl_ui_nickname.setOnClickListener(this);
        rl_ui_sex.setOnClickListener(this);
        rl_ui_birthday.setOnClickListener(this);

        tv_ui_setbac.setOnClickListener(this);

        tv_ui_label1.setOnClickListener(this);
        tv_ui_label2.setOnClickListener(this);
        tv_ui_label3.setOnClickListener(this);
        tv_ui_label4.setOnClickListener(this);
        tv_ui_label6.setOnClickListener(this);
        tv_ui_label7.setOnClickListener(this);
        tv_ui_labelselect.setOnClickListener(this);
    }

    @Override
    protected void initView() {
		// Must run before any update is sent, because updates pass mHandler to the re-login call.
		initTokenHandler();
        setActivityTitle(R.string.myinfo);
        //从缓存中获取登录账号
        accnbr = AppCache.getInstance(mContext).getLoginInfo().getName();
        tv_ui_accnbr.setText(accnbr !=null ? accnbr :"");

    }

    /**
     * 用户标签赋值
     * 标签最多6个
     */
    private void showUserHobbys() {
        // Only userHobby drives the labels; when it is null the label views keep whatever state
        // they had.
        hobby = userInfoEntity.getHobby();
        userHobby = userInfoEntity.getUserHobby();

        tvUserHobbyList = new ArrayList<TextView>();

        if (userHobby != null){

            // Order decides placement: three hobbies fill label7, label6 and label4, and the
            // remaining three stay invisible.
            tvUserHobbyList.add(tv_ui_label7);
            tvUserHobbyList.add(tv_ui_label6);
            tvUserHobbyList.add(tv_ui_label4);
            tvUserHobbyList.add(tv_ui_label3);
            tvUserHobbyList.add(tv_ui_label2);
            tvUserHobbyList.add(tv_ui_label1);

            //先设置全部隐藏
            for(int i=0;i<tvUserHobbyList.size();i++){
                tvUserHobbyList.get(i).setVisibility(View.INVISIBLE);
            }
            //最多显示6个标签
            if (userHobby.size() > 6 ){
                for (int i=0;i<6;i++ ) {
                    tvUserHobbyList.get(i).setText( userHobby.get(i).getLabelName());
                    tvUserHobbyList.get(i).setVisibility(View.VISIBLE);
                }
            } else {
                for (int i=0;i<userHobby.size();i++ ) {
                    tvUserHobbyList.get(i).setText( userHobby.get(i).getLabelName());
                    tvUserHobbyList.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the nickname, label or background screens
        // redraws from the cache.
        initUserInfo();
		resId = AppCache.getInstance(mContext).getUserBacRes();
		// A stored value of 0 means no background was chosen, and the layout keeps its default
		// background.
		if (resId != 0) {
			try {
				int index = 0;
				index = resId != 0 ? resId : index;
				// UserBacUtils turns the stored index into a drawable id; any failure is only
				// logged and the background stays unchanged.
				rl_ui_bac.setBackgroundDrawable(getResources().getDrawable(
						UserBacUtils.getInstance().getUserBacResId(index)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    private void initUserInfo() {
        //从本地读取个人信息,没有则查询
        userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
        if (null != userInfoEntity) {
            tv_ui_nickname.setText(TextUtils.isEmpty(userInfoEntity.getNickName()) ? "" : userInfoEntity.getNickName());
            // setSexValue maps "M" to 男 and any other non-empty value to 女.
            tv_ui_sex.setText(TextUtils.isEmpty(userInfoEntity.getGender()) ? "" : setSexValue(userInfoEntity.getGender()));
            tv_ui_birthday.setText(TextUtils.isEmpty(userInfoEntity.getBirthDate()) ? "" : userInfoEntity.getBirthDate());
            if (!TextUtils.isEmpty(userInfoEntity.getHeadPic()))
                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_ui_headpic);
            showUserHobbys();
        } else if (null == userInfoEntity) {
            initQueryPersonalInfo();
        }
    }

    @Override
    public void onClick(View view) {
    	// Each exit must call onClickEventExit to match this enter call; the early returns call it
    	// themselves.
    	NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()){
            case R.id.rl_ui_setheadpic://设置头像
            	if (userInfoEntity == null){
            		NBSEventTraceEngine.onClickEventExit();
            		return ;
            	}
            	editHeadPic();
                break;
            case R.id.rl_ui_bac://设置背景
            	// Both background controls record the same data-collection event and open the same
            	// selection screen.
            	DataCollectionUtil.getInstance(mContext, "GR_SZBJ", "2").dataCollection();
				startActivity(new Intent(this,UserBacSelectAty.class));
                break;
			case R.id.tv_ui_setbac://设置背景
				DataCollectionUtil.getInstance(mContext, "GR_SZBJ", "2").dataCollection();
				startActivity(new Intent(this,UserBacSelectAty.class));
				break;
              // Every label and the select control open MyLabelsAty with request 200; saved labels
              // come back as result code 300 in onActivityResult.
              case R.id.tv_ui_label1://标签tv_ui_label1
			  case R.id.tv_ui_label2:
			  case R.id.tv_ui_label3:
			  case R.id.tv_ui_label4:
			  case R.id.tv_ui_label6:
			  case R.id.tv_ui_label7://个人兴趣标签
              case R.id.tv_ui_labelselect:
                  Intent mIntent1 = new Intent();
                  mIntent1.setClass(this, MyLabelsAty.class);
                  startActivityForResult(mIntent1, 200);
                  break;
            case R.id.rl_ui_nickname://设置昵称
            	if (userInfoEntity == null){
            		NBSEventTraceEngine.onClickEventExit();
            		return ;
            	}
                // The current nickname is passed in; a result code of 200 with a "nickName" extra
                // triggers a flag 10003 update.
                Intent mIntent = new Intent();
                mIntent.putExtra("nickName", tv_ui_nickname.getText().toString());
                mIntent.setClass(this, UserNickNameAty.class);
                startActivityForResult(mIntent, 200);
                break;
            case R.id.rl_ui_sex://设置性别
            	if (userInfoEntity == null){
            		NBSEventTraceEngine.onClickEventExit();
            		return ;
            	}
                showChooesSexDialog();
                break;
            case R.id.rl_ui_birthday://设置生日
            	if (userInfoEntity == null){
            		NBSEventTraceEngine.onClickEventExit();
            		return ;
            	}
                showTimeDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

	/**
	 * 修改头像
	 */
	private void editHeadPic() {
		//检测摄像头读写权限，三个权限都不拒绝，则显示头像选择框
		if(!PermissionsChecker.getInstance(this).checkPermissions(Manifest.permission.CAMERA)
				&&!PermissionsChecker.getInstance(this).checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				&&!PermissionsChecker.getInstance(this).checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)){
			// The dialog opens only when checkPermissions returns false for camera, write and read
			// storage alike; execMethodAfterPermissions calls this method again after the
			// permission flow.
			showChooesAvatarDialog();
		}
	}


	/**
     * 重新登录后的回调，登录成功后重新调用修改接口
     */
    private void initTokenHandler() {

        // Message 10001 means re-login succeeded, so the last update is replayed from the saved
        // entity, flag and activity; 10000 means re-login failed and is only logged.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	super.handleMessage(msg);
                if (msg.what == 10001) {//登录，接口成功
                    LogUtils.e("login", "登录成功");
                    // Passes mHandler again, so a second expiry triggers another re-login cycle.
                    updataUserInfo(userInfoEntity, flag, activity, mHandler);
                } else if (msg.what == 10000) {
                    LogUtils.e("login", "登录失败");
                    return;
                }
            }
        };
    }

    /**
     * 修改用户个人信息
     * @param userInfoEntity
     * @param flag   10001更改头像，10003更改昵称，10004修改性别，10005修改生日，10006修改兴趣爱好
     * @param activity 当前的Activity
     * @param handler  handler对象
     */
    public void updataUserInfo(final UserInfoEntity userInfoEntity, final int flag, final Activity activity, final Handler handler) {
    	// These fields are stored so the re-login handler can replay the same request later.
    	mHandler = handler;
    	this.activity = activity;
    	this.userInfoEntity = userInfoEntity;
        // The token is read from the cache on every call rather than kept in a field.
        String token = AppCache.getInstance(activity).getLoginInfo().getToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("token",token);

        List<HobbyEntity> userHobby = new ArrayList<HobbyEntity>();

        this.flag = flag;

        // Each request carries the token plus one field; a flag outside these cases sends only the
        // token.
        switch (flag) {
            case 10001://修改头像
                // Sends the base64 avatar held in sp and opens the upload progress dialog.
                map.put("headPic", sp);
                progressDialog = UploadProgressDialog.getInstance(mContext);
                progressDialog.setMsgText("正在上传头像");
                progressDialog.show();
                break;
            case 10003://修改昵称
                map.put("nickName", userInfoEntity.getNickName());
                break;
            case 10004://修改性别
                map.put("gender", userInfoEntity.getGender());
                break;
            case 10005://修改生日
                map.put("birthDate", userInfoEntity.getBirthDate());
                break;
            case 10006://修改兴趣爱好
                //获取标签数据
                String hobbyIds="";
                if (userInfoEntity.getUserHobby().size() > 0){
                    for (int i = 0; i < userInfoEntity.getUserHobby().size(); i++) {
                        hobbyIds+= userInfoEntity.getUserHobby().get(i).getId() +",";
                    }
                    map.put("myHobby" , hobbyIds.substring(0, hobbyIds.length()-1));
                } else {
                    map.put("myHobby" , "");
                }
                break;
        }
        OkHttpTaskManager.addTask("/lls/savePersonalInfo", map, new TaskHandler() {
            @SuppressLint("NewApi")
			@Override
            public void taskResultSuccess(int code, String result) {
                ResultUserObjEntity resultStr = null;
                // The avatar dialog switches to "done" before the reply is parsed, whatever code
                // the server returns, and proHandler closes it after 2000 ms.
                if (flag == 10001) {//更改头像

                    progressDialog.setImageView(R.mipmap.done);
                    progressDialog.setMsgText("上传头像完成");
                    proHandler.sendEmptyMessageDelayed(CANCEL, 2000);

                }
                try {
                    //gson解析服务端数据
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // If parsing throws, resultStr stays null, so after the toast none of the
                    // branches below run.
                    resultStr = NBSGsonInstrumentation.fromJson(gson, result, ResultUserObjEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }
                //如果返回不为空,则加载Bitmap或返回错误信息
                if (resultStr != null && resultStr.getResult().getCode() == 1) {
                    if (flag == 10001) {//更改头像
                        // The server returns the stored picture address, which replaces the local
                        // value and is loaded into the avatar view.
                        userInfoEntity.setHeadPic(resultStr.getHeadPic());
                        ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_ui_headpic);
                    }
                    if (flag != 10006 ||flag != 10003) {
                        UserInfoAty.this.userInfoEntity = userInfoEntity;
                    }
                    // The updated entity is cached and the nickname text refreshed only while an
                    // activity was supplied.
                    if (activity != null) {
                        AppCache.getInstance(mContext).saveUserInfoEntity(userInfoEntity);
                        tv_ui_nickname.setText(userInfoEntity.getNickName());
                    }
                } else if (resultStr != null && resultStr.getResult().getCode() == 90000) {
                    LoginOutTimeUtil.getInstance(activity).login(handler);
                } else {
                    // Any other code shows the server's own message.
                    if (activity != null && resultStr != null) {
                        Toast.makeText(activity, resultStr.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void taskResultFail(int status, String result) {
                // On a network failure an avatar upload shows the failure state, closes after 2000
                // ms, and the error text is toasted.
                if (activity != null) {
                    if (flag == 10001) {//更改头像
                        progressDialog.setImageView(R.mipmap.fail);
                        progressDialog.setMsgText("上传头像失败");
                        proHandler.sendEmptyMessageDelayed(CANCEL, 2000);
                    }
                    toast(result);
                }
            }
        });

    }

    /**
     * Closes the upload dialog when the delayed CANCEL message arrives.
     */
    private Handler proHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CANCEL) {
                progressDialog.cancel();
            }
        }

    };
    /**
     * 显示头像选择框
     */
    private void showChooesAvatarDialog() {
        // The dialog is sized to the full screen width and anchored at the bottom with the
        // DialogStyle animation.
        final DialogChooseAvatar chooseAvatar = new DialogChooseAvatar(mContext);
        Window window = chooseAvatar.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth()*1;    // 宽度设置为屏幕
        window.setAttributes(p);     		// 设置生效
        window.setGravity(Gravity.BOTTOM);  // 设置靠下
        window.setWindowAnimations(R.style.DialogStyle);  // 添加动画
        chooseAvatar.setChooseAvatarClickListener(new DialogChooseAvatar.onChooseAvatarClickListener(){
			@Override
			public void onClick(View v, int index) {
				// Index 1 takes a photo and keeps the returned file path in mPicturePath, which
				// request 1 in onActivityResult later reads; index 2 picks from the gallery.
				switch (index) {
				case 1:
					mPicturePath = PhotoUtils.takePicture(UserInfoAty.this);
					break;
				case 2:
					PhotoUtils.selectPhoto(UserInfoAty.this);
					break;
				default:
					break;
				}
				chooseAvatar.cancel();
			}

        });
        
        chooseAvatar.show();
    }

    /**
     * 显示性别选择框
     */
    private void showChooesSexDialog() {
    	
        final DialogChooseSex chooseSex = new DialogChooseSex(mContext);
        Window window = chooseSex.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth()*1;    // 宽度设置为屏幕
        window.setAttributes(p);     		// 设置生效
        window.setGravity(Gravity.BOTTOM);  // 设置靠下
        window.setWindowAnimations(R.style.DialogStyle);  // 添加动画
        
        chooseSex.setChooseSexClickListener(new DialogChooseSex.onChooseSexClickListener(){
			@Override
			public void onClick(View v, int sex) {
				
				chooseSex.cancel();
				// The label and the entity change locally first, then the gender ("G" or "M") is
				// sent with flag 10004; other values only close the dialog.
				if(0 == sex){//选择了女
					tv_ui_sex.setText("女");
					userInfoEntity.setGender("G");
					updataUserInfo(userInfoEntity, 10004, UserInfoAty.this,mHandler);
				} else if (1 == sex){//选择了男
					tv_ui_sex.setText("男");
					userInfoEntity.setGender("M");
					updataUserInfo(userInfoEntity, 10004, UserInfoAty.this,mHandler);
				} else{
					chooseSex.cancel();
				}
			}
        	
        });
        
        chooseSex.show();

    }

    /**
     * 时间选择框
     */
    @SuppressLint("InlinedApi")
	private void showTimeDialog() {

        // The picker starts on the current date unless a stored birth date parses.
        Calendar calendar = Calendar.getInstance();
        //显示已设置的出生时间
        if (userInfoEntity.getBirthDate() != null) {
            Date date = ToolsUtil.strToDateLong(userInfoEntity.getBirthDate());
            if (date != null) {
                calendar.setTime(date);
            }
        }
        
        CallDatePicker callDatePicker = new CallDatePicker(this, calendar, true, new mDateInterface() {
            @Override
            public void setDate(int year, int monthOfYear, int dayOfMonth, int date) {
            	
            	String monthStr = String.valueOf(monthOfYear);
				String dayOfMonthStr = String.valueOf(dayOfMonth);
            	
            	// Single digits are zero-padded, so month 3 and day 7 become "03" and "07" in the
            	// yyyy-MM-dd text.
            	if(monthOfYear<10){
            		monthStr = "0"+monthOfYear;
            	}
            	if(dayOfMonth<10){
					dayOfMonthStr = "0"+dayOfMonth;
            	}

                birthStr = year + "-" + monthStr + "-" + dayOfMonthStr;

                try {
                    //生日不能晚于今天
                    if (DateUtil.dateCompare(dateFormat.format(new Date(System.currentTimeMillis())),birthStr) < 0){
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                tv_ui_birthday.setText(birthStr);
                userInfoEntity.setBirthDate(birthStr);
                updataUserInfo(userInfoEntity, 10005, UserInfoAty.this, mHandler);
            }
        });
        callDatePicker.dpdShow();
    }

    /**
     * Any value other than "M", including lowercase "m", maps to 女; value must not be null.
     */
    private String setSexValue(String value) {
        if (value.equals("M")) {
            return "男";
        } else {
            return "女";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		Bitmap photo = null;
		// 处理结果
		switch (requestCode) {
		// Gallery result: needs data, RESULT_OK, a data URI and an available SD card before
		// cropping with aspect value 1.339.
		case 0://相册
			if (data == null) {
				return;
			}
			if (resultCode == RESULT_OK) {
				Uri uri = null;
				if ((data == null) || (data.getData() == null)) {
					return;
				}
				if (!PathManager.isSdCardExit()) {
					toast("SD卡不可用,请检查");
					return;
				}

				uri = data.getData();

				PhotoUtils.cropPhoto(mContext,this, uri, 1.339);
				
			}
			break;
		case 1://拍照
			if (resultCode == RESULT_OK) {
				
				Uri uri = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				    //如果7.0及以上的系统使用FileProvider的方式创建一个Uri
				    uri = FileProvider.getUriForFile(mContext,"fennotec.lls.ui.activity.VersionUpdateUIAty", new File(mPicturePath));
				} else {
				    //7.0以下使用原来的方式创建Uri
					uri = Uri.parse("file://" + mPicturePath);
				}               
				
				PhotoUtils.cropPhoto(mContext,this, uri, 1.339);
			}
			break;

		// Crop result: the bitmap from the "data" extra is shown at once and saved under a random
		// UUID name, then compressed to JPEG quality 60 and base64-encoded into sp before the
		// 10001 upload.
		case 2://剪切后
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				Bundle extras = data.getExtras();
				photo = (Bitmap) extras.getParcelable("data");

				iv_ui_headpic.setImageBitmap(photo);
				
				String mPicturePath = ImageUtil.savePicture(photo, PathManager.DOWNLOAD_FILES_DIR, UUID.randomUUID().toString());

				// mPicturePath keeps its previous value when saving fails.
				if (mPicturePath != null) {
					this.mPicturePath = mPicturePath;
				}
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
				byte[] b = stream.toByteArray();
				// 将图片流以字符串形式存储下来
				String tp = new String(Base64Coder.encodeLines(b));
				this.sp = tp;
				System.out.println("+++++++++" + this.sp);
				if (this.sp != null && this.sp.length() > 0) {
					updataUserInfo(userInfoEntity, 10001, this, mHandler);
				}
			}
			break;
		}
		
		//保存标签返回数值
		if (resultCode == 300) {
            UserInfoEntity userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
            if (userInfoEntity != null){
                updataUserInfo(userInfoEntity, 10006, this, mHandler);
            }
		}
        // Also checked for any request code: 200 with data copies the returned nickname into the
        // entity and sends it with flag 10003.
        if (resultCode == 200 && null != data) {
            userInfoEntity.setNickName(data.getStringExtra("nickName"));
            updataUserInfo(userInfoEntity, 10003, this, mHandler);
        }
    }

    private void initQueryPersonalInfo() {
        // The token is substituted into the path, and showLoading is paired with dismissLoading in
        // both callbacks.
        String url = "/lls/queryPersonalInfo/{token}";
        String token = AppCache.getInstance(mContext).getLoginInfo().getToken();
        url = url.replace("{token}", token);
        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {//请求成功，反馈方法
                dismissLoading();
                RetUserInfo retUserInfo = null;
                try {
                    //gson解析服务端数据
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retUserInfo = NBSGsonInstrumentation.fromJson(gson, result, RetUserInfo.class);
                } catch (Exception e) {
                    // A parse failure leaves retUserInfo null, so nothing is cached and the screen
                    // stays empty.
                    toast("数据解析出错了");
                }
                // A success code caches the returned user and redraws through initUserInfo, which
                // now finds the cached entity.
                if (retUserInfo != null && retUserInfo.getResult().getCode() == 1) {
                    //个人信息存储到本地
                    AppCache.getInstance(mContext).saveUserInfoEntity(retUserInfo.getUser());
                    //将个人信息赋值到界面
                    initUserInfo();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {//请求失败，反馈方法
                dismissLoading();
                toast(result);
            }

        });

    }

	@Override
    public void execMethodAfterPermissions() {
    	super.execMethodAfterPermissions();
    	// Re-enters editHeadPic after the base class finishes its permission handling, so the
    	// avatar chooser can open then.
    	editHeadPic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	// Only delegates to the base class, which handles the permission outcome.
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
