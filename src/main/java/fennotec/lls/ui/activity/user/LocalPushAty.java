/*
 * Shows six push-notification switches and keeps each one's state in AppCache. On setup, each
 * switch and its label are drawn from the cached flags without animation. Five switches save their
 * new state locally through updPushCache as soon as they are toggled. The yhhd switch instead asks
 * the server to flip the cached msgSwitch value through updatePushAction, and it only redraws,
 * with animation, after the server confirms. A 90000 reply starts a re-login with mTokenHandler,
 * whose 10001 message repeats that request.
 */
package fennotec.lls.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.msg.ResultObjEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.widget.togglebutton.ToggleButton;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

public class LocalPushAty extends BaseChildAty implements ToggleButton.OnToggleChanged{
    private ToggleButton tb_push_llcx;
    private TextView tv_push_llcx_desc;
    private ToggleButton tb_push_jbqd;
    private TextView tv_push_jbqd_desc;
    private ToggleButton tb_push_yhhd;
    private TextView tv_push_yhhd_desc;
    private ToggleButton tb_push_hfcz;
    private TextView tv_push_hfcz_desc;
    private ToggleButton tb_push_tccx;
    private TextView tv_push_tccx_desc;
    private ToggleButton tb_push_zdcx;
    private TextView tv_push_zdcx_desc;
    /**
     * Built in initView; its 10001 case retries the yhhd request once the login helper reports
     * back.
     */
    private Handler mTokenHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered with the app's activity manager before the layout is set.
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_local_push);
    }

    protected void findViewById() {
        tb_push_llcx = (ToggleButton) V.f(this, R.id.tb_push_llcx);
        tb_push_jbqd = (ToggleButton) V.f(this, R.id.tb_push_jbqd);
        tb_push_yhhd = (ToggleButton) V.f(this, R.id.tb_push_yhhd);
        tb_push_hfcz = (ToggleButton) V.f(this, R.id.tb_push_hfcz);
        tb_push_tccx = (ToggleButton) V.f(this, R.id.tb_push_tccx);
        tb_push_zdcx = (ToggleButton) V.f(this, R.id.tb_push_zdcx);
        tv_push_llcx_desc = (TextView) V.f(this, R.id.tv_push_llcx_desc);
        tv_push_jbqd_desc = (TextView) V.f(this, R.id.tv_push_jbqd_desc);
        tv_push_yhhd_desc = (TextView) V.f(this, R.id.tv_push_yhhd_desc);
        tv_push_hfcz_desc = (TextView) V.f(this, R.id.tv_push_hfcz_desc);
        tv_push_tccx_desc = (TextView) V.f(this, R.id.tv_push_tccx_desc);
        tv_push_zdcx_desc = (TextView) V.f(this, R.id.tv_push_zdcx_desc);
    }

    protected void initListener() {
        tb_push_llcx.setOnToggleChanged(this);
        tb_push_jbqd.setOnToggleChanged(this);
        tb_push_yhhd.setOnToggleChanged(this);
        tb_push_hfcz.setOnToggleChanged(this);
        tb_push_tccx.setOnToggleChanged(this);
        tb_push_zdcx.setOnToggleChanged(this);
    }

    protected void initView() {
        setActivityTitle("消息推送");
        initToggleButtonShows();
        initTokenHandler();
    }
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:
                        // The value is recomputed from the cache, which is unchanged after a 90000
                        // reply, so the retry asks for the same state as the first attempt.
                        updatePushAction(!AppCache.getInstance(mContext).getMsgSwitch());
                        break;
                }
            }
        };
    }
    private void initToggleButtonShows() {
        // The yhhd row reads getMsgSwitch rather than a getPush flag, matching its server-backed
        // path; the false argument means no animation on first draw.
        setTBViews(tb_push_llcx, tv_push_llcx_desc, AppCache.getInstance(mContext).getPushLLCX(), false);
        setTBViews(tb_push_jbqd, tv_push_jbqd_desc, AppCache.getInstance(mContext).getPushJBQD(), false);
        setTBViews(tb_push_yhhd, tv_push_yhhd_desc, AppCache.getInstance(mContext).getMsgSwitch(), false);
        setTBViews(tb_push_hfcz, tv_push_hfcz_desc, AppCache.getInstance(mContext).getPushHFCZ(), false);
        setTBViews(tb_push_tccx, tv_push_tccx_desc, AppCache.getInstance(mContext).getPushTCCX(), false);
        setTBViews(tb_push_zdcx, tv_push_zdcx_desc, AppCache.getInstance(mContext).getPushZDCX(), false);
    }

    /**
     * 设置 ToggleButton 及相邻 TextView 的显示
     * @param tb ToggleButton
     * @param tv TextView
     * @param isPush 是否推送
     * @param isAnim 是否有动画效果
     */
    private void setTBViews(ToggleButton tb, TextView tv, boolean isPush, boolean isAnim) {
        // With isAnim true the animated setToggleOn/Off(true) overloads are used, otherwise the
        // no-argument ones; the label becomes 开 in blue or 关 in gray.
        if (isPush) {
            if (isAnim) {
                tb.setToggleOn(isAnim);
            } else {
                tb.setToggleOn();
            }
            tv.setText("开");
            tv.setTextColor(getResources().getColor(R.color.hw_blue));
        } else {
            if (isAnim) {
                tb.setToggleOff(isAnim);
            } else {
                tb.setToggleOff();
            }
            tv.setText("关");
            tv.setTextColor(getResources().getColor(R.color.text_color_gray));
        }
    }
    @Override
    public void onToggle(View v, boolean on) {
        // Every case except yhhd logs the change and passes the button itself to updPushCache,
        // which matches it by reference.
        switch (v.getId()){
            case R.id.tb_push_llcx:
                LogUtils.e("isPush:","流量查询"+(on?"打开...":"关闭"));
                updPushCache(tb_push_llcx, on);
                break;
            case R.id.tb_push_jbqd:
                LogUtils.e("isPush:","金币签到"+(on?"打开...":"关闭"));
                updPushCache(tb_push_jbqd, on);
                break;
            case R.id.tb_push_yhhd:
                // The on argument is ignored here; the requested state is the inverse of the
                // cached msgSwitch, so a cached true sends action 0.
                updatePushAction(!AppCache.getInstance(mContext).getMsgSwitch());
                // Computed the same way as the request argument, so it records XXTS_YHHD_K when
                // asking to turn on and XXTS_YHHD_G when asking to turn off, provided the cache
                // has not changed in between.
                DataCollectionUtil.getInstance(mContext, !AppCache.getInstance(mContext).getMsgSwitch() ? "XXTS_YHHD_K" : "XXTS_YHHD_G", "2").dataCollection();
                break;
            case R.id.tb_push_hfcz:
                LogUtils.e("isPush:","话费充值"+(on?"打开...":"关闭"));
                updPushCache(tb_push_hfcz, on);
                break;
            case R.id.tb_push_tccx:
                LogUtils.e("isPush:","套餐查询"+(on?"打开...":"关闭"));
                updPushCache(tb_push_tccx, on);
                break;
            case R.id.tb_push_zdcx:
                LogUtils.e("isPush:","账单查询"+(on?"打开...":"关闭"));
                updPushCache(tb_push_zdcx, on);
                break;
        }
    }
    /**
     * 更新 AppCache 中的 PushXX 字段,表示是否开启相应的消息推送
     */
    private void updPushCache(ToggleButton tb, boolean isPush) {
        // Each branch records an event whose name ends in _K when enabled or _G when disabled,
        // updates the paired label text and color, then persists the flag with no server call; a
        // button outside these five, such as tb_push_yhhd, matches no branch and changes nothing.
        if (tb == tb_push_llcx) {
            DataCollectionUtil.getInstance(mContext, isPush ? "XXTS_LLCX_K" : "XXTS_LLCX_G", "2").dataCollection();
            tv_push_llcx_desc.setText(isPush?" 开":"关");
            tv_push_llcx_desc.setTextColor(getResources().getColor(isPush?R.color.hw_blue:R.color.text_color_gray));
            AppCache.getInstance(mContext).savePushLLCX(isPush);
        } else if (tb == tb_push_jbqd) {
            DataCollectionUtil.getInstance(mContext, isPush ? "XXTS_JBQD_K" : "XXTS_JBQD_G", "2").dataCollection();
            tv_push_jbqd_desc.setText(isPush?" 开":"关");
            tv_push_jbqd_desc.setTextColor(getResources().getColor(isPush?R.color.hw_blue:R.color.text_color_gray));
            AppCache.getInstance(mContext).savePushJBQD(isPush);
        } else if (tb == tb_push_hfcz) {
            DataCollectionUtil.getInstance(mContext, isPush ? "XXTS_HFCZ_K" : "XXTS_HFCZ_G", "2").dataCollection();
            tv_push_hfcz_desc.setText(isPush?" 开":"关");
            tv_push_hfcz_desc.setTextColor(getResources().getColor(isPush?R.color.hw_blue:R.color.text_color_gray));
            AppCache.getInstance(mContext).savePushHFCZ(isPush);
        } else if (tb == tb_push_tccx) {
            DataCollectionUtil.getInstance(mContext, isPush ? "XXTS_TCCX_K" : "XXTS_TCCX_G", "2").dataCollection();
            tv_push_tccx_desc.setText(isPush?" 开":"关");
            tv_push_tccx_desc.setTextColor(getResources().getColor(isPush?R.color.hw_blue:R.color.text_color_gray));
            AppCache.getInstance(mContext).savePushTCCX(isPush);
        } else if (tb == tb_push_zdcx) {
            DataCollectionUtil.getInstance(mContext, isPush ? "XXTS_ZDCX_K" : "XXTS_ZDCX_G", "2").dataCollection();
            tv_push_zdcx_desc.setText(isPush?" 开":"关");
            tv_push_zdcx_desc.setTextColor(getResources().getColor(isPush?R.color.hw_blue:R.color.text_color_gray));
            AppCache.getInstance(mContext).savePushZDCX(isPush);
        }
    }

    /**
     * 更新用户消息是否推送
     * @param isChecked 是否开启推送
     */
    private void updatePushAction(final boolean isChecked) {
        Map<String,String> map = new HashMap<String,String>();
        // isChecked maps to action "1" for on and "0" for off; it is final so the callback below
        // can read it.
        map.put("action",isChecked ? "1" : "0");
        map.put("token",AppCache.getInstance(mContext).getLoginInfo().getToken());
        showLoading();
        // Only the callback commits the change; the cache and the switch display stay as they were
        // until the server answers.
        OkHttpTaskManager.addTask("/lls/updatePushAction", map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                Gson gson = GsonUtil.getInstance().buildGson();
                ResultObjEntity resultObjEntity = !(gson instanceof Gson) ? gson.fromJson(result, ResultObjEntity.class) : NBSGsonInstrumentation.fromJson(gson, result, ResultObjEntity.class);
                // The code is read from the parsed result object rather than the code passed to
                // the callback; a reply with any other code leaves the cache and switch as they
                // were.
                if(resultObjEntity.getResult().getCode() == 1){
                    // Example: with msgSwitch cached as true the request sent action 0, so a code
                    // of 1 saves false and animates the yhhd switch to off with a gray 关 label.
                    AppCache.getInstance(mContext).saveMsgSwitch(isChecked);
                    setTBViews(tb_push_yhhd, tv_push_yhhd_desc, isChecked, true);
                }  else if (resultObjEntity.getResult().getCode() == 90000) {
                    // The login helper gets mTokenHandler so that a 10001 message can rerun this
                    // request.
                    LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                }
            }
            @Override
            public void taskResultFail(int state, String result) {
                // Failure only hides the loading dialog; the cached flag is not saved and
                // setTBViews is not called.
                dismissLoading();
            }
        });
    }

}
