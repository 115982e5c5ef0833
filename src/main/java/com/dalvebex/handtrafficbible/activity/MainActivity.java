/*
 * Drives the home tab inside MainTabActivity: a DashView gauge and text panel showing the user's
 * remaining data, plus shortcuts to other tabs. On resume, a query chain starts with a
 * TrafficCardTask. Each answer comes back through refresh, which counts calls in TIMES_FLAG,
 * queues TrafficListTask and then WonderfulListTask in turn, and collects MainTrafficModel items
 * into data. Once tgOk and mainOk are both set, notifyDash hands data to the parent's moreHandler,
 * sums the items, fills the text views and starts a thread that keeps redrawing the gauge from
 * nowProgress. isGet keeps onResume from starting a second chain until notifyDash clears it.
 */
package com.dalvebex.handtrafficbible.activity;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.model.MainTrafficModel;
import com.dalvebex.handtrafficbible.model.WonderfulModel;
import com.dalvebex.handtrafficbible.ui.DashView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ParentActivity implements View.OnClickListener,View.OnTouchListener{
	DashView dashView;
	private ListView main_list;
	private ArrayList<Map<String, Object>> list;
	private TextView traffic_total,traffic_has,traffic_notice;
	private View traffic_notice_bg;
	private TextView traffic_percent_f,traffic_percent_s,traffic_percent_b,traffic_percent_g;
	private TextView traffic_has_day,traffic_now_month,traffic_one_day,userName;
	 /**
	  * Last value given to dashView by runnableUi: nowProgress 0..100 maps to -200..0 here.
	  */
	 int progress=100;
	/**
	 * Remaining percentage shown by the gauge; notifyDash and refresh write it, and the animation
	 * thread reads and clamps it every 20 ms.
	 */
	float nowProgress = 100;
	private TextView notice_czq;
	private boolean NULL_FALG=false;
	/**
	 * Counts refresh calls within one query chain: 1 after the card answer, 2 after the plan list
	 * answer; reset to 0 when the chain ends.
	 */
	int TIMES_FLAG=0;
	/**
	 * Items gathered from the card and plan list answers; queryTraffic clears it before each
	 * chain, and notifyDash sums and forwards it.
	 */
	private ArrayList<MainTrafficModel> data;
	private HandApplication application;
	/**
	 * True from the moment onResume starts a query until notifyDash finishes, so returning to the
	 * tab mid-query does not start another chain.
	 */
	private boolean isGet=false;
	private com.dalvebex.handtrafficbible.d.AccountUtil accountUtil;
	/**
	 * Set from getParent() in onCreate; tab switches, the bg_view check and result delivery all go
	 * through it, so this screen only works hosted by MainTabActivity.
	 */
	MainTabActivity mainTabActivity;
	Handler handler;
	public LinearLayout mainLaytRightBg;
	ImageView mainRightImg;
	Animation animation;
	int blinkCount=0;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_2);
		 application=(HandApplication) getApplication();
		 accountUtil=new com.dalvebex.handtrafficbible.d.AccountUtil(MainActivity.this);
		com.dalvebex.handtrafficbible.d.ActivityStack.getAppManager();
		com.dalvebex.handtrafficbible.d.ActivityStack.addActivity(MainActivity.this);
			data=new ArrayList<MainTrafficModel>();
			mainTabActivity=(MainTabActivity) getParent();
			 dashView=(DashView) findViewById(R.id.dashView);
			traffic_total=(TextView) findViewById(R.id.traffic_total);
			// Vertical gradient from y 0 to 50 px drawn through the text glyphs; CLAMP keeps the
			// end colour for anything below 50 px.
			LinearGradient fadeGradient_total = new LinearGradient(0,0,0,50,Color.parseColor("#656565"),
					Color.parseColor("#000000"),Shader.TileMode.CLAMP);//此处默认为灰色
			traffic_total.getPaint().setShader(fadeGradient_total);
			
			traffic_has=(TextView) findViewById(R.id.traffic_has);
			LinearGradient fadeGradient_has = new LinearGradient(0,0,0,50,Color.parseColor("#ff6600"),
					Color.parseColor("#ed4307"),Shader.TileMode.CLAMP);
			traffic_has.getPaint().setShader(fadeGradient_has);
			
			traffic_notice=(TextView) findViewById(R.id.traffic_notice);
			traffic_notice_bg=findViewById(R.id.traffic_notice_bg);
			traffic_percent_b=(TextView) findViewById(R.id.traffic_percent_b);
			traffic_percent_s=(TextView) findViewById(R.id.traffic_percent_s);
			traffic_percent_g=(TextView) findViewById(R.id.traffic_percent_g);
			traffic_percent_f=(TextView) findViewById(R.id.traffic_percent_f);
			traffic_notice_bg.setOnClickListener(this);
			// One shader instance is shared by all four percentage digit views.
			LinearGradient fadeGradient_percent = new LinearGradient(0,0,0,50,Color.parseColor("#f86500"),
					Color.parseColor("#ed4000"),Shader.TileMode.CLAMP);
			
			traffic_percent_b.getPaint().setShader(fadeGradient_percent);
			traffic_percent_g.getPaint().setShader(fadeGradient_percent);
			traffic_percent_s.getPaint().setShader(fadeGradient_percent);
			traffic_percent_f.getPaint().setShader(fadeGradient_percent);
			traffic_has_day=(TextView) findViewById(R.id.traffic_has_day);
			traffic_one_day=(TextView) findViewById(R.id.traffic_one_day);
			traffic_now_month=(TextView) findViewById(R.id.traffic_now_month);
			userName=(TextView) findViewById(R.id.user_name);
			// The greeting uses the account name masked by hidePhoneMiddle and is made
			// unclickable; logged-out users keep the layout's default text.
			if(application.isLogin){
				String name=accountUtil.getUserModel().getName();
				userName.setText(com.dalvebex.handtrafficbible.d.NumberUtil.hidePhoneMiddle(name)
						+"欢迎回来");
				userName.setClickable(false);
			}
			main_list=(ListView) findViewById(R.id.main_list);
			list=new ArrayList<Map<String,Object>>();
			// Each row is a map from buildMap holding a title and an icon resource for
			// MainListAdapter.
			list.add(buildMap("本机流量使用排行", R.drawable.main_list_top));
			
			list.add(buildMap("剩余流量还能做什么", R.drawable.main_list_do));
			main_list.setAdapter(new com.dalvebex.handtrafficbible.adapter.MainListAdapter(this, list));
			main_list.setOnItemClickListener(itemClickListener);
			com.dalvebex.handtrafficbible.d.ListViewUtil.setListViewHeightBasedOnChildren(main_list);
			
			
			// Tapping the gauge asks a logged-out user to log in or register; otherwise it jumps
			// to tab 1.
			dashView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//点击仪表盘去概要界面
					if(!application.isLogin){
						com.dalvebex.handtrafficbible.d.DialogFactory.showLoginOrRegisterDialog(MainActivity.this);
					}else{
						mainTabActivity.mTabHost.setCurrentTab(1);
					}
				};
			});
			mainRightImg=(ImageView) findViewById(R.id.main_right_img);
			// Opens tab 3 and tells the parent to stop its icon animation.
			mainRightImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mainTabActivity.mTabHost.setCurrentTab(3);
					mainTabActivity.iconStopAn();
				}
			});
			mainLaytRightBg=(LinearLayout) findViewById(R.id.main_right_bg);
			
			notice_czq=(TextView) findViewById(R.id.notice_czq);
			
			// Built in onCreate, so it runs on the main thread, and toasts for what 22 are safe;
			// returning false lets Handler's own handleMessage run afterwards. It is the handler
			// passed to timeOutNull.
			handler=new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
					case 22:
						Toast.makeText(MainActivity.this, msg.obj.toString(), 0).show();
						break;

					default:
						break;
					}
					return false;
				}
			});
			// With no account from AccountUtil.getUserModel(), timeOutNull runs with null info at startup.
			if(accountUtil.getUserModel()==null){
				timeOutNull(null, new com.dalvebex.handtrafficbible.d.DialogFactory(MainActivity.this), handler);
			}
		
	}
	/**
	 * Logged-out users get the login dialog; for a logged-in user each handled position switches
	 * to tab 1.
	 */
	AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(!application.isLogin){
				com.dalvebex.handtrafficbible.d.DialogFactory.showLoginOrRegisterDialog(MainActivity.this);
			}else{
				switch (position) {
				case 0:
					mainTabActivity.mTabHost.setCurrentTab(1);
					break;
				case 1:
					mainTabActivity.mTabHost.setCurrentTab(1);
					break;
				case 2:
						mainTabActivity.mTabHost.setCurrentTab(1);
					break;
				case 3:
					mainTabActivity.mTabHost.setCurrentTab(1);
					break;

				default:
					break;
				}
			}
			
		}
	};

	/**
	 * Wraps one list row as a map with keys "title" and "resId".
	 */
	private Map<String, Object> buildMap(String title,int imgId){
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", title);
        map.put("resId", imgId);
		return map;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.traffic_notice_bg:
			mainTabActivity.mTabHost.setCurrentTab(2);
			break;

		default:
			break;
		}
	}
	/**
	 * Starts the three-step query chain; nothing happens when logged out.
	 */
	private void queryTraffic(){
		if(application.isLogin){
			// While DateUtil.canQueryTraffic() is false no request is sent and DateUtil.BILLING_NOTICE's text is shown in notice_czq
			// instead.
			if(com.dalvebex.handtrafficbible.d.DateUtil.canQueryTraffic()){
				// Both flags and data are reset before the first task is queued so results of an
				// older chain cannot satisfy notifyDash.
				mainOk=false;
				tgOk=false;
				data.clear();
				
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.TrafficCardTask(this,accountUtil.getUserModel().getCityCode(),accountUtil.getUserModel().getToken()));
				
			}else{
				notice_czq.setVisibility(View.VISIBLE);
				notice_czq.setText(com.dalvebex.handtrafficbible.d.DateUtil.BILLING_NOTICE);
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(accountUtil.getUserModel() != null){
			if(!isGet){
				isGet=true;
				queryTraffic();
			}
		}
		// Each resume sets the parent's isScrooll flag and shows the right-hand background.
		mainTabActivity.isScrooll=true;
		mainLaytRightBg.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
			}
		}).start();
		// Makes the right image focusable, including in touch mode.
		mainRightImg.setFocusableInTouchMode(true);
		mainRightImg.setFocusable(true);
		mainRightImg.findFocus();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Posted to the UI thread by the animation loop; it maps percent to gauge progress and passes
	 * the raw percent in a one-element array.
	 */
	Runnable runnableUi=new  Runnable(){
		@Override
		public void run() {
		float[] cc={nowProgress};
		
			// Example: nowProgress 85 gives 85*2-200 = -30; 0 gives -200 and 100 gives 0.
			progress=(int) (nowProgress*2-200);
			dashView.setProgress(progress,cc);
		}
	};
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return true;
	}
	boolean isScroll=false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(mainTabActivity.bg_view.getVisibility() == View.VISIBLE){
			return false;
		}else{
			return getBackKeyDown(event);
		}
	}

	@Override
	public void refresh(Object... param) {
		TIMES_FLAG++;
		// param[0] holds errorCode and returnMsg; a null map means the request gave no answer and
		// the chain simply moves on.
		Map<String, String> hasList = (Map<String, String>) param[0];
		String errorCode=null;
		
		// With no answer, call 1 marks the card step done and queues the plan list, and call 2
		// marks the list step done, queues the news list and updates the dashboard.
		if(hasList==null){
			if(TIMES_FLAG==1){
				tgOk=true;
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.TrafficListTask(this, accountUtil.getUserModel().getToken(), accountUtil.getUserModel().getCityCode()));
			}else if(TIMES_FLAG==2){
				mainOk=true;
				com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.WonderfulListTask(this, accountUtil.getUserModel().getToken()));
				TIMES_FLAG=0;
				notifyDash();
			}
		}else{
			errorCode=hasList.get("errorCode");
			String info=hasList.get("returnMsg");
			// When timeOutNull reports true, processing of this answer stops, so the chain does
			// not advance and notifyDash is not reached.
			if(timeOutNull(info, new com.dalvebex.handtrafficbible.d.DialogFactory(MainActivity.this), handler)){
				return;
			}
			// Code -1 shows returnMsg as a toast, then advances the chain exactly as the null case
			// does.
			if(errorCode.equals("-1")){
				Toast.makeText(MainActivity.this, info, 0).show();
				if(TIMES_FLAG==1){
					tgOk=true;
					com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.TrafficListTask(this, accountUtil.getUserModel().getToken(), accountUtil.getUserModel().getCityCode()));
				}else if(TIMES_FLAG==2){
					mainOk=true;
					com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.WonderfulListTask(this, accountUtil.getUserModel().getToken()));
					TIMES_FLAG=0;
					notifyDash();
				}
			}else if(errorCode.equals("3")){
				mainOk=true;
				try {
					// JSON null values become the string "0" so that the Float.parseFloat calls
					// below get a number instead of failing; a null inside a string is left alone.
					info=info.replaceAll("(^\\s*|[:\\[,]\\s*)null(?=\\s*(?:$|[,}\\]]))", "$1\"0\"");
					JSONArray array=new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						JSONObject joJsonObject=array.getJSONObject(i);
						// Only plans with a non-empty, non-"0" total become models; e.g. total "0"
						// skips the item, zeroes the gauge and shows the no-domestic-data notice.
						if(joJsonObject.get("used")!=null&&!joJsonObject.getString("total").equals("")&&!joJsonObject.getString("total").equals("0")){
							String string=joJsonObject.toString();
							MainTrafficModel jsModel = new MainTrafficModel();
							JSONObject jsonObject;
							jsonObject = new JSONObject(string);
							jsModel.setTermName(jsonObject.getString("termName"));
							jsModel.setEndTime(jsonObject.getString("endTime"));
							jsModel.setRemain(Float.parseFloat(jsonObject.getString("remain")));
							jsModel.setStartTime(jsonObject.getString("startTime"));
							jsModel.setTotal(Float.parseFloat(jsonObject.getString("total")));
							jsModel.setUnitName(jsonObject.getString("unitName"));
							jsModel.setUsed(Float.parseFloat(jsonObject.getString("used")));
							data.add(jsModel);
						}else{
							nowProgress=0;
							traffic_notice.setText("亲，你没有国内流量哦！");
							buildThread().start();
						}
					}
					// Checked after parsing so the news list is queued only once this answer was
					// the second call of the chain.
					if(TIMES_FLAG==2){
						com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.WonderfulListTask(this, accountUtil.getUserModel().getToken()));
						TIMES_FLAG=0;
					}
				} catch (JSONException e2) {}
				notifyDash();
			}else if(errorCode.equals("13")){
				tgOk=true;
				try {
					JSONObject jsonObject=new JSONObject(info);
					// The current time compared with expDate is a 24-hour yyyyMMddHHmmss number.
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
					Date yprq = new Date();
					String ypdate = df.format(yprq);
					long ypDate = Long.parseLong(ypdate);
					// An empty expDate or one not later than now leaves the card out of data.
					if(!jsonObject.getString("expDate").equals("")&&Long.parseLong(jsonObject.getString("expDate"))>ypDate){
						MainTrafficModel jsModel = new MainTrafficModel();
						jsModel.setTermName("流量卡");
						// Remain is computed from the raw doubles, then rounded; e.g. total 500.0
						// and used 123.456 give 376.54.
						jsModel.setTotal(com.dalvebex.handtrafficbible.d.NumberUtil.roundTwoDecimals(jsonObject.getDouble("totalAmount")));
						jsModel.setUsed(com.dalvebex.handtrafficbible.d.NumberUtil.roundTwoDecimals(jsonObject.getDouble("totalAmountUsed")));
						jsModel.setRemain(com.dalvebex.handtrafficbible.d.NumberUtil.roundTwoDecimals(jsonObject.getDouble("totalAmount") - jsonObject.getDouble("totalAmountUsed")));
						jsModel.setUnitName("M");
						// 总量不为0时才加入列表
						if(com.dalvebex.handtrafficbible.d.NumberUtil.roundTwoDecimals(jsonObject.getDouble("totalAmount")) != 0){
							data.add(jsModel);
						}
					}
					// The card is expected as call 1, so only then is the plan list queued next.
					if(TIMES_FLAG==1){
						com.dalvebex.handtrafficbible.c.RequestTask.add(new com.dalvebex.handtrafficbible.c.TrafficListTask(this, accountUtil.getUserModel().getToken(), accountUtil.getUserModel().getCityCode()));
					} 
				} catch (JSONException e) {}
				notifyDash();

			}else if(errorCode.equals("20")){//查询新鲜事返回码
				try {
					// Every occurrence of null in the text, including inside values, becomes an
					// empty JSON string before parsing.
					info=info.replace("null", "\"\"");
					// The parsed list is stored on the parent, where other tabs can read it.
					mainTabActivity.wanderfList=com.dalvebex.handtrafficbible.a.WonderfulListParser.parse(new JSONArray(info));
					JSONArray array=new JSONArray();
					for (WonderfulModel wonderfulModel : mainTabActivity.wanderfList) {
						array.put(wonderfulModel.getId());
					}
					// The pointer on tab 3 is shown only when the JSON array of current item ids
					// differs from the string that AccountUtil.getWonderfulIds() returns.
					if(!new com.dalvebex.handtrafficbible.d.AccountUtil(MainActivity.this).getWonderfulIds().equals(array.toString())){
						mainTabActivity.isShowPointer(3, 0);
					}
				} catch (JSONException e1) {}
				notifyDash();
				TIMES_FLAG=0;
			}
		}
	}
	/**
	 * 首先检验数据是否完整传递过来，如果完整，那就给父亲传递数据，父亲得到数据之后给其他的子类分配数据
	 */
	private void notifyDash(){
		// Does nothing until both the card step (tgOk) and the plan step (mainOk) are done; each
		// later answer in the chain calls it again and re-sends and redraws.
		if (tgOk&&mainOk) {
			msgParent();//传递数据，父亲得到数据分配给后面子页面
				// Clearing isGet here lets the next onResume start a fresh chain.
				isGet=false;
			String unitName="";
			float City_remain=0;
			float City_total=0;
			MainTrafficModel maxMainTrafficModel=new MainTrafficModel();
			// Only items with unit "M" are summed; the aggregate keeps the last such item's
			// termName, and with no "M" item the unit falls back to M through getUnitName.
			for (MainTrafficModel mainTrafficModel : data) {
				String termName=mainTrafficModel.getTermName();
				unitName=mainTrafficModel.getUnitName();
				if(unitName.equals("M")){
					maxMainTrafficModel.setTermName(termName);
					City_total+=mainTrafficModel.getTotal();
					City_remain+=mainTrafficModel.getRemain();
					maxMainTrafficModel.setUnitName(unitName);
				}
			}
			maxMainTrafficModel.setTotal(City_total);
			maxMainTrafficModel.setRemain(City_remain);
			maxMainTrafficModel.setUsed(maxMainTrafficModel.getTotal()-maxMainTrafficModel.getRemain());
			// Values are scaled by 100, passed through NumberUtil.round and divided by 100 again, which gives
			// two decimal places.
			traffic_total.setText(com.dalvebex.handtrafficbible.d.NumberUtil.round(maxMainTrafficModel.getTotal()*100f)/100f+getUnitName(maxMainTrafficModel.getUnitName()));
			traffic_has.setText(com.dalvebex.handtrafficbible.d.NumberUtil.round(maxMainTrafficModel.getRemain()*100f)/100f+getUnitName(maxMainTrafficModel.getUnitName()));
			// Integer percent, truncated, stays 0 when the total is 0; e.g. remain 376.54 of 500
			// gives 75.
			int percent = 0;
			if(maxMainTrafficModel.getTotal() != 0){
				percent=(int) (maxMainTrafficModel.getRemain()/maxMainTrafficModel.getTotal()*100);
			}
			int unitIcon;
			int unitBack;
			String notice;
			// Under 200 M the warning uses percent (150 total, 25 left gives 16% and warns); from
			// 200 M it uses remain (1000 total, 50 left does not warn, 30 left does).
			if(maxMainTrafficModel.getTotal()<200&&percent<20 || maxMainTrafficModel.getTotal()>=200&&maxMainTrafficModel.getRemain()<40){
				unitIcon=R.drawable.traffic_notice_diver_gg_20;
				unitBack=R.drawable.traffic_notice_20;
				notice="流量即将不足，亲，请补充能量哦！";
				traffic_notice.setTextColor(Color.parseColor("#d20000"));
			}else{
				unitBack=R.drawable.traffic_notice_diver;
				unitIcon=R.drawable.traffic_notice_diver_gg;
				notice="流量充足，亲，请放心使用哦！";
				traffic_notice.setTextColor(Color.parseColor("#339966"));
			}
			// Splits percent into hundreds, tens and ones digits: 75 gives 0,7,5 and 100 gives
			// 1,0,0.
			int bai=percent/100;
			int shi=percent%100/10;
			int ge=percent%10;
			traffic_notice_bg.setBackgroundResource(unitBack);
			traffic_notice.setCompoundDrawablesWithIntrinsicBounds(unitIcon, 0, 0, 0);
			traffic_notice.setText(notice);
			traffic_percent_b.setText(bai+"");
			traffic_percent_s.setText(shi+"");
			traffic_percent_g.setText(ge+"");
			SimpleDateFormat sdf=new SimpleDateFormat("dd", Locale.CHINA);
			Date date=new Date();
			int nowDays=0;
			float daysAll;
			int daysNow;
			// Example: DateUtil.getDaysOfMonth() gives 30 and today is the 18th, so 12 days
			// remain, and 600 M remaining shows 50.0 M per day.
			int maxDays=com.dalvebex.handtrafficbible.d.DateUtil.getDaysOfMonth();
			daysNow=Integer.parseInt(sdf.format(date));
			// Days left are the day count from DateUtil.getDaysOfMonth() minus today's day of month. On the day when
			// they are equal it is 0, and the whole remainder is shown as the daily amount to
			// avoid dividing by zero.
			nowDays=(maxDays-daysNow);
			if(nowDays==0){
				daysAll=com.dalvebex.handtrafficbible.d.NumberUtil.round(maxMainTrafficModel.getRemain()*100f)/100f;
			}else{
				daysAll=com.dalvebex.handtrafficbible.d.NumberUtil.round(maxMainTrafficModel.getRemain()/nowDays*100f)/100f;
			}
			traffic_now_month.setText(com.dalvebex.handtrafficbible.d.NumberUtil.round(maxMainTrafficModel.getUsed()*100f)/100f+getUnitName(maxMainTrafficModel.getUnitName()));
			traffic_has_day.setText(nowDays+"天");
			traffic_one_day.setText(daysAll+getUnitName(maxMainTrafficModel.getUnitName()));
			// Setting nowProgress before starting the thread makes the gauge show the new percent
			// from its first frame.
			nowProgress=percent;
			mainStatistics = maxMainTrafficModel;
			buildThread().start();
		}
	}
	MainTrafficModel mainStatistics = null;
	/**
	 * 取出单位名称，为空时默认为M
	 * @param unitName 单位名称
	 * @return 单位名称，为空时返回M
	 */
	private String getUnitName(String unitName){
		if(unitName == null){
			unitName = "M";
		}
		return unitName;
	}
	private Thread animThread;
	@Override
	protected void onDestroy() {
		// Ends the endless gauge loop so it stops posting to a destroyed activity.
		if(animThread!=null){
			animThread.interrupt();
		}
		super.onDestroy();
	}
	private Thread buildThread(){
		
		// The loop has no exit except interruption, so the started thread keeps posting
		// runnableUi every 20 ms for as long as it lives; each call here interrupts the previous loop.
		if(animThread!=null){
			animThread.interrupt();
		}
		animThread = new Thread(new Runnable(){
			public void run(){
				while(true){
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						break;
					}
					// Clamping keeps the mapped progress within -200..0 even if a caller stored an
					// out-of-range percent.
					if(nowProgress < 0){
						nowProgress = 0;
					}else if(nowProgress > 100){
						nowProgress = 100;
					}
					// Views may only be touched on the UI thread, so the redraw is posted rather
					// than run here.
					runOnUiThread(runnableUi);
				}
			}
		});
		return animThread;
	}
	/**
	 * mainOk marks the plan list step done and tgOk the card step; notifyDash needs both.
	 */
	private boolean mainOk=false;
	private boolean tgOk=false;
	/**
	 * 把流量数据发送给父页面
	 */
	private void msgParent(){
		// Delivers data to the parent as message what 1 inside a Bundle under key "data"; the
		// parent then hands it to the other tab pages.
		Message msg=new Message();
		msg.what=1;
		Bundle bundle=new Bundle();
		bundle.putSerializable("data", data);
		Log.i("dataSize---------------------------->", data.size()+"");
		msg.setData(bundle);
		mainTabActivity.moreHandler.sendMessage(msg);
	};
	int everyItem=3;
}
