/*
 * Runs the dialog flow for ordering or unsubscribing a traffic goods item. showDealWithDialog
 * builds a bottom-anchored DealWithTrafficDialog and shows it. The get-code button asks the server
 * for a numeric verification code and starts a 60-second countdown on that button. The confirm
 * button submits the code and goods id to an endpoint chosen by flag, and on success it sends
 * message 10001 with the goods id to the caller's handler. When a code request gets 90000, a
 * re-login runs and mTokenHandler repeats the request, picked by tokenflag; showDealWithDialog
 * must run first, as it sets userEntity, the dialog and that handler.
 */
package fennotec.lls.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.util.dialog.BaseDialog;

public class DealWithTrafficUtil_T{

    /**
     * Confirm-button label, defaulting to the purchase wording; showDealWithDialog replaces it for
     * goods ids 4313 and 4212 or for flag 3 before handing it to setButton.
     */
    private String TRAFFIC_DIALOG_OK = "确定购买";

    private Context mContext;

    private GoodsEntity goodsEntity;

    /**
     * Operation selector read by the dialog texts and submitOrder: 1 and 5 order through the same
     * endpoint with different dataSource values, 2 orders within an activity, 3 unsubscribes.
     */
    private int flag;
    /**
     * Sent as dataSource for every flag except 2; submitOrder sets it to "HJDG" for flag 1 and
     * "TJDG" for flag 5, while flag 3 sends whatever it already holds, "" on a fresh instance.
     */
    private String dataSource ="";

    private DealWithTrafficDialog dealWithTrafficDialog;

    private UserEntity userEntity;

    private BaseDialog baseDialog = null;
    /**
     * Caller-supplied handler that receives message 10001, with the goods id as obj, after a
     * successful submit.
     */
    private Handler dealWithTrafficHandler;
    /**
     * Tells mTokenHandler what to repeat once a re-login succeeds: 1 re-requests the code, 2
     * resubmits the order.
     */
    private int tokenflag;
    /**
     * message.what shared by dialogTimer and the handler from initDialogHandler to close the
     * code-sent notice.
     */
    private final int CLOSE_ALERTDIALOG=1000;
    private Handler mHandler = null;
    private Handler mTokenHandler;
    /**
     * Last text read from the dialog, kept in a field so a resubmit from mTokenHandler can reuse
     * it.
     */
    private String code;
    private Activity activity;
    /**
     * Countdown on the get-code button, restarted on each successful code request.
     */
    private TimeCount time;


    public DealWithTrafficUtil_T(int flag, Context mContext, GoodsEntity goodsEntity, Activity activity,
                                 Handler handler) {

        this.mContext = mContext;
        this.goodsEntity = goodsEntity;
        this.flag = flag;
        this.activity = activity;
        dealWithTrafficHandler = handler;
    }

    public void showDealWithDialog(final String huodongId) {
        // Reloaded on every show because submitOrder reads the city code from it.
        userEntity =  AppCache.getInstance(mContext).getLoginInfo();
        // Rebuilt on each call so a repeat after re-login uses this call's huodongId and flag.
        initTokenHandler(huodongId,flag);
        // The dialog is created once per instance and reused, so later calls only change its texts
        // and buttons.
        if (dealWithTrafficDialog == null) {
            dealWithTrafficDialog = new DealWithTrafficDialog(mContext, goodsEntity);
        }
        // Goods ids 4313 and 4212 take the claim label whatever the flag; otherwise flag 3 takes
        // the unsubscribe label and other flags keep the default.
        if (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L) {
            TRAFFIC_DIALOG_OK = "确定领取";
        }else {
            if (flag == 3) {
                TRAFFIC_DIALOG_OK = "退订";
            }
        }

        Window window = dealWithTrafficDialog.getWindow();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        // Width equals the full display width, so with bottom gravity the dialog spans the screen
        // like a sheet.
        params.width = display.getWidth() * 1;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogStyle);
        dealWithTrafficDialog.setTitle("尊敬的客户");
        if (flag == 3) {
            dealWithTrafficDialog.setDingGouText("您将退订:");
        }
        // For those two ids the code field is hidden under flags 1 and 2, the same cases in which
        // the confirm handler supplies a fixed code.
        if (flag == 1 && (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L)) {
            dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
        }
        if (flag == 2 && (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L)) {
            dealWithTrafficDialog.setRlCodeVisibility(View.GONE);
        }

        dealWithTrafficDialog.setButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dealWithTrafficDialog.cancel();
            }
        }, TRAFFIC_DIALOG_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                code = dealWithTrafficDialog.getText();
                // 0元包无需验证码，使用固定值提交
                if (flag == 1 && (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L)) {
                    code = "123456";
                }
                if (flag == 2 && (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L)) {
                    code = "123456";
                }
                // Only a value of exactly six characters is submitted; any other length shows the
                // six-digit hint and nothing is sent.
                if (code == null) {
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (code.length() == 6) {
                    submitOrder(code, huodongId,flag);
                } else {
                    Toast.makeText(mContext, "请输入6位的数字验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Handles the get-code button; the context passed in is not stored.
        dealWithTrafficDialog.setGetCode(new OnGetCodeBtnClickListener(mContext));
        dealWithTrafficDialog.show();
    }

    /**
     * 验证码_获取
     */
    private void getVerificationCode() {
        //区分 0元包 与 非0元包
        if (goodsEntity.getId() == 4313L || goodsEntity.getId() == 4212L) {
            Log.e("msg", "0元包不需要获取验证码");
        } else {
            getCode();
        }
    }

    /**
     * 获取（数字）验证码
     */
    private void getCode() {
        String url = "/lls/randomcode/{token}";
        // The token is read from the cached login at call time, so a request repeated after
        // re-login carries the new token.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                Gson gson = GsonUtil.getInstance().buildGson();
                try {
                    ResultObjEntity resultObjEntity = NBSGsonInstrumentation.fromJson(gson, result, ResultObjEntity.class);
                    // Code 1 shows a notice that closes itself after two seconds and starts the
                    // countdown; 90000 sets tokenflag to 1 and re-logs in so the request repeats;
                    // any other code toasts the server message.
                    if (resultObjEntity.getResult().getCode() == 1) {
                        Log.e("验证码", resultObjEntity.getResult().getMessage());
                        // Must run before dialogTimer, whose timer thread posts to mHandler.
                        initDialogHandler();
                        baseDialog = new BaseDialog(mContext);
                        baseDialog.setTitle("数字验证码获取成功");
                        baseDialog.setMessage("数字验证码已经下发，请查收。");
                        baseDialog.show();

                        // 60000 ms in total with 1000 ms ticks, so the button counts down in whole
                        // seconds before showing "重新获取".
                        time = new TimeCount(60000, 1000);
                        time.start();

                        dialogTimer(2000);
                    } else if (resultObjEntity.getResult().getCode() == 90000) {
                        tokenflag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        Toast.makeText(mContext, resultObjEntity.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Any parse or field-access failure, such as a body without result, ends here
                    // with a generic toast.
                    Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void taskResultFail(int status, String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 初始化Dialog定时关闭
     */
    private void initDialogHandler() {
        // Only CLOSE_ALERTDIALOG is acted on, and baseDialog is dismissed only if still showing,
        // so a notice the user already closed is left alone.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CLOSE_ALERTDIALOG:
                        if (baseDialog != null && baseDialog.isShowing()) {
                            baseDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 设置dialog几秒钟没有操作就dismiss掉
     *
     * @param delay 延时时间
     */
    private void dialogTimer(final long delay) {
        // java.util.Timer runs the task on its own background thread, so the close is handed to
        // mHandler rather than touching the dialog there.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = CLOSE_ALERTDIALOG;
                mHandler.sendMessage(message);
            }
        }, delay);
    }

    /**
     * 订单提交
     */
    private void submitOrder(final String code, final String huodongId, final int flag) {
        Log.e("订购验证码", "code submitted");
        // Decides orderType: "O" for flags 1, 2 and 5, "C" for flag 3.
        boolean isOrder = false;
        String url = "";
        String key = null;
        String value = null;

        // Fields common to every operation; the flag branches below add the goods key, the
        // endpoint and, for flag 2, activityId.
        Map<String, String> map = new HashMap<String, String>();

        map.put("password", code);
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("channelCode", ToolsUtil.channelCode(mContext) + "");
        map.put("cityCode", userEntity.getCityCode());

        if (flag == 1) {
            key = "goodsId";
            value = String.valueOf(goodsEntity.getId());
            url = "/lls/newCheckPasswordAndOrder";
            dataSource ="HJDG";
            isOrder = true;
        } else if (flag == 2) {
            key = "goodsId";
            value = String.valueOf(goodsEntity.getId());
            map.put("activityId", huodongId);
            url = "/lls/activity/checkPassword";
            isOrder = true;
            Log.e("msg", "活动订阅:" );
        } else if (flag == 3) {
            // Unsubscribe sends the same goods id under productCode instead of goodsId.
            key = "productCode";
            value = String.valueOf(goodsEntity.getId());
            url = "/lls/flowNewUnsubscribe";
            isOrder = false;
        }else if (flag == 5){
            key = "goodsId";
            value = String.valueOf(goodsEntity.getId());
            url = "/lls/newCheckPasswordAndOrder";
            dataSource ="TJDG";
            isOrder = true;
        }

        map.put(key, value);
        map.put("orderType", isOrder?"O":"C");
        Log.e("msg","flag======"+flag+"huodongId: ========"+huodongId);
        // The activity endpoint gets activityId in place of dataSource.
        if (flag != 2) {
            map.put("dataSource", dataSource);
        }

        Log.e("订单提交", url);

        OkHttpTaskManager.addTask(url, map, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                Log.i("result", result);
                Message message = new Message();
                try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        ResultObjEntity resultEntity = NBSGsonInstrumentation.fromJson(gson, result, ResultObjEntity.class);
                        // Only code 1 notifies the caller and closes the dialog; every parsed
                        // result still toasts the server message, so a refused order leaves the
                        // dialog open for another try.
                        if (resultEntity.getResult().getCode() == 1) {
                            message.what = 10001;
                            message.obj = goodsEntity.getId();
                            dealWithTrafficHandler.sendMessage(message);
                            dealWithTrafficDialog.dismiss();
                        }
                        Toast.makeText(mContext, resultEntity.getResult().getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 60 second countdown timer
     */
    private class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param l The approximate time until the timer is finished.
         */
        @Override
        public void onTick(long l) {
            // Blocks the get-code button while counting; l is the remaining millis, so 45300 shows
            // "45秒".
            if (dealWithTrafficDialog != null) {
                dealWithTrafficDialog.mBtnGetCode.setClickable(false);
                dealWithTrafficDialog.setCountdownText((l / 1000) + "秒");
            }
        }

        /**
         * 60秒定时器执行完成回调
         */
        @Override
        public void onFinish() {
            // Re-enables the button once the 60 seconds have run out.
            if (dealWithTrafficDialog != null) {
                dealWithTrafficDialog.mBtnGetCode.setClickable(true);
                dealWithTrafficDialog.setCountdownText("重新获取");
            }
        }
    }

    /**
     * 获取验证码点击事件处理
     */
    @NBSInstrumented
    private class OnGetCodeBtnClickListener implements DealWithTrafficDialog.onBtnClickListener {

        public OnGetCodeBtnClickListener(Context mContext) {

        }

        @Override
        public void onClick(View v) {
            // The click is wrapped in tracing enter and exit calls; only the get-code button id
            // leads to any action.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.btn_get_code://1、获取验证码
                    getVerificationCode();
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 初始化Handler
     */
    private void initTokenHandler(final String huodongId, final int flag) {
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 10001 marks a successful re-login and 10000 a failed one; returning false lets
                // the Handler's own handleMessage run as well.
                if (msg.what == 10001) {
                    //登录成功后 根据需求进行其它业务操作
                    switch (tokenflag) {
                        case 1: //重新获取验证码
                            getCode();
                            break;
                        case 2: //重新提交订购
                            submitOrder(code, huodongId,flag);
                            break;
                        default:
                            break;
                    }
                } else if (msg.what == 10000) {
                    Log.e("login","登录失败");
                }
                return false;
            }
        });
    }

}
