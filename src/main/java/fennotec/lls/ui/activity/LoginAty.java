/*
 * Runs the phone-number login screen: the user types a number and password, or requests an SMS
 * code that is copied into the password field from an incoming message. A successful login
 * response is kept in rcl, then a gold announcement may be fetched and shown in GoldAnnounceAty
 * before loginToMain caches the user and opens MainPageAty. onActivityResult joins that path again
 * once the announcement screen returns. A separate path checks network state through CheckNetwork
 * and opens HomeWifiLoginAty, and initView asks the server whether that entry should be visible.
 */
package fennotec.lls.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solnezo.MobelWlan.CheckNetwork;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.NetworkUtil;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.LoginGoldEntity;
import fennotec.lls.bean.base.RetCustomerLogin;
import fennotec.lls.bean.base.RetRandomResult;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.homewifi.SwitchWifiEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.module.utils.ToastUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseAty;
import fennotec.lls.ui.activity.tony.GoldAnnounceAty;
import fennotec.lls.ui.activity.tony.hmwf.HomeWifiLoginAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.MyCountTimer;
import fennotec.lls.util.PhoneMsgUtil;
import fennotec.lls.util.ThreeDESUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.util.newutil.DooneNetWorkUtil;

/**
 * 登录界面
 */
@NBSInstrumented
public class LoginAty extends BaseAty implements TextWatcher {

    private EditText et_login_user_name, // 用户名
            et_login_pwd;         // 密码
    private TextView get_password;       // 获取密码
    private Button btn_login;            // 登录

    /**
     * Parsed response of the last login request; loginToMain reads its account, city code and
     * token, so it must be set by a successful login first.
     */
    private RetCustomerLogin rcl = null;
    /**
     * "RM" when logging in with the number a code was just requested for, otherwise "AM"; it is
     * recomputed on every login call.
     */
    private String loginType;            // 登录类型
    private Context mContext;
    public Handler mSmsHandler = null;         // 用来接收短信验证码
    public final static int SMS_WHAT = 8610001;  // 短信标志
    /**
     * Code taken from the last SMS, read both to decide whether the dialog is shown and to fill
     * the password on dismiss.
     */
    private String strFromReceiver = null;
    /**
     * Set only when a code request succeeds; login compares it with the current entry to pick the
     * login type.
     */
    private String loginUser;                  // 获取密码的时候的手机号码
    private TextView tv_login_usehmwf = null;  // 快速使用乐流量wifi

    /**
     * Recreated on each successful code request and passed the previous instance.
     */
    private MyCountTimer countTimer; // 计时器

    /**
     * Created lazily on the first Wi-Fi click and reused afterwards.
     */
    private Handler mCheckNetHandler = null;
    private boolean isCanGoToWIFI = false; // 是否可以使用HOMEWIFI
    /**
     * Guards against registering the SMS receiver twice and tells onDestroy whether unregistering
     * is needed, since unregistering a receiver that was never registered throws.
     */
    private boolean isSmsReceiverRegistered = false; // 短信接收器是否已注册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = LoginAty.this;
        AtyMgr.getAppManager().addActivity(LoginAty.this);
        setContentLayout(R.layout.act_login_new);
    }

    @Override
    protected void findViewById() {
        setTitleLayoutHide(true);
        et_login_user_name = (EditText) findViewById(R.id.et_login_user_name);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        get_password = (TextView) findViewById(R.id.get_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        tv_login_usehmwf = (TextView) findViewById(R.id.tv_login_usehmwf);
    }

    @Override
    protected void initListener() {
        // Fields start empty here; initView then refills them from the cache.
        et_login_user_name.setText("");
        et_login_pwd.setText("");
        get_password.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Both fields feed onTextChanged, which enables or disables the login button.
        et_login_user_name.addTextChangedListener(this);
        et_login_pwd.addTextChangedListener(this);

        tv_login_usehmwf.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        String username = AppCache.getInstance(mContext).getLogoutUser();
        String pwd = AppCache.getInstance(mContext).getLogoutPwd();
        // Prefills the account and password that loginToMain saved through saveLogoutUser after
        // the last successful login.
        et_login_user_name.setText(username.equals("") ? "" : username);
        et_login_pwd.setText(pwd.equals("") ? "" : pwd);

        // 判断是否可以使用homewifi
        isShowWifiLoginTv();
    }

    @Override
    public void onClick(View v) {
        // Every click is bracketed by this enter and the exit call at the end of the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_password:
                DataCollectionUtil.getInstance(mContext, "LOGIN_HQMM", "2").dataCollection();
                // getRandomCode validates the number itself, so the handler and receiver below are
                // set up even when the number is rejected.
                getRandomCode(et_login_user_name.getText().toString());
                // A new handler replaces the old one on every click; the receiver always posts to
                // whichever instance is current.
                initSmsHandler();
                // Registration happens once per activity instance; later clicks only refresh the
                // handler.
                if (isSmsReceiverRegistered) {
                    break;
                }
                IntentFilter filter = new IntentFilter();
                // SYSTEM_HIGH_PRIORITY is 999, so this receiver is ordered ahead of
                // normal-priority receivers of the same broadcast.
                filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
                filter.addAction("android.provider.Telephony.SMS_RECEIVED");
                registerReceiver(sSmsReceiver, filter);
                isSmsReceiverRegistered = true;
                break;
            case R.id.btn_login:
                DataCollectionUtil.getInstance(mContext, "LOGIN_REGISTER", "2").dataCollection();
                checkLoginUserAndPwd();
                break;
            case R.id.tv_login_usehmwf: // 快速使用乐流量wifi
                DataCollectionUtil.getInstance(mContext, "WIFI_RK_ONE", "2").dataCollection();
                checkIsLoginWifi();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 检查账号和密码
     */
    private void checkLoginUserAndPwd() {
        if (et_login_user_name.getText().toString().equals("*##*")) {
            // 账号输入*##*时显示渠道号
            toast(ToolsUtil.channelCode(mContext) + "");
        } else if (et_login_user_name.getText().toString().equals("")
                || et_login_user_name.getText().toString().length() < 11) {
            toast("亲，请输入11位电信手机号码。");
        } else if (et_login_pwd.getText().toString().equals("")) {
            toast("亲，密码不能为空。");
        } else {
            // Values are trimmed here, and login takes the password first and the user name
            // second.
            login(et_login_pwd.getText().toString().trim(), et_login_user_name.getText().toString().trim());
        }
    }

    /**
     * 查询公告
     */
    private void queryGoldAnnouncement(boolean isShowFromCache){
        // true means the announcement was already marked as shown, so login goes straight to the
        // main page.
        if (isShowFromCache){
            loginToMain();
        }else {
            String url = "/lls/queryGoldAnnouncement";
            Map<String, String> map = new HashMap<>();
            // The account is sent encrypted with ThreeDESUtil.
            String accNbr = ThreeDESUtil.encryptAndroidRequest(et_login_user_name.getText().toString());
            map.put("accNbr", accNbr);
            showLoading();
            OkHttpTaskManager.addTask(url, map, new TaskHandler() {
                @Override
                public void taskResultSuccess(int smartcode, String res) {
                    dismissLoading();
                    LoginGoldEntity lge = null;

                    try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        lge = !(gson instanceof Gson) ? gson.fromJson(res, LoginGoldEntity.class) : NBSGsonInstrumentation.fromJson(gson, res, LoginGoldEntity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                        loginToMain();
                    }

                    if (lge != null){
                        // A code of 0 means an announcement exists; any other code skips it and
                        // goes straight to the main page.
                        if (lge.getResult().getCode() == 0){
                            Intent mAnnoIntent = new Intent();
                            mAnnoIntent.putExtra("annoTitle", lge.getGoldAnnouncement().getConfigName());
                            mAnnoIntent.putExtra("annoContent", lge.getGoldAnnouncement().getConfigContent());
                            mAnnoIntent.setClass(mContext, GoldAnnounceAty.class);
                            // Request code 100; whatever result comes back, onActivityResult
                            // continues to loginToMain.
                            startActivityForResult(mAnnoIntent, 100);
                        }else {
                            loginToMain();
                        }
                    }
                }

                @Override
                public void taskResultFail(int code, String res) {
                    dismissLoading();
                    // A failed announcement request never blocks login; it falls through to the
                    // main page.
                    loginToMain();
                }
            });
        }
    }

    private void loginToMain (){
        showLoading();
        // Without a city code no UserEntity can be built, so the user stays on this screen with a
        // message.
        if (rcl.getCityCode() == null) {
            dismissLoading();
            toast("系统繁忙，请稍后再试");
        } else {
            UserEntity ue = new UserEntity(rcl.getAccNbr(), rcl.getCityCode().getInternalCode(), rcl.getAccNbr(), rcl.getToken(), et_login_pwd.getText().toString(), 4);
            // Old user info is cleared before the new entity is saved, then the saved name and
            // password are copied into the logout-user slot that initView reads.
            AppCache.getInstance(mContext).cleanUserInfoEntity();
            AppCache.getInstance(mContext).saveLoginUserInfo(ue);
            AppCache.getInstance(mContext).saveLogoutUser(AppCache.getInstance(mContext).getLoginInfo().getName(), AppCache.getInstance(mContext).getLoginInfo().getPwd());
            startActivity(new Intent(mContext, MainPageAty.class));
            dismissLoading();
        }
    }

    private void saveGoldAnnouncement (){
        String url = "/lls/saveGoldAnnouncement";
        Map<String, String> map = new HashMap<>();
        String accNbr = ThreeDESUtil.encryptAndroidRequest(et_login_user_name.getText().toString());
        map.put("accNbr", accNbr);
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int smartcode, String res) {
                // Only smartcode 1 marks the popup as shown, which makes later logins pass true to
                // queryGoldAnnouncement and skip the request.
                if (smartcode == 1){
                    AppCache.getInstance(mContext).saveGoldPopupIsShow(true);
                    LogUtils.e("msg", res);
                }
            }

            @Override
            public void taskResultFail(int code, String res) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getRandomCode(String AccNbr) {
        // Same 11-character minimum as checkLoginUserAndPwd, checked here because this path does
        // not go through it.
        if (TextUtils.isEmpty(AccNbr) || AccNbr.length() < 11) {
            toast("亲，请输入11位电信手机号码。");
            return;
        }
        showLoading();
        String url = "/lls/customerLogin/randomcode";
        Map<String, String> map = new HashMap<>();
        map.put("accNbr", AccNbr);
        map.put("channelCode", ToolsUtil.channelCode(this) + "");
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int smartcode, String res) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    RetRandomResult rrr = !(gson instanceof Gson) ? gson.fromJson(res, RetRandomResult.class) : NBSGsonInstrumentation.fromJson(gson, res, RetRandomResult.class);
                    // Code 1 is success for this request, unlike the announcement query, which
                    // uses 0.
                    if (rrr.getResult().getCode() == 1) {
                        // Remembering the number lets login send "RM" only while the entry still
                        // matches it.
                        loginUser = et_login_user_name.getText().toString().trim();
                        // 1*60*1000 = 60000 ms with a 1000 ms tick, so the countdown on
                        // get_password runs for 60 ticks.
                        countTimer =  new MyCountTimer(1*60*1000, 1000, get_password, LoginAty.this, countTimer);
                        countTimer.start();
                        toast(rrr.getResult().getMessage());
                    } else {
                        if (rrr != null) {
                            toast(rrr.getResult().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the next login is forced to the "AM" type.
                    loginType = "AM";
                }
            }

            @Override
            public void taskResultFail(int stateCode, String json) {
                dismissLoading();
                toast(json);
            }
        });
    }

    /**
     * 登录
     */
    private void login(String pwd, String userName) {
        // Without a network the method returns before any request is made or loading is shown.
        if (!NetworkUtil.netWorkStatus(mContext)) {
            return;
        }
        // Example: a code requested for one number and then the entry edited to another number
        // gives "AM".
        loginType = (loginUser != null && loginUser.equals(et_login_user_name.getText().toString().trim())) ? "RM" : "AM";
        Map<String, String> map = new HashMap<>();
        map.put("loginType", loginType); // 登陆类型
        // From Android 6.0 (API 23, M) "-1" is sent instead of the SIM code.
        map.put("imsi", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? "-1" : ToolsUtil.getSimCode(mContext));
        // Account and password are both encrypted before being put into the request.
        map.put("accNbr", ThreeDESUtil.encryptAndroidRequest(userName));
        map.put("password", ThreeDESUtil.encryptAndroidRequest(pwd));
        map.put("deviceModel", Build.MODEL); // 型号
        map.put("osVersion", Build.VERSION.RELEASE); // 系统
        map.put("mobileVersion", Build.ID); // 手机固件版本
        map.put("appVersion", ToolsUtil.getAPPVersion(mContext)); // 应用版本号
        map.put("channelCode", ToolsUtil.channelCode(this) + "");
        map.put("iosAndroid", "ANDROID");
        map.put("networkType", DooneNetWorkUtil.getCurrentNetworkType());
        String url = "/lls/newCustomerLogin";
        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int smartcode, String res) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    rcl = !(gson instanceof Gson) ? gson.fromJson(res, RetCustomerLogin.class) : NBSGsonInstrumentation.fromJson(gson, res, RetCustomerLogin.class);
                    // Code 1 is success; any other code shows the server's message and keeps rcl
                    // for nothing further.
                    if (rcl.getResult().getCode() == 1) {
                        // 是否需要加载公告逻辑
                        boolean isShow = AppCache.getInstance(mContext).getGoldPopupIsShow();
                        queryGoldAnnouncement(isShow);
                    } else {
                        toast(rcl.getResult().getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response shows a generic data
                    // error.
                    toast(ToastUtils.DATA_EXCEPTION);
                }
            }

            @Override
            public void taskResultFail(int stateCode, String json) {
                // A transport failure resets the login type to "AM".
                loginType = "AM";
                dismissLoading();
                toast(json);
            }
        });
    }

    /**
     * 广播接收方法
     */
    public BroadcastReceiver sSmsReceiver = new BroadcastReceiver() {
        private String TAG = "AutSMS";
        public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e(TAG, "接收短信内容");
            String action = intent.getAction();
            // Only the SMS received action is handled; other intents are ignored.
            if (SMS_RECEIVED_ACTION.equals(action)) {
                SmsMessage[] messages = null;
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The standard "pdus" extra holds one raw PDU per message part, each decoded
                    // with createFromPdu.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < messages.length; i++) {
                        byte[] pdu = (byte[]) pdus[i];
                        messages[i] = SmsMessage.createFromPdu(pdu);
                    }
                    for (SmsMessage message : messages) {
                        String content = message.getMessageBody();
                        String sender = message.getOriginatingAddress();
                        Date date = new Date(message.getTimestampMillis());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        format.format(date);
                        // Messages from any other sender are skipped.
                        if ("10001".equals(sender)) {
                            Message msg = new Message();
                            msg.what = SMS_WHAT;

                            // Bodies of 16 characters or fewer yield an empty code, which the
                            // handler ignores, so no dialog appears.
                            msg.obj = content.length() > 16 ? ToolsUtil.splitNumAndWord(content) : "";
                            mSmsHandler.sendMessage(msg);
                            // Only the first matching message is forwarded.
                            break;
                        }
                    }
                }
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Both fields must be non-empty; clearing either one turns the button back and removes its
        // click listener, so taps do nothing.
        if (!TextUtils.isEmpty(et_login_user_name.getText())
                && !TextUtils.isEmpty(et_login_pwd.getText())) {
            // 账号和密码都已输入，启用登录按钮
            btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.tvbar));
            btn_login.setOnClickListener(this);


        } else {
            btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login));
            btn_login.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 初始化获取验证码
     */
    public void initSmsHandler() {
        mSmsHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SMS_WHAT:
                        // The code is kept in the field so the dialog's dismiss listener can fill
                        // the password with it.
                        strFromReceiver = (String) msg.obj;
                        LogUtils.e("msg", "接收到验证码");

                        // An empty code from a short SMS shows no dialog.
                        if (!TextUtils.isEmpty(strFromReceiver)){
                            showSmsDialog();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 marks the announcement as acknowledged before continuing, and every result still
        // ends in loginToMain.
        if (resultCode == 202){
            saveGoldAnnouncement();
        }
        loginToMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared every time the screen comes back, so a value set before leaving does not carry
        // over.
        isCanGoToWIFI = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering only after a registration keeps onDestroy from throwing when no code was
        // ever requested.
        if (isSmsReceiverRegistered) {
            unregisterReceiver(sSmsReceiver);
        }
        super.onDestroy();
    }

    /**
     * 短信提示
     */
    private void showSmsDialog(){
        BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext
                , "温馨提示", "已为您复制短信验证码...", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = mBaseDialog.getWindow()
                .getAttributes();
        // The dialog is sized to 90% of the display width, e.g. 1080 px gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        mBaseDialog.getWindow().setAttributes(p);

        // The password is filled when the dialog closes, so the code lands in the field after the
        // user confirms.
        mBaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!TextUtils.isEmpty(strFromReceiver)){
                    et_login_pwd.setText(strFromReceiver);
                }
            }
        });
        mBaseDialog.show();
    }

    /**
     * 使用乐流量wifi
     */
    private void checkIsLoginWifi(){
        showLoading();
        // Creating the handler only once lets every CheckNetwork instance post to the same
        // handler.
        if (mCheckNetHandler == null){
            initCheckNetHandler();
        }

        // The result arrives later as a message on mCheckNetHandler, which dismisses the loading
        // shown above.
        CheckNetwork ck = new CheckNetwork(mContext, mCheckNetHandler);
        ck.getNetState();
    }

    /**
     * 初始化handler
     */
    private void initCheckNetHandler(){
        mCheckNetHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent mIntent = new Intent();
                // Only what == 6 adds the skip flag and sets isCanGoToWIFI; every message still
                // opens HomeWifiLoginAty.
                switch (msg.what) {
                    case 6:
                        mIntent.putExtra("isSkipHMWFLogin", true);
                        isCanGoToWIFI = true;
                        break;
                }

                dismissLoading();
                mIntent.setClass(mContext, HomeWifiLoginAty.class);
                startActivity(mIntent);
            }
        };
    }

    /**
     * 确定是否显示WiFi登录入口
     */
    private void isShowWifiLoginTv(){
        try {
            // The version code is the first element of getVersionMsg, sent as a query parameter
            // instead of a form map.
            String url = "/lls/newWifiSwitch?ios_android=" + "ANDROID"
                    + "&versionCode=" + new PhoneMsgUtil(mContext).getVersionMsg()[0];
            OkHttpTaskManager.addTask(url, new TaskHandler() {
                @Override
                public void taskResultSuccess(int smartcode, String res) {
                    SwitchWifiEntity swe = null;
                    try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        swe = !(gson instanceof Gson) ? gson.fromJson(res, SwitchWifiEntity.class) : NBSGsonInstrumentation.fromJson(gson, res, SwitchWifiEntity.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (swe != null){
                        // With code 1, "E" shows the Wi-Fi entry and any other value hides it
                        // while keeping its layout space.
                        if (swe.getResult().getCode() == 1){
                            tv_login_usehmwf.setVisibility(swe.getANDROID().equals("E") ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                }

                // Failures are ignored, so the entry keeps the visibility set in the layout.
                @Override
                public void taskResultFail(int code, String res) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
