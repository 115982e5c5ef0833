/*
 * Pager activity with two tab labels. onCreate puts aty_viewpagerbase into the base container,
 * which triggers the base-class hooks. They look up the labels, an indicator line and the pager,
 * create the fragments list, and attach the adapter only if that list is not empty. A page-change
 * listener slides the half-width indicator line as the user drags and snaps it to the selected
 * tab, coloring that tab blue and the other gray. The listener keeps the line's position in the
 * shared position fields between callbacks.
 */
package fennotec.lls.ui.aty.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
 * 直接继承BaseChildAty
 */

public class BaseViewPagerAty extends BaseChildAty {
    /**
     * Current x offset of the indicator line in pixels, used as the start of the next translation.
     */
    private int beginPosition;
    /**
     * True while the pager is settling; onPageScrolled stops moving the line until the next drag
     * begins.
     */
    private boolean isEnd;
    /**
     * Last page reported by onPageSelected, or 0 before any selection.
     */
    private int currentFragmentIndex;
    /**
     * Target x offset of the latest line translation, used as the start point by onPageSelected
     * and the settling snap.
     */
    private int endPosition;
    public TextView tv_vpager_left, tv_vpager_right;
    /**
     * Width of one tab in pixels, about half the screen; stays 0 unless initView runs with
     * fragments present.
     */
    private int item_width = 0;
    private ImageView mBlueline;
    private int mScreenWidth;
    public ViewPager mPager;
    public ArrayList<Fragment> fragments;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // setContentLayout runs this class's findViewById, initListener and initView in that order
        // before onCreate returns.
        setContentLayout(R.layout.aty_viewpagerbase);
    }

    @Override
    protected void findViewById() {
        tv_vpager_left = (TextView) findViewById(R.id.tv_vpager_left);
        tv_vpager_right = (TextView) findViewById(R.id.tv_vpager_right);
        mBlueline = (ImageView) findViewById(R.id.iv_vpagerline);
        mPager = (ViewPager) findViewById(R.id.vpager_base);
    }


    @Override
    protected void initListener() {
        // Creates a new empty list on every call, so fragments must be added after this runs for
        // initView to set up the pager.
        fragments = new ArrayList<Fragment>();
    }

    @Override
    protected void initView() {
        // Runs right after initListener inside setContentLayout; the list is still empty then
        // unless a subclass fills it first, and an empty list leaves the pager with no adapter.
        if (fragments.size() != 0) {
            mScreenWidth = DisplayUtils.getInstance(mContext).getDisplayWidth(this);
            // mScreenWidth / 2 is integer division; 0.5f is then added and the sum truncated, so
            // both 1080 px and 1081 px give 540.
            item_width = (int) (mScreenWidth / 2 + 0.5f);
            mBlueline.getLayoutParams().width = item_width;
            MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mPager.setAdapter(fragmentPagerAdapter);
            mPager.setOnPageChangeListener(new MyOnPageChangeListener());
            if (getIntent() != null) {
                // The optional Mygold extra picks the starting page, with 0 as the default.
                mPager.setCurrentItem(getIntent().getIntExtra("Mygold", 0));
            } else {
                mPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Colors the given tab with colorId and resets the other of the two tabs to base_text_gray.
     */
    private void setTextColors(TextView tvView, int colorId) {
        tvView.setTextColor(getResources().getColor(colorId));
        if (tvView == tv_vpager_left) {
            tv_vpager_right.setTextColor(getResources().getColor(R.color.base_text_gray));
        } else {
            tv_vpager_left.setTextColor(getResources().getColor(R.color.base_text_gray));
        }
    }

    /**
     * Serves fragments directly from the list it is given, which is the same list the activity
     * holds.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private FragmentManager fm;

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
            // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged,
            // so its pages are instantiated again.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.e("instantiateItem: " + position);
            Object obj = super.instantiateItem(container, position);
            return obj;
        }
    }

    @NBSInstrumented
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int i) {
            NBSActionInstrumentation.onPageSelectedEnter(i, this);
            // Slides the line from where the last drag left it to the selected tab; with
            // item_width 540, selecting page 1 moves it to x = 540.
            Animation animation = new TranslateAnimation(endPosition, item_width * i, 0, 0);
            beginPosition = item_width * i;
            currentFragmentIndex = i;
            if (animation != null) {
                animation.setFillAfter(true);// true:图片停在动画结束位置
                animation.setDuration(100);
                mBlueline.startAnimation(animation);
            }
            // Page 0 highlights the left label; any other index highlights the right one.
            if (i == 0) {
                setTextColors(tv_vpager_left, R.color.base_blue);
            } else {
                setTextColors(tv_vpager_right, R.color.base_blue);
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Follows the finger only while dragging; during settling the other callbacks position
            // the line.
            if (isEnd == false) {
                if (currentFragmentIndex == position) {
                    // Swiping toward the next page: with item_width 540, current index 0 and
                    // offset 0.25, endPosition = 0 + 135 = 135.
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }
                // Swiping back toward the previous page: current index 1, position 0 and offset
                // 0.75 give 540 - (int)(540 × 0.25) = 405.
                if (currentFragmentIndex == position + 1) {
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
                }
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);// true:图片停在动画结束位置
                mAnimation.setDuration(100);
                mBlueline.startAnimation(mAnimation);
                beginPosition = endPosition;// 动画完成后得到当前的位置
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging turns tracking back on. SETTLING turns it off and, when the pager's current
            // item already matches the selected index, snaps the line from endPosition to that tab
            // and records it there. IDLE changes nothing.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                isEnd = true;
                beginPosition = currentFragmentIndex * (item_width);
                if (mPager.getCurrentItem() == currentFragmentIndex) {
                    mBlueline.clearAnimation();
                    Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(100);
                    mBlueline.startAnimation(animation);
                    endPosition = currentFragmentIndex * item_width;
                }
			}
		}
	}
}
