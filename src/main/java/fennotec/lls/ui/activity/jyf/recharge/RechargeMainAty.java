/*
 * Hosts a two-tab phone-bill screen: a ViewPager holding FragRechargeLeft and FragExchangeRight,
 * two header labels that switch pages, and a blue underline one tab wide that follows the pager.
 * findViewById, initListener and initView override base-class hooks; initView relies on the views
 * found earlier. MyOnPageChangeListener moves the underline with TranslateAnimation and fillAfter,
 * carrying pixel offsets in beginPosition and endPosition between callbacks. The right title
 * button's text follows the selected page and decides which records screen it opens, and both back
 * paths start MainPageAty when the intent carries intentFlag 2.
 */
package fennotec.lls.ui.activity.jyf.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.util.LogUtils;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.jyf.exchange.IntegralRecordsAty;
import fennotec.lls.util.DataCollectionUtil;

/**
 * 功能：话费充值主页面，包含充值和兑换两个标签页
 * 
 */
@NBSInstrumented
public class RechargeMainAty extends BaseChildAty
{

	private FragRechargeLeft mLeftRecharge;
	private FragExchangeRight mRightExchange;
	private TextView tv_recharge_nav_left;
	private TextView tv_recharge_nav_right;
	private ViewPager mPager;
	private ArrayList<Fragment> fragments;
	private ImageView mBlueline;
	/**
	 * Integer half of the screen width; int division happens before adding 0.5f, so 1080 and 1081
	 * both give 540.
	 */
	private int item_width;
	/**
	 * Pixel x offsets of the underline; after each step beginPosition takes endPosition so the
	 * next translation starts where the last one stopped.
	 */
	private int beginPosition, endPosition;
	/**
	 * Page last reported by onPageSelected, compared with the scroll position to tell drag
	 * direction.
	 */
	private int currentFragmentIndex;
	/**
	 * True while the pager settles, so onPageScrolled stops moving the underline by hand; reset to
	 * false when a new drag starts.
	 */
	private boolean isEnd;
	private LinearLayout mLinearLayout;
	private HorizontalScrollView mHorizontalScrollView;
	private int mScreenWidth;
	private int position = 0;
	private Context mContext;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_rechargemain);

	}

	@Override
	protected void findViewById()
	{
		titleTv.setText("话费充值");
		tv_recharge_nav_left = (TextView) findViewById(R.id.tv_recharge_nav_left);
		tv_recharge_nav_right = (TextView) findViewById(R.id.tv_recharge_nav_right);
		mPager = (ViewPager) findViewById(R.id.recharge_pager);
		mBlueline = (ImageView) findViewById(R.id.blue_line);
	}

	@Override
	protected void initListener()
	{
		tv_recharge_nav_left.setOnClickListener(this);
		tv_recharge_nav_right.setOnClickListener(this);
		tv_baseRght.setOnClickListener(this);
		
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				NBSEventTraceEngine.onClickEventEnter(v, this);

				// With intentFlag 2 the button starts MainPageAty without finishing this screen;
				// otherwise it only finishes.
				if (getIntent().getIntExtra("intentFlag", 0) == 2)
				{
					startActivity(new Intent(mContext, MainPageAty.class));
				}
				else
				{
					RechargeMainAty.this.finish();
				}
				NBSEventTraceEngine.onClickEventExit();

			}
		});
	}

	@Override
	protected void initView()
	{

		setRightRelativeLayoutShow(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		Log.e("msg", "mScreenWidth: " + mScreenWidth);
		item_width = (int) (mScreenWidth / 2 + 0.5f);

		fragments = new ArrayList<Fragment>();
		mLeftRecharge = new FragRechargeLeft();
		mRightExchange = new FragExchangeRight();
		fragments.add(mLeftRecharge);
		fragments.add(mRightExchange);

		// The underline spans exactly one tab.
		mBlueline.getLayoutParams().width = item_width;

		MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
				this.getSupportFragmentManager(), fragments);

		mPager.setAdapter(fragmentPagerAdapter);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(0);
		// Page 0 is already current, so setCurrentItem(0) does not report a selection; the label
		// colors are set by hand.
		setTextColors(tv_recharge_nav_left, R.color.base_blue);

		tv_baseRght.setText("充值记录");

	}

	/**
	 * Colors the given label and greys the other; any view other than the left label greys the
	 * left one.
	 */
	private void setTextColors(TextView tvView, int colorId)
	{
		tvView.setTextColor(getResources().getColor(colorId));
		if (tvView == tv_recharge_nav_left)
		{
			tv_recharge_nav_right.setTextColor(Color.parseColor("#888888"));
		}
		else
		{
			tv_recharge_nav_left.setTextColor(Color.parseColor("#888888"));
		}

	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);

		switch (v.getId())
		{
		case R.id.tv_baseRght:
			// The text, set in onPageSelected, picks the records screen; any other text does
			// nothing.
			if (tv_baseRght.getText().toString().equals("充值记录"))
			{
				startActivity(new Intent(mContext, RechargeRecordsAty.class));
			}
			else if (tv_baseRght.getText().toString().equals("兑换记录"))
			{
				startActivity(new Intent(mContext, IntegralRecordsAty.class));
			}
			break;
		case R.id.tv_recharge_nav_left:
			DataCollectionUtil.getInstance(mContext, "WDHF_CZJF", "2").dataCollection();
			mPager.setCurrentItem(0);

			break;
		case R.id.tv_recharge_nav_right:
			DataCollectionUtil.getInstance(mContext, "WDHF_DHLL", "2").dataCollection();
			mPager.setCurrentItem(1);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	 @Override
	    public void onBackPressed()
	    {
	        // super.onBackPressed finishes this activity first; with intentFlag 2 MainPageAty is
	        // then started.
	        super.onBackPressed();//调父类的返回事件会结束该activity
	        if (getIntent().getIntExtra("intentFlag", 0) == 2)
	        {
	        	startActivity(new Intent(RechargeMainAty.this, MainPageAty.class));
			}
	    }

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@NBSInstrumented
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageSelected(int index)
		{
			NBSEventTraceEngine.onPageSelectedEnter(index, this);
			Animation animation = null;
			// Animates from the last dragged offset to the tab's slot, e.g. index 1 with 540-pixel
			// tabs ends at x=540.
			animation = new TranslateAnimation(endPosition, item_width * index, 0, 0);
			beginPosition = item_width * index;
			currentFragmentIndex = index;
			if (animation != null)
			{
				animation.setFillAfter(true);
				animation.setDuration(100);
				mBlueline.startAnimation(animation);
			}
			if (index == 0)
			{
				setTextColors(tv_recharge_nav_left, R.color.base_blue);
				tv_baseRght.setText("充值记录");
			}
			else
			{
				setTextColors(tv_recharge_nav_right, R.color.base_blue);
				tv_baseRght.setText("兑换记录");
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

			// While dragging, endPosition follows the offset: from page 0 with offset 0.25 and
			// 540-pixel tabs it is 0+135=135; when the pager reports the page before the current
			// one, it is 540-540*0.75=135 as well.
			if (!isEnd)
			{
				if (currentFragmentIndex == position)
				{
					endPosition = item_width * currentFragmentIndex + (int) (item_width * positionOffset);
				}
				if (currentFragmentIndex == position + 1)
				{
					endPosition = item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset));
				}

				Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
				mAnimation.setFillAfter(true);// True:图片停在动画结束位置
				// Zero duration makes the underline jump to the new offset on every scroll
				// callback.
				mAnimation.setDuration(0);
				mBlueline.startAnimation(mAnimation);
				beginPosition = endPosition;
			}
		}

		@Override
		public void onPageScrollStateChanged(int status)
		{
			switch (status)
			{
			case ViewPager.SCROLL_STATE_DRAGGING:
				isEnd = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:

				isEnd = true;
				beginPosition = currentFragmentIndex * item_width;
				// Snaps the underline from endPosition to the current tab slot in 1 ms and stores
				// that slot as endPosition for the next animation.
				if (mPager.getCurrentItem() == currentFragmentIndex)
				{
					mBlueline.clearAnimation();
					Animation animation = new TranslateAnimation(endPosition, currentFragmentIndex * item_width, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					mBlueline.startAnimation(animation);
					endPosition = currentFragmentIndex * item_width;
				}
				break;
			}

		}
	}

	/**
	 * 定义适配器
	 * 
	 * 
	 */
	private class MyFragmentPagerAdapter extends FragmentPagerAdapter
	{

		/**
		 * Adapter over the activity's own fragment list, not a copy.
		 */
		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm)
		{
			super(fm);
			this.fm = fm;
		}

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
		{
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes every notifyDataSetChanged remove and instantiate all pages
			// again.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			LogUtils.e("msg", "instantiateItem: " + position);
			return super.instantiateItem(container, position);
		}
	}
}
