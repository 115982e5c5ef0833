/*
 * Shows two fragment pages in a pager under two tab labels, with an indicator image half the
 * screen wide that slides under the active label. Label clicks, page selection, drag progress and
 * scroll-state changes all move the indicator with TranslateAnimation, and all of them share the
 * fields beginPosition, endPosition, currentFragmentIndex and isEnd as the indicator's last known
 * X offset and page. initView dereferences the views that findViewById assigns, so findViewById
 * must run first. The active label is drawn blue and the other gray.
 */
package fennotec.lls.ui.activity.tony.flow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.tony.fragment.FragMyFlowShowDay;
import fennotec.lls.ui.activity.tony.fragment.FragMyFlowTypeShow;

@NBSInstrumented
public class AtyMyFlow extends BaseChildAty {

    private FragMyFlowTypeShow flowTypeShow;
    private FragMyFlowShowDay flowShowDay;
    private ArrayList<Fragment> fragments;
    private ViewPager pager;

    private int mScreenWidth; // 屏幕宽度px
    private int item_width; // 选项宽度px  屏幕1/2 px
    private int beginPosition;// 动画图片滚动X坐标px
    private int endPosition; // 动画图片偏移X坐标px
    private int currentFragmentIndex;// 当前选择页
    /**
     * isEnd is false from the start of a finger drag until the pager starts settling, and only
     * while it is false does onPageScrolled make the indicator follow the finger.
     */
    private boolean isEnd;// 滚动是否结束
    private ImageView myflow_img1;
    private TextView tv_myflow_nav_left;
    private TextView tv_myflow_nav_right;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_myflow);
    }

    @Override
    protected void findViewById() {
        tv_myflow_nav_left = (TextView) findViewById(R.id.tv_myflow_nav_left);
        tv_myflow_nav_right = (TextView) findViewById(R.id.tv_myflow_nav_right);
        pager = (ViewPager) findViewById(R.id.myflow_pager);
        myflow_img1 = (ImageView) findViewById(R.id.myflow_img1);
    }

    @Override
    protected void initListener() {
        tv_myflow_nav_left.setOnClickListener(this);
        tv_myflow_nav_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        setActivityTitle(R.string.myflow_main);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        // mScreenWidth / 2 is integer division, so the 0.5f only rounds a whole number; for a 1081
        // px screen this gives 540 + 0.5 = 540.5, which truncates to 540.
        item_width = (int) (mScreenWidth / 2 + 0.5f);

        fragments = new ArrayList<>();
        flowTypeShow = new FragMyFlowTypeShow();
        flowShowDay = new FragMyFlowShowDay();
        fragments.add(flowTypeShow);
        fragments.add(flowShowDay);

        // The indicator is made exactly one label wide, so an offset of item_width * index puts it
        // under label index.
        myflow_img1.getLayoutParams().width = item_width;

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(fragmentPagerAdapter);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(0);
        // Matches the label colors to the first page, which is shown at start.
        setTextColors(tv_myflow_nav_left, R.color.base_blue);

    }


    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the handler, so the exit call must stay after the
        // switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_myflow_nav_left:
                // The animation starts from the last offset recorded by a drag or selection and
                // ends at 0 under the left label; fillAfter keeps the image there.
                Animation animation = new TranslateAnimation(endPosition, item_width * 0 , 0, 0);
                // 切换之后停留的位置为X轴偏移量 在哪里停止就将此位置给beginPosition
                beginPosition  = item_width * 0 ;
                // 记录当前第几页
                currentFragmentIndex = 0;
                if (animation != null) {
                    animation.setFillAfter(true);// true:图片停在动画结束位置
                    animation.setDuration(100);
                    myflow_img1.startAnimation(animation);
                }
                // If this changes the page, the pager's selection callback then runs
                // onPageSelected, which animates the indicator to the same target and recolors the
                // labels.
                pager.setCurrentItem(0);
                break;

            case R.id.tv_myflow_nav_right:
                // With item_width 540 the indicator ends at X = 540, under the right label.
                Animation animation1 = new TranslateAnimation(endPosition, item_width * 1 , 0, 0);
                // 切换之后停留的位置为X轴偏移量 在哪里停止就将此位置给beginPosition
                beginPosition  = item_width * 1 ;
                // 记录当前第几页
                currentFragmentIndex = 1;
                if (animation1 != null) {
                    animation1.setFillAfter(true);// true:图片停在动画结束位置
                    animation1.setDuration(100);
                    myflow_img1.startAnimation(animation1);
                }
                pager.setCurrentItem(1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // 改变文字颜色
    private void setTextColors(TextView tvView, int colorId) {
        // Colors the given label and paints the other label gray. Any view other than the left
        // label is treated as the right label, so the left label is the one that turns gray.
        tvView.setTextColor(getResources().getColor(colorId));
        if (tvView == tv_myflow_nav_left)
            tv_myflow_nav_right.setTextColor(getResources().getColor(R.color.base_text_gray));
        else
            tv_myflow_nav_left.setTextColor(getResources().getColor(R.color.base_text_gray));
    }


    /**
     * Serves the two fragments from the list in their list order.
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
            // This is 2 for the list built in initView.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells FragmentPagerAdapter that no item keeps its position, so a
            // notifyDataSetChanged call rebuilds the pages rather than reusing them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Logs each page position before the base class creates or reattaches its fragment.
            LogUtils.e("msg","instantiateItem: "+position);
            return super.instantiateItem(container, position);
        }

    }

    /**
     * Keeps the indicator and the labels in step with the pager for both finger drags and
     * programmatic page changes.
     */
    @NBSInstrumented
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         *  当前所在的Fragment
         */
        @Override
        public void onPageSelected(int i) {
            NBSEventTraceEngine.onPageSelectedEnter(i, this);

            // For i = 1 and item_width 540 the indicator slides from endPosition to 540 over 100
            // ms.
            Animation animation = new TranslateAnimation(endPosition, item_width * i, 0, 0);
            // 切换之后停留的位置为X轴偏移量 在哪里停止就将此位置给beginPosition
            beginPosition = item_width * i;
            // 记录当前第几页
            currentFragmentIndex = i;
            if (animation != null) {
                animation.setFillAfter(true);// true:图片停在动画结束位置
                animation.setDuration(100);
                myflow_img1.startAnimation(animation);
            }

            // Page 0 highlights the left label; every other index highlights the right label.
            if (i == 0) {
               setTextColors(tv_myflow_nav_left, R.color.base_blue);
            } else {
                setTextColors(tv_myflow_nav_right, R.color.base_blue);
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }

        /*
         *  拖动过程中让指示图片跟随页面位移
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!isEnd) {
                // Dragging toward the next page: the pager reports the current page as position.
                // With item_width 540, page 0 and offset 0.25 this gives 0 + 135 = 135.
                if (currentFragmentIndex == position) {
                    // 向后一页滑动时计算指示图片的位置
                    endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
                }

                // Dragging toward the previous page: the pager reports the page before the current
                // one. With page 1, position 0 and offset 0.75 this gives 540 - (int)(540 * 0.25)
                // = 405.
                if (currentFragmentIndex == position + 1) {
                    // 向前一页滑动时计算指示图片的位置
                    endPosition = item_width * currentFragmentIndex - (int) (item_width * (1- positionOffset));
                }
                // A zero-length animation moves the image straight to the new offset. Setting
                // beginPosition to endPosition makes the next scroll frame start where this one
                // ended.
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                //Animation起始位置前面索引值，结束位置后面索引值
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(0);
                myflow_img1.startAnimation(mAnimation);
                beginPosition = endPosition;
            }
        }

        /**
         * 滑动状态改变时修正指示图片的位置
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // 手指按住滑动
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                // 手指离开
                isEnd = true;
                // Once the finger lifts, following stops and the start offset is reset to the
                // recorded page's slot.
                beginPosition = currentFragmentIndex * item_width;
                // The pager's current item still equals the recorded page when the drag did not
                // change pages, so the indicator snaps back from wherever the drag left it to that
                // page's slot.
                if (pager.getCurrentItem() == currentFragmentIndex) {
                    myflow_img1.clearAnimation();
                    //Animation起始位置前面索引值，结束位置后面索引值
                    Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
                    animation.setFillAfter(true);// true:图片停在动画结束位置
                    // A 1 ms animation with fillAfter places the image almost at once and keeps it
                    // there. endPosition is then reset so the next animation starts from this
                    // slot.
                    animation.setDuration(1);
                    myflow_img1.startAnimation(animation);
                    //当前页面的第一个点
                    endPosition = currentFragmentIndex * item_width;
                }
            }

        }

    }
}
