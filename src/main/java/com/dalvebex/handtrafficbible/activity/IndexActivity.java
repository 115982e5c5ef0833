/*
 * Shows a start screen that checks for an app update and then signs the user in, ending on either
 * the main tab screen or the login screen. onCreate paints a locally saved welcome image as the
 * background and, when online, queues a version check; when offline it only shows a notice.
 * Results reach refresh as a map whose errorCode picks the branch: upgrade info, several sign-in
 * reply formats, or errors. When no upgrade blocks, control goes to simLogin, then to autoLogin if
 * no phone number is readable, then to intentToLogin if the stored credentials cannot be used.
 * Each successful sign-in branch saves a UserModel, queues a LoginRecordTask and finishes this
 * activity.
 */
package com.dalvebex.handtrafficbible.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.APKUpgradeInfo;
import fennotec.lls.bean.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen whose whole flow is driven by refresh callbacks, so the fields below carry state
 * between onCreate, refresh and later dialog button clicks.
 */
public class IndexActivity extends ParentActivity {
    /**
     * Kept as a field because the update dialog's click listeners read the upgrade URL after
     * refresh has returned.
     */
    APKUpgradeInfo apkUpgradeInfo;
    /**
     * Opened in onCreate on the "hand_traffic_account" file; autoLogin reads its "R_S" entry to
     * choose the login task type.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private com.dalvebex.handtrafficbible.d.DialogFactory dialogFactory;
    private HandApplication application;
    private Dialog netDialog;
    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
    /**
     * Shared by several dialogs in refresh; each cancel listener closes whichever dialog was
     * assigned here most recently.
     */
    Dialog createTextDialog;
    private com.dalvebex.handtrafficbible.d.SaveBitmap saveBitmap;
    private String imageName;
    private int imageCode;
    String passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    /**
     * Signs in again from saved credentials, but only when auto-login and the "outLogin" flag are
     * both set and the phone and password both hold text; in every other case it goes to the login
     * screen. "R_S" picks the task: "0", also the default when unset, queues LoginTask, and "1"
     * queues ServicePwdLoginTask. Any other stored value queues nothing and does not navigate, so
     * the screen stays open.
     */
    private void autoLogin() {
        HashMap<String, Object> hashMap = accountUtil.getLoginInfo();
        boolean isAutoLogin = (Boolean) hashMap.get("isAutoLogin");
        boolean isOutLogin = (Boolean) hashMap.get("outLogin");
        String phone = (String) hashMap.get("phone");
        String pwd = (String) hashMap.get("pwd");
        if (isAutoLogin && isOutLogin && !phone.equals("") && !pwd.equals("")) {
            if (preferences.getString("R_S", "0").equals("0")) {
                com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginTask(this, phone, pwd));
            } else if (preferences.getString("R_S", "0").equals("1")) {
                com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.ServicePwdLoginTask(this, phone, pwd));
            }
        } else {
            intentToLogin();
        }
    }

    /**
     * Finishing here takes this start screen off the back stack, so Back from the login screen
     * does not return to it.
     */
    private void intentToLogin() {
        startActivity(new Intent(IndexActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * First sign-in attempt after the version check: a readable, non-empty phone number queues
     * SimLoginTask, otherwise it falls back to stored credentials through autoLogin.
     */
    final void simLogin() {
        if (com.dalvebex.handtrafficbible.d.NumberUtil.getPhoneNumber(this) != null && com.dalvebex.handtrafficbible.d.NumberUtil.getPhoneNumber(this).length() > 0) {
            com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.SimLoginTask(this));
        } else {
            autoLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getSharedPreferences("hand_traffic_account", 0);
        com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
        com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(this);
        dialogFactory = new com.dalvebex.handtrafficbible.d.DialogFactory(this);
        application = (HandApplication) getApplication();
        accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
        View mainView = findViewById(R.id.main_view);

        saveBitmap = new com.dalvebex.handtrafficbible.d.SaveBitmap(this);
        // The cached file name is derived from the welcome image URL, so it must match the name
        // used when that image was saved.
        imageName = com.dalvebex.handtrafficbible.d.SaveBitmap.getFileName("http://cdn.example/welcome.png");
        Bitmap pic;
        // Any failure while loading the cached image is only logged, leaving the layout's own
        // background in place; startup continues either way.
        try {
            pic = saveBitmap.getBitmap(imageName);
            if (pic != null) {
                mainView.setBackgroundDrawable(new BitmapDrawable(getResources(), pic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the online path goes on to refresh and sign-in. Offline, the notice's button just
        // cancels it and no login step is queued.
        if (isOnline()) {
            com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.CheckVersionTask(this));
        } else {
            if (netDialog == null || !netDialog.isShowing()) {
                netDialog = dialogFactory.createTextDialog("温馨提示",
                        getResources().getString(R.string.error_msg_false),
                        "我知道了", new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                netDialog.cancel();
                            }
                        },
                        "", null);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event, not only Back, is handed to the parent's getBackKeyDown, whose return
        // value decides whether the event is consumed.
        return this.getBackKeyDown(event);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Result callback declared by ParentActivity. param[0] must be a Map<String, String> with
     * "errorCode" and "returnMsg"; a null map is treated as a failed request and shows the generic
     * error notice. A non-null map without "errorCode" would throw on the equals calls below.
     */
    @Override
    public void refresh(Object... param) {
        Map<String, String> map = (Map<String, String>) param[0];
        if (map == null) {
            dialogFactory.dismissLoadingDialog();
            createTextDialog = dialogFactory.createTextDialog("温馨提示",
                    getResources().getString(R.string.error_msg_false),
                    "我知道了", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            createTextDialog.cancel();
                        }
                    },
                    "", null);
        } else {
            String errorCode = map.get("errorCode");
            String returnMsg = map.get("returnMsg");
            // "-2" retries with stored credentials.
            if (errorCode.equals("-2")) {
                autoLogin();
            } else if (errorCode.equals("-1")) {
                // Dialogs are not built once the activity is finishing, because showing one on a
                // closing window can fail.
                if (!IndexActivity.this.isFinishing()) {
                    dialogFactory.dismissLoadingDialog();

                    if (!IndexActivity.this.isFinishing()) {
                        createTextDialog = dialogFactory.createTextDialog("温馨提示", returnMsg, "我知道了",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        createTextDialog.cancel();
                                    }
                                }, "", null);
                    }
                }
            } else if (errorCode.equals("1")) {
                // returnMsg is flat JSON with string fields accNbr, token and cityCode. A parse
                // failure falls back to autoLogin instead of the login screen.
                try {
                    JSONObject object = new JSONObject(returnMsg);
                    UserModel model = new UserModel();
                    model.setName(object.getString("accNbr"));
                    model.setToken(object.getString("token"));
                    model.setCityCode(object.getString("cityCode"));
                    accountUtil.saveUserModel(model);
                    application.isLogin = true;
                    // This branch marks the session for auto-login; the "0" branch below stores
                    // false instead.
                    accountUtil.saveAutoLogged(true);
                    com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginRecordTask(
                            IndexActivity.this, model.getToken(),
                            model.getCityCode()));
                    startActivity(new Intent(IndexActivity.this,
                            MainTabActivity.class));
                    finish();
                } catch (JSONException e) {
                    autoLogin();
                }
            } else if (errorCode.equals("0")) {
                // Here returnMsg nests the outcome under result.code. Codes "0" and "1" both sign
                // in, "1" also showing result.message as a toast. Any other code, or a JSON error,
                // goes to the login screen. cityCode is an object here, read through its
                // internalCode field.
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
                        application.isLogin = true;
                        accountUtil.saveAutoLogged(false);
                        com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginRecordTask(
                                IndexActivity.this, model.getToken(),
                                model.getCityCode()));
                        startActivity(new Intent(IndexActivity.this,
                                MainTabActivity.class));
                        finish();
                    } else if (code.equals("1")) {
                        UserModel model = new UserModel();
                        model.setName(object.getString("accNbr"));
                        model.setToken(object.getString("token"));
                        model.setCityCode(object.getJSONObject("cityCode")
                                .getString("internalCode"));
                        accountUtil.saveUserModel(model);
                        application.isLogin = true;
                        accountUtil.saveAutoLogged(false);
                        Toast.makeText(IndexActivity.this, message,
                                Toast.LENGTH_LONG).show();
                        com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginRecordTask(
                                IndexActivity.this, model.getToken(),
                                model.getCityCode()));
                        startActivity(new Intent(IndexActivity.this,
                                MainTabActivity.class));
                        finish();
                    } else {
                        intentToLogin();
                    }
                } catch (JSONException e) {
                    intentToLogin();

                }
            } else if (errorCode.equals("10")) {
                // "10" carries upgrade info. A parse failure shows an error dialog and returns, so
                // no sign-in is attempted after it.
                try {
                    apkUpgradeInfo = com.dalvebex.handtrafficbible.a.UpgradeInfoParser.parse(returnMsg);
                } catch (JSONException e) {

                    createTextDialog = dialogFactory.createConfirmDialog("温馨提示",
                            getResources().getString(R.string.error_msgparse_false),
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    createTextDialog.cancel();
                                }
                            },
                            null);
                    return;
                }

                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                    // Newer only when the server code is strictly greater: for example, 12 against
                    // an installed 11 shows the dialog, while 11 against 11 goes straight to
                    // simLogin.
                    if (apkUpgradeInfo.getVersionCode() > packageInfo.versionCode) {
                        // In the enforced case both buttons finish the activity: one opens the
                        // upgrade URL in a viewer, the other just closes, so the app cannot be
                        // entered without updating.
                        if (apkUpgradeInfo.isEnforce()) {  // 强制更新
                            createTextDialog = dialogFactory.createConfirmDialog("立即更新", apkUpgradeInfo.getContent(),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpgradeInfo.getUpgradeURL()));
                                            startActivity(intent);
                                            finish();
                                        }
                                    },
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            createTextDialog.cancel();
                                            finish();
                                        }
                                    }
                            );
                        } else {                        //不是强制更新
                            // Optional update: the second button dismisses the dialog and carries
                            // on into the normal sign-in chain.
                            createTextDialog = dialogFactory.createConfirmDialog("立即更新", apkUpgradeInfo.getContent(),
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(apkUpgradeInfo.getUpgradeURL()));
                                            startActivity(intent);
                                            finish();
                                        }
                                    },
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            createTextDialog.cancel();
                                            simLogin();
                                        }
                                    }

                            );
                        }


                    } else {
                        simLogin();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package info cannot be read, only a toast is shown and
                    // neither the update dialog nor sign-in follows.
                    Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
                }

            } else if (errorCode.equals("00")) {
                dialogFactory.dismissLoadingDialog();
                String msg = map.get("returnMsg");
                try {
                    JSONObject object = new JSONObject(msg);
                    UserModel model = new UserModel();
                    model.setName(object.getString("accNbr"));
                    model.setToken(object.getString("token"));
                    model.setCityCode(object.getString("cityCode"));
                    accountUtil.saveUserModel(model);
                    com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.LoginRecordTask(
                            IndexActivity.this, model.getToken(),
                            model.getCityCode()));
                    startActivity(new Intent(IndexActivity.this,
                            MainTabActivity.class));
                    finish();
                } catch (JSONException e) {
                    intentToLogin();
                }
            } else if (errorCode.equals("-2")) {
                intentToLogin();
            }
        }
    }
}
