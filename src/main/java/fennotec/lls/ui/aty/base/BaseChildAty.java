/*
 * Base activity that builds a shared title-bar shell in onCreate. Subclasses put their own layout
 * into its container through setContentLayout, which then calls the subclass hooks findViewById,
 * initListener and initView in that order. It also colors the status bar and keeps the font scale
 * at its default through getResources. It has helpers for toasts, a loading dialog and swipe
 * refresh, and passes permission request code 123 to two callbacks that subclasses can override.
 * When it is restored in a new process, it sends the user to GuidePageAty. Subclasses must call
 * super.onCreate before setContentLayout, because the container is looked up there.
 */
package fennotec.lls.ui.aty.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import fennotec.lls.LLS;
import fennotec.lls.base.V;
import fennotec.lls.ui.aty.GuidePageAty;
import fennotec.lls.ui.wgt.WgtBaseLoading;
import fennotec.lls.util.NDOToast;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public abstract class BaseChildAty extends FragmentActivity implements View.OnClickListener {
    private static long lastClickTime = 0;
    public Context mContext;
    protected GestureDetector mGestureDetector;
    protected LinearLayout baseLayout = null;
    protected ImageButton rightBtn = null;
    protected Button leftBtn = null;
    protected TextView titleTv = null;
    protected TextView tv_baseLeft = null;
    protected ImageView iv_baseRghtIcon = null;
    protected RelativeLayout titleLayout = null;
    protected RelativeLayout rl_baseRght = null;
    protected TextView tv_baseRght = null;
    protected TextView tv_baseRghtTips = null;
    protected View v_base_child_line;
    protected WgtBaseLoading wgtBaseLoading;
    /**
     * Static, so it stays false until the first BaseChildAty is created in a process; a new
     * process started after the app was killed begins with it false again.
     */
    private static boolean sProcessStarted = false;
    /**
     * True when this instance received saved state while sProcessStarted was still false, meaning
     * it is being recreated in a new process; onRestoreInstanceState reads it.
     */
    private boolean restoredAfterProcessDeath = false;
    
    /**
     * Hook that setContentLayout runs right after the child layout is attached, so views from that
     * layout can be looked up here.
     */
    protected abstract void findViewById();
    
    /**
     * Runs second in setContentLayout, between findViewById and initView.
     */
    protected abstract void initListener();
    
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must be computed before sProcessStarted is set on the next line: saved state with the
        // flag still false gives true, while a rotation in a running process gives false because
        // the flag is already true.
        restoredAfterProcessDeath = savedInstanceState != null && !sProcessStarted;
        sProcessStarted = true;
        doSthForAndroidAboveAPI21();

        // The base layout holds the title bar and base_container_child; every view lookup below
        // needs it set first.
        setContentView(R.layout.aty_base_child);

        titleTv = (TextView) V.f(BaseChildAty.this, R.id.tv_titleChild);
        titleLayout = (RelativeLayout) V.f(BaseChildAty.this, R.id.titleChild);
        rightBtn = (ImageButton) V.f(BaseChildAty.this, R.id.btn_baseRght);
        leftBtn = (Button) V.f(BaseChildAty.this, R.id.btn_baseLeft);
        tv_baseLeft = (TextView) V.f(BaseChildAty.this, R.id.tv_baseLeft);
        iv_baseRghtIcon = (ImageView) V.f(BaseChildAty.this, R.id.iv_baseRghtIcon);
        baseLayout = (LinearLayout) V.f(BaseChildAty.this, R.id.base_container_child);
        rl_baseRght = (RelativeLayout) V.f(BaseChildAty.this, R.id.rl_baseRght);
        tv_baseRght = (TextView) V.f(BaseChildAty.this, R.id.tv_baseRght);
        tv_baseRghtTips = (TextView) V.f(BaseChildAty.this, R.id.tv_baseRghtTips);
        v_base_child_line = V.f(BaseChildAty.this, R.id.v_base_child_line);

        // This class's onClick acts only on btn_baseLeft; clicks on rightBtn and tv_baseRght do
        // nothing here unless onClick is overridden.
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // Starts with the activity's own title; setActivityTitle can replace it later.
        titleTv.setText(getTitle());
        tv_baseRght.setOnClickListener(this);
    }

    /**
     * 为Android 5.0及以上做处理
     */
    private void doSthForAndroidAboveAPI21() {
        // From API 21 the status bar is set to gray19 and both reflective dark-icon helpers are
        // tried; each one returns false quietly where its hidden API is absent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.gray19));
            setStatusBarLightModeOnMIUI(getWindow(), true);
            setStatusBarLightModeOnFlyme(getWindow(), true);
        }

        // From API 23 the standard light-status-bar flag gives dark icons, and LAYOUT_FULLSCREEN
        // lets content be laid out under the status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Finishes only when isfinish is true; false does nothing.
     */
    public void finishWithAnim(boolean isfinish) {
        if (isfinish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the activity is torn down, so the dialog does not
        // outlive the window it was shown in.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Inflates layoutResID with no parent, fills the base container with it, then runs the three
     * subclass hooks; calling this before BaseChildAty.onCreate finds baseLayout still null.
     */
    protected void setContentLayout(int layoutResID) {
        View childrenView = getLayoutInflater().inflate(layoutResID, null);
        childrenView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseLayout.addView(childrenView);
        findViewById();
        initListener();
        initView();
    }

    /**
     * Null titles are ignored; unlike the int overload, this one leaves the left button as it is.
     */
    protected void setActivityTitle(CharSequence title) {
        if (title != null)
            titleTv.setText(title);
    }

    /**
     * Also makes the left button visible, which undoes an earlier setLeftButtonShow(false).
     */
    protected void setActivityTitle(int title) {
        titleTv.setText(title);
        leftBtn.setVisibility(View.VISIBLE);
    }

    protected void setTitleLayoutGone(boolean isGone) {
        if (isGone) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void setTitleLayoutInvisible(boolean isInvisible) {
        if (isInvisible) {
            titleLayout.setVisibility(View.INVISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup resets the configuration to defaults before returning, so the font
        // scale ignores the user's system setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();

        //设置默认为100%
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    protected void setViewDrawable(View view, int bubbleNormal) {
        view.setBackgroundDrawable(ContextCompat.getDrawable(mContext, bubbleNormal));
    }

    /**
     * Only hides the button; passing true leaves its visibility as it is.
     */
    protected void setLeftButtonShow(boolean isShow) {
        if (!isShow) {
            leftBtn.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightRelativeLayoutShow(boolean isShow) {
        if (isShow) {
            rl_baseRght.setVisibility(View.VISIBLE);
        } else {
            rl_baseRght.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightTextViewVal(String text) {
        tv_baseRght.setText(text);
    }

    protected void setRightButtonShow(boolean isShow) {
        if (isShow) {
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the loading widget once and reuses it on later calls; any exception is printed and
     * swallowed.
     */
    public void showLoading() {
        try {
            if (wgtBaseLoading == null) {
                wgtBaseLoading = new WgtBaseLoading(this);
            }
            wgtBaseLoading.createProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setRightTextView(String text) {
        tv_baseRght.setText(text);
    }
    
    /**
     * 关闭加载框
     * @return boolean 加载框存在并已关闭时返回true
     */
    public boolean dismissLoading() {
        // Returns true whenever the widget was created and cancelling did not throw, whether or
        // not the dialog was showing; returns false if it was never created or if cancelling
        // threw.
        try {
            if (wgtBaseLoading != null) {
                wgtBaseLoading.cancelLoadingProgressDialog();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public void toast(String text) {
        NDOToast.showToast(text);
    }
    
    public void longToast(String text) {
        NDOToast.showLongToast(text);
    }
    
    public void toast(int textId) {
        NDOToast.showToast(textId);
    }
    
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat clicks are dropped; the exit hook is still called before returning, so
        // enter and exit calls stay paired.
        if (SDKTools.isFastDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_baseLeft:
                finishWithAnim(true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void execMethodAfterPermissions() {
    }

    public void cancelPermissions() {
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // An empty results array, as with an interrupted request, goes straight to the superclass.
        if (grantResults.length == 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            switch (requestCode) {
                // Only the first grant result decides, so for a multi-permission request with code
                // 123 any later results are ignored.
                case 123:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        execMethodAfterPermissions();
                    } else {
                        cancelPermissions();
                        // The toast names the first permission, or leaves the name empty when none
                        // is given.
                        toast("获取" + ((permissions != null && permissions.length > 0) ? permissions[0] : "") + "权限被拒绝");
                    }
                    break;

                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        }
    }

    /**
     * Uses reflection on hidden WindowManager.LayoutParams fields. It reads the static dark-icon
     * bit, sets or clears it in the window's own flag field, then applies the attributes again.
     * Returns true only if every step succeeds; a null window, or any missing field or access
     * error, gives false and the exception is ignored.
     */
    public static boolean setStatusBarLightModeOnFlyme(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Looks up a hidden LayoutParams class and its dark-mode constant, then calls the window's
     * setExtraFlags(value, mask). For dark, the flag is passed as both value and mask to set it;
     * otherwise 0 is passed with the flag as mask to clear it. Returns false for a null window or
     * when any class, field or method is missing.
     */
    public static boolean setStatusBarLightModeOnMIUI(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态条字体设置为深色
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    protected void setPostDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    /**
     * Posted on the view, so setRefreshing(true) runs on the UI thread after 100 ms.
     */
    public void showSwipeLoading(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 100);
    }

    /**
     * The spinner stays on until 1000 ms after this call, even if the work has already finished.
     */
    public void dismissSwipeLoading(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation in a new process the user is sent to GuidePageAty; this activity itself
        // is not finished here.
        if (restoredAfterProcessDeath) {
            Intent mIntent = new Intent(LLS.getContext(), GuidePageAty.class);
            startActivity(mIntent);
        }
    }

    /**
     * 对View的文字内容赋值
     *
     * @param view 控件，仅TextView会被赋值
     * @param txt  文字内容
     */
    protected void setViewValue(View view, String txt) {
        // Button and EditText extend TextView, so their text is set too; other views are ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(txt);
        }
    }

    /**
     * 控制View的显示隐藏
     *
     * @param view         控件
     * @param visibleValue 可控制的属性值：0，消失（隐藏不占位）； 1，显示； 2，不显示（隐藏占位）；
     */
    protected void setViewVisible(View view, int visibleValue) {
        // Any value other than 0, 1 or 2 leaves visibility unchanged.
        switch (visibleValue) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
