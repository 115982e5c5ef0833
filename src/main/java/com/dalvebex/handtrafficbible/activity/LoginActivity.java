/*
 * Login screen offering two password kinds through a pair of radio buttons: radio0 sends the phone
 * and password through LoginTask, and radio1 sends them through ServicePwdLoginTask, each behind a
 * loading dialog. Saved login info from AccountUtil pre-fills the fields and seeds the auto-login
 * toggle. Results return through refresh as a map of errorCode and returnMsg. A successful parse
 * saves the user model, and succedLogin stores the credentials with the chosen auto-login flag and
 * login type, queues a login record and opens the main tabs.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import fennotec.lls.bean.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ParentActivity {

    /**
     * pwdEdit and pswdEdit are the two password inputs; only one is visible at a time, matching
     * the checked radio button.
     */
    EditText pswdEdit, pwdEdit, PhoneEdit;
    TextView auto_login;
    /**
     * Snapshot of the saved login info, read once in onCreate; init depends on it being set first.
     */
    private HashMap<String, Object> hashMap;

    RadioGroup radioGroup1;
    RadioButton radio0;
    RadioButton radio1;
    private TextView change_type;
    /**
     * Toggled by the auto_login view and saved by succedLogin. It also decides whether the saved
     * phone and password are filled in when the screen opens.
     */
    boolean isAutoLogin = true;
    private boolean isOutLogin = false;
    private HandApplication application;
    /**
     * phone and pwd are captured when the login button is pressed and saved by succedLogin, so
     * they hold the values that were actually sent.
     */
    protected String phone;
    protected String pwd;
    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
    com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
    private TextView find_pwd;

    /**
     * Wires up all views. It must run after hashMap is loaded, because it reads the saved phone,
     * password and auto-login state.
     */
    private void init() {
        findViewById(R.id.top_back).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.top_title)).setText("用户登录");
        radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
        radio0 = (RadioButton) findViewById(R.id.radio0);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        auto_login = (TextView) findViewById(R.id.auto_login);
        auto_login.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.login_check, 0, 0, 0);
        // The stored choice is kept; before any login has stored one, auto-login starts on.
        isAutoLogin = "".equals(hashMap.get("phone")) || (Boolean) hashMap.get("isAutoLogin");
        auto_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the checkbox drawable to match; nothing is
                // saved until a login succeeds.
                if (isAutoLogin) {
                    isAutoLogin = false;
                    auto_login.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_uncheck, 0, 0, 0);
                } else {
                    isAutoLogin = true;
                    auto_login.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_check, 0, 0, 0);
                }
            }
        });
        PhoneEdit = (EditText) findViewById(R.id.phone_edit);
        pwdEdit = (EditText) findViewById(R.id.pwd_edit);
        pswdEdit = (EditText) findViewById(R.id.pswd_edit);
        // The screen starts in the radio0 layout; the listener below keeps the field visibility
        // and checkbox drawables in step with the checked radio button.
        pswdEdit.setVisibility(View.GONE);
        pwdEdit.setVisibility(View.VISIBLE);
        radioGroup1
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radio0:
                                radio0.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.checkbox_selected, 0, 0, 0);
                                radio1.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.checkbox, 0, 0, 0);
                                pswdEdit.setVisibility(View.GONE);
                                pwdEdit.setVisibility(View.VISIBLE);
                                break;

                            case R.id.radio1:
                                radio0.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.checkbox, 0, 0, 0);
                                radio1.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.checkbox_selected, 0, 0, 0);
                                pswdEdit.setVisibility(View.VISIBLE);
                                pwdEdit.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
        findViewById(R.id.login_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is not checked for emptiness here. Only an empty password is
                // rejected, with a toast and no request.
                phone = PhoneEdit.getText().toString().trim();
                // radio0 reads pwdEdit and queues LoginTask; radio1 reads pswdEdit and queues
                // ServicePwdLoginTask.
                if (radio0.isChecked()) {
                    pwd = pwdEdit.getText().toString().trim();
                    if (pwd.equals("")) {
                        Toast.makeText(LoginActivity.this, "密码不能为空",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginTask(
                            LoginActivity.this, phone, pwd));
                    dialogFactory.showLoadingDialog("正在登录...");
                } else {
                    pwd = pswdEdit.getText().toString().trim();
                    if (pwd.equals("")) {
                        Toast.makeText(LoginActivity.this, "密码不能为空",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.ServicePwdLoginTask(
                            LoginActivity.this, phone, pwd));
                    dialogFactory.showLoadingDialog("正在登录...");
                }
            }
        });
        find_pwd = (TextView) findViewById(R.id.find_pwd);
        find_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(LoginActivity.this,
                        RegisterActivity.class));
            }
        });
        // Saved credentials are copied in only when auto-login is on. The saved password always
        // goes into pwdEdit, and on first use both values are empty strings.
        if (isAutoLogin) {
            PhoneEdit.setText((String) hashMap.get("phone"));
            pwdEdit.setText((String) hashMap.get("pwd"));
            auto_login.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.login_check, 0, 0, 0);
        } else {
            auto_login.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.login_uncheck, 0, 0, 0);
        }
        findViewById(R.id.register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,
                        RegisterActivity.class).putExtra("type", 1));
            }
        });
        change_type = (TextView) findViewById(R.id.change_type);
        change_type.setText("切换注册密码登录");
        pwdEdit.setHint("注册密码");
        change_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,
                        RegisterActivity.class));
            }
        });
    }

    /**
     * Common final step of every successful login. It marks the application as logged in and saves
     * the phone, password, auto-login choice and loginType: 0 for the errorCode 0 reply and 1 for
     * 00. It then clears autoLogged, queues a LoginRecordTask with the model's token and city
     * code, and finishes, so Back does not return to this screen.
     */
    private void succedLogin(UserModel model, String loginType) {
        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
        application.isLogin = true;
        accountUtil.saveLoginInfo(isAutoLogin, phone, pwd, loginType);
        accountUtil.saveAutoLogged(false);
        com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginRecordTask(LoginActivity.this, model
                .getToken(), model.getCityCode()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        application = (HandApplication) this.getApplication();
        dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
        com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
        com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
        accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
        hashMap = accountUtil.getLoginInfo();
        // init recomputes this value from the same map, so this assignment is only an initial
        // read; getLoginInfo must supply a Boolean for isAutoLogin.
        isAutoLogin = (Boolean) hashMap.get("isAutoLogin");
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getBackKeyDown(event);
    }

    @Override
    public void refresh(Object... param) {
        // param[0] is the result map from whichever login task finished, or null when the request
        // produced no result. Every branch dismisses the loading dialog before reporting.
        Map<String, String> map = (Map<String, String>) param[0];
        if (map == null) {

            dialogFactory.dismissLoadingDialog();
            Toast.makeText(this, getResources().getString(R.string.error_msg_false), Toast.LENGTH_SHORT).show();
        } else {
            String errorCode = map.get("errorCode");
            // Both -1 and -2 show returnMsg as a short toast and leave the user on this screen to
            // try again.
            if (errorCode.equals("-1")) {
                dialogFactory.dismissLoadingDialog();
                Toast.makeText(this, map.get("returnMsg"), Toast.LENGTH_SHORT)
                        .show();
            } else if (errorCode.equals("0")) {
                dialogFactory.dismissLoadingDialog();

                String returnMsg = map.get("returnMsg");
                try {
                    JSONObject object = new JSONObject(returnMsg);
                    JSONObject object2 = object.getJSONObject("result");
                    String code = object2.getString("code");
                    String message = object2.getString("message");
                    if (code.equals("0")) {
                        UserModel model = new UserModel();
                        model.setName(object.getString("accNbr"));
                        model.setToken(object.getString("token"));
                        model.setCityCode(object.getJSONObject("cityCode")
                                .getString("internalCode"));
                        accountUtil.saveUserModel(model);
                        succedLogin(model, "0");
                    } else if (code.equals("1")) {
                        UserModel model = new UserModel();
                        model.setName(object.getString("accNbr"));
                        model.setToken(object.getString("token"));
                        model.setCityCode(object.getJSONObject("cityCode")
                                .getString("internalCode"));
                        accountUtil.saveUserModel(model);
                        // Code 1 logs in the same way as code 0 and additionally shows the server
                        // message as a long toast.
                        succedLogin(model, "0");
                        Toast.makeText(LoginActivity.this, message,
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Any other result code keeps the user on this screen and shows the
                        // message through ParentActivity.makeToast.
                        makeToast(this, message);
                    }
                } catch (JSONException e) {
                    // A malformed reply, including one with a missing field, shows a generic
                    // failure toast and logs the exception.
                    Toast.makeText(LoginActivity.this, "登录失败。", Toast.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }
            } else if (errorCode.equals("00")) {
                dialogFactory.dismissLoadingDialog();
                String msg = map.get("returnMsg");
                try {
                    JSONObject object = new JSONObject(msg);
                    JSONObject object2 = object.getJSONObject("result");
                    String code = object2.getString("code");
                    String message = object2.getString("message");
                    if (code.equals("0")) {
                        UserModel model = new UserModel();
                        model.setName(object.getString("accNbr"));
                        model.setToken(object.getString("token"));
                        model.setCityCode(object.getString("cityCode"));
                        accountUtil.saveUserModel(model);
                        succedLogin(model, "1");
                    } else if (code.equals("1")) {
                        UserModel model = new UserModel();
                        model.setName(object.getString("accNbr"));
                        model.setToken(object.getString("token"));
                        model.setCityCode(object.getString("cityCode"));
                        accountUtil.saveUserModel(model);
                        succedLogin(model, "1");
                        Toast.makeText(LoginActivity.this, message,
                                Toast.LENGTH_LONG).show();
                    } else {
                        makeToast(this, message);
                    }
                } catch (JSONException e) {
                    Toast.makeText(LoginActivity.this, "登录失败。", Toast.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }
            } else if (errorCode.equals("-2")) {
                dialogFactory.dismissLoadingDialog();
                Toast.makeText(LoginActivity.this, map.get("returnMsg"),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
