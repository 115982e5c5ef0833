/*
 * Shows the market home screen from a single request in queryHomeData, whose response carries the
 * banner images for an auto-advancing ad pager and the app groups shown as tabbed pages. The ad
 * pager is first built empty in initView and rebuilt when the images arrive. autoScrollTask and
 * the indicator's page listener share adIndex to pick the next banner page. onDestroy sets
 * destroyed and removes the task, so neither a late response nor the timer touches the closed
 * screen.
 */
package fennotec.lls.activity.jay.appmarket;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.ui.activity.tony.market.AppClassMainAdapter;
import fennotec.lls.ui.widget.AdFragmentAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.bean.base.market.AppGroupEntity;
import fennotec.lls.bean.base.market.HomeImgEntity;
import fennotec.lls.model.jay.appmarket.RetAppMarket;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.AppManager;
import fennotec.lls.ui.widget.vpagerindicator.LinePageIndicator;
import fennotec.lls.ui.widget.vpagerindicator.TabPageIndicator;

public class ActAppMarket extends BaseActivity {

	private ViewPager adPager;
	private LinePageIndicator adIndicator;
	private AdFragmentAdapter adAdapter;
	
	private AppClassMainAdapter groupAdapter;
	private ViewPager groupPager;
	private TabPageIndicator groupIndicator;
	
	private LinearLayout groupLayout;
	
	private LoadingDialog loader;
	/**
	 * Next banner page for autoScrollTask; the indicator listener also overwrites it with each
	 * selected page.
	 */
	private int adIndex = 0;
	private ArrayList<AppGroupEntity> appGroups = new ArrayList<AppGroupEntity>();
	/**
	 * Empty until the response arrives, so the initAdPager call from initView builds an adapter
	 * with no images.
	 */
	private ArrayList<HomeImgEntity> homeImages = new ArrayList<HomeImgEntity>();
	
	private Handler handler = new Handler();
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.act_app_market);
		loader = new LoadingDialog(this);
		initTopBar();
		initTitle();
		initView();
		initListener();
		queryHomeData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@SuppressLint("NewApi")
	private void initTitle() {
		titleText.setText("精彩应用");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	protected void initView() {
		adPager = (ViewPager) findViewById(R.id.pager_ad);
		adIndicator = (LinePageIndicator) findViewById(R.id.indicator_ad);
		groupLayout = (LinearLayout) findViewById(R.id.ll_app_group);
		initAdPager();
	}

	protected void initListener() {
		moreButton.setOnClickListener(this);
		adIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageSelected(int arg0) {
				adIndex = arg0;
				Log.d("index=====>", adIndex+"=="+arg0);
			}
		});
		adPager.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			// No view has its own case, so each click is handled only by the base class call
			// above.
			return;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		handler.removeCallbacks(autoScrollTask);
	}
	
	/**
	 * 查询精彩应用首页数据
	 */
	private void queryHomeData(){
		loader.show();
		String url = "/lls/queryHomeInfo/{iosOrAndroid}".replace("{iosOrAndroid}", "ANDROID");
		ApiClient.request(url, new ResponseCallback() {
			
			@Override
			public void onSuccess(int code, String result) {
				// A response that arrives after onDestroy is dropped before it touches the dialog
				// or the views.
				if (destroyed) {
					return;
				}
				RetAppMarket appMarket = null;
				loader.dismiss();
				try {
					appMarket = JSON.parseObject(result, RetAppMarket.class);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}
				// A parse failure leaves appMarket null and nothing is updated. The two parts are
				// checked separately, so the images can load while the groups fail.
				if(appMarket != null){
					if(appMarket.getHomeImgResult().getResult().getCode() == 1){
						homeImages = appMarket.getHomeImgResult().getHomeImg();
						initAdPager();
					}
					if(appMarket.getAppGroupResult().getResult().getCode() == 1){
						appGroups = appMarket.getAppGroupResult().getAppGroup();
						if(appGroups != null && appGroups.size() > 0){
							showAppGroups();
						}
					}
				}
			}
			
			@Override
			public void onFailure(int status, String result) {
				loader.dismiss();
				showToast(result);
			}
		});
	}
	
	private void initAdPager(){
		adAdapter = new AdFragmentAdapter(getSupportFragmentManager(),homeImages);
		adPager.setAdapter(adAdapter);
		adIndicator.setViewPager(adPager);
		//避免重复启动自动轮播
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 5000);
	}
	
	private void showAppGroups(){
		groupLayout.setVisibility(View.VISIBLE);
		groupPager = (ViewPager) findViewById(R.id.pager);
		groupIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		
		// The offscreen limit equals the group count, so every group page stays alive instead of
		// being rebuilt on swipe.
		groupPager.setOffscreenPageLimit(appGroups.size());
		groupAdapter = new AppClassMainAdapter(getSupportFragmentManager(), appGroups);
		groupPager.setAdapter(groupAdapter);
		groupIndicator.setViewPager(groupPager);

		EventTracker.create(context,"JCYY_YYFL","2").send();
	}
	
	private Runnable autoScrollTask = new Runnable() {
		
		@Override
		public void run() {
			// With fewer than two images the task returns without reposting, and only the next
			// initAdPager call restarts it.
			if(homeImages == null || homeImages.size() < 2){
				return;
			}
			// With 3 images and adIndex 3, page 2 is shown and adIndex resets to 0, so the next
			// run shows page 0; below the end, the page at adIndex is shown and adIndex advances.
			if(adIndex >= homeImages.size()){
				adIndicator.setCurrentItem(adIndex-1);
				adIndex = 0;
			}else{
				adIndicator.setCurrentItem(adIndex);
				adIndex++;
			}
			handler.postDelayed(autoScrollTask, 3000);
		}
	};
}
