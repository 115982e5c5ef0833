/*
 * Two-tab activity that pages through a list of fragments with a ViewPager and slides an indicator
 * bar under the selected tab. findViewById binds the views, initListener creates the empty
 * fragment list, and initView builds the adapter only when that list is non-empty. The page-change
 * listener shares beginPosition, endPosition, currentFragmentIndex and isEnd with the activity:
 * onPageScrolled drags the bar with the finger, onPageScrollStateChanged snaps it when the pager
 * settles, and onPageSelected moves it and recolors the tab labels.
 */
package fennotec.lls.ui.activity.base;

import fennotec.lls.ui.aty.base.BaseChildAty;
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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;

public class BaseViewPagerAty extends BaseChildAty {

	// 底部移动条图片
	private ImageView mBlueline;
	// 底部移动条图片开始位置
	private int beginPosition;
	// 底部移动条图片结束位置
	private int endPosition;
	// 当前选项卡
	private int currentFragmentIndex;
	// 屏幕宽度
	private int mScreenWidth;
	public ViewPager mPager;

	private int item_width = 0;// 移动条宽度
	private boolean isEnd = false;

	public TextView tv_vpager_left, tv_vpager_right;
	public ArrayList<Fragment> fragments;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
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
		// Only creates the list; fragments must be added to it before initView runs, or the pager
		// is left without an adapter.
		fragments = new ArrayList<Fragment>();

	}

	@Override
	protected void initView() {
		if (fragments.size() != 0) {
			mScreenWidth = DisplayUtils.getInstance(mContext).getDisplayWidth(
					this);
			// The bar is half the screen wide for the two tabs; mScreenWidth / 2 is integer
			// division, so both 1080 and 1081 give 540 once the added 0.5 is truncated away.
			item_width = (int) (mScreenWidth / 2 + 0.5f);
			mBlueline.getLayoutParams().width = item_width;
			MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
					getSupportFragmentManager(), fragments);
			mPager.setAdapter(fragmentPagerAdapter);
			mPager.setOnPageChangeListener(new MyOnPageChangeListener());
			if (this.getIntent() != null) {
				// The starting page comes from the Mygold intent extra and defaults to the first
				// page when the extra is absent.
				int myGold = this.getIntent().getIntExtra("Mygold", 0);
				mPager.setCurrentItem(myGold);
			} else {
				mPager.setCurrentItem(0);
			}
		}

	}

	/**
	 * Highlights one label with colorId and grays the other, which assumes there are exactly two
	 * tabs.
	 */
	private void setTextColors(TextView tvView, int colorId) {
		tvView.setTextColor(getResources().getColor(colorId));
		if (tvView == tv_vpager_left) {
			tv_vpager_right.setTextColor(getResources().getColor(R.color.base_text_gray));
		} else {
			tv_vpager_left.setTextColor(getResources().getColor(R.color.base_text_gray));
		}
	}

	@NBSInstrumented
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int i) {
			NBSEventTraceEngine.onPageSelectedEnter(i, this);
			// Slides from the last tracked bar position to the selected tab's offset, e.g. page 1
			// with item_width 540 ends at x=540, and fill-after keeps the bar there.
			Animation animation = new TranslateAnimation(endPosition, item_width
					* i, 0, 0);
			beginPosition = item_width * i;
			currentFragmentIndex = i;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(100);
				mBlueline.startAnimation(animation);
			}
			if (i == 0) {
				setTextColors(tv_vpager_left, R.color.base_blue);
			} else {
				setTextColors(tv_vpager_right, R.color.base_blue);
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int i) {
			// Dragging re-enables finger tracking in onPageScrolled; settling stops it and, if the
			// pager stays on the current page, animates the bar back to that page's slot.
			if (i == ViewPager.SCROLL_STATE_DRAGGING) {
				isEnd = false;
			} else if (i == ViewPager.SCROLL_STATE_SETTLING) {
				isEnd = true;
				beginPosition = currentFragmentIndex * item_width;
				if (mPager.getCurrentItem() == currentFragmentIndex) {
					mBlueline.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition,
							currentFragmentIndex * item_width, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(100);
					mBlueline.startAnimation(animation);
					endPosition = currentFragmentIndex * item_width;
				}
			}

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The bar follows the finger: with item_width 540 on page 0, position 0 and offset
			// 0.25 give endPosition 135; on page 1 swiping back, position 0 and offset 0.75 give
			// 540 - 135 = 405.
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
				mAnimation.setFillAfter(true);// true:图片停在动画结束位置
				mAnimation.setDuration(100);
				mBlueline.startAnimation(mAnimation);
				beginPosition = endPosition;// 将此时的位置作为下一次动画的初始位置

			}
		}

	}

	private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		private FragmentManager fm;
		/**
		 * Holds the activity's own fragment list, so fragments added to that list later are seen
		 * by getCount.
		 */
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
			// POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
			// the pages are instantiated again.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LogUtils.e("msg", "instantiateItem: " + position);

			Object obj = super.instantiateItem(container, position);
			return obj;
		}

	}

}
