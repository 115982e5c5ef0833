/*
 * Shows the signed-in user's profile (avatar, nickname, gender, birthday, signature, region) and
 * lets each field be edited and saved to the server. The profile comes from AppCache or, if
 * nothing is cached, from a queryPersonalInfo request, and is drawn by showUserInfo. Each edit
 * first changes the shared userInfoEntity, then calls updataUserInfo with a flag that picks the
 * single field posted to savePersonalInfo. On success the entity is cached and the labels are
 * refreshed; on code 90000 a re-login runs and mTokenHandler replays the last update. The avatar
 * path is: permission check, choice dialog, camera or gallery, crop, then a Base64 JPEG upload
 * with flag 10001.
 */
package fennotec.lls.ui.activity.usernew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fennotec.lls.LLS;
import fennotec.lls.bean.base.HobbyEntity;
import fennotec.lls.bean.sociality.UserInfoEntity;
import fennotec.lls.bean.base.user.ResultUserObjEntity;
import fennotec.lls.bean.base.user.RetUserInfo;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.UploadProgressDialog;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.user.UserNickNameAty;
import fennotec.lls.ui.widget.CallDatePicker;
import fennotec.lls.ui.widget.ChangeAddressPopwindow;
import fennotec.lls.ui.widget.DialogChooseAvatar;
import fennotec.lls.ui.widget.DialogChooseSex;
import fennotec.lls.ui.widget.RoundRectImageView;
import fennotec.lls.ui.widget.mDateInterface;
import fennotec.lls.ui.widget.ucrop.UCrop;
import fennotec.lls.ui.widget.ucrop.UCropActivity;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.Base64Coder;
import fennotec.lls.util.DateUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.PathManager;
import fennotec.lls.util.PermissionsChecker;
import fennotec.lls.util.PhotoUtils;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

public class UserInfoNewAty extends BaseChildAty {

    /**
     * Clickable profile rows handled in onClick; initTextView expects each row to hold a label
     * TextView as child 0 and a value TextView as child 1.
     */
    private RelativeLayout l_userinfonew_userpic;//头像
    private RelativeLayout l_userinfonew_nickname;//昵称
    private RelativeLayout l_userinfonew_sex;//性别
    private RelativeLayout l_userinfonew_birth;//生日
    private RelativeLayout l_userinfonew_signature;//个性签名
    private RelativeLayout l_userinfonew_address;//地区
    private ImageView iv_userinfonew_top;
    private RoundRectImageView iv_userinfonew_icon;
    private TextView tv_userinfonew_desc;
    private TextView tv_userinfonew_location;
    private ImageView iv_userinfonew_male;

    /**
     * Not looked up by id: initTextView assigns these from the rows' second child, so they stay
     * null until showUserInfo has run once.
     */
    private TextView tv_userinfonew_nickname;//昵称
    private TextView tv_userinfonew_sex;//性别
    private TextView tv_userinfonew_birth;//生日
    private TextView tv_userinfonew_signature;//个性签名
    private TextView tv_userinfonew_address;//地区
    /**
     * Built in initTokenHandler and passed to LoginOutTimeUtil.login, which it uses to signal that
     * a re-login is done.
     */
    private Handler mTokenHandler;

    /**
     * Set by PhotoUtils.takePicture in the camera branch and read when request code 1 returns, to
     * build the image URI handed to the cropper.
     */
    private String mPicturePath;// 相机/相册获取图片路径

    /**
     * Formats today's date as yyyy-MM-dd so showTimeDialog can compare it with the chosen birthday
     * string.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.CHINA);// 设置日期格式

    /**
     * Set to 2 when a save returns code 90000; the token handler replays the update only while it
     * equals 2.
     */
    private int tokenFlag = 0;

    /**
     * The profile being edited. It is null until loaded from cache or server, and onClick ignores
     * every edit tap until then.
     */
    private UserInfoEntity userInfoEntity;

    /**
     * activity, updateFlag and the entity are recorded by each updataUserInfo call, so the token
     * handler can repeat the interrupted request with the same arguments.
     */
    private Activity activity = null;
    private Uri mDestinationUri = null;
    /**
     * Base64 text of the cropped avatar JPEG, sent as headPic when the flag is 10001.
     */
    private String spUserPic = null;
    private int updateFlag;
    /**
     * Assigned only for avatar uploads (flag 10001); the request callbacks touch it only under
     * that same flag.
     */
    private UploadProgressDialog progressDialog = null;

    private Uri mAlbumUri = null;

    /**
     * Closes the upload dialog when the delayed CANCEL message arrives, 2 seconds after the dialog
     * shows its done or failed state.
     */
    private Handler proHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == CANCEL) {
                progressDialog.cancel();
            }
        }
    };
    private final int CANCEL = 1000;//对话框取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_userinfo_new);
    }

    @Override
    protected void findViewById() {
        l_userinfonew_userpic = V.f(UserInfoNewAty.this, R.id.l_userinfonew_userpic);
        l_userinfonew_nickname = V.f(UserInfoNewAty.this, R.id.l_userinfonew_nickname);
        l_userinfonew_sex = V.f(UserInfoNewAty.this, R.id.l_userinfonew_sex);
        l_userinfonew_birth = V.f(UserInfoNewAty.this, R.id.l_userinfonew_birth);
        l_userinfonew_signature = V.f(UserInfoNewAty.this, R.id.l_userinfonew_signature);
        l_userinfonew_address = V.f(UserInfoNewAty.this, R.id.l_userinfonew_address);
        iv_userinfonew_top = V.f(UserInfoNewAty.this, R.id.iv_userinfonew_top);
        iv_userinfonew_icon = V.f(UserInfoNewAty.this, R.id.iv_userinfonew_icon);
        tv_userinfonew_desc = V.f(UserInfoNewAty.this, R.id.tv_userinfonew_desc);
        tv_userinfonew_location = V.f(UserInfoNewAty.this, R.id.tv_userinfonew_location);
        iv_userinfonew_male = V.f(UserInfoNewAty.this, R.id.iv_userinfonew_male);
    }

    @Override
    protected void initListener() {
        iv_userinfonew_top.setOnClickListener(this);
        l_userinfonew_userpic.setOnClickListener(this);
        l_userinfonew_nickname.setOnClickListener(this);
        l_userinfonew_sex.setOnClickListener(this);
        l_userinfonew_birth.setOnClickListener(this);
        l_userinfonew_signature.setOnClickListener(this);
        l_userinfonew_address.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle("个人资料");
        initTokenHandler();
        // Banner height is display width divided by 1.339, truncated: a 1080 px wide screen gives
        // 1080 / 1.339 = 806.57, so 806 px. The cropper's maximum height uses the same ratio.
        RelativeLayout.LayoutParams layoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this) / 1.339));
        iv_userinfonew_top.setLayoutParams(layoutLp);
        // The cached profile is used when present; the server is queried only when the cache
        // returns null.
        userInfoEntity = AppCache.getInstance(mContext).getUserInfoEntity();
        if (userInfoEntity != null) {
            showUserInfo(userInfoEntity);
        } else {
            initQueryPersonalInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The banner image and the avatar row both open the avatar edit flow.
            case R.id.iv_userinfonew_top://更修头像
            case R.id.l_userinfonew_userpic://头像
                // Every edit below needs a loaded profile, because the handlers
                // mutate userInfoEntity in place.
                if (userInfoEntity == null) return;
                editHeadPic();
                break;
            case R.id.l_userinfonew_nickname://修改昵称
                if (userInfoEntity == null) return;
                Intent mIntent = new Intent();
                // The current nickname is passed along; the reply is matched in onActivityResult
                // by its result code 200, not by the request code.
                mIntent.putExtra("nickName", tv_userinfonew_nickname.getText().toString());
                mIntent.setClass(UserInfoNewAty.this, UserNickNameAty.class);
                startActivityForResult(mIntent, 200);
                break;
            case R.id.l_userinfonew_sex: // 性别
                if (userInfoEntity == null) return;
                showChooesSexDialog();
                break;
            case R.id.l_userinfonew_birth: // 生日
                if (userInfoEntity == null) return;
                showTimeDialog();
                break;
            case R.id.l_userinfonew_signature: //  个性签名
                if (userInfoEntity == null) return;
                Intent mIntent1 = new Intent();
                // An empty signature is sent as "" rather than the label's own text.
                mIntent1.putExtra("signaturetxt", TextUtils.isEmpty(tv_userinfonew_signature.getText()) ? "" : tv_userinfonew_signature.getText().toString());
                mIntent1.setClass(UserInfoNewAty.this, UserSignatureAty.class);
                startActivityForResult(mIntent1, 300);
                break;
            case R.id.l_userinfonew_address: // 地区
                // The address listener calls userInfoEntity.setAddress when a
                // region is picked.
                if (userInfoEntity == null) return;
                showAddress();
                break;
        }
    }

    /**
     * 初始化用户信息个人中心
     *
     * @param userInfoEntity
     */
    private void showUserInfo(UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            // The banner shows the avatar only when changeHP is not "N" (in any case) and headPic
            // is non-empty; the small avatar icon is loaded whenever headPic is non-empty.
            if (!userInfoEntity.getChangeHP().equalsIgnoreCase("N") && !(userInfoEntity.getHeadPic().equals(""))) {
                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_userinfonew_top);
            }
            if (!TextUtils.isEmpty(userInfoEntity.getHeadPic())) {
                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(),
                        iv_userinfonew_icon);
            }
            // Placeholder texts are shown in the header when the signature or the address is
            // empty.
            tv_userinfonew_desc.setText(TextUtils.isEmpty(userInfoEntity.getMySign()) ? "这个人太懒了，什么也没留下~" : userInfoEntity.getMySign());
            tv_userinfonew_location.setText(TextUtils.isEmpty(userInfoEntity.getAddress()) ? "您还未选择地市哦~" : userInfoEntity.getAddress());
            // Only "M" selects the male icon; any other value, null included, shows the female
            // one.
            iv_userinfonew_male.setImageResource("M".equals(userInfoEntity.getGender()) ? R.mipmap.iv_male_1 : R.mipmap.iv_female_1);
            initTextView(userInfoEntity);
        }
    }


    /**
     * 初始化中间5行数据
     */
    private void initTextView(UserInfoEntity userInfoEntity) {
        // The labels are written into child 0 of each row, and the value views are then taken from
        // child 1. A row without TextViews at both indexes would throw a ClassCastException here.
        String[] labsKey = new String[]{"昵称", "性别", "生日", "签名", "地区"};
        ((TextView)l_userinfonew_nickname.getChildAt(0)).setText(labsKey[0]);
        ((TextView)l_userinfonew_sex.getChildAt(0)).setText(labsKey[1]);
        ((TextView)l_userinfonew_birth.getChildAt(0)).setText(labsKey[2]);
        ((TextView)l_userinfonew_signature.getChildAt(0)).setText(labsKey[3]);
        ((TextView)l_userinfonew_address.getChildAt(0)).setText(labsKey[4]);
        tv_userinfonew_nickname = (TextView) l_userinfonew_nickname.getChildAt(1);
        tv_userinfonew_sex = (TextView) l_userinfonew_sex.getChildAt(1);
        tv_userinfonew_birth = (TextView) l_userinfonew_birth.getChildAt(1);
        tv_userinfonew_signature = (TextView) l_userinfonew_signature.getChildAt(1);
        tv_userinfonew_address = (TextView) l_userinfonew_address.getChildAt(1);

        tv_userinfonew_nickname.setText(userInfoEntity.getNickName());
        // setSexValue turns the stored code into the displayed word.
        tv_userinfonew_sex.setText(setSexValue(userInfoEntity.getGender()));
        tv_userinfonew_birth.setText(userInfoEntity.getBirthDate());
        tv_userinfonew_signature.setText(userInfoEntity.getMySign());
        tv_userinfonew_address.setText(userInfoEntity.getAddress());
    }


    /**
     * Message 10001 on this handler means the re-login finished. The update is then resent from
     * the fields saved by the last updataUserInfo call.
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 重新获取token成功后，重新提交被中断的修改
                if (msg.what == 10001) {
                    if (tokenFlag == 2) {
                        updataUserInfo(userInfoEntity, updateFlag, activity);
                    }

                }
            }

        };
    }

    /**
     * 编辑头像
     */
    private void editHeadPic() {
        // checkPermissions returns true when a permission still has to be requested, and the
        // dialog is skipped. execMethodAfterPermissions re-enters this method when the base class
        // runs it.
        PermissionsChecker mChecker = PermissionsChecker.getInstance(UserInfoNewAty.this);
        if (mChecker.checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"})) { //有权限没有通过，需要申请
            return;
        } else {
            showChooesAvatarDialog();
        }
    }

    /**
     * 显示选择头像对话框
     */
    private void showChooesAvatarDialog() {
        final DialogChooseAvatar chooseAvatar = new DialogChooseAvatar(mContext);
        Window window = chooseAvatar.getWindow();
        WindowManager m = getWindowManager();
        Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The dialog spans the full display width and is pinned to the bottom with the DialogStyle
        // animation.
        p.width = display.getWidth() * 1; // 宽度设置为屏幕宽度
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        chooseAvatar.setChooseAvatarClickListener(new DialogChooseAvatar.onChooseAvatarClickListener() {

            @Override
            public void onClick(View v, int flag) {
                // Flag 1 opens the camera and keeps the target file path; flag 2 opens the
                // gallery. Any flag then closes the dialog.
                switch (flag) {
                    case 1: // 拍照
                        mPicturePath = PhotoUtils.takePicture(UserInfoNewAty.this);
                        break;
                    case 2: // 从文件选择
                        PhotoUtils.selectPhoto(UserInfoNewAty.this);
                        break;
                }
                chooseAvatar.cancel();
            }
        });
        chooseAvatar.show();
    }

    @Override
    public void execMethodAfterPermissions() {
        super.execMethodAfterPermissions();
        editHeadPic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * startActivityForResult回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The gallery result's URI goes to the cropper; a result without data is ignored.
            case 0: // 选择图片
                if (resultCode == activity.RESULT_OK) {
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        startCropActivity(uri);
                    }
                }
                break;
            case 1: // 拍照返回
                if (resultCode == activity.RESULT_OK) {// Activity.RESULT_OK
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(mContext, "fennotec.lls.ui.activity.VersionUpdateUIAty", new File(mPicturePath));
                    } else {
                        uri = Uri.parse("file://" + mPicturePath);
                    }
                    startCropActivity(uri);
                }
                break;
            // The crop result carries its output URI in the extras. The image is decoded,
            // compressed to JPEG at quality 90, Base64-encoded and uploaded only when the text is
            // non-empty.
            case 69: // 裁剪返回
                if (data != null) {
                    Uri mAlbumUri = data.getExtras().getParcelable("android.support.compat.OutputUri");
                    LogUtils.e("msg", "mAlbumUri: " + mAlbumUri);
                    Bitmap bitmap = decodeUriAsBitmap(mAlbumUri);
                    // A null bitmap (unreadable URI or undecodable data) ends the flow with a
                    // toast and no request.
                    if (bitmap == null) {
                        toast("更新用户头像失败，请稍后重试");
                        return;
                    }
                    LogUtils.e("msg", "bitmap.width: " + bitmap.getWidth());
                    LogUtils.e("msg", "bitmap.width: " + bitmap.getHeight());

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    byte[] b = stream.toByteArray();
                    spUserPic = new String(Base64Coder.encodeLines(b));
                    if (!TextUtils.isEmpty(spUserPic)) {
                        updataUserInfo(userInfoEntity, 10001, UserInfoNewAty.this);
                    }
                }
                break;
            // The cropper's error return only shows a toast.
            case 96: // 裁剪出错
                toast("裁剪图片错误，请稍后重试");
                break;
        }

        //更新昵称后，让昵称在界面上显示出来。
        if (resultCode == 200) {
            if (data != null) {
                userInfoEntity.setNickName(data.getStringExtra("nickName"));
                updataUserInfo(userInfoEntity, 10003, UserInfoNewAty.this);
            }
        } else if (resultCode == 300) {
            if (data != null) {
                userInfoEntity.setMySign(data.getStringExtra("signaturetxt"));
                updataUserInfo(userInfoEntity, 10007, UserInfoNewAty.this);
            }
        }

    }

    /**
     * Permissions are checked again because the cropper writes to external storage. Nothing
     * happens unless PathManager confirms the crop folder. The crop is square, capped at display
     * width by width/1.339, e.g. 1080 by 806.
     */
    public void startCropActivity(Uri uri) {

        PermissionsChecker mChecker = PermissionsChecker.getInstance(UserInfoNewAty.this);
        if (mChecker.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"})) { //有权限没有通过，需要申请
            return;
        } else {
            if (PathManager.checkCropImagePath()) {
                mDestinationUri = Uri.fromFile(new File(PathManager.getCropImagePath(), ConstantsUtil.USER_CROP_IMAGE));
                UCrop.of(uri, mDestinationUri)
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(DisplayUtils.getInstance(mContext).getDisplayWidth(this), (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this) / 1.339))
                        .withTargetActivity(UCropActivity.class)
                        .start(UserInfoNewAty.this);
            }
        }
    }

    /**
     * Returns null when the stream cannot be opened; BitmapFactory.decodeStream also yields null
     * for data it cannot decode, and the caller treats both as failure.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }


    /**
     * 修改用户信息，并且更新到本地
     *
     * @param userInfoEntity
     */
    public void updataUserInfo(final UserInfoEntity userInfoEntity, final int updateFlag, final Activity activity) {
        // The arguments are kept in fields so the token handler can replay this call after a
        // re-login.
        this.activity = activity;
        this.updateFlag = updateFlag;
        this.userInfoEntity = userInfoEntity;
        Map<String, String> map = new HashMap<>();
        // Every request carries the login token plus one field chosen by the flag; a flag not
        // listed sends the token alone.
        map.put("token", AppCache.getInstance(activity).getLoginInfo().getToken());
        List<HobbyEntity> hobbyEntityList = new ArrayList<>();
        switch (updateFlag) {
            case 10001:// 修改头像
                map.put("headPic", spUserPic);
                progressDialog = UploadProgressDialog.getInstance(mContext);
                progressDialog.setMsgText("正在上传头像");
                progressDialog.show();
                break;
            case 10003:// 修改昵称
                map.put("nickName", userInfoEntity.getNickName());
                break;
            case 10004:// 修改性别
                map.put("gender", userInfoEntity.getGender());
                break;
            case 10005:// 修改生日
                map.put("birthDate", userInfoEntity.getBirthDate());
                break;
            case 10006:// 修改爱好
                // Hobby ids are joined with commas and the trailing comma is cut: ids 3 and 7 give
                // "3,7," then "3,7". An empty list sends "".
                String hobbyStr = "";
                if (userInfoEntity.getUserHobby().size() > 0) {
                    for (int i = 0; i < userInfoEntity.getUserHobby().size(); i++) {
                        hobbyStr += (userInfoEntity.getUserHobby().get(i).getId() + ",");
                    }
                    map.put("myHobby", hobbyStr.substring(0, hobbyStr.length() - 1));
                } else {
                    map.put("myHobby", "");
                }
                break;
            case 10007:// 修改签名
                map.put("mySign", userInfoEntity.getMySign());
                break;
            case 10008:// 修改地区
                map.put("address", userInfoEntity.getAddress());
                break;
        }
        OkHttpTaskManager.addTask("/lls/savePersonalInfo", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCodes, String data) {
                ResultUserObjEntity result = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    result = gson.fromJson(data, ResultUserObjEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    // Code 1 is success and 90000 an expired token. Any other code closes the
                    // avatar dialog if one is open, then shows the server message.
                    if (result.getResult().getCode() == 1 || result.getResult().getCode() == 90000) {
                        if (result.getResult().getCode() == 1) {//操作成功
                            if (updateFlag == 10001) {
                                progressDialog.setImageView(R.mipmap.done);
                                progressDialog.setMsgText("上传头像完成");
                                proHandler.sendEmptyMessageDelayed(CANCEL, 2000);
                            }
                            // The server answers an avatar upload with the stored image address,
                            // which replaces headPic and is loaded into both image views.
                            if (updateFlag == 10001) {//如果是头像直接返回服务地址
                                userInfoEntity.setHeadPic(result.getHeadPic());
                                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_userinfonew_top, LLS.mWelcImageOptions);
                                ImageLoader.getInstance().displayImage(userInfoEntity.getHeadPic(), iv_userinfonew_icon);
                            }
                            if (updateFlag == 10006 && updateFlag == 10003) {
                                //爱好跟昵称不需要
                            } else {
                                UserInfoNewAty.this.userInfoEntity = userInfoEntity;
                            }
                            // After success the whole entity is cached and the nickname, signature
                            // and address labels are redrawn from it. Gender and birthday labels
                            // were already set by their dialogs before the request.
                            if (activity != null) {
                                AppCache.getInstance(mContext).saveUserInfoEntity(userInfoEntity);
                                tv_userinfonew_nickname.setText(userInfoEntity.getNickName());
                                tv_userinfonew_signature.setText(userInfoEntity.getMySign());
                                tv_userinfonew_desc.setText(userInfoEntity.getMySign());
                                tv_userinfonew_address.setText(userInfoEntity.getAddress());
                                tv_userinfonew_location.setText(userInfoEntity.getAddress());
                            }
                        } else if (result.getResult().getCode() == 90000) {// Token过期
                            // tokenFlag 2 tells the token handler to resend this update once
                            // LoginOutTimeUtil reports the new login.
                            tokenFlag = 2;
                            LoginOutTimeUtil.getInstance(activity).login(mTokenHandler);
                        } else {
                            toast(result.getResult().getMessage());
                        }
                    } else {
                        if (updateFlag == 10001) {
                            progressDialog.cancel();
                        }
                        toast(result.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int statusCode, String data) {
                // On network failure the avatar dialog shows the failed icon and closes after 2
                // seconds; the failure text is shown as a toast.
                if (activity != null) {
                    if (updateFlag == 10001) {
                        progressDialog.setImageView(R.mipmap.fail);
                        progressDialog.setMsgText("上传头像失败");
                        proHandler.sendEmptyMessageDelayed(CANCEL, 2000);
                    }
                    toast(data);
                }
            }
        });
    }

    /**
     * 选择性别对话框
     */
    private void showChooesSexDialog() {
        final DialogChooseSex chooseSex = new DialogChooseSex(mContext);
        Window window = chooseSex.getWindow();
        WindowManager m = getWindowManager();
        Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = display.getWidth() * 1; // 宽度设置为屏幕宽度
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);

        chooseSex.setChooseSexClickListener(new DialogChooseSex.onChooseSexClickListener() {
            @Override
            public void onClick(View v, int flag) {
                chooseSex.cancel();
                // Flag 0 stores "G" and flag 1 stores "M"; the label and icon change before the
                // request is sent. Other flags only close the dialog.
                if (flag == 0) {
                    tv_userinfonew_sex.setText("女");
                    iv_userinfonew_male.setImageResource(R.mipmap.iv_female_1);
                    userInfoEntity.setGender("G");
                    updataUserInfo(userInfoEntity, 10004, UserInfoNewAty.this);
                } else if (flag == 1) {
                    tv_userinfonew_sex.setText("男");
                    iv_userinfonew_male.setImageResource(R.mipmap.iv_male_1);
                    userInfoEntity.setGender("M");
                    updataUserInfo(userInfoEntity, 10004, UserInfoNewAty.this);
                } else {
                    chooseSex.cancel();
                }
            }
        });

        chooseSex.show();
    }

    /**
     * 选择生日对话框
     */
    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the stored birthday when it parses, otherwise on today's date.
        if (userInfoEntity.getBirthDate() != null) {
            Date b = ToolsUtil.strToDateLong(userInfoEntity.getBirthDate());
            if (b != null) {
                calendar.setTime(b);
            }
        }
        CallDatePicker popDate = new CallDatePicker(UserInfoNewAty.this, calendar,
                true, new mDateInterface() {
            @Override
            public void setDate(int mYear, int mMonth, int mDay, int mtype) {// 时间
                // Month and day are zero-padded to two digits: year 1990, month 3, day 5 becomes
                // "1990-03-05".
                String month = String.valueOf(mMonth);
                String day = String.valueOf(mDay);
                if (mMonth < 10) {
                    month = "0" + mMonth;
                }
                if (mDay < 10) {
                    day = "0" + mDay;
                }
                birthStr = mYear + "-" + month + "-" + day;
                try {
                    // A negative result from DateUtil.dateCompare with today first and the
                    // birthday second drops the choice unsaved; if the comparison throws, the
                    // trace is printed and the birthday is still saved.
                    long day_time = DateUtil.dateCompare(dateFormat.format(new Date(System.currentTimeMillis())), birthStr);
                    if (day_time < 0) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_userinfonew_birth.setText(birthStr);
                userInfoEntity.setBirthDate(birthStr);
                updataUserInfo(userInfoEntity, 10005, UserInfoNewAty.this);
            }
        });
        popDate.dpdShow();
    }

    /**
     * Last birthday string built by the date picker callback.
     */
    private String birthStr = "";

    /**
     * 设置性别显示
     */
    private String setSexValue(String gender) {
        // Null gives an empty label, "M" gives 男, and any other value, "G" included, gives 女.
        if (gender == null) {
            return "";
        }
        if (gender.equals("M")) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * 选择地区
     */
    private void showAddress() {
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(UserInfoNewAty.this);
        // The region picker opens preset to 四川 / 成都.
        mChangeAddressPopwindow.setAddress("四川", "成都");
        mChangeAddressPopwindow.showAtLocation(tv_userinfonew_address, Gravity.BOTTOM, 0, 0);
        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city) {
                // Province and city are joined without a separator, e.g. 四川 and 成都 become 四川成都,
                // and saved with flag 10008.
                userInfoEntity.setAddress(province + city);
                updataUserInfo(userInfoEntity, 10008, UserInfoNewAty.this);
            }
        });
    }

    /**
     * 初始化查询用户信息请求
     */
    private void initQueryPersonalInfo() {
        // The login token fills the {token} segment of the query path.
        String mUrl = "/lls/queryPersonalInfo/{token}";
        mUrl = mUrl.replace("{token}", AppCache.getInstance(UserInfoNewAty.this.mContext).getLoginInfo().getToken());
        showLoading();
        OkHttpTaskManager.addTask(mUrl, new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCodes, String data) {
                // The loading indicator is closed for success and failure alike. A parse error
                // shows a toast; a non-1 code or a failed request leaves the screen empty and the
                // edits blocked.
                dismissLoading();
                RetUserInfo userInfo = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    userInfo = gson.fromJson(data, RetUserInfo.class);
                } catch (Exception e) {
                    toast("数据解析出错了");
                }
                // Only code 1 caches the user. The screen is then drawn from the cache, so
                // showUserInfo sees exactly what was stored, and edits are open from then on.
                if (userInfo != null && userInfo.getResult().getCode() == 1) {
                    AppCache.getInstance(UserInfoNewAty.this.mContext).saveUserInfoEntity(userInfo.getUser());
                    UserInfoNewAty.this.userInfoEntity = AppCache.getInstance(UserInfoNewAty.this.mContext).getUserInfoEntity();
                    showUserInfo(UserInfoNewAty.this.userInfoEntity);
                }
            }

            @Override
            public void taskResultFail(int statusCode, String data) {
                dismissLoading();
            }
        });
    }
}
