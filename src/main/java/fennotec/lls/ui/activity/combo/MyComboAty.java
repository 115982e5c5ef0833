/*
 * Shows the user's package as one swipeable page per service (flow, voice, SMS) under three tabs
 * with a sliding underline. initView sets up the expired-token handler and then requests
 * "/lls/pagePackage". A successful reply builds a page only for each service whose detail list is
 * present, and gives each page its model and the sale name as arguments. Because an absent service
 * shifts the later pages down, tabs and pages are matched by fragment identity rather than by
 * index. The page-change listener shares beginPosition, endPosition, currentFragmentIndex and
 * isEnd to move the underline along with the swipe.
 */
package fennotec.lls.ui.activity.combo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.combo.AccountBean;
import fennotec.lls.bean.base.combo.ComboDuanxinModel;
import fennotec.lls.bean.base.combo.ComboLiuliangModel;
import fennotec.lls.bean.base.combo.ComboYuyinModel;
import fennotec.lls.bean.base.combo.PagePackageModel;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.activity.user.MyFamilyAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/*
 * 套餐
 * @ClassName: MyComboAty
 */
public class MyComboAty extends BaseChildAty{


	/**
	 * Tabs for the flow, voice and SMS pages, in that order; each tab finds its page by fragment,
	 * not by position.
	 */
	private TextView tv_vpager_first, tv_vpager_second, tv_vpager_third;
	
	@SuppressWarnings("unused")
	private TextView tv_combo_nomsg;

	private LinearLayout ll_mycombo_main;

	public ViewPager vpager_mycombo;

	private ImageView iv_vpagerline;

	/**
	 * mScreenWidth is the display width; item_width is one tab's share of it, used both as the
	 * underline width and as the underline's step per page.
	 */
	private int mScreenWidth, item_width = 0;

	/**
	 * Underline x offsets in pixels. beginPosition is where the next animation starts and
	 * endPosition is where the last one ended, so each animation continues from the previous one.
	 */
	private int beginPosition,  endPosition;

	/**
	 * Set to true while a swipe settles, so that onPageScrolled stops moving the underline and
	 * onPageScrollStateChanged snaps it instead.
	 */
	private boolean isEnd = false;

	/**
	 * Index of the selected page, set in onPageSelected; onPageScrolled uses it to tell forward
	 * drags from backward ones.
	 */
	private int currentFragmentIndex;

	/**
	 * Pages built for this package; null until the first successful response.
	 */
	public ArrayList<Fragment> fragments;
	
	/**
	 * Each of these is assigned only when its service has a detail list, and the tab handlers
	 * compare against them by identity.
	 */
	FragMyComboFlow fragMyComboFlow;
	FragMyComboVoice fragMyComboVoice;
	FragMyComboNote fragMyComboNote;
	
	/**
	 * Created in initView before the first request, so that a token-expired reply can pass it to
	 * the login step.
	 */
	private  Handler mTokenHandler;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentLayout(R.layout.aty_mycombo);
	}




	@Override
	protected void findViewById() {
		tv_vpager_first = V.f(this,
				R.id.tv_vpager_first);
		tv_vpager_second = V.f(this,
				R.id.tv_vpager_second);
		tv_vpager_third = V.f(this,
				R.id.tv_vpager_third);
		vpager_mycombo = V.f(this, R.id.vpager_mycombo);
		iv_vpagerline = V.f(this, R.id.iv_vpagerline);
		ll_mycombo_main = V.f(this,R.id.ll_mycombo_main);
		tv_combo_nomsg = V.f(this,R.id.tv_combo_nomsg);
	}

	@Override
	protected void initListener() {
		tv_vpager_first.setOnClickListener(this);
		tv_vpager_second.setOnClickListener(this);
		tv_vpager_third.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setActivityTitle("套餐查询");
		setRightRelativeLayoutShow(true);
		tv_baseRght.setText("家人账户");
		//初始化token过期Handler
		initTokenHandler();
		//请求套餐信息
		pagePackage();
	}

	/**
	 * Gives the chosen tab colorId and the other two base_text_gray; a view that is none of the
	 * three tabs only gets its own colour.
	 */
	private void setTextColors(TextView tvView,int colorId){
		tvView.setTextColor(getResources().getColor(colorId));
		if (tvView==tv_vpager_first) {
			tv_vpager_second.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
			tv_vpager_third.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
		} else if(tvView==tv_vpager_second) {
			tv_vpager_first.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
			tv_vpager_third.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
		} else if(tvView==tv_vpager_third) {
			tv_vpager_first.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
			tv_vpager_second.setTextColor(ContextCompat.getColor(mContext,R.color.base_text_gray));
		}
	}

	private void initViewPagerAttrs() {
		// With no pages, nothing is set up and the pager keeps no adapter.
		if(fragments==null||fragments.size()==0){
			return;
		}
		mScreenWidth = DisplayUtils.getInstance(mContext).getDisplayWidth(this);// 手机屏幕的宽度
		// The integer division runs before 0.5f is added, so the fraction is dropped. A 1000-pixel
		// screen gives 333 with three pages and 500 with two.
		item_width = (int) ((mScreenWidth / fragments.size())
				+ 0.5f);
		iv_vpagerline.getLayoutParams().width = item_width;
		MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		vpager_mycombo.setAdapter(fragmentPagerAdapter);
		vpager_mycombo.setOnPageChangeListener(new MyOnPageChangeListener());
		// A limit equal to the page count keeps every page alive, so swiping never destroys and
		// rebuilds a page.
		vpager_mycombo.setOffscreenPageLimit(fragments.size());
		// 设置当前VP页
		vpager_mycombo.setCurrentItem(0);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_baseRght:
			// Opens the family account page and flags that it was opened from the package screen.
			Intent mIntent = new Intent(mContext,MyFamilyAty.class);
			mIntent.putExtra("isFromPackage",true);
			startActivity(mIntent);
			break;
		// Each tab opens its own service's page, wherever it stands among the pages added.
		case R.id.tv_vpager_first:
			showPageOf(fragMyComboFlow);
			break;
		case R.id.tv_vpager_second:
			showPageOf(fragMyComboVoice);
			break;
		case R.id.tv_vpager_third:
			showPageOf(fragMyComboNote);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a service's page; a service the package has no page for leaves the pager as it is.
	 */
	private void showPageOf(Fragment page) {
		if (fragments != null && fragments.contains(page)) {
			// If the package has no voice detail, the list is [flow, SMS], so tapping the third
			// tab selects index 1.
			vpager_mycombo.setCurrentItem(fragments.indexOf(page));
		}
	}

	// ViewPager切换监听器
		// ViewPagerScrolled()和ViewPagerSelected的调用中调用动态游标的动画
		
		public class MyOnPageChangeListener implements  ViewPager.OnPageChangeListener {
			
			 @Override
			public void onPageSelected(int position) {
				 // Slides the underline from where the last drag left it to the selected page.
				 // With item_width 360, selecting page 2 ends the slide at 720.
				 Animation animation = new TranslateAnimation(endPosition, item_width * position, 0, 0);

				 // The next drag animation starts from the selected page's offset.
				 beginPosition = item_width * position;
				 currentFragmentIndex = position;// 记录当前正在显示的Fragment序号
				if (animation != null) {
					animation.setFillAfter(true);// 播放动画的时候是否转换到动画的最后一帧
					animation.setDuration(100);
					// 动画作用在iv_vpagerline上
					iv_vpagerline.startAnimation(animation);
				}
				 
				// The tab of the service on this page, which need not be the tab at this index.
				Fragment page = fragments.get(position);
				if (page == fragMyComboFlow) {
					setTextColors(tv_vpager_first,R.color.base_blue);
				} else if(page == fragMyComboVoice){
					setTextColors(tv_vpager_second,R.color.base_blue);
				} else if(page == fragMyComboNote){
					setTextColors(tv_vpager_third,R.color.base_blue);
				}
			}

			 @Override
			 public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				// Follows the finger only while dragging; once settling, onPageScrollStateChanged
				// takes over.
				if (!isEnd) {
					// 当前fragment的位置等于position position为当前Fragment序号 从0开始
					if (currentFragmentIndex == position) {
						// Dragging forward from the current page: item_width 360, index 1 and
						// offset 0.25 give 360 + 90 = 450.
						endPosition = (item_width * currentFragmentIndex + (int) (item_width * positionOffset));
					}
					// 从右向左滑回当前fragment
					if (currentFragmentIndex == (position + 1)) {
						// Dragging back: position is one below the current index and the offset
						// counts down, so index 1, position 0 and offset 0.75 give 360 - 90 = 270.
						endPosition = (item_width * currentFragmentIndex - (int) (item_width * (1 - positionOffset)));
					}
					// 声明平移动画显示方向
					Animation mAnimation = new TranslateAnimation(beginPosition,endPosition, 0, 0);
					mAnimation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
					mAnimation.setDuration(100);// 动画持续时间，0.1秒
					iv_vpagerline.startAnimation(mAnimation);
					beginPosition = endPosition;// 本次动画结束位置作为下次动画开始处(动画连接)
				}
			}
			 
			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 手指在滑动
					isEnd = false;
				} else if (state == ViewPager.SCROLL_STATE_SETTLING) {// 结束手指滑
					isEnd = true;
					// Resets the start so the next drag begins at the current page's offset.
					beginPosition = (currentFragmentIndex * item_width);
					if (vpager_mycombo.getCurrentItem() == currentFragmentIndex) {
						// 清除没有播放完的动画
						iv_vpagerline.clearAnimation();
						// Snaps the underline from the last drag position to the current page's
						// offset, then records that offset as the new end.
						Animation animation = new TranslateAnimation(endPosition,currentFragmentIndex * item_width, 0, 0);
						animation.setFillAfter(true);
						animation.setDuration(100);
						iv_vpagerline.startAnimation(animation);

						endPosition = currentFragmentIndex * item_width;
					}
				}
			}
			
		}

		/**
		 * Fragment适配器,实现Fragment左右切换
		 */
		private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
			/**
			 * The list passed in by the activity, held by reference; it shadows the activity's
			 * field of the same name.
			 */
			private ArrayList<Fragment> fragments;
			private FragmentManager fm;

			public MyFragmentPagerAdapter(FragmentManager fm) {
				super(fm);
				this.fm = fm;
			}

			public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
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
				// POSITION_NONE makes the pager treat every page as changed whenever it is told
				// the data changed, so pages are rebuilt rather than reused.
				return POSITION_NONE;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Object obj = super.instantiateItem(container, position);
				return obj;
			}
		}
		
		
		/**
		 * 我的套餐
		 */

		private void pagePackage() {
			final Map<String, String> map = new HashMap<>();
			// The request carries only the token from the cached login info.
			map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
			showLoading();
			OkHttpTaskManager.addTask("/lls/pagePackage",map, new TaskHandler() {
			@Override
			public void taskResultSuccess(int id, String result) {
				dismissLoading();
				// A parse failure leaves model null, so once loading is dismissed nothing else
				// happens.
				PagePackageModel model = null;
				try {
					 Gson gson = GsonUtil.getInstance().buildGson();
					 model = gson.fromJson(result, PagePackageModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(model!=null){
					// Code 1 fills the pages, 90000 starts a new login with mTokenHandler, and any
					// other code shows the server's message.
					if(model.getResult().getCode()==1){
						addDataToChildFragment(model);
					}else if (model.getResult().getCode()==90000){
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					}else{
						toast(model.getResult().getMessage());
					}
				}
			}
			@Override
			public void taskResultFail(int id, String result) {
				dismissLoading();
				toast(result);
			}
		      });
		}
		
			private void initTokenHandler() {
			mTokenHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Message 10001 repeats the package request.
					if(msg.what == 10001) {
						pagePackage();
						}
	              }
			  };
			}
		
		
		private void addDataToChildFragment(PagePackageModel packageModel) {
			AccountBean accountBean = packageModel.getAccount();
			// A null account leaves the main layout as it is and builds no pages.
			if(accountBean!=null){
					ll_mycombo_main.setVisibility(View.VISIBLE);
					// A fresh list is made per response. Pages are added in the order flow, voice,
					// SMS, and only for services with a detail list. Each bundle key must match
					// the key its page reads.
					fragments = new ArrayList<Fragment>();
	                	ComboLiuliangModel liuliangModel = accountBean.getLiuliang();
	                	ComboYuyinModel yuyinModel = accountBean.getYuyin();
	                	ComboDuanxinModel duanxinModel = accountBean.getDuanxin();
	                	if(liuliangModel.getDetail()!=null){
	                		fragMyComboFlow = new FragMyComboFlow();
		        			Bundle flowBundle = new Bundle();
		        			Log.e("msg", "liuliangModel: "+liuliangModel);
		        			flowBundle.putSerializable("flowBundle",liuliangModel);
		    				flowBundle.putString("saleName",accountBean.getSaleName());
		        			fragMyComboFlow.setArguments(flowBundle);
		                	fragments.add(fragMyComboFlow);
	                	}
		                   if(yuyinModel.getDetail()!=null){
		                	   fragMyComboVoice = new FragMyComboVoice();
				        	   Bundle voiceBundle = new Bundle();
				        	   voiceBundle.putSerializable("voiceBundle",yuyinModel);
							   voiceBundle.putString("saleName",accountBean.getSaleName());
				        	   fragMyComboVoice.setArguments(voiceBundle);
					           fragments.add(fragMyComboVoice);
		                   }

		                   if(duanxinModel.getDetail()!=null){
		                	   fragMyComboNote = new FragMyComboNote();
				        	   Bundle noteBundle = new Bundle();
				        	   noteBundle.putSerializable("noteBundle",duanxinModel);
				        	   noteBundle.putString("saleName",accountBean.getSaleName());
				        	   fragMyComboNote.setArguments(noteBundle);
					           fragments.add(fragMyComboNote);
		                   }
	                	
	                	// Runs after all pages are added, because the tab width and the pager
	                	// set-up depend on the page count.
	                	initViewPagerAttrs();
	   
			         }}

		@Override
		protected void onDestroy() {
			// Clears a shared static field before the base class tears down.
			ConstantsUtil.flowCheckModel_combo = null;
			super.onDestroy();
		}
		
		
	}
