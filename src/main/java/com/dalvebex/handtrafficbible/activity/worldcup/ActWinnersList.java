/*
 * Hosts a two-page winners screen in which each page is the decor view of an embedded activity
 * (ActWinnersOne, then ActWinnersTwo), run by a LocalActivityManager and shown in a ViewPager.
 * onCreate reads the two tab colours first, then sets up the title bar and the pager, because
 * initViewPager paints the tabs with those colours straight away. The RadioGroup and the pager
 * keep each other in step: checking a button moves the pager, and a page change checks the
 * matching button and swaps the white and tab colours. Each onResume queues an ActivityResultTask
 * on RequestTask.
 */
package com.dalvebex.handtrafficbible.activity.worldcup;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.adapter.worldcup.MyGuessPagerAdapter;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.c.RequestTask;

import java.util.ArrayList;
import java.util.List;

public class ActWinnersList extends ParentActivity{
	/**
	 * 上下文对象
	 */
	private Context mContext;

	/**
	 * 标题栏返回按钮
	 */
	private ImageView mBtnBack;
	/**
	 * 单选按钮组
	 */
	RadioGroup mRadioGroup;
	/**
	 * 比赛结果
	 */
	RadioButton mRbtnGuessResult;
	/**
	 * 我的竞猜
	 */
	RadioButton mRbtnMyGuess;
	/**
	 * 我的竞猜 对应的 ViewPager
	 */
	ViewPager mPager;

	/**
	 * Created in initView with this activity as parent and the single-mode flag set to true; it is
	 * null before then, so getView must not be called earlier.
	 */
	LocalActivityManager mManager = null;

	List<View> listViews;// 装view的集合

	MyGuessPagerAdapter myGuessAdapter;// 自定义的适配器
	/**
	 * Page picked by the radio buttons: 0 for the guess-result button, 1 for the my-guess button;
	 * a checked id matching neither leaves the previous value in place.
	 */
	int index = 0;
	/**
	 * Text colour of the unselected tab (R.color.tab_color), while whiteColor marks the selected
	 * one; both stay 0 until onCreate reads them.
	 */
	int blackColor;
	int whiteColor;


	/**
	 * 方法描述：获取View控件
	 * 
	 * @param id
	 *            ：View的ID
	 * @param intent
	 *            ：意图
	 * @return View控件
	 */
	final View getView(String id, Intent intent) {
		// Starts the child activity under this id, or keeps the one already running under it, and
		// returns its window's decor view so it can serve as a pager page.
		return mManager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 方法描述：初始化标题栏
	 * 
	 */
	private void initTitle() {
		TextView titleTxt = (TextView) findViewById(R.id.top_title);
		titleTxt.setText("获奖名单");

		mBtnBack = (ImageView) findViewById(R.id.top_back);
		mBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 方法描述：初始化控件
	 * 
	 * @param savedInstanceState
	 *            :Bundle对象
	 */
	private void initView(Bundle savedInstanceState) {
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_my_guess);
		mRbtnGuessResult = (RadioButton) findViewById(R.id.rbtn_guess_result);
		mRbtnMyGuess = (RadioButton) findViewById(R.id.rbtn_my_guess);
		mPager = (ViewPager) findViewById(R.id.pager_my_guess);
		// Single mode keeps only one embedded activity resumed at a time; dispatchCreate hands the
		// saved state to the manager before initViewPager starts any child.
		mManager = new LocalActivityManager((Activity) mContext, true);
		mManager.dispatchCreate(savedInstanceState);

		mRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked button to a page index; setCurrentItem then fires
						// onPageSelected when the page really changes, and that is where the tab
						// colours are swapped.
						switch (checkedId) {
						case R.id.rbtn_guess_result:
							index = 0;
							break;
						case R.id.rbtn_my_guess:
							index = 1;
							break;
						}
						mPager.setCurrentItem(index);
					}
				});
		initViewPager();
	}

	private void initViewPager() {
		listViews = new ArrayList<View>();

		myGuessAdapter = new MyGuessPagerAdapter(listViews);// 构造适配器

		Intent intentIn;
		intentIn = new Intent(ActWinnersList.this, ActWinnersOne.class);
		listViews.add(getView("A", intentIn));
		intentIn = new Intent(ActWinnersList.this, ActWinnersTwo.class);
		listViews.add(getView("B", intentIn));

		// The starting colours match the default page 0: the result tab is white, the my-guess tab
		// uses the tab colour.
		mRbtnGuessResult.setTextColor(whiteColor);
		mRbtnMyGuess.setTextColor(blackColor);

		// With only two pages, a limit of 2 keeps both embedded views attached while swiping
		// between them.
		mPager.setOffscreenPageLimit(2);// 设置缓存的页面数量
		mPager.setAdapter(myGuessAdapter);// 设置适配器
		mPager.setCurrentItem(0);// 设置默认页

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					// setChecked fires the radio group listener, which calls setCurrentItem with
					// the page that is already showing.
					mRbtnGuessResult.setChecked(true);
					mRbtnGuessResult.setTextColor(whiteColor);
					mRbtnMyGuess.setTextColor(blackColor);
					break;
				case 1:
					mRbtnMyGuess.setChecked(true);
					mRbtnMyGuess.setTextColor(whiteColor);
					mRbtnGuessResult.setTextColor(blackColor);
					break;
				}

			}

			public void onPageScrollStateChanged(int arg0) {

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
		});
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_winners_list);
		// The colours are read before initView, since initViewPager uses them at once.
		whiteColor=getResources().getColor(R.color.white);
		blackColor=getResources().getColor(R.color.tab_color);
		mContext = this;
		initTitle();
		initView(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is queued on every resume, not only on first creation, so returning to this screen
		// sends the request again.
		com.dalvebex.handtrafficbible.c.ActivityResultTask ad = new com.dalvebex.handtrafficbible.c.ActivityResultTask(mContext, "FIFA_GOLD_RANK_RESULT","1", "1");
		RequestTask.add(ad);
	}

	/**
	 * Left empty, so anything passed to refresh is not used by this screen.
	 */
	@Override
	public void refresh(Object... objects) {

	}

}
