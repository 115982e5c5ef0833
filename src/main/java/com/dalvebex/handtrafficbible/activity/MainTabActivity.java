/*
 * Builds a five-tab screen with a swipe-driven side menu. onCreate registers the tab intents,
 * reads the screen width in initValues, and wires the menu list so that tapping a row selects the
 * tab named by its icon tag. When isScrooll is true, dispatchTouchEvent compares each gesture's
 * start and end x: it opens the menu on a leftward swipe longer than munuControlSize and closes it
 * on a rightward one. scrollToContent and scrollToMenu animate by stepping the shared leftEdge on
 * a worker thread and resizing content on the UI thread. A static mHandler lets
 * MainTabNoticeBroadReceiver trigger updateMsgStatusForUi, which onResume also calls.
 */
package com.dalvebex.handtrafficbible.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.model.MainTrafficModel;
import com.dalvebex.handtrafficbible.model.TrafficPackageModel;
import com.dalvebex.handtrafficbible.model.WonderfulModel;

import java.util.ArrayList;

/**
 * 主页
 */
public class MainTabActivity extends TabLayoutActivity implements View.OnTouchListener{
    /**
     * Created by updateMsgStatusForUi on its first call and reused after that.
     */
    private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	   // 菜单布局文件中最大的那个布局的id
    private  LinearLayout content;
    // 滚动界面和菜单界面之间的布局参数
    public ViewGroup.LayoutParams contentParams;
    // 菜单界面中最大的那个布局文件
    LinearLayout menu;
    // 菜单界面中最大的那个布局文件的布局参数
    LinearLayout.LayoutParams menuParams; 
	// 滚动界面距离屏幕最左边的距离
    int leftEdge;
 // 滚动界面距离屏幕最右边的距离
    int rightEdge = 0;
    
    private MainTabNoticeBroadReceiver dataReceiver;
 // 菜单界面正常情况下左边需要显示的宽度
    private int menuPadding = 180;
 // 向左滑动多少距离，菜单界面会被自动打开的控制参数
    private int munuControlSize = 100;
 // 记录滚动界面当前的滚动状态，如果为 true 菜单界面是打开的，如果为 false 菜单界面是关闭的
    boolean menuOpenStatus = false;
    /** 屏幕宽度 */
    private int screenWidth;
    /**
     * getIntentarr builds these, and their array order is the tab order, so index 2 is the
     * TrafficHandActivity2 tab.
     */
    private Intent homeIntent, searchIntent,buyIntent,activityIntent,moreIntent;
    /** 手指按下屏幕时的x坐标 */
    private float xDown;
    /** 手指移动时的x坐标 */
    private float xMove;
    /** 手指离开屏幕时的x坐标 */
    private float xUp;
    /** 判断菜单是否正常显示 */
    boolean isMenuVisible;
    /** 检测用户的划动速度 */
    private VelocityTracker mVelocityTracker;
    /** 滑动速度阈值，超过该值即认为应当滚动 */
    public static final int SNAP_VELOCITY = 200;
    /**
     * Dim overlay shown while the menu is open. onCreate sets its background alpha to 200 of 255,
     * and onKeyDown uses its visibility to test whether the menu is open.
     */
    public View bg_view;
    /**
     * When false, dispatchTouchEvent skips all swipe handling and only dispatches normally.
     * MoreActivity sets it to false in its onResume.
     */
    public boolean isScrooll = true;
    ListView listView;
    /**
     * Read only on a leftward swipe, to rebuild the menu adapter, and only when it holds items.
     */
    ArrayList<MainTrafficModel> arrayList;
    com.dalvebex.handtrafficbible.adapter.MenuListAdapter adapter;
    public ArrayList<WonderfulModel> wanderfList;
    private View tob_back;
    /**
     * Static so MainTabNoticeBroadReceiver can post to it without a reference to this activity.
     * Each initHandler call replaces it, and it is null before the first call.
     */
    static Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Tab indices 0 to 4 pair one-to-one with the five drawables and the five intents from
        // getIntentarr.
        setBottomMenuAndIntent(new int[]{0,1,2,3,4}, new int[]{R.drawable.main_index_btn, R.drawable.main_search, R.drawable.main_buy_btn, 
        		R.drawable.main_activity_btn, R.drawable.main_more}, getIntentarr());
        // initValues looks up content and menu, so it must run before their touch listeners are
        // attached below.
        initValues();//初始化数据
        initHandler();
        Intent intent = getIntent();
		String intentTag = intent.getStringExtra("intentTag");
		// Only the exact tag "MainTabActivity" selects tab 2 and rebroadcasts the
		// TrafficPackageModel extra. A missing tag leaves the default tab.
		if (intentTag != null && intentTag.equals("MainTabActivity")) {
			mTabHost.setCurrentTab(2);
			int msgid = intent.getIntExtra("msgid",0);
			sendMsg(intent);
		}
		content.setOnTouchListener(this);
		menu.setOnTouchListener(this);
		
		listView = (ListView)findViewById(R.id.main_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ImageView img = (ImageView)view.findViewById(R.id.main_img_item);
				Object tag = img.getTag();
				// Each row's icon carries its tab index as a string tag, "0" to "4". Any other tag
				// changes nothing.
				if(tag.equals("0")){
					mTabHost.setCurrentTab(0);
					scrollToContent();
				}else if(tag.equals("1")){
					mTabHost.setCurrentTab(1);
					scrollToContent();
				}
				else if(tag.equals("2")){
					mTabHost.setCurrentTab(2);
					scrollToContent();
				}
				else if(tag.equals("3")){
					mTabHost.setCurrentTab(3);
					scrollToContent();
				}
				else if(tag.equals("4")){
					mTabHost.setCurrentTab(4);
					scrollToContent();
				}
			}
		});
		
		bg_view = findViewById(R.id.bg_view);
		bg_view.getBackground().setAlpha(200);
		
		// Only message 5 acts, by running scrollToContent. The field stays null until this line
		// runs.
		moreHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				if(msg.what ==5){
					scrollToContent();
				}
			};
		};
	}
	public Handler moreHandler;
	
	private void initHandler() {
		mHandler = new Handler(){
            public void handleMessage(android.os.Message msg) {
            	switch (msg.what) {
				// 10002 is the code MainTabNoticeBroadReceiver sends when its broadcast carries msg=true.
				case 10002:
					updateMsgStatusForUi();
					break;
				default:
					break;
				}
            };
        };
	}


	/**
	 * Repackages the incoming TrafficPackageModel extra into a broadcast with action
	 * TrafficHandMsgAction. getSerializableExtra gives null when the extra is absent, and that
	 * null is forwarded as is.
	 */
	private void sendMsg(Intent intent) {
		TrafficPackageModel tModel = (TrafficPackageModel) intent.getSerializableExtra("TrafficPackageModel");
        Intent broadcast = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrafficPackageModel", tModel);
        broadcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        broadcast.setAction("com.dalvebex.handtrafficbible.TrafficHandMsgAction");
        broadcast.putExtras(bundle);
        sendBroadcast(broadcast);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	  /**
	     * 返回键：菜单打开时关闭菜单，并且屏蔽返回键
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// Back only closes the menu when the overlay is visible and is then consumed; other
	    	// keys, and back while the menu is closed, go to the default handling.
	    	if(keyCode == KeyEvent.KEYCODE_BACK && bg_view.getVisibility()==View.VISIBLE){
	    		menuParams.width = 0;
	    		scrollToMenu();
	    		menuOpenStatus = false;
	    		bg_view.setVisibility(View.GONE);
	    		return true;
	    	}
	        return super.onKeyDown(keyCode, event);
	    }
	    
	/** 获取tabhost中的内容*/
	private Intent[] getIntentarr() {
    	// The array order fixes the tab order. Only the TrafficHandActivity2 intent carries a
    	// bundle, with isMain set to true.
    	homeIntent = new Intent(this, MainActivity.class);
    	searchIntent = createIntent(TrafficBibleActivity.class);
    	Bundle bundle = new Bundle();
        bundle.putBoolean("isMain", true);
        buyIntent = createIntent(TrafficHandActivity2.class);
        buyIntent.putExtra("bundle", bundle);
    	activityIntent = createIntent(WanderfulActivity.class);
    	moreIntent = createIntent(MoreActivity.class);
        return new Intent[]{homeIntent, searchIntent, buyIntent, activityIntent, moreIntent};
    }
    
    private Intent createIntent(Class clzz) {
    	return new Intent(this, clzz);
    }
	
	@Override
    protected void onStart() {
        super.onStart();
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(!isScrooll){
			return super.dispatchTouchEvent(event);
		}
		// Every event of the gesture is fed to the velocity tracker, which is created on first use
		// and then kept.
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw x is in screen coordinates, so the swipe distance does not depend on which view
			// is under the finger.
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			xUp = event.getRawX();
			// 菜单打开时点击左侧空白处，关闭菜单并消费该事件
			if(menuOpenStatus){
				// On a 1080-pixel screen this is a release with x between 0 and 216. Returning
				// false keeps the event from being dispatched further.
				if(xUp > 0 && xUp < menuPadding){
					scrollToMenu();
					menuOpenStatus = false;
					bg_view.setVisibility(View.GONE);
					return false;
				}
			}
			// 向右滑动超过控制距离，关闭菜单
			if (xUp - xDown > munuControlSize) {
                	scrollToMenu();
                	menuOpenStatus = false;
                	bg_view.setVisibility(View.GONE);
                	break;
            }
			// 向左滑动超过控制距离，打开菜单
	                if(xUp-xDown <0){
                 if (Math.abs(xUp - xDown) > munuControlSize) {
                	if(arrayList!=null&&arrayList.size()!=0){
                		adapter = new com.dalvebex.handtrafficbible.adapter.MenuListAdapter(arrayList, MainTabActivity.this);
                		listView.setAdapter(adapter);
                	}
                	showMenu();
                }
	                }

			break;
		default:
			break;
        }
		return super.dispatchTouchEvent(event);
	}
	
	public void showMenu() {
		// On a 1080-pixel screen the menu becomes 864 pixels wide, and scrollToContent then
		// narrows content by up to that amount.
		menuParams.width = screenWidth - menuPadding;
		scrollToContent();
		menuOpenStatus = true;
		bg_view.setVisibility(View.VISIBLE);
	}
	
	//**************滚动滚动滚动滚动滚动滚动滚动滚动滚动滚动滚动滚动滚动滚动**********************************
	/**
	 * 滚动主布界面，返回滚动状态的布局界面
	 */
	private void scrollToContent() {
		  // The loop runs on a worker thread and adds -50 to the shared leftEdge every 20 ms until
		  // it reaches minus the menu width or less, then clamps it there. Width changes happen in
		  // onProgressUpdate on the UI thread.
		  new AsyncTask<Integer, Integer, Integer>() {
			  @Override
			  protected Integer doInBackground(Integer... speed) {
				  while (true) {
					  // Traced from leftEdge 0 with an 864-pixel menu: after 17 steps leftEdge is
					  // -850 and content is 1080-216-850 = 14 pixels wide. The 18th step gives
					  // -900, which is clamped to -864, so content ends at 0.
					  leftEdge = leftEdge + (speed[0]);
					  if (leftEdge <= -menuParams.width) {
						  leftEdge = -menuParams.width;
						  publishProgress(0);
				    	  break;
				     }
					  publishProgress(0);
					  sleep(20);
			    }
				return leftEdge;
			}
			@Override
			protected void onProgressUpdate(Integer... leftMargin) {
				// The leftMargin argument is not read. The width comes from leftEdge as it stands
				// when this runs on the UI thread, which may already be a later step.
				content.getLayoutParams().width = screenWidth - menuPadding - Math.abs(leftEdge);
			}

			@Override
			protected void onPostExecute(Integer leftMargin) {
			}
		}.execute(-50);
	}
	
	/**
	 * 滚动主布界面，返回隐藏和关闭菜单转到主界面
	 */
	final void scrollToMenu() {
		// Adds +50 every 20 ms until leftEdge goes above 0, then clamps it to 0 and gives the
		// content the full screen width again. When leftEdge already starts at 0, the first step
		// ends the loop with no progress updates.
		new AsyncTask<Integer, Integer, Integer>() {
			@Override
			protected Integer doInBackground(Integer... speed) {
				while (true) {
					// From -864, the 18th step reaches 36 and ends the loop without a progress
					// update. The last update set content to 1080-216-14 = 850, and onPostExecute
					// then sets the full 1080.
					leftEdge = leftEdge + speed[0];
					if (leftEdge > 0) {
						leftEdge = 0;
						break;
					}
					publishProgress(0);
					sleep(20);
				}
				return leftEdge;
			}
			@Override
			protected void onProgressUpdate(Integer... leftMargin) {
				content.getLayoutParams().width = screenWidth - menuPadding - Math.abs(leftEdge);
			}
			
			@Override
			protected void onPostExecute(Integer leftMargin) {
				content.getLayoutParams().width = screenWidth;
				// requestLayout makes the final width take effect, while the progress updates only
				// change the layout parameters.
				content.requestLayout();
			}

		}.execute(50);
	}

	private void initValues() {
		//获取全局的屏幕宽度
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Display.getWidth gives pixels, and every other width, including the 20% menuPadding, is
		// derived from it.
		screenWidth = wm.getDefaultDisplay().getWidth();
		menuPadding = (int) (screenWidth * 0.2);
		//得到菜单的内容的布局界面，然后根据屏幕宽度动态设置布局的宽度大小
		content = (LinearLayout)findViewById(R.id.content);
		// The cast requires content's parent to be a RelativeLayout. Any other parent type throws
		// ClassCastException here.
		contentParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
		//得到菜单点击时逐步滚出的布局界面，然后根据屏幕宽度动态设置布局的宽度大小
		menu = (LinearLayout) findViewById(R.id.menu);
		
		tob_back = findViewById(R.id.tob_back);
		tob_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts scrollToMenu and then hides this back control. It leaves menuOpenStatus
				// and bg_view unchanged.
				scrollToMenu();
				tob_back.setVisibility(View.GONE);
				
			}
		});
		
		
		menuParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
		menuParams.width = screenWidth - menuPadding;
		menuOpenStatus = false;
		// leftEdge starts at minus the menu width, e.g. -864, while content gets the full width. A
		// first scrollToMenu therefore steps from -864 up to 0.
		leftEdge = -menuParams.width;
		menuParams.leftMargin = 0;
		content.getLayoutParams().width = screenWidth;
	}
	
	private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }
    
    /**
     * 获取手指在content界面滑动的速度。
     * 
     * @return 滑动速度，以每秒钟移动了多少像素值为单位。
     */
    private int getScrollVelocity() {
            // The unit 1000 makes the result pixels per second. The sign is dropped, so leftward
            // and rightward speeds compare alike against SNAP_VELOCITY.
            mVelocityTracker.computeCurrentVelocity(1000);
            int velocity = (int) mVelocityTracker.getXVelocity();
            return Math.abs(velocity);
    }
    
    private void recycleVelocityTracker() {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
    }
    
    private boolean wantToShowMenu() {
            // True for a rightward movement, where xUp is above xDown, while isMenuVisible is
            // false.
            return xUp - xDown > 0 && !isMenuVisible;
    }
    private boolean wantToShowContent() {
            return xUp - xDown < 0 && isMenuVisible;
    }
    /**
     * 判断是否应该滚动将content展示出来。如果手指移动距离大于屏幕的1/2，
     * 或者手指移动速度大于SNAP_VELOCITY，就认为应该滚动将content展示出来。
     * 
     * @return 如果应该滚动将content展示出来返回true，否则返回false。
     */
    private boolean shouldScrollToContent() {
            // Example on a 1080-pixel screen with menuPadding 216: a leftward move of 325 pixels
            // passes, since 325 + 216 = 541 > 540. Any speed above 200 pixels per second also
            // passes.
            return xDown - xUp + menuPadding > screenWidth / 2
                            || getScrollVelocity() > SNAP_VELOCITY;
    }
    /**
     * 判断是否应该滚动将menu展示出来。如果手指移动距离大于屏幕的1/2，
     * 或者手指移动速度大于SNAP_VELOCITY，就认为应该滚动将menu展示出来。
     * 
     * @return 如果应该滚动将menu展示出来返回true，否则返回false。
     */
    private boolean shouldScrollToMenu() {
            // Needs a rightward move of more than half the screen, e.g. over 540 pixels on a
            // 1080-pixel screen, or any speed above 200 pixels per second.
            return xUp - xDown > screenWidth / 2 || getScrollVelocity() > SNAP_VELOCITY;
    }
	/**
	 * 令滚动动画暂停一段时候，时间数为马上给定
	 */
    final void sleep(long millis) {
		try {
			// An interrupt is logged and swallowed, so the current animation step just ends early
			// and the loop continues.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
    //**************************滚动结束滚动结束滚动结束滚动结束滚动结束结束**********************************
	
   /** 看过精彩活动页: 不再提示活动页签(3)的新活动. */
   public void iconStopAn() {
		isShowPointer(3, 4);
   }

   /**
    * 用于显示活动和消息的提示小图标 根据数据状态显示变化
    * */
   final void updateMsgStatusForUi() {
		new com.dalvebex.handtrafficbible.d.MessageDBHelper(this);
		if (accountUtil == null) {
			accountUtil = new com.dalvebex.handtrafficbible.d.AccountUtil(this);
		}
		// Any one of the three flags, which MoreActivity shows as separate badges, is enough to
		// pass 0 for tab 4. Only when all three are clear does it pass 4.
		if (accountUtil.isInputCodeNew()||accountUtil.isMissionNew()||accountUtil.isMyCodeNew()) {
			isShowPointer(4,0);
		} else {
			isShowPointer(4,4);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the flags on every resume, since MoreActivity clears a flag when its entry is
		// opened.
		updateMsgStatusForUi();
		
	}
}
