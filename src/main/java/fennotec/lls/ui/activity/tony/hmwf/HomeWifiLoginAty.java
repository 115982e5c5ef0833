/*
 * Runs the home broadband Wi-Fi login screen. The user enters a broadband account, password and,
 * unless the isMainPage extra is set, an 11-digit phone number. A login click validates the input,
 * shows loading and starts a CheckNetwork probe. Its handler starts Login only on code 5, and the
 * login handler reports each outcome to the server. On success it saves the credentials and opens
 * HomeWifiMainAty. Both handlers are created lazily on first use and reused, and onResume
 * refreshes the connected SSID label.
 */
package fennotec.lls.ui.activity.tony.hmwf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnezo.MobelWlan.CheckNetwork;
import com.solnezo.MobelWlan.Login;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.NetworkUtil;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.homewifi.HomeWifiUserEntity;
import fennotec.lls.module.jyf.recharge.ReminderEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.ThreeDESUtil;

/**
 * 宽带登录界面
 */
@NBSInstrumented public class HomeWifiLoginAty extends BaseChildAty
        implements TextWatcher {

    private CheckBox cb_homewifi_login;
    private Button btn_hmwf_login;
    private EditText et_hmwf_login_m1;
    private EditText et_hmwf_login_m2;
    private EditText et_hmwf_login_m3;
    private LinearLayout ll_hmwf_login_3;
    private TextView tv_hmwf_selectwifi;
    private TextView tv_hmwf_login_tips;
    /**
     * Worked out again on every text change; it sets both the enabled state and the background of
     * the login button.
     */
    private boolean isLoginBtnCanEnabled = false;
    /**
     * Both stay null until the first login click that passes validation, then live for the rest of
     * the Activity.
     */
    private Handler mCheckNetHandler, mWifiLoginHandler;
    /**
     * Read again in every onResume, so the SSID label follows changes made in the system Wi-Fi
     * settings.
     */
    private WifiInfo mWifiInfo;
    private WifiManager mWifiManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.aty_home_wifi_login);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        /** 需要跳过登录时直接进入家庭WiFi主页 **/
        if (getIntent().getBooleanExtra("isSkipHMWFLogin", false)) {
            // This screen is not finished here, so it stays underneath HomeWifiMainAty, and
            // onActivityResult decides later whether it closes. The rest of onCreate still runs.
            Intent mWifiIntent = new Intent();
            mWifiIntent.putExtra("isSkipHMWFLogin",
                    getIntent().getBooleanExtra("isSkipHMWFLogin", false));
            mWifiIntent.setClass(mContext, HomeWifiMainAty.class);
            startActivityForResult(mWifiIntent, 0);
        }
        /** 从首页跳转而来时隐藏手机号输入 **/
        if (getIntent().getBooleanExtra("isMainPage", false)) {
            // Only hides the phone row. The enable rule, the validation and the login log each
            // read the isMainPage extra again rather than checking this visibility.
            ll_hmwf_login_3.setVisibility(View.GONE);
        }
    }

    @Override protected void findViewById() {
        ll_hmwf_login_3 = (LinearLayout) findViewById(R.id.ll_hmwf_login_3);
        et_hmwf_login_m1 = (EditText) findViewById(R.id.et_hmwf_login_m1);
        et_hmwf_login_m2 = (EditText) findViewById(R.id.et_hmwf_login_m2);
        et_hmwf_login_m3 = (EditText) findViewById(R.id.et_hmwf_login_m3);
        tv_hmwf_login_tips = (TextView) findViewById(R.id.tv_hmwf_login_tips);
        cb_homewifi_login =
                (CheckBox) findViewById(R.id.cb_homewifi_login);
        btn_hmwf_login = (Button) findViewById(R.id.btn_hmwf_login);
        tv_hmwf_selectwifi = (TextView) findViewById(R.id.tv_hmwf_selectwifi);
    }

    @Override protected void initListener() {
        et_hmwf_login_m1.addTextChangedListener(this);
        et_hmwf_login_m2.addTextChangedListener(this);
        et_hmwf_login_m3.addTextChangedListener(this);
        tv_hmwf_selectwifi.setOnClickListener(this);
        btn_hmwf_login.setOnClickListener(this);
    }

    @Override protected void initView() {
        setActivityTitle("宽带登录");
        // Starts disabled, because the flag is still false; only onTextChanged can enable it.
        btn_hmwf_login.setEnabled(isLoginBtnCanEnabled);
        /** 显示已经存储了的登陆参数 **/
        showIfOrNotLoginParams(AppCache.getInstance(mContext).getHMWFUsers());
        // Loads the tip text asynchronously; until a code-1 reply arrives, the tip view keeps
        // whatever the layout gives it.
        hmwfLoginTips();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundDrawable(
                getResources().getDrawable(R.mipmap.btn_homewifi_faq));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled needs a non-empty account and password, plus a phone number unless isMainPage is
        // set. Example: account "a", password "b", empty phone, isMainPage false, gives disabled.
        // The 11-digit check is left to checkHomeWifiLogin at click time.
        if (!TextUtils.isEmpty(et_hmwf_login_m1.getText().toString())
                && !TextUtils.isEmpty(et_hmwf_login_m2.getText().toString())
                && (getIntent().getBooleanExtra("isMainPage", false)
                || !TextUtils.isEmpty(
                et_hmwf_login_m3.getText().toString()))) {
            isLoginBtnCanEnabled = true;
        } else {
            isLoginBtnCanEnabled = false;
        }
        btn_hmwf_login.setBackgroundDrawable(
                getResources().getDrawable(isLoginBtnCanEnabled
                        ? R.drawable.shape_btn_bac_blue
                        : R.drawable.shape_btn_bac_half_trans_black));
        btn_hmwf_login.setEnabled(isLoginBtnCanEnabled);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // Each click is wrapped in enter and exit trace calls, and the base class handles it
        // before the local switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            /** 右上角按钮：常见问题 **/
            case R.id.btn_baseRght:
                Intent in = new Intent(this, HomeWifiFaqAty.class);
                startActivity(in);
                break;
            /** 选择WIFI热点 **/
            case R.id.tv_hmwf_selectwifi:
                jumpToWifiSetting();
                break;
            /** 登录按钮 **/
            case R.id.btn_hmwf_login:
                // Counted on every login click, even when validation then fails.
                DataCollectionUtil.getInstance(mContext, "WIFI_DL", "2")
                        .dataCollection();
                // A failed check only shows a toast, so no loading indicator is left on screen.
                if (checkHomeWifiLogin()) {
                    showLoading();
                    /** 初始化检测网络状态handle **/
                    if (mCheckNetHandler == null) {
                        initCheckNetHandler();
                    }
                    // A new checker is made per click, but all of them post to the same handler.
                    CheckNetwork ck =
                            new CheckNetwork(mContext, mCheckNetHandler);
                    ck.getNetState();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWifiManager = (WifiManager) this.mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
        // The label shows a network only when WifiInfo exists and the active network type is
        // Wi-Fi. The SSID's quotes are stripped, so "\"HomeNet\"" becomes HomeNet.
        tv_hmwf_selectwifi.setText(mWifiInfo != null && NetworkUtil
                .getAPNType(mContext) == ConnectivityManager.TYPE_WIFI
                ? "已连接：" + mWifiInfo.getSSID().replace("\"", "")
                : "选择WIFI热点");
    }

    /**
     * 检测网络状态初始化handle
     */
    private void initCheckNetHandler() {
        mCheckNetHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismissing before the switch means every code, unknown ones included, clears the
                // loading state. Case 5 shows it again while the login runs.
                dismissLoading();
                switch (msg.what) {
                    case 0: // 初始化网络失败
                        showDialog("初始化网络失败");
                        break;
                    case 3: // 获取服务器失败
                        showDialog("获取服务器地址失败");
                        break;
                    case 4: // 当前连接不是盒子的WiFi !
                        showDialog("请选择正确的wifi热点");
                        break;
                    case 5: // WiFi
                        initHmWfLogin();
                        showLoading();
                        break;
                    case 6:
                        showDialog("已经登录，请不要重复登录");
                        break;
                    case 7: // 当前连接错误wifi热点
                        showDialog("当前连接错误wifi热点，请选择正确的wifi热点");
                        break;
                    case 8: // 其他的网络异常情况
                        showDialog("其他的网络异常情况");
                        break;
                    default:
                        break;
                }
                // Logs the payload for every code, whichever branch ran.
                LogUtils.e("msg", "login_obj: " + msg.obj);
            }
        };
    }

    /**
     * 宽带登录初始化handle
     */
    private void initHWifiLoginHandler() {
        mWifiLoginHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes other than -2, -1 and 1 only dismiss loading and show nothing.
                dismissLoading();
                switch (msg.what) {
                    case -2: // 网络异常、超时
                        // The failure text comes from msg.obj; a null object is shown as the text
                        // "null".
                        showDialog(String.valueOf(msg.obj));
                        LogUtils.e("msg", "msg.obj= " + msg.obj);
                        addWiFiLoginLog("网络异常、超时", msg.what);
                        break;

                    case -1: // 登录失败
                        showDialog(String.valueOf(msg.obj));
                        LogUtils.e("msg", "msg.obj= " + msg.obj);
                        addWiFiLoginLog("登录失败", msg.what);
                        break;

                    case 1: // 登陆成功
                        // This must run before ifClearWifiLoginParams, because it and
                        // addWiFiLoginLog read the fields that the clear step may empty.
                        storeHomeWifiUsers();
                        Intent mIntent = new Intent();
                        mIntent.putExtra("isWifiLoginIntent", true);
                        mIntent.setClass(mContext, HomeWifiMainAty.class);
                        startActivityForResult(mIntent, 0);
                        LogUtils.e("msg", "msg.obj= " + msg.obj);
                        // Success is logged as 999 rather than msg.what, while failures log their
                        // own code, -2 or -1.
                        addWiFiLoginLog("登录成功", 999);
                        ifClearWifiLoginParams();
                        break;
                }
            }
        };
    }

    /**
     * 宽带登录
     */
    private void initHmWfLogin() {
        if (mWifiLoginHandler == null) {
            initHWifiLoginHandler();
        }
        Login login = new Login();
        // The credentials are read from the fields at call time, not from the values that passed
        // validation earlier.
        login.userlogin(et_hmwf_login_m1.getText().toString(),
                et_hmwf_login_m2.getText().toString(), mContext,
                mWifiLoginHandler);
    }

    /**
     * 进入WiFi设置界面
     */
    private void jumpToWifiSetting() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_WIFI_SETTINGS);
        startActivity(mIntent);
    }

    /**
     * 增加 家庭WiFi登录记录
     *
     * @param retMsg 返回描述信息
     * @param what 登录结果码，成功时为999
     */
    private void addWiFiLoginLog(final String retMsg, int what) {
        // Each value taken from the inputs or the login name goes through encryptParams. The
        // platform tag and the result code are sent in plain form.
        Map<String, String> map = new HashMap<>();
        map.put("broadbandAccount",
                encryptParams(et_hmwf_login_m1.getText().toString()));
        map.put("loginAccNbr",
                encryptParams(AppCache.getInstance(mContext).getLoginInfo()
                        .getName()));
        map.put("password",
                encryptParams(et_hmwf_login_m2.getText().toString()));
        // Sent as an empty string when the phone row is hidden by isMainPage.
        map.put("accNbr",
                getIntent().getBooleanExtra("isMainPage", false) ? ""
                        : encryptParams(et_hmwf_login_m3.getText().toString()));
        map.put("iosAndroid", "ANDROID");
        map.put("retCode", "" + what);
        map.put("retMessage", retMsg);
        // Fire-and-forget: success and failure callbacks are both empty, so a failed log neither
        // retries nor shows anything.
        OkHttpTaskManager
                .addTask("/lls/addWiFiLoginLog", map, new TaskHandler() {
                    @Override public void taskResultSuccess(int code, String result) {

                    }

                    @Override public void taskResultFail(int status, String result) {

                    }
                });
    }

    /** 参数非空时进行加密 **/
    private String encryptParams(String str) {
        // Empty or null input is returned unchanged, so blank fields are sent as they are.
        return TextUtils.isEmpty(str) ? str : ThreeDESUtil
                .encryptAndroidRequest(str);
    }

    /**
     * 判断是否显示登陆用户名,密码,手机号
     */
    private void showIfOrNotLoginParams(HomeWifiUserEntity wifiUserEntity) {
        /***** 根据是否记住用户判断是否要显示UserID,密码,手机号 *******/
        if (AppCache.getInstance(mContext).getIsStoreUsers()) {
            /******************* 显示宽带登录参数到Edittext *******************/
            /** 显示宽带账户(上次登录的账号) **/
            et_hmwf_login_m1.setText(wifiUserEntity.getBroadbandAccount());
            /** 显示宽带密码 **/
            et_hmwf_login_m2.setText(wifiUserEntity.getBroadbandPassword());
            /** 显示此次登录的手机号码 **/
            et_hmwf_login_m3.setText(wifiUserEntity.getAccNbr());
        }
    }

    /**
     * 检查参数
     */
    private boolean checkHomeWifiLogin() {
        boolean isCheck = false;
        // The checks run in order and stop at the first one that fails. Each missing field shows
        // its own hint as the toast text.
        if (et_hmwf_login_m1.getText().toString().equals("")) {
            toast(et_hmwf_login_m1.getHint().toString());
        } else if (et_hmwf_login_m2.getText().toString().equals("")) {
            toast(et_hmwf_login_m2.getHint().toString());
        } else if (!getIntent().getBooleanExtra("isMainPage", false)
                && et_hmwf_login_m3.getText().toString().equals("")) {
            toast(et_hmwf_login_m3.getHint().toString());
        } else if (!getIntent().getBooleanExtra("isMainPage", false)
                && et_hmwf_login_m3.getText().toString().length() != 11) {
            toast("亲，请输入11位手机号码。");
        } else {
            isCheck = true;
        }
        return isCheck;
    }

    /**
     * 保存最后一次登录的参数
     */
    private void storeHomeWifiUsers() {
        // The name, the password and the remember flag are saved on every success. The full
        // entity, which showIfOrNotLoginParams reads, is saved only when the box is checked.
        AppCache.getInstance(mContext).saveHMWFUserName(et_hmwf_login_m1.getText().toString()); //宽带用户名
        AppCache.getInstance(mContext).saveHMWFUserPwd(et_hmwf_login_m2.getText().toString()); //宽带密码
        AppCache.getInstance(mContext).saveIsStoreUsers(cb_homewifi_login.isChecked()); //记住用户复选框
        if (cb_homewifi_login.isChecked()) {//手机号等信息只有在记住用户的时候才保存
            AppCache.getInstance(mContext).saveHMWFUsers(et_hmwf_login_m1.getText().toString(),et_hmwf_login_m2.getText().toString(),et_hmwf_login_m3.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Any result other than 21 finishes this screen, including the result from the skip-login
        // jump; only 21 keeps it open.
        if (resultCode != 21) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 宽带登录 - 提示语
     */
    private void hmwfLoginTips() {
        // The request path becomes "/lls/paradise/earncoin/WIFILOGIN".
        String url = "/lls/paradise/earncoin/";
        url += "WIFILOGIN";
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    ReminderEntity reminderEntity =
                            !(gson instanceof Gson)
                                    ? gson.fromJson(result, ReminderEntity.class)
                                    : NBSGsonInstrumentation.fromJson(gson, result, ReminderEntity.class);
                    // Only result code 1 replaces the tip. A missing result or gold object throws
                    // and ends in the parse-error toast.
                    if (reminderEntity != null && reminderEntity.getResult()
                            .getCode() == 1) {
                        tv_hmwf_login_tips
                                .setText(reminderEntity.getGold().getConfigContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("数据解析出错了");
                }
            }

            @Override public void taskResultFail(int status, String result) {
                // Shows the failure text as it is received.
                toast(result);
                dismissLoading();
            }
        });
    }

    /**
     * 登陆成功清除相关登陆参数
     */
    private void ifClearWifiLoginParams() {
        // When remember-user is checked, the fields stay filled after login.
        if (!cb_homewifi_login.isChecked()) {
            et_hmwf_login_m1.setText("");
            et_hmwf_login_m2.setText("");
            et_hmwf_login_m3.setText("");
        }
    }

    /**
     * 显示对话框消息
     */
    private void showDialog(String content) {
        // The dialog has an empty title, so only the message is shown.
        DialogUtils.getInstance().showDialog(this,"",content).show();
    }
}
