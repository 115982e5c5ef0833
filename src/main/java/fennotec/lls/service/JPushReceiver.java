/*
 * Handles push broadcasts by action: a received notification's extra JSON is parsed and stored as
 * a message, and the home unread count is refreshed when LLS.stateCount is nonzero. An opened
 * notification either restarts the app through WelcomeAty with the extras or, when the login check
 * passes, jumps straight to a detail screen or a menu target; in both cases the stored message is
 * then marked read by its id. The registration and custom-message actions lead to no further work
 * here.
 */
package fennotec.lls.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import fennotec.lls.LLS;
import fennotec.lls.AtyMgr;
import fennotec.lls.bean.other.PushBean;
import fennotec.lls.db.MsgDBHelper;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.aty.WelcomeAty;
import fennotec.lls.ui.aty.selfservice.MsgDetailAty;
import fennotec.lls.ui.fgm.HPFragment;
import fennotec.lls.util.JumpUtils;
import fennotec.lls.util.LocalPushUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.PushParamsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 自定义接收器.
 */
@NBSInstrumented
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    //通过Intent传递JPush消息
    public static final String NOTIFICATION_PARAM = "notification_param";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(TAG, "onReceive - " + intent.getAction());
        Bundle bundle = intent.getExtras();
        // Broadcasts with no extras return here, before any action is checked.
        if (bundle == null) return;

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {//注册
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//接收CustomMessage
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接收通知
            String msgExtra = bundle.getString("cn.jpush.android.EXTRA");
            // A null parse result skips both the insert and the unread refresh.
            PushBean.ParamsBean params = PushParamsUtils.buildBeanFromJson(msgExtra);
            if (params != null) {
                MsgDBHelper.getInstance().insertMsg(params);
                // The refresh needs both a nonzero stateCount and a non-null static fragment
                // reference, because it calls straight into that fragment.
                if (LLS.stateCount != 0 && HPFragment.hpFragment != null) {
                    HPFragment.hpFragment.setupNoReadMsg();
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {//点击通知
            LogUtils.e(TAG, bundle.getString("cn.jpush.android.EXTRA"));
            LogUtils.e(TAG, "NOTIFICATION_OPENED");
            String extrasData = bundle.getString("cn.jpush.android.EXTRA");
            // With stateCount zero the app is restarted and the jump is left to the launch screen;
            // otherwise the jump happens only when the login check passes, so a logged-out tap
            // only marks the message read.
            if (LLS.stateCount == 0) {
                restartApp2Jump(context,extrasData);
            } else {
                boolean isLogin = LocalPushUtils.getInstance(context).checkIsLogin();
                if (isLogin) {
                    justJump(context,extrasData);
                }
            }
            //消息未读标识去除
            try {
                // The extras hold "params" as a JSON string nested inside the JSON, so it is
                // parsed twice to reach "id"; a missing key or malformed JSON throws
                // JSONException, and the read state stays unchanged.
                String params = NBSJSONObjectInstrumentation.init(extrasData).getString("params");
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(params);
                String id = jsonObject.getString("id");
                MsgDBHelper.getInstance().updateMsgReadState(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void restartApp2Jump(Context context,String extra) {
        Intent intent2 = new Intent(context, WelcomeAty.class);
        // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK drops
        // the existing task so that WelcomeAty starts as its root.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle1 = new Bundle();
        bundle1.putString("json", extra);
        intent2.putExtra(NOTIFICATION_PARAM, bundle1);
        context.startActivity(intent2);
    }

    private void justJump(Context context,String extra) {
        PushBean.ParamsBean params = PushParamsUtils.buildBeanFromJson(extra);
        if (params != null) {
            //上报用户操作日志
            CommonTasks.getInstance().uploadUserDataLog(params.getVisitCode(),"1");
            // Jump types other than DETAIL and ACTIVITY only upload the log.
            if ("DETAIL".equals(params.getJumpType())) {
                Intent intent2 = new Intent(context, MsgDetailAty.class);
                intent2.putExtra("msg", params);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } else if ("ACTIVITY".equals(params.getJumpType())) {
                if ("2".equals(params.getPushType()) && "LLS-GBGY".equals(params.getMenuCode())) {
                    // While WelcomeAty is the current activity, the jump is put off by setting
                    // LLS.isNeedJumpToGBGY instead of navigating now.
                    if (AtyMgr.getAppManager().currentActivity() instanceof WelcomeAty) { // G表更优
                        LLS.isNeedJumpToGBGY = true;
                    } else {
                        JumpUtils.getInstance().notificationJump(context, params.getPushType(), params.getPushUrl(), params.getMenuCode(), params.getInterfaceName());
                    }
                } else {
                    JumpUtils.getInstance().notificationJump(context, params.getPushType(), params.getPushUrl(), params.getMenuCode(), params.getInterfaceName());
                }
            }
        }
    }
}
