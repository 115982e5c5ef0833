/*
 * Gives fragments a shared lifecycle and shared helpers. Fragment tracing hooks run in onCreate,
 * onStart and onPause, and once the host activity exists the subclass's three abstract setup hooks
 * run in a fixed order. It also keeps one lazily created loading dialog per fragment and provides
 * toast shortcuts, swipe-refresh toggles with delays, and density-based sizing of the home
 * progress bar. Subclasses must also implement resetFragment.
 */
package fennotec.lls.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import fennotec.lls.logic.IOnFocusListenable;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.ui.wgt.WgtHomeBar;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public abstract class NewBaseFragment extends Fragment implements View.OnClickListener, IOnFocusListenable {
    public NBSTraceUnit _nbs_trace;
    public Context mContext;
    public View mView;


    private WgtBaseLoading wgtBaseLoading;
    private FragmentActivity activity;

    /**
     * mContext is read from getActivity here, so it is null if no activity is attached at this
     * point, and setViewDrawable relies on it being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 监控Fragment
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be found before listeners attach to them and before initView fills them,
        // which is why the three hooks run in this order after the activity exists.
        findViewById();
        initListener();
        initView();
    }

    public void showLoading(Context context) {
        try {
            // The dialog widget is created once, from the current activity, and reused by later
            // calls. Exceptions are printed rather than thrown, so a failed show goes unnoticed.
            if (null == wgtBaseLoading) {
                wgtBaseLoading = new WgtBaseLoading(getActivity());
            }
            wgtBaseLoading.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a dialog widget exists and cancelling it did not throw, and before
     * any showLoading call it returns false.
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


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (SDKTools.isFastDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    public abstract void findViewById();

    public abstract void initListener();

    public abstract void initView();

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // 监控Fragment
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    public void toast(String msg) {
        NDOToast.showToast(msg);
    }

    public void toast(int msgId) {
        NDOToast.showToast(msgId);
    }

    /**
     * 根据屏幕密度设置首页进度条的线宽和字号
     */
    protected void setHomeProgressHeight(WgtHomeBar mHomeProgressbar) {
        DisplayMetrics dm = new DisplayMetrics();
        // A detached fragment falls back to 360 dpi, which lands in the 300–400 band and gives
        // stroke 13 and text 26.
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        } else {
            dm.densityDpi = 360;
        }

        LogUtils.e("The screen's dpi: " + dm.densityDpi);

        // Each band is half-open, and densities below 160 or at 600 and above match no branch,
        // leaving the bar's stroke and text size as they were. For example, 480 dpi falls in the
        // 400–500 band and gets stroke 18 and text 36.
        if (dm.densityDpi >= 160 && dm.densityDpi < 200) {
            mHomeProgressbar.setStrokeWidth(6);
            mHomeProgressbar.setTextSize(12);
        } else if (dm.densityDpi >= 200 && dm.densityDpi < 300) {
            mHomeProgressbar.setStrokeWidth(9);
            mHomeProgressbar.setTextSize(18);
        } else if (dm.densityDpi >= 300 && dm.densityDpi < 400) {
            mHomeProgressbar.setStrokeWidth(13);
            mHomeProgressbar.setTextSize(26);
        } else if (dm.densityDpi >= 400 && dm.densityDpi < 500) {
            mHomeProgressbar.setStrokeWidth(18);
            mHomeProgressbar.setTextSize(36);
        } else if (dm.densityDpi >= 500 && dm.densityDpi < 600) {
            mHomeProgressbar.setStrokeWidth(26);
            mHomeProgressbar.setTextSize(53);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void showSwipeLoading(final SwipeRefreshLayout swipeRefreshLayout) {
        // Refreshing is switched on after 100 ms and off after 1000 ms, so a dismiss called right
        // after a show still leaves the spinner visible for roughly 0.9 s.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 100);
    }

    public void dismissSwipeLoading(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * 防止代码对UI更改或回调事件时稍有延迟报错
     *
     * @return true-不能处理
     */
    protected boolean canNotHandleAsync() {
        // True when no activity is attached or the activity is finishing, and callers should skip
        // UI work when it returns true.
        return getActivity() == null || getActivity().isFinishing();
    }

    protected void setViewDrawable(View v, int drawableId) {
        v.setBackgroundDrawable(ContextCompat.getDrawable(mContext, drawableId));
    }

    protected String toStr(int v) {
        return String.valueOf(v);
    }

    public abstract void resetFragment();
}
