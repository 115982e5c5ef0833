/*
 * Shows two feedback pages in a ViewPager, switched by two tab texts, with a blue line under the
 * active tab that follows drags. initView builds the two fragments, sizes the line to half the
 * screen width and attaches the adapter and the page listener. The listener shares beginPosition,
 * endPosition, currentFragmentIndex and isEnd across its callbacks. onPageScrolled moves the line
 * during a drag, onPageSelected slides it to the chosen tab and recolors the tabs, and
 * onPageScrollStateChanged snaps it back when a drag settles on the same page.
 */
package fennotec.lls.ui.activity.user;

import android.annotation.SuppressLint;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;

/** 
 * 我的建议
 */
@NBSInstrumented
public class MyOpinionAty extends BaseChildAty{
	private TextView tv_opinion_nav_left,tv_opinion_nav_right;
	private ViewPager opinion_pager;
	private ImageView mBlueline;// 动画图片
	private ArrayList<Fragment> fragments;
	private FragOpinionLeft fragOpinionLeft;
	private FragOpinionRight fragOpinionRight;
	private int mScreenWidth;
	/**
	 * Horizontal offsets in pixels passed to TranslateAnimation.
	 */
	private int beginPosition;// 用来设置平移动画起始位置
	private int endPosition;// 用来设置平移动画结束位置

	private int item_width;//ViewPager item Fragment的宽度 
	private int currentFragmentIndex = 0;//ViewPager 当前的页数
	private boolean isEnd;  //拖拽是否已结束，结束后不再跟随滑动移动动画图片

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_myopinion);	
	}

	@Override
	protected void findViewById() {
		tv_opinion_nav_left = (TextView) findViewById(R.id.tv_opinion_nav_left);
		tv_opinion_nav_right = (TextView) findViewById(R.id.tv_opinion_nav_right);
		opinion_pager = (ViewPager) findViewById(R.id.opinion_pager);
		mBlueline = (ImageView) findViewById(R.id.blue_line);
	}

	@Override
	protected void initListener() {
		tv_opinion_nav_left.setOnClickListener(this);
		tv_opinion_nav_right.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle(R.string.myopinion);
		fragments = new ArrayList<Fragment>();
		fragOpinionLeft = new FragOpinionLeft();
		fragOpinionRight = new FragOpinionRight();
		fragments.add(fragOpinionLeft);
		fragments.add(fragOpinionRight);
		// Half the display width, rounded, so the line spans one tab; a 1080 pixel wide display
		// gives 540, and page n starts at n × 540.
		item_width = (int) (DisplayUtils.getInstance(mContext).getDisplayWidth(this)/2 + 0.5f);
		//设置动画图片的宽度
		mBlueline.getLayoutParams().width = item_width;

		MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		opinion_pager.setAdapter(fragmentPagerAdapter);
		opinion_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		opinion_pager.setCurrentItem(0);
	}
	
	/**
	 * 设置点击来回的颜色
	 */
	private void setTextColors(TextView tvView, int colorId){
		tvView.setTextColor(getResources().getColor(colorId));
		if(tvView == tv_opinion_nav_left){
			tv_opinion_nav_right.setTextColor(getResources().getColor(R.color.base_text_gray));
		}else {
			tv_opinion_nav_left.setTextColor(getResources().getColor(R.color.base_text_gray));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_opinion_nav_left:	
			// Tab taps only move the pager; the line and the colors are updated in onPageSelected.
			opinion_pager.setCurrentItem(0);
			break;
		case R.id.tv_opinion_nav_right:			
			opinion_pager.setCurrentItem(1);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private class MyFragmentPagerAdapter extends FragmentPagerAdapter
	{

		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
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
			// POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged
			// is called, instead of keeping them.
			return POSITION_NONE; //内容改变后根据这个刷新ViewPager
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LogUtils.e("msg", "instantiateItem: "+position);
			Object obj = super.instantiateItem(container, position);

			return obj;
		}
	}

	/**
	 * 监听页面的改变
	 */
	@NBSInstrumented
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {
			//当ViewPager处于拖拽状态时，动画图片跟随滑动;
			//当ViewPager松手后自动滑向目标页时，
			//校正mBlueLine的位置;
			if(index == ViewPager.SCROLL_STATE_DRAGGING){
				isEnd = false;
			}else if(index == ViewPager.SCROLL_STATE_SETTLING){
				isEnd = true;
				// Offsets restart from the current page's start so that the next drag begins from
				// the right place.
				beginPosition = currentFragmentIndex * item_width;
				// True when the pager settles back onto the page it started from; no new page is
				// selected then, so the line is snapped here from where the drag left it to that
				// page's start.
				if(opinion_pager.getCurrentItem() == currentFragmentIndex){
					mBlueline.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
					animation.setFillAfter(true);
					// A 1 ms duration makes the snap look instant, and fillAfter keeps the line
					// where it ends.
					animation.setDuration(1);
					mBlueline.startAnimation(animation);
					endPosition = currentFragmentIndex * item_width;
				}
			}
		}


		@Override
		public void onPageScrolled(int curposition, float arg1, int arg2) {
			//拖拽过程中动画图片跟随移动
			if(!isEnd){
				//拖动当前页时运用动画
				if(currentFragmentIndex == curposition){
					endPosition = item_width * currentFragmentIndex + (int)(item_width * arg1);
				}
				//拖动上一页时运用动画
				if(currentFragmentIndex == curposition + 1){
					endPosition = currentFragmentIndex * item_width - (int)(item_width *(1-arg1));
				}
				Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);
				// Zero duration with fillAfter jumps the line at once, and copying endPosition
				// into beginPosition makes the next frame start from there.
				mAnimation.setDuration(0);
				mBlueline.startAnimation(mAnimation);
				beginPosition = endPosition;
			}
		}

		@Override
		public void onPageSelected(int curposition) {
			NBSEventTraceEngine.onPageSelectedEnter(curposition, this);
			//当页面改变时移动动画图片到所选页
			Animation animation = new TranslateAnimation(endPosition, item_width * curposition, 0, 0);
			beginPosition = item_width * curposition;
			currentFragmentIndex = curposition;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(100);
				mBlueline.startAnimation(animation);
			}

			//设置文字颜色
			if(curposition == 0){
				setTextColors(tv_opinion_nav_left, R.color.base_blue);
			}else {
				setTextColors(tv_opinion_nav_right, R.color.base_blue);
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}
	}
}
