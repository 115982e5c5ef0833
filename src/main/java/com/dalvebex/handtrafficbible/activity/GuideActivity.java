/*
 * Decides at launch whether to show intro pages: if the installed version name equals the one
 * AccountUtil has stored, it goes straight to IndexActivity; otherwise it saves the new version
 * and shows a ViewPager of guide images. A first install gets every image in ids, while a later
 * upgrade starts at index simpleSize. The open button moves one page on or, on the last page,
 * opens IndexActivity, and the page listener keeps curPos equal to the shown page.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.ParentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 欢迎界面(app启动后显示的介绍性界面)
 * 
 * 
 */
public class GuideActivity extends ParentActivity {
	private static final int TO_THE_END = 0;
	private static final int LEAVE_FROM_END = 1;
	ImageView open;
	private ViewPager pager;// 页卡内容
	private int offset;// 动画图片偏移量
	int[] ids = { R.drawable.lls_welcome_11, R.drawable.lls_welcome_22,
			R.drawable.lls_welcome_33, R.drawable.lls_welcome_44s };

	int beginSize = 0;
	/**
	 * With four images in ids, skipping three on an upgrade leaves a single page, which takes the
	 * 0.5 second automatic path below.
	 */
	private int simpleSize = 3;

	private List<View> guides = new ArrayList<View>();
	/**
	 * Counts pages in the pager, not indices into ids, so the last page is ids.length - beginSize
	 * - 1: 3 on a first install, 0 on an upgrade.
	 */
	int curPos = 0;

	private boolean isFrist = true;

	/**
	 * 创建移动到指定页卡位置的偏移动画
	 * 
	 * @param item
	 *            页卡序号
	 */
	final void moveCursorTo(int item) {
		TranslateAnimation animation = new TranslateAnimation(offset * curPos,
				offset * item, 0, 0);
		animation.setDuration(300);
		animation.setFillAfter(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		com.dalvebex.handtrafficbible.d.AccountUtil accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
		String currentVersion = accountUtil.getVersion();
		com.dalvebex.handtrafficbible.d.VersionUtil versionUtil = new com.dalvebex.handtrafficbible.d.VersionUtil(this);
		String versionName = "";
		try {
			// If reading the version throws, versionName stays empty, the equality test below
			// fails and the guide path runs.
			versionName = versionUtil.getVersionInfo()[0];
		} catch (Exception e) {

		}
		if (!versionName.equals("") && (versionName.equals(currentVersion))) {
			Intent indexIntent = new Intent(this, IndexActivity.class);
			startActivity(indexIntent);
			finish();
		} else {
			// 版本更新了，升级的初始化一下状态
			accountUtil.saveVersion(versionName);
			// Read after the version is saved; only on a first install are the not-first flag and
			// setEntriesNew written.
			isFrist = accountUtil.isFirst();
			if(isFrist){
				accountUtil.saveNotFirst();
				accountUtil.setEntriesNew();
			}
			
			setContentView(R.layout.main);
			beginSize = isFrist ? 0 : simpleSize;
			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i =  beginSize; i < ids.length; i++) {
				View guide = inflater.inflate(R.layout.guide_item, null);
				ImageView image = (ImageView) guide.findViewById(R.id.image);
				image.setImageResource(ids[i]);
				ImageView image2 = (ImageView) guide
						.findViewById(R.id.image2);
				// Every page but the last shows image2.
				if (i != ids.length - 1) {
					image2.setVisibility(View.VISIBLE);
				} else {
					image2.setVisibility(View.GONE);
				}
				guides.add(guide);
			}

			open = (ImageView) findViewById(R.id.open);

			open.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (curPos == ids.length - beginSize - 1) {
						// 最后一张
						// 进入主页面
						Intent intent = new Intent(GuideActivity.this,
								IndexActivity.class);
						startActivity(intent);
						GuideActivity.this.finish();
					} else {
						pager.setCurrentItem(curPos + 1);
					}
				}
			});
			
			// With the shown arrays the page count is 4 or 1, so this branch only matters if ids
			// or simpleSize change.
			if (ids.length - beginSize == 0) {
				Intent intent = new Intent(GuideActivity.this,
						IndexActivity.class);
				startActivity(intent);
				finish();
				return;
			}
			
			// 只有一张引导图的时候，自动在0.5秒后进入主页
			if (ids.length - beginSize == 1) {
				handler.sendEmptyMessageDelayed(TO_THE_END, 500);
			}
			com.dalvebex.handtrafficbible.adapter.GuideAdapter adapter = new com.dalvebex.handtrafficbible.adapter.GuideAdapter(guides);
			pager = (ViewPager) findViewById(R.id.contentPager);
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// moveCursorTo runs before curPos is updated, so it still sees the previous
					// page as its start.
					moveCursorTo(position);
					curPos = position;
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	}

	/**
	 * Created as a field initializer, so the handler exists before onCreate posts the delayed
	 * TO_THE_END message to it.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TO_THE_END:
				Intent intent = new Intent(GuideActivity.this,
						IndexActivity.class);
				startActivity(intent);
				GuideActivity.this.finish();
				break;
			case LEAVE_FROM_END:

				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void refresh(Object... param) {

	}
}
