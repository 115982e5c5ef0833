/*
 * A two-tab pager screen. The public fragments list, created in initListener and filled before
 * initView runs, is handed to a FragmentPagerAdapter, and a blue underline is sized to half the
 * screen width. Tapping a tab label or swiping selects page 0 or 1. The page-change listener then
 * slides the underline with 100 ms TranslateAnimations and recolors both labels. The scroll
 * callbacks share beginPosition, endPosition, currentFragmentIndex and isEnd, so each animation
 * starts where the previous one stopped.
 */
package fennotec.lls.ui.aty.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;

/**
 * 公共viewpagerBase activity
 *
 */
@NBSInstrumented
public class BaseViewPagerSecondAty extends BaseChildAty {

    public TextView tv_vpager_left, tv_vpager_right;
    public ViewPager mPager;//页卡内容
    private ImageView mBlueline;
    private int mScreenWidth;
    /**
     * Width in pixels of one tab and of the underline, for example 540 on a 1080-wide screen; it
     * stays 0 until initView runs with a non-empty list.
     */
    private int item_width = 0;
    private int beginPosition;// 动画图片开始位置的偏移量
    private int endPosition;// 动图图片的结束位置偏移量
    /**
     * True while the pager settles after a swipe, so onPageScrolled stops dragging the underline;
     * a new drag clears it.
     */
    private boolean isEnd = false;
    /**
     * Last page reported by onPageSelected; the scroll math measures the underline offset from
     * this tab.
     */
    private int currentFragmentIndex;// 当前fragment的下表
    /**
     * Fragment
     */
    public ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_viewpagerbase_second);
    }

    @Override
    protected void findViewById() {
        tv_vpager_left = (TextView) findViewById(R.id.tv_vpager_left_second);
        tv_vpager_right = (TextView) findViewById(R.id.tv_vpager_right_second);
        mBlueline = (ImageView) findViewById(R.id.iv_vpagerline);
        mPager = (ViewPager) findViewById(R.id.vpager_base_second);
    }

    @Override
    protected void initListener() {
        // The list starts empty here, and initView skips all pager setup while it is empty, so
        // pages must be added between these two calls.
        fragments = new ArrayList<Fragment>();
        tv_vpager_left.setOnClickListener(this);
        tv_vpager_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        if (fragments.size() != 0) {
            mScreenWidth = DisplayUtils.getInstance(mContext).getDisplayWidth(this);
            item_width = mScreenWidth / 2;
            // Making the underline one tab wide lets the x offset item_width * position line up
            // with tab position.
            mBlueline.getLayoutParams().width = item_width;
            MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mPager.setAdapter(fragmentPagerAdapter);
            mPager.setOnPageChangeListener(new MyOnPageChangeListener());
            mPager.setCurrentItem(0);
        }

    }

    protected void setVPLeftTextViewVal(String value) {
        tv_vpager_left.setText(value);
    }

    protected void setVPRightTextViewVal(String value) {
        tv_vpager_right.setText(value);
    }

    /**
     * The chosen label gets the given color and the other gets C888888; any view that is not the
     * left label counts as the right one.
     */
    private void setTextColors(TextView vivew, int resId) {
        vivew.setTextColor(getResources().getColor(resId));
        if (vivew == tv_vpager_left) {
            tv_vpager_right.setTextColor(getResources().getColor(R.color.C888888));
        } else {
            tv_vpager_left.setTextColor(getResources().getColor(R.color.C888888));
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Only the two tab ids are handled. When the page actually changes, setCurrentItem also
        // triggers onPageSelected, which applies the same colors again.
        switch (v.getId()) {
            case R.id.tv_vpager_left_second:
                setTextColors(tv_vpager_left, R.color.C222);
                mPager.setCurrentItem(0);
                break;
            case R.id.tv_vpager_right_second:
                setTextColors(tv_vpager_right, R.color.C222);
                mPager.setCurrentItem(1);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 页卡切换监听
     */
    @NBSInstrumented
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Slides from the last dragged x (endPosition) to the selected tab; with item_width
            // 540, selecting page 1 targets 540, and beginPosition is reset to that target.
            Animation animation = new TranslateAnimation(endPosition,
                    item_width * position, 0, 0);
            beginPosition = item_width * position;
            currentFragmentIndex = position;
            if (animation != null) {
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(100);
                mBlueline.startAnimation(animation);
            }
            if (position == 0) {
                setTextColors(tv_vpager_left, R.color.C222);
            } else {
                setTextColors(tv_vpager_right, R.color.C222);
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Going forward from the current page, position equals the index and the offset adds
            // to x; going back, position is one lower and x shrinks. With item_width 540, index 0
            // and offset 0.5 give 270, while index 1, position 0 and offset 0.25 give 540 - 405 =
            // 135.
            if (!isEnd) {
                if (currentFragmentIndex == position) {
                    endPosition = item_width * currentFragmentIndex
                            + (int) (item_width * positionOffset);
                }
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex
                            - (int) (item_width * (1 - positionOffset));
                }

                Animation mAnimation = new TranslateAnimation(beginPosition,
                        endPosition, 0, 0);
                mAnimation.setFillAfter(true);// True:图片停在动画结束位置
                mAnimation.setDuration(100);
                mBlueline.startAnimation(mAnimation);
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 手势滑动中
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {// 界面切换中
                isEnd = true;
                beginPosition = currentFragmentIndex * item_width;
                // If the pager settles back on the page it started from, the underline returns
                // from its dragged x to that tab and endPosition snaps to match.
                if (mPager.getCurrentItem() == currentFragmentIndex) {
                    mBlueline.clearAnimation();
                    Animation animation = new TranslateAnimation(endPosition,
                            currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(100);
                    mBlueline.startAnimation(animation);
                    endPosition = currentFragmentIndex * item_width;
                }
            }
        }
    }

    /**
     * 定义适配器
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so each page
            // is fetched from the adapter again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.e("instantiateItem: " + position);
            Object obj = super.instantiateItem(container, position);
            return obj;
        }

    }
}
