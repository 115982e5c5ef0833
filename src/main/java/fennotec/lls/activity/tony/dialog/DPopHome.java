/*
 * Shows a paged home-screen popup whose pages are picked by three boolean intent extras: an
 * unlimited-data offer, an arrears notice and a gold red-packet notice. onCreate inflates each
 * enabled page in that fixed order into pageViews. It fills the arrears page from UserManager and
 * the red-packet page from a serialized list in the intent, then hands the pages to a ViewPager
 * tied to a line indicator. The close button and each page button go through onClick, which sends
 * a tracking event, may open a follow-up activity, and then finishes this popup.
 */
package fennotec.lls.activity.tony.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.activity.jay.order.ActDealWithTraffic;
import fennotec.lls.activity.tony.redbag.ActRedbagContents;
import fennotec.lls.activity.tony.redbag.ActRedbagMessages;
import fennotec.lls.activity.w.mybill.ActBar5MyBill;
import fennotec.lls.adapter.ViewPagerAdapter;
import fennotec.lls.base.BaseActivity2;
import fennotec.lls.imagecache.ImageLoader;
import fennotec.lls.model.jay.GoodsLisEntity;
import fennotec.lls.model.tony.RedbagHomeEntity;
import fennotec.lls.util.BitmapUtil;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.UserManager;
import fennotec.lls.ui.widget.vpagerindicator.LinePageIndicator;

/**
 * 主页面弹窗对话框
 */
public class DPopHome extends BaseActivity2{
	private Button btnClose;
	private Context context;
	private LinePageIndicator pageIndicator;
	/**
	 * Per-page offset that slideIndicator multiplies by page indexes to get horizontal
	 * translations.
	 */
	private int pageWidth;
	
	private View pop1View,pop2View,pop3View;
	/**
	 * Copied from the intent extras in onCreate; a missing extra reads as false and leaves its
	 * page out.
	 */
	private boolean show100M,showServState,showNewTime;
	
	private ImageLoader imageLoader;
	/**
	 * Every inflated page, in the fixed order offer, arrears, red packet, so it holds from zero to
	 * three views.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ViewPager contentPager;
	
	/**
	 * startIndex is the first pageViews entry copied into visibleViews; startFromFirst is never
	 * changed here, so startIndex stays 0 and every inflated page is shown.
	 */
	private int startIndex = 0, pageCount = 3;
	private List<View> visibleViews = new ArrayList<View>();

	/**
	 * Last selected pager position, read by slideIndicator as the start of its animation before
	 * being overwritten.
	 */
	private int currentPage = 0;
	private boolean startFromFirst = true;
	
	private int selectedIndex=0;//选中指示器
	
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pop_home);
		// context has to be set before initViews, because initViews passes it to the ImageLoader
		// that the red-packet page uses further down.
		context = this;
		initViews();
		show100M = getIntent().getBooleanExtra("is100M", false);
		showServState = getIntent().getBooleanExtra("servState", false);
		showNewTime = getIntent().getBooleanExtra("newTime", false);
		Log.e("msg", "is100M:   servState: "+showServState+"  newTime:  "+showNewTime+"  ");
		if(false==show100M){
			show100M = false;
		}
		if(false==showServState){
			showServState = false;
		}
		if(false==showNewTime){
			showNewTime = false;
		}
		LayoutInflater inflaterView = getLayoutInflater();
		if(show100M){
			pop1View = inflaterView.inflate(R.layout.pop_home_1, null);
			pageViews.add(pop1View);
			
			Button btn_pophome_1 = (Button)pop1View.findViewById(R.id.btn_pophome_1);
			btn_pophome_1.setOnClickListener(this);
		}
		if(showServState){
			pop2View = inflaterView.inflate(R.layout.pop_home_2, null);
			pageViews.add(pop2View);
			
			TextView tv_pop_2_num = (TextView)pop2View.findViewById(R.id.tv_pop_2_num);
			TextView tv_pop_2_accnbr = (TextView)pop2View.findViewById(R.id.tv_pop_2_accnbr);
			Button btn_pophome_2 = (Button)pop2View.findViewById(R.id.btn_pophome_2);
			
			// The balance string is parsed and shown as its absolute value, so a stored "-12.5" is
			// shown as an arrears amount of 12.5.
			tv_pop_2_num.setText("欠费金额："
					+ Math.abs(Float.parseFloat(UserManager.getInstance(context).getBalanceInfo().getBalance())) + "元");
			tv_pop_2_accnbr.setText("欠费号码："+maskNumber(UserManager.getInstance(context).getAccountInfo().getName()));
			
			btn_pophome_2.setOnClickListener(this);
			
		}
		if(showNewTime){
			pop3View = inflaterView.inflate(R.layout.pop_home_3, null);
			pageViews.add(pop3View);
			// Only the first entry of this list is read, both here and again in onClick.
			ArrayList<RedbagHomeEntity>  homeGoldPackage=(ArrayList<RedbagHomeEntity>) getIntent().getSerializableExtra("homeGoldPackage");
			// With no packet list in the intent, onCreate returns here, before the adapter, the
			// indicator and the page listener are set up.
			if(homeGoldPackage==null) return;
			ImageView iv_pop_3_headpic = (ImageView)pop3View.findViewById(R.id.iv_pop_3_headpic);
			TextView tv_pop_3_from = (TextView)pop3View.findViewById(R.id.tv_pop_3_from);
			TextView tv_pop_3_num = (TextView)pop3View.findViewById(R.id.tv_pop_3_num);
			Button btn_pophome_3 = (Button)pop3View.findViewById(R.id.btn_pophome_3);
			String headPic = homeGoldPackage.get(0).getHeadPic();
			// An empty or null head picture falls back to the app icon; either bitmap is cropped
			// round by BitmapUtil.
			if(!"".equals(headPic)&&headPic!=null){
					iv_pop_3_headpic.setImageBitmap(BitmapUtil.toRoundBitmap(imageLoader.loadBitmap(headPic, true)));
			}else{
				iv_pop_3_headpic.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.icon)));
			}
			
			tv_pop_3_from.setText(new StringBuilder("来自您的好友：").append(homeGoldPackage.get(0).getName()).toString());
			tv_pop_3_num.setText(new StringBuilder("恭喜！您获得").append(homeGoldPackage.get(0).getGoldNum())
					.append("金币红包").toString());
			btn_pophome_3.setOnClickListener(this);
		}
		//若执行到的第2个或第3个page，则让pageView从中间开始
		startIndex = startFromFirst ? 0 : pageCount;
		
		// Copies pages from startIndex onward; with startIndex 0 and two enabled pages, both go to
		// the adapter.
		for (int i = startIndex; i < pageViews.size(); i++) {
			View view = pageViews.get(i);
			visibleViews.add(view);
		}

		ViewPagerAdapter adapter = new ViewPagerAdapter(visibleViews, context);
		contentPager = (ViewPager) findViewById(R.id.contentPager);
		contentPager.setAdapter(adapter);

		// Binding the indicator to the pager after setAdapter lets it size itself to the visible
		// page count.
		pageIndicator.setViewPager(contentPager);

		contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// slideIndicator must run before currentPage is updated, since it animates from
				// the old currentPage to arg0.
				slideIndicator(arg0);
				if (arg0 != pageViews.size() - startIndex - 1) {
					pageViews.size();
				}

				currentPage = arg0;
				pageIndicator.setCurrentItem(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private void initViews(){
		btnClose = (Button)findViewById(R.id.btn_close);
		pageIndicator = (LinePageIndicator) findViewById(R.id.indicator_pop);
		btnClose.setOnClickListener(this);
		// The load callback does nothing, so a bitmap that loads later is not pushed into the
		// head-picture view.
		imageLoader = new ImageLoader(context, new ImageLoader.ImageLoadListener() {
			
			@Override
			public void onLoaded() {
				
			}
		});
		pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Kept in sync with the indicator's own selection; the field is only written and
				// logged in this class.
				selectedIndex=position;
				Log.d("index=====>", selectedIndex+"=="+position);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	private void slideIndicator(int position) {
		// Moves horizontally from currentPage * pageWidth to position * pageWidth over 300 ms and
		// holds the end position.
		TranslateAnimation anim = new TranslateAnimation(pageWidth * currentPage, pageWidth * position, 0, 0);
		anim.setDuration(300);
		anim.setFillAfter(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			finish();
			break;
		case R.id.btn_pophome_1://订购不限量
			EventTracker.track(context, "SYTC_MFLL", "2").send();
			Intent iDeal=new Intent();
	        Bundle bundledetail=new Bundle();
	        GoodsLisEntity goodsLisEntity=new GoodsLisEntity();
	        // The order screen gets a goods entity with this fixed id and intentFlag 2 in its
	        // extras.
	        goodsLisEntity.setId(4313L);
	        bundledetail.putInt("intentFlag",2);
            bundledetail.putSerializable("orderGoodsList",goodsLisEntity);
			 // Marks the session as logged in under the current account name before the order
			 // screen opens.
			 UserManager.getInstance(this).setLoggedIn(true, UserManager.getInstance(this).getAccountInfo().getName());                  

        	iDeal.putExtras(bundledetail);
			iDeal.setClass(this, ActDealWithTraffic.class);
        	startActivity(iDeal);
		
			break;
		case R.id.btn_pophome_2://话费缴纳
			EventTracker.track(context, "SYTC_CZJF", "2").send();
			startActivity(new Intent(this, ActBar5MyBill.class));
			break;
		case R.id.btn_pophome_3://拆红包
			EventTracker.track(context, "SYTC_JBHB", "2").send();
			if(showNewTime){
				// Re-reads the packet list from the intent and passes the first packet's fields as
				// strings to the red-packet detail screen.
				ArrayList<RedbagHomeEntity>  homeGoldPackage=(ArrayList<RedbagHomeEntity>) getIntent().getSerializableExtra("homeGoldPackage");
				Bundle b1 = new Bundle();
				b1.putString("goldId", homeGoldPackage.get(0).getId());
				b1.putString("time", homeGoldPackage.get(0).getTime());
				b1.putString("headPic",homeGoldPackage.get(0).getHeadPic());
				b1.putString("name",homeGoldPackage.get(0).getName());
				b1.putString("goldNum",homeGoldPackage.get(0).getGoldNum());
				b1.putString("shareUrl",homeGoldPackage.get(0).getShareUrl());
				b1.putString("shareContent", homeGoldPackage.get(0).getShareContent());
				b1.putString("shareIcon", homeGoldPackage.get(0).getShareIcon());
				b1.putString("lqState","1");
				Log.e("msg", "homeGoldPackage: "+homeGoldPackage.get(0).toString());
				Intent i =new Intent();
				i.putExtras(b1);
				i.setClass(this, ActRedbagContents.class);
				startActivity(i);
				
			}else{
				// Without the red-packet flag, the button opens the red-packet message list
				// instead.
				startActivity(new Intent(this, ActRedbagMessages.class));
			}
			
			break;
		default:;
		}
		// Reached after every case, so the popup closes on any click, including after it starts
		// another activity.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Keeps the first three characters and characters 7 to 10, so "13812345678" becomes
	 * "138****5678"; a non-empty input needs at least 11 characters, while null or empty is
	 * returned unchanged.
	 */
	public static String maskNumber(final String number) {
		if (number != null && !"".equals(number)) {
			String num1 = number.substring(0, 3);
			String num2 = number.substring(7, 11);
			return new StringBuilder(num1).append("****").append(num2).toString();
		}
		return number;
	}
}
