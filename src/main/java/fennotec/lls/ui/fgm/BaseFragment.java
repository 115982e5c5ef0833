/*
 * Base fragment that reports lifecycle and click events to the NBS tracing agent and holds shared
 * helpers for subclasses. These cover a lazily built loading dialog, toasts, and sizing of a
 * WgtHomeBar's stroke and text from screen density. Subclasses calling super.onClick get the
 * fast-double-click check, and the loading dialog is created once per fragment and reused.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import fennotec.lls.LLS;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.ui.wgt.WgtHomeBar;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;

/**
 * 基础fragment类
 *
 */
@NBSInstrumented
public class BaseFragment extends Fragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Set in onCreate from LLS.getContext(), not from the hosting activity.
     */
    public Context mContext;
    private FragmentActivity activity;
    public View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        this.mContext = LLS.getContext();
    }

    @Override
    public void onClick(View v) {
        // Both the early return and the normal path call onClickEventExit, so every enter is
        // paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //控制快速双击
        if (SDKTools.isFastDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 封装吐司
     *
     * @param msg
     */
    private WgtBaseLoading wgtBaseLoading;

    /**
     * Shows the loading dialog over the fragment's activity, as NewBaseFragment does.
     */
    public void showLoading(Context context) {
        try {
            // The dialog is built against the current activity on first use and reused afterwards;
            // any exception is printed and swallowed.
            if (null == wgtBaseLoading) {
                wgtBaseLoading = new WgtBaseLoading(getActivity());
            }
            wgtBaseLoading.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if a dialog was ever created and cancelling it did not throw; it returns
     * false if showLoading never ran.
     */
    public boolean dismissLoading() {
        try {
            if (null != wgtBaseLoading) {
                wgtBaseLoading.cancelLoadingProgressDialog();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void toast(String msg) {
        NDOToast.showToast(msg);
    }

    /**
     * 封装吐司
     *
     * @param msgId
     */
    public void toast(int msgId) {
        NDOToast.showToast(msgId);
    }

    /**
     * 根据屏幕密度设定首页进度条的线宽和字号
     * @param mHomeProgressbar
     */
    protected void setHomeProgressHeight(WgtHomeBar mHomeProgressbar) {
        // Falls back to 360 dpi when detached, which picks stroke 13 and text 26. A 480 dpi screen
        // gets stroke 18 and text 36, and densities below 160 or from 600 up leave the bar
        // unchanged.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            dm.densityDpi = 360;
        }
        LogUtils.e("The screen's dpi: " + dm.densityDpi);
        if (dm.densityDpi >= 160 && dm.densityDpi < 200) {//180
            mHomeProgressbar.setStrokeWidth(6);
            mHomeProgressbar.setTextSize(12);
        } else if (dm.densityDpi >= 200 && dm.densityDpi < 300) {//240
            mHomeProgressbar.setStrokeWidth(9);
            mHomeProgressbar.setTextSize(18);
        } else if (dm.densityDpi >= 300 && dm.densityDpi < 400) {//320
            mHomeProgressbar.setStrokeWidth(13);
            mHomeProgressbar.setTextSize(26);
        } else if (dm.densityDpi >= 400 && dm.densityDpi < 500) {
            mHomeProgressbar.setStrokeWidth(18);
            mHomeProgressbar.setTextSize(36);
        } else if (dm.densityDpi >= 500 && dm.densityDpi < 600) {//540
            mHomeProgressbar.setStrokeWidth(26);
            mHomeProgressbar.setTextSize(53);
        }
    }
    @Override
    public void onPause() {
        // Reports the session stop, with current visibility, before the superclass pauses; onStart
        // likewise reports the start before calling super.
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
