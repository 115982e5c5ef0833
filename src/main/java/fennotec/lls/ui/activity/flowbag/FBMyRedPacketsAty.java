/*
 * Shows two fragment pages, received and sent-out red packets, in a ViewPager under two tab labels
 * and a sliding cursor image. onCreate adds the activity to AtyMgr's app manager and sets the
 * layout. findViewById, initListener and initView then bind the views, attach the tab click
 * listeners and build the pager. Both a tab tap and a swipe end in the page-change listener, which
 * slides the cursor by one tab width and recolors the labels: the selected one in home red, the
 * other in gray. currIndex is shared state recording the page the cursor currently sits under.
 */
package fennotec.lls.ui.activity.flowbag;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.AtyMgr;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.fragment.FragFB_Received;
import fennotec.lls.ui.activity.tony.fragment.FragFB_Sentout;
import fennotec.lls.base.V;

@NBSInstrumented
public class FBMyRedPacketsAty extends BaseChildAty {
    private ImageView iv_tabcursor;
    private int bmpW;//移动条图片宽度
    /**
     * Left margin in pixels that centers the cursor image under the first tab; computed in
     * initView and reused by the page listener.
     */
    private int offset = 0;
    /**
     * Page the cursor was last animated to; onPageSelected uses it as the animation start and then
     * overwrites it.
     */
    private int currIndex = 0;
    private TextView tv_fb_received;
    private TextView tv_fb_sentout;
    private int selectedColor;
    private int unSelectedColor;
    private ViewPager viewPager;
    /**
     * Number of tabs; the screen width is divided by this to get one tab's width, so it has to
     * match the number of fragments added in initView.
     */
    private int pageSize = 2;
    private List<Fragment> fragments;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_fb_myredpackets);
    }

    @Override
    protected void findViewById() {
        tv_fb_received = (TextView) V.f(this, R.id.tv_fb_received);
        tv_fb_sentout = (TextView) V.f(this, R.id.tv_fb_sentout);
        iv_tabcursor = (ImageView) V.f(this, R.id.iv_tabcursor);
        viewPager = (ViewPager) V.f(this, R.id.vPager);
    }

    @Override
    protected void initListener() {
        tv_fb_received.setOnClickListener(new MyOnClickListener(0));
        tv_fb_sentout.setOnClickListener(new MyOnClickListener(1));
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.str_title_myredpackets);
        selectedColor = getResources().getColor(R.color.home_red);
        unSelectedColor = getResources().getColor(R.color.base_text_gray);
        // The bitmap is decoded only to read its width, which the cursor offsets below use as the
        // cursor's width.
        bmpW = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                R.mipmap.ask_bg).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Integer arithmetic centers the cursor in the first tab: with a 1080 px screen and a 100
        // px bitmap, 1080 / 2 = 540, minus 100 is 440, halved gives 220. A bitmap wider than one
        // tab makes this negative.
        offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        iv_tabcursor.setImageMatrix(matrix);// 设置动画初始位置
        tv_fb_received.setTextColor(selectedColor);
        tv_fb_sentout.setTextColor(unSelectedColor);
        fragments = new ArrayList<Fragment>();
        fragments.add(new FragFB_Received());
        fragments.add(new FragFB_Sentout());
        // List order fixes the page indexes: 0 is received and 1 is sent out, matching the indexes
        // given to the click listeners in initListener.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // The listener is created here, after offset and bmpW are set, because its field one is
        // computed once at construction from them.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @NBSInstrumented
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * With offset 220 and bmpW 100, one = 540, exactly one tab width on a 1080 px screen, so
         * page n's cursor position is one * n.
         */
        int one = offset * 2 + bmpW;// 页1 到页2 的偏移量

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Animates from the previous page's position to the new one, e.g. 0 to 540 when moving
            // from page 0 to 1; currIndex has to be read here, before the next line overwrites it.
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(150);
            iv_tabcursor.startAnimation(animation);
            // Positions beyond the two tabs fall to default and leave the label colors unchanged.
            switch (position) {
                case 0:
                    tv_fb_received.setTextColor(selectedColor);
                    tv_fb_sentout.setTextColor(unSelectedColor);
                    break;
                case 1:
                    tv_fb_received.setTextColor(unSelectedColor);
                    tv_fb_sentout.setTextColor(selectedColor);
                    break;
                default:
                    break;
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }


    @NBSInstrumented
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (index) {
                case 0:
                    tv_fb_received.setTextColor(selectedColor);
                    tv_fb_sentout.setTextColor(unSelectedColor);
                    break;
                case 1:
                    tv_fb_received.setTextColor(unSelectedColor);
                    tv_fb_sentout.setTextColor(selectedColor);
                    break;
                default:
                    break;
            }
            viewPager.setCurrentItem(index);
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**
     * Serves pages straight from the fragment list built in initView; a null or empty list yields
     * a count of 0, and getItem returns null rather than indexing into it.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return (fragmentList == null || (fragmentList.size() == 0)) ? null : fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
