/*
 * Runs a login screen with two modes, register-password and service-password, chosen by a radio
 * group. onCreate looks up the views, then attaches listeners; onStart pre-fills the form from the
 * user stored by UserManager. The login button validates input in checkAndLogin, and login then
 * posts a form to an endpoint picked by registerMode. On success the reply is parsed into a
 * UserEntity, saved, and ActMain is opened. registerMode is set by onCheckedChanged and read
 * during validation, request and response handling. userEntity is loaded in onStart and read again
 * when the register radio is checked.
 */
package fennotec.lls.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.network.ApiClient;
import com.fennotec.androidsdk.network.NetworkUtil;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.jay.RetRegisLoginerEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.ChannelUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 登录
 */
public class ActLogin extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Pressing it runs checkAndLogin through onClick.
     */
    private Button mLoginBtn; // 登录按钮
    private EditText mUserNameEditText; // 用户名输入框
    private EditText mPwdEditText; // 注册登录密码输入框
    /**
     * Holds the service password and is read only when registerMode is false.
     */
    private EditText mRservePwdEditText; // 服务密码输入框
    /**
     * Despite its name, this layout (rl_login) is shown in register mode and hidden in service
     * mode.
     */
    private RelativeLayout serviceLoginLayout; // 注册登录布局
    /**
     * Despite its name, this layout (rl_rlogin) is shown only in service mode.
     */
    private RelativeLayout registerLoginLayout; // 服务登录布局
    private RadioGroup mLoginGradioGroup;
    private RadioButton mRegisterLoginRb; // 注册登录单选按钮
    private RadioButton mServiceLoginRb; // 服务登录单选按钮
    private TextView mForgetPwdTv; // 忘记密码文本
    private TextView mRegisterTv; // 免费开户文本
    /**
     * Shown only while the user name field holds non-blank text; clicking it empties the field.
     */
    private ImageView clearUserName;// 清除用户昵称
    private ImageView clearPwd;// 清除注册登录密码
    private ImageView clearServicePwd;// 清除服务密码
    /**
     * Created after the views are bound and shown or hidden around each login request.
     */
    private LoadingDialog loadingDialog;// 加载条对话框
    private Context context;
    // flase:服务登录(密码是服务密码),true:注册登录(密码是注册密码)
    private boolean registerMode = true;
    /**
     * Stays null if onStart fails to load the stored user, because the exception is caught there.
     */
    private UserEntity userEntity;

   

    /**
     * initViews must run before bindListeners, which dereferences the view fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        context = this;
        initViews();
        bindListeners();
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * The activity itself handles clicks for the login button, the two text links and the three
     * clear icons. Each password field and the user name field also gets a watcher that toggles
     * its clear icon.
     */
    protected void bindListeners() {
        mLoginBtn.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mLoginGradioGroup.setOnCheckedChangeListener(this);
        mForgetPwdTv.setOnClickListener(this);
        clearUserName.setOnClickListener(this);
        clearPwd.setOnClickListener(this);
        clearServicePwd.setOnClickListener(this);

        mUserNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Trimming before the length check keeps the icon hidden when the field holds only
                // spaces.
                String str = mUserNameEditText.getText().toString().trim();
                if (str.length() > 0) {
                    clearUserName.setVisibility(View.VISIBLE);
                } else {
                    clearUserName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPwdEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                String str = mPwdEditText.getText().toString().trim();
                if (str.length() > 0) {
                    clearPwd.setVisibility(View.VISIBLE);
                } else {
                    clearPwd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRservePwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                String str = mRservePwdEditText.getText().toString().trim();
                if (str.length() > 0) {
                    clearServicePwd.setVisibility(View.VISIBLE);
                } else {
                    clearServicePwd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs on every start, so returning to this screen re-applies the stored name and mode and
     * overwrites anything typed. Any failure, including a null stored user, is logged and leaves
     * the form as it is.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            userEntity = UserManager.getInstance(context).getUser();
            Log.e("msg", "userEntity  " + userEntity.toString());
            // Setting the text also fires both user name watchers, which show the clear icon and
            // move the cursor to the end.
            mUserNameEditText.setText(userEntity.getName());
            // 1:注册密码，2:服务密码
            int longinMode = userEntity.getLoginMode();
            // Mode 1 restores the saved password and checks the register radio. Mode 2 checks only
            // the service radio, and the service password field stays empty. Any other value
            // leaves the layout's default selection.
            if (longinMode == 1) {
                mPwdEditText.setText(userEntity.getPwd());
                mRegisterLoginRb.setChecked(true);
            } else if (longinMode == 2) {
                mServiceLoginRb.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Failed to get user information");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Built on every click but only started by the two link cases. The "flag" extra tells
        // ActRegister whether it was opened for a forgotten password or for sign-up.
        Intent intent = new Intent(ActLogin.this, ActRegister.class);

        switch (view.getId()) {
            case R.id.tv_remove_name:
                mUserNameEditText.setText("");
                break;
            case R.id.tv_remove_login_pwd:
                mPwdEditText.setText("");
                break;
            case R.id.tv_remove_r_login_pwd:
                mRservePwdEditText.setText("");
                break;
            case R.id.btn_login:
                checkAndLogin();
                break;
            case R.id.tv_forgot_password:
                intent.putExtra("flag", "forgot_pwd");
                startActivity(intent);
                // 判断用户是否是注册用户还是禁用户
                if (UserManager.getInstance(this).getUser().getName() != null) {
                    EventTracker.with(context, "LOGIN_WJMM", "2").trackRegistered();
                } else {
                    EventTracker.with(context, "LOGIN_WJMM", "2").trackGuest();
                }
                break;
            case R.id.tv_register:
                intent.putExtra("flag", "register");
                startActivity(intent);
                // 判断用户是否是注册用户还是禁用户
                if (UserManager.getInstance(this).getUser().getName() != null) {
                    EventTracker.with(context, "LOGIN_ZCZH", "2").trackRegistered();
                } else {
                    EventTracker.with(context, "LOGIN_ZCZH", "2").trackGuest();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Switches the visible password area and hints. Only the register branch reconfigures the
     * shared password field.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_regiser_login) {
            mUserNameEditText.setHint("请输入四川电信手机号码");
            serviceLoginLayout.setVisibility(View.VISIBLE);
            registerLoginLayout.setVisibility(View.GONE);
            mPwdEditText.setHint("请输入注册密码");
            mPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Replacing the filter array caps the register password at 16 characters and drops any
            // filters set earlier.
            InputFilter[] filters = {new InputFilter.LengthFilter(16)};
            mPwdEditText.setFilters(filters);
            mPwdEditText.setPressed(true);

            // 1:注册密码，2:服务密码
            int longinMode = userEntity.getLoginMode();
            // A saved mode 2 user holds the service password in getPwd, so the field is cleared
            // instead of filled. This keeps that password out of the register field.
            if (longinMode == 1) {
                mPwdEditText.setText(userEntity.getPwd());
            } else if (longinMode == 2) {
                mPwdEditText.setText("");
            }

            // Validation and the request read this flag to choose which password field and which
            // endpoint to use.
            registerMode = true;
        } else if (checkedId == R.id.btn_serve_login) {
            mUserNameEditText.setHint("请输入Mifi设备对应手机号码");
            mRservePwdEditText.setHint("请输入服务密码");
            serviceLoginLayout.setVisibility(View.GONE);
            registerLoginLayout.setVisibility(View.VISIBLE);
            registerMode = false;
        }
    }

    /**
     * 检测用户输入并登录
     */
    public void checkAndLogin() {

        // All three fields are read and trimmed up front, even though only one password is used
        // for the current mode.
        String pwd = mPwdEditText.getText().toString().trim();
        String userName = mUserNameEditText.getText().toString().trim();
        String serPwd = mRservePwdEditText.getText().toString().trim();
        // The exact name "*##*" shows the channel code in a toast instead of logging in.
        if (userName.equals("*##*")) {
            Toast.makeText(this, ChannelUtil.getChannelCode(context) + "", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Only a trimmed name of exactly 11 characters gets past this check; its characters
            // are not checked for digits. For example, "13800000000" passes, while a 10-character
            // entry gets the 11-digit toast.
            if (userName != null && userName.length() == 11) {
                if (registerMode) {
                    if (pwd != null && pwd.length() != 0) {
                        // In register mode, "abc12" (length 5) is rejected and "abc123" (length 6)
                        // goes on to login; there is no upper bound beyond the field's
                        // 16-character filter.
                        if (pwd.length() < 6) {
                            Toast.makeText(this, "亲，注册密码不能小于6位。",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            login(pwd, userName);
                        }
                    } else {
                        Toast.makeText(this, "亲，密码不能为空。", Toast.LENGTH_SHORT)
                                .show();
                    }

                } else {
                    if (serPwd != null && serPwd.length() != 0) {
                        // The service password also needs at least 6 characters, so a 7-character
                        // entry still passes here.
                        if (serPwd.length() < 6) {
                            Toast.makeText(this, "亲，请输入6位服务密码。",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            login(serPwd, userName);
                        }
                    } else {
                        Toast.makeText(this, "亲，密码不能为空。", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(this, "亲，请输入11位电信手机号码。", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * 1:注册密码，2:服务密码 登录函数
     */

    public void login(final String pwd, final String userName) {
        // With no connection the method returns without a request and without any message to the
        // user.
        if (NetworkUtil.isNetworkConnected(context)) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Stays null when the package lookup fails, and the appVersion parameter then carries
            // null.
            String versionName = null;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        "com.dalvebex.handtrafficbible", 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            // 手机号码
            BasicNameValuePair user_name_params = new BasicNameValuePair(
                    "accNbr", userName);
            // 密码
            BasicNameValuePair ser_pwd_params = new BasicNameValuePair(
                    "password", pwd);
            TelephonyManager phoneManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // Falls back to "1" when ChannelUtil returns no IMSI, so the imsi parameter is never
            // null.
            String imsi = ChannelUtil.getImsi(context) != null ? ChannelUtil
                    .getImsi(context) : "1";// 手机的唯一标识

            BasicNameValuePair param_imsi = new BasicNameValuePair("imsi", imsi);
            BasicNameValuePair param_deviceModel = new BasicNameValuePair(
                    "deviceModel", Build.MODEL);
            BasicNameValuePair param_osVersion = new BasicNameValuePair(
                    "osVersion", android.os.Build.VERSION.RELEASE);
            BasicNameValuePair param_mobileVersion = new BasicNameValuePair(
                    "mobileVersion", android.os.Build.ID);
            BasicNameValuePair param_appVersion = new BasicNameValuePair(
                    "appVersion", versionName);
            BasicNameValuePair param_channelCode = new BasicNameValuePair(
                    "channelCode", ChannelUtil.getChannelCode(this) + "");

            // Eight form fields are sent, in this order, to both endpoints; only the path differs
            // between modes.
            params.add(param_imsi);
            params.add(user_name_params);
            params.add(ser_pwd_params);
            params.add(param_deviceModel);
            params.add(param_osVersion);
            params.add(param_mobileVersion);
            params.add(param_appVersion);
            params.add(param_channelCode);
            String serve = null;
            // Each mode records its own tracking event with the account number before choosing its
            // path.
            if (registerMode) {// 注册登录
                // 统计
                EventTracker.with(context, "LOGIN_REGISTER", "2").trackAccount(userName);
                serve = "/lls/newRegisteredLogin/";
            }

            else {// 服务密码

                EventTracker.with(context, "LOGIN_MIFI", "2").trackAccount(userName);
                serve = "/service_password_check";
            }

            // 打开加载条对话框
            loadingDialog.showLoading();
            // 请求参数中含有密码，不写入日志
            Log.e("msg", "serve: " + serve);
            // Both callbacks hide the loading dialog first, so it never stays up after a reply or
            // failure.
            ApiClient.request(serve, params, new ResponseCallback() {

                @Override
                public void onSuccess(int response_id, String data_String) {
                    try {
                        // 将json格式数据映射到实体
                        RetRegisLoginerEntity retEntity = JSON.parseObject(
                                data_String, RetRegisLoginerEntity.class);
                        // Result code 0 means success; any other code shows the server's message
                        // and keeps the user on this screen.
                        int code = retEntity.getResult().getCode();
                        if (code == 0) {

                            // The callback reads registerMode when the reply arrives, so parsing
                            // follows the mode selected at that moment.
                            UserEntity info;
                            String internalCode;// 地市内部编码
                            int loginMode;// 登录方式
                            String mpwd = pwd;
                            // 注册登录需要去掉数据
                            if (registerMode) {
                                // In register mode cityCode is itself a JSON string, and only its
                                // internalCode field is kept. A malformed string throws into the
                                // catch below and shows the parse-error toast.
                                JSONObject json_returnJava = new JSONObject(
                                        retEntity.getCityCode());
                                internalCode = json_returnJava
                                        .getString("internalCode");
                                loginMode = 1;
                            } else {
                                // In service mode cityCode is stored as is, with no inner parsing.
                                internalCode = retEntity.getCityCode();
                                loginMode = 2;
                            }
                            // The password just submitted is stored with the mode number (1 or 2),
                            // which onStart and onCheckedChanged later use to pre-fill the form.
                            info = new UserEntity("", internalCode,
                                    retEntity.getAccNbr(),
                                    retEntity.getToken(), mpwd, loginMode);

                            // 关闭加载条对话框
                            loadingDialog.hideLoading();
                            // 将数据储存下来
                            UserManager.getInstance(context).saveUser(info);
                            // 跳转到主页面
                            openActivity(ActMain.class, null, true);

                        } else {
                            // 关闭加载条对话框
                            loadingDialog.hideLoading();

                            // The user sees the server's own message text, for example a
                            // wrong-password notice.
                            Toast.makeText(context,
                                    retEntity.getResult().getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // 关闭加载条对话框
                        loadingDialog.hideLoading();
                        // Any exception while mapping or reading the reply, including a null
                        // result object, ends up here.
                        Toast.makeText(context, "数据解析出错了", Toast.LENGTH_LONG)
                                .show();

                    }
                }

                @Override
                public void onFailure(int response_id, String date_String) {
                    // 关闭加载条对话框
                    loadingDialog.hideLoading();
                    // The failure text from ApiClient is shown directly in the toast.
                    Toast.makeText(context, date_String, Toast.LENGTH_LONG).show();
                }

            });

        }
    }

    protected void initViews() {
        // Registers this activity with AppManager before any view lookup.
        AppManager.getInstance().addActivity(this);
        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mUserNameEditText = (EditText) findViewById(R.id.et_login_user_name);
        mPwdEditText = (EditText) findViewById(R.id.et_login_pwd);
        mRservePwdEditText = (EditText) findViewById(R.id.et_r_login_pwd);
        mLoginGradioGroup = (RadioGroup) findViewById(R.id.rg_login);
        mRegisterLoginRb = (RadioButton) findViewById(R.id.btn_regiser_login);
        mServiceLoginRb = (RadioButton) findViewById(R.id.btn_serve_login);
        mForgetPwdTv = (TextView) findViewById(R.id.tv_forgot_password);
        mRegisterTv = (TextView) findViewById(R.id.tv_register);
        serviceLoginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        registerLoginLayout = (RelativeLayout) findViewById(R.id.rl_rlogin);
        clearUserName = (ImageView) findViewById(R.id.tv_remove_name);
        clearPwd = (ImageView) findViewById(R.id.tv_remove_login_pwd);
        clearServicePwd = (ImageView) findViewById(R.id.tv_remove_r_login_pwd);

        // Added before the clear-icon watcher in bindListeners, so both run on every change to the
        // user name field.
        mUserNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // 光标始终放在末尾
                mUserNameEditText.setSelection(
                        mUserNameEditText.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
