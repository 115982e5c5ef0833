/*
 * Shows up to four full-screen onboarding overlays by adding inflated layouts straight to the
 * WindowManager and removing them when a button is tapped. Each showGuideN saves its own seen flag
 * in AppCache right after trying to add the view, even if addView failed. The skip buttons of
 * guides 1 to 3 save all four flags. Guides 1 and 2 take the home fragment: guide 1's next button
 * opens guide 2 only if that flag is unset, and leaving guide 2 either way reloads the fragment's
 * data. Guides 3 and 4 touch no fragment.
 */
package fennotec.lls.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.HomePageFragmentNew;
import fennotec.lls.util.AppCache;

public class PopupGuide {
    private Context mContext;
    /**
     * Shared instance from getInstance; it keeps the Context of whichever caller created it.
     */
    private static PopupGuide popupGuide1;
    /**
     * Static, so it is shared by all instances and overwritten by each constructor call.
     */
    private static HomePageFragmentNew homePageFragment;

    public PopupGuide(Context mContext, HomePageFragmentNew homePageFragment) {
        this.mContext = mContext;
        PopupGuide.homePageFragment = homePageFragment;
    }

    /**
     * Creates the shared instance on first call, passing the current static fragment, which is
     * null if no constructor has run yet. Later calls return the same object and ignore their
     * Context.
     */
    public static PopupGuide getInstance(Context mContext) {
        if (popupGuide1 == null) {
            popupGuide1 = new PopupGuide(mContext, homePageFragment);
        }
        return popupGuide1;
    }

    /**
     * 弹框引导页1
     */
    public View showGuide1(final HomePageFragmentNew fragment) {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with a null parent, so the window params below, not the layout root, decide the
        // size.
        final View guideView1 = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_guide_1, null);
        Button btn_mainguide_1_skip = (Button) guideView1.findViewById(R.id.btn_mainguide_1_close);
        Button btn_mainguide_1_next = (Button) guideView1.findViewById(R.id.btn_mainguide_1_next);
        btn_mainguide_1_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                windowManager.removeView(guideView1);
                dismissAll();
                initFragmentData(fragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btn_mainguide_1_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                windowManager.removeView(guideView1);
                // Guide 2 is shown through the shared instance, not this one, and only if its flag
                // is not yet saved.
                if (!AppCache.getInstance(mContext).getGuide2()){
                    PopupGuide.getInstance(mContext).showGuide2(fragment);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置windowManagerParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        guideView1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == 4) {
                    windowManager.removeView(guideView1);
                }
                return false;
            }
        });

        // addView errors are caught and printed, so the inflated view is returned even if it was
        // never shown.
        try {
            windowManager.addView(guideView1, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved whether or not addView succeeded, so a failed show still counts as seen.
        AppCache.getInstance(mContext).saveGuide1(true);
        return guideView1;
    }

    /**
     * Marks every guide as seen; the skip buttons call this so one skip ends the whole sequence.
     */
    private void dismissAll() {
        AppCache.getInstance(mContext).saveGuide1(true);
        AppCache.getInstance(mContext).saveGuide2(true);
        AppCache.getInstance(mContext).saveGuide3(true);
        AppCache.getInstance(mContext).saveGuide4(true);
    }

    /**
     * 弹框引导页2
     */
    public View showGuide2(final HomePageFragmentNew fragment) {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final View guideView2 = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_guide_2, null);
        Button btn_mainguide_2_skip = (Button) guideView2.findViewById(R.id.btn_mainguide_2_close);
        Button btn_mainguide_2_next = (Button) guideView2.findViewById(R.id.btn_mainguide_2_next);
        btn_mainguide_2_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissAll();
                windowManager.removeView(guideView2);
                initFragmentData(fragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btn_mainguide_2_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Unlike guide 1's next button, this ends the chain: it reloads the fragment and
                // opens no further guide.
                windowManager.removeView(guideView2);
                initFragmentData(fragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置windowManagerParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        guideView2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == 4) {
                    windowManager.removeView(guideView2);
                }
                return false;
            }
        });
        try {
            windowManager.addView(guideView2, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCache.getInstance(mContext).saveGuide2(true);
        return guideView2;
    }

    /**
     * 弹框引导页3
     */
    public View showGuide3() {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final View guideView3 = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_guide_3, null);
        Button btn_mainguide_3_skip = (Button) guideView3.findViewById(R.id.btn_mainguide_3_close);
        Button btn_mainguide_3_next = (Button) guideView3.findViewById(R.id.btn_mainguide_3_next);
        // Skipping guide 3 marks all guides seen, but with no fragment given it reloads nothing.
        btn_mainguide_3_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissAll();
                windowManager.removeView(guideView3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btn_mainguide_3_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                windowManager.removeView(guideView3);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置windowManagerParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.token = guideView3.getWindowToken();
        params.x = 0;
        params.y = 0;
        try {
            windowManager.addView(guideView3, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCache.getInstance(mContext).saveGuide3(true);
        return guideView3;
    }

    /**
     * 弹框引导页4
     */
    public View showGuide4() {
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        final View guideView4 = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_guide_4, null);
        // The only button; tapping it just removes the overlay.
        Button rl_root = (Button) guideView4.findViewById(R.id.btn_mainguide_4_next);
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                windowManager.removeView(guideView4);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // 设置windowManagerParams
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.token = guideView4.getWindowToken();
        params.x = 0;
        params.y = 0;
        try {
            windowManager.addView(guideView4, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCache.getInstance(mContext).saveGuide4(true);
        return guideView4;
    }

    /**
     * Reloads the fragment's data after the guide sequence. A null fragment, such as one from
     * getInstance before any constructor call, is logged and skipped.
     */
    private void initFragmentData(HomePageFragmentNew fragment) {
        LogUtils.e("msg", "fragment: " + fragment);
        if (fragment != null) {
            fragment.initData();
        }
    }

}
