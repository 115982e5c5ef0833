/*
 * Logs the saved user in again when the token has expired, sending the stored account name and
 * password, each encrypted with ThreeDESUtil, together with device and app details to the
 * new-customer login endpoint. One shared instance comes from getInstance; login reads the cached
 * login info from AppCache, queues the request with OkHttpTaskManager and reports back through the
 * given Handler. On a result code of 1 the cached user is rebuilt with the returned city code,
 * account number and token but the locally kept password and login mode, and saved before the
 * success message goes out.
 */
package fennotec.lls.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.RetCustomerLogin;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;

public class LoginOutTimeUtil {
    private Context mContext;

    private UserEntity userEntity;

    private static LoginOutTimeUtil loginOutTimeUtil;

    private Handler handler;

    public LoginOutTimeUtil(Context context) {
        super();
        this.mContext = context;
        userEntity = AppCache.getInstance(mContext).getLoginInfo();
    }

    /**
     * Lazily created singleton, not synchronized; the first caller's Context is kept for the life
     * of the process. login reads the login info afresh each time.
     */
    public static LoginOutTimeUtil getInstance(Context context) {
        if (loginOutTimeUtil == null) {
            loginOutTimeUtil = new LoginOutTimeUtil(context);
        }

        return loginOutTimeUtil;
    }

    /**
     * token失效自动登录
     *
     * @param mTokenHandler 登录结果回调，10001成功，10000失败
     */
    public void login(final Handler mTokenHandler) {
        // The handler is kept in a field that the callback reads, so if login is called again
        // before a reply arrives, both replies go to the newest handler.
        handler = mTokenHandler;
        userEntity = AppCache.getInstance(mContext).getLoginInfo();
        Map<String, String> map = new HashMap<String, String>();
        String url = "/lls/newCustomerLogin";
        LogUtils.e("msg", "token超时后登录号码：" + ThreeDESUtil.encryptAndroidRequest(userEntity.getName()));
        map.put("accNbr", ThreeDESUtil.encryptAndroidRequest(userEntity.getName()));
        map.put("password", ThreeDESUtil.encryptAndroidRequest(userEntity.getPwd()));
        // From Android M (API 23) on, "-1" is sent in place of the SIM code from ToolsUtil.
        map.put("imsi", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? "-1" : ToolsUtil.getSimCode(mContext)));
        map.put("deviceModel", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("mobileVersion", Build.ID);
        map.put("appVersion", ToolsUtil.getAPPVersion(mContext));
        map.put("channelCode", "" + ToolsUtil.channelCode(mContext));
        map.put("loginType", "TM");
        map.put("iosAndroid", "ANDROID");
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {

                    @Override
                    public void taskResultSuccess(int code, String result) {
                        // A fresh Message is built for each reply; only its what field is set, to
                        // 10001 or 10000.
                        Message message = new Message();
                        try {
                            Gson gson = GsonUtil.getInstance().buildGson();
                            RetCustomerLogin weEntity = gson.fromJson(result, RetCustomerLogin.class);
                            if (weEntity.getResult().getCode() == 1) {
                                String cityCode = weEntity.getCityCode().getInternalCode();
                                String strPwd = userEntity.getPwd();
                                // The first constructor argument is an empty string, and the
                                // password comes from the cached entity, not from the reply.
                                userEntity = new UserEntity("", cityCode, weEntity.getAccNbr(), weEntity.getToken(), strPwd, userEntity.getLoginMode());
                                AppCache.getInstance(mContext).saveLoginUserInfo(userEntity);
                                message.what = 10001;
                                handler.sendMessage(message);
                            } else {
                                message.what = 10000;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.what = 10000;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void taskResultFail(int status, String result) {
                        // A transport failure sends the same 10000 as a rejected login, so the
                        // handler cannot tell them apart.
                        Message message = new Message();
                        message.what = 10000;
                        handler.sendMessage(message);
                    }
                }
        );

    }
}
