/*
 * Shows a user's mobile data use one month at a time as a chart page inside a ViewFlipper, with
 * the month total and a daily average above it, and lets the user step back up to two months and
 * forward again. Month data is cached in monthMap under yyyyMM keys. init seeds that cache from a
 * per-user JSON file of earlier responses, and any month not cached is queued as a
 * MonthTrafficTask. refresh takes a response map, parses its returnMsg, caches it, writes past
 * months to the file and adds a chart page, flipping in the direction that isLeft records.
 * showLeft and showRight move calendar3 and choiceDate one month at a time and either reuse the
 * cache or request again.
 */
package com.dalvebex.handtrafficbible.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dalvebex.handtrafficbible.R;
import com.dalvebex.handtrafficbible.application.HandApplication;
import com.dalvebex.handtrafficbible.application.ParentActivity;
import com.dalvebex.handtrafficbible.c.MonthTrafficTask;
import com.dalvebex.handtrafficbible.c.RequestTask;
import com.dalvebex.handtrafficbible.d.AccountUtil;
import com.dalvebex.handtrafficbible.d.DateUtil;
import com.dalvebex.handtrafficbible.d.DialogFactory;
import com.dalvebex.handtrafficbible.d.FileUtil;
import com.dalvebex.handtrafficbible.d.ActivityStack;
import com.dalvebex.handtrafficbible.d.NumberUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Title TrafficBibleActivity.java
 * @Description 流量中心
 *
 */
public class TrafficBibleActivity extends ParentActivity {

	/**
	 * 是否首次加载
	 */
	private boolean isFristGet = true;

	/**
	 * Holds the month total line, which setDashMsg and the paging methods write; total_tv holds
	 * the daily average line.
	 */
	private TextView average_tv;
	private TextView total_tv;
	/**
	 * 通知
	 */
	private TextView notice_text;
	
	/**
	 * Shows DateUtil.BILLING_NOTICE; it is made visible when a month has no data and hidden once a
	 * month with data is shown.
	 */
	private TextView notice_czq;
	
	private HandApplication application;

	/**
	 * Built on hCallback in onCreate and only handed to timeOutNull in refresh.
	 */
	private Handler handler;

	/**
	 * Supplies the user model whose name forms the cache file name and whose token and city code
	 * go into each request.
	 */
	private AccountUtil accountUtil;

	/**
	 * Two font spans, a black label then a green value; filled with String.format and rendered
	 * through Html.fromHtml.
	 */
	private String stringMat = "<font color='#000000'>%s</font><font color='#339966'>%s</font>";
	private TextView dateText;
	/**
	 * yyyyMM output is the monthMap key and the month sent with each request; MM alone is used to
	 * spot the current month, which is enough because paging never goes more than two months back.
	 */
	SimpleDateFormat dateFormatDayOfMonth;
	private SimpleDateFormat dateFormatMonth, dateFormatAll;
	private SimpleDateFormat dateFormatOnlyMonth;
	private SimpleDateFormat dateFormatYearAndMonth;
	private SimpleDateFormat dateFormatYear;
	/**
	 * The host tab activity; onResume clears its isScrooll flag each time this page comes to the
	 * front.
	 */
	private MainTabActivity mainTabActivity;

	private TextView top_title;

	private FileUtil fileUtil;
	/**
	 * Raw text last read from the cache file, shared by init and saveFile.
	 */
	private String fileContent;

	/**
	 * The month being shown or fetched; refresh stores each response under this month, so it must
	 * be set before a request is queued.
	 */
	private Date choiceDate;
	
	/**
	 * Each child is a HorizontalScrollView holding one SimpleChartView; pages are appended here
	 * and never removed.
	 */
	private ViewFlipper page_container;
	/** 上一页 */
	View previousPage;
	/** 下一页 */
	View nextPage;

	DialogFactory dialogFactory;
	/**
	 * Counts months stepped back from the current one, kept between 0 and maxFling; two taps on
	 * previous take it to 2 and hide that button.
	 */
	private int flingTimes = 0;

	/**
	 * Tracks the selected month and moves by one month per page step; choiceDate is copied from
	 * it.
	 */
	private Calendar calendar3 = null;
	/** 月份缓存列表 */
	private Map<String, Map<String, Object>> monthMap;
	/**最多显示的页面数*/
	private final int maxFling = 2;
	
	/**
	 * True after showLeft and false after showRight; refresh and hasNoMsg read it to choose
	 * showNext or showPrevious after adding a page.
	 */
	private boolean isLeft = true;

	/**
	 * The date formats must exist before init, which formats dates and queues the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_bible);
		ActivityStack.getAppManager();
		ActivityStack.addActivity(this);
		
		application = (HandApplication) getApplication();
        accountUtil = new AccountUtil(this);
        dialogFactory = new DialogFactory(this);// 初始化dialog
		dateFormatMonth = new SimpleDateFormat("yyyyMM", Locale.CHINA);
		dateFormatOnlyMonth = new SimpleDateFormat("MM", Locale.CHINA);
		dateFormatDayOfMonth = new SimpleDateFormat("dd", Locale.CHINA);
		dateFormatYearAndMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
		dateFormatAll=new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		dateFormatYear=new SimpleDateFormat("yyyy", Locale.CHINA);

		View v = findViewById(R.id.top_back);
		// The back button is hidden, and clickListener has no case for its id.
		v.setVisibility(View.INVISIBLE);
		v.setOnClickListener(clickListener);

		top_title = (TextView) findViewById(R.id.top_title);

		top_title.setFocusable(true);
		top_title.setFocusableInTouchMode(true);

		// The activity must be hosted in a MainTabActivity, since onResume uses this field.
		mainTabActivity = (MainTabActivity) getParent();
		handler = new Handler(hCallback);
		// 初始化
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainTabActivity.isScrooll = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * @Title init
	 * @Description 初始化控件，读取本地缓存并请求当前月数据
	 * @return void
	 */
	private void init() {
		top_title.setText("流量中心");
		// notice_text is needed before the first getDateText call, which sets its visibility.
		notice_text = (TextView) findViewById(R.id.notice_text);

		page_container = (ViewFlipper) findViewById(R.id.page_container);

		dateText = (TextView) findViewById(R.id.dateText);
		previousPage = findViewById(R.id.previousPage);
		previousPage.setOnClickListener(clickListener);
		// The current month is shown first, so only stepping back is offered.
		previousPage.setVisibility(View.VISIBLE);

		nextPage = findViewById(R.id.nextPage);
		nextPage.setOnClickListener(clickListener);
		nextPage.setVisibility(View.INVISIBLE);
		// 日平均数初始化
		average_tv = (TextView) findViewById(R.id.average_tv);
		total_tv = (TextView) findViewById(R.id.total_tv);

		this.dateText.setText(getDateText(dateFormatYearAndMonth
				.format(new Date())));
		monthMap = new HashMap<String, Map<String, Object>>();
		// 初始化当前时间为选择时间
		choiceDate = new Date();
		// 用Calendar拿时间
		calendar3 = Calendar.getInstance();
		notice_czq = (TextView) findViewById(R.id.notice_czq);
		notice_czq.setText(DateUtil.BILLING_NOTICE);
		//文件工具类初始化
		fileUtil = new FileUtil(this);
		
		// When DateUtil.canQueryTraffic() returns false, no request is made. An empty chart with zero totals is shown
		// and paging is disabled.
		if (DateUtil.canQueryTraffic()) {
			// The loading dialog stays up until refresh dismisses it.
			dialogFactory.showLoadingDialog();
			// 先读本地文件
			byte[] b=fileUtil.readFile(accountUtil.getUserModel().getName()+"month_traffic.66");
			// 判断是否有该文件
			if (b!=null) {
				// 有文件则加入monthMap中
				 fileContent= new String(b);
				// 解析文件内容
				try {
					// The file is a JSON array of strings, each a whole response body written by
					// saveFile; each is parsed with getOneMonth and keyed by its month field. A
					// parse error ends the loop, keeping the months read before it.
					JSONArray ja = new JSONArray(fileContent);
					for (int i = 0; i < ja.length(); i++) {
						Map<String, Object> map = getOneMonth(ja.getString(i));
						monthMap.put(map.get("month").toString(), map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The current month is requested even when the file held data, because refresh never
			// saves the current month to the file.
			getTrafficDetailTask(choiceDate);
		} else {
			nextPage.setVisibility(View.INVISIBLE);
			previousPage.setVisibility(View.INVISIBLE);
			notice_czq.setVisibility(View.VISIBLE);
			page_container.addView(getOneMonthMsg(choiceDate));
			setDashMsg(0, choiceDate);
		}
	}

	/**
	 * @Title hasNoMsg
	 * @Description 当前选择的月份没有数据时显示空图表
	 * @return void
	 */
	private void hasNoMsg() {
		// A null entry still counts as missing in showLeft and showRight, so visiting this month
		// again sends a new request.
		monthMap.put(dateFormatMonth.format(choiceDate), null);
		// The first page is added without a flip, since the flipper already shows its first child;
		// later pages are added and then flipped to in the direction isLeft records.
		if (isFristGet) {
			page_container.addView(getOneMonthMsg(choiceDate));
			isFristGet = false;
		} else {
			View moth = getOneMonthMsg(choiceDate);
			page_container.addView(moth);
			if (isLeft) {
				page_container.showNext();
			}else {
				page_container.showPrevious();
			}
		}
		// Takes the chart inside the page now shown and refills it from monthMap for choiceDate;
		// with no entry every day is 0.
		HorizontalScrollView view=(HorizontalScrollView)page_container.getCurrentView();
		com.dalvebex.handtrafficbible.ui.SimpleChartView mySimpleChartView = (com.dalvebex.handtrafficbible.ui.SimpleChartView) view.getChildAt(0);
		getOneMonthMsg2(choiceDate, mySimpleChartView);
		view.invalidate();
		setDashMsg(0, choiceDate);
		notice_czq.setVisibility(View.VISIBLE);
	}

	/**
	 * @Title getOneMonthMsg2
	 * @Description 得到一个月的流量信息并填充到已有的图表中
	 */
	private void getOneMonthMsg2(Date chioce, com.dalvebex.handtrafficbible.ui.SimpleChartView mySimpleChartView) {
		// Refills an existing chart instead of building a page; the day mapping and scale match
		// getOneMonthMsg.
		List<double[]> dsList = new ArrayList<double[]>();
		List<double[]> flowsList = new ArrayList<double[]>();
		double[] days = new double[32];
		Calendar tcalendar = Calendar.getInstance(Locale.CHINA);
		tcalendar.setTime(chioce);
		// 获得当月有多少天
		int maxNum = tcalendar.getActualMaximum(Calendar.DATE);
		double[] flows = new double[maxNum];
		Map<String, Object> data = monthMap.get(dateFormatMonth
				.format(chioce));
		List<Map<String, Object>> days_list;
		if (data == null) {
			days_list = new ArrayList<Map<String, Object>>();
		} else {
			days_list = (List<Map<String, Object>>) data.get("list");
		}
		float maxFlow = 0;
		for (int z = 0; z < days_list.size(); z++) {
			Map<String, Object> map = days_list.get(z);
			String timeText = (String) map.get("time");
			// The value is a Float because getOneMonth stores it that way.
			float totalDayFlow = (Float) map.get("totalDayFlow");
			// The maximum is updated before the time is parsed, so an entry with an unparsable
			// time still raises the scale even though it is left out of flows.
			maxFlow = totalDayFlow > maxFlow ? totalDayFlow : maxFlow;
			// 转化为象形坐标
			try {
				// A time is read as yyyyMMdd and its dd part taken, so a time ending in 15 puts
				// its flow at flows[14]. Days with no entry stay 0.
				int day = Integer.parseInt(dateFormatDayOfMonth
						.format(dateFormatAll.parse(timeText)));
				days[day] = day;
				flows[day - 1] = totalDayFlow;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		dsList.add(days);
		flowsList.add(flows);
		// 转化MaxFlows为int类型并且是Y轴上的最大值
		int flowScale = NumberUtil.round(NumberUtil.roundTwoDecimals( maxFlow * 1.2));
		initDayTrafficMsg2(chioce, flowsList, flowScale,mySimpleChartView);

	}

	/**
	 * Returns a map with month, totalMonthFlow as a Float, and list, a list of maps holding time
	 * and totalDayFlow as a Float. An MB suffix is stripped before parsing, so "12.5MB" gives
	 * 12.5; a value that still isn't numeric throws NumberFormatException rather than
	 * JSONException. A null or empty string returns null.
	 */
	private Map<String, Object> getOneMonth(String s) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		if(s == null || s.length() == 0) return null;
		JSONObject jsonObject = new JSONObject(s);
		String month = jsonObject.getString("month");
		float totalMonthFlow = Float.parseFloat(jsonObject.getString(
				"totalMonthFlow").replace("MB", ""));
		map.put("month", month);
		map.put("totalMonthFlow", totalMonthFlow);

		// getString throws JSONException if list is missing, before the checks below run.
		String days = jsonObject.getString("list");
		JSONArray ja = null;
		// 获得天数据
		if (jsonObject.get("list") == null
				|| jsonObject.get("list").equals("null")
				|| jsonObject.get("list").equals("") || days.equals("0")) {
			ja = new JSONArray();
		} else {
			ja = jsonObject.getJSONArray("list");
		}
		List<Map<String, Object>> days_list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < ja.length(); i++) {
			JSONObject detailJsonObject = ja.getJSONObject(i);
			Map<String, Object> detailMap = new HashMap<String, Object>();
			float totalDayFlow = Float.parseFloat(detailJsonObject.getString(
					"totalDayFlow").replace("MB", ""));
			detailMap.put("time", detailJsonObject.getString("time"));
			detailMap.put("totalDayFlow", totalDayFlow);

			days_list.add(detailMap);
		}
		// 填充日流量消耗记录链表
		map.put("list", days_list);
		return map;
	}

	/**
	 * Builds a new page for a month from monthMap, using the same day mapping and scale as
	 * getOneMonthMsg2; a month with no entry gives all-zero flows.
	 */
	private View getOneMonthMsg(Date chioce) {
		List<double[]> dsList = new ArrayList<double[]>();
		List<double[]> flowsList = new ArrayList<double[]>();
		double[] days = new double[32];
		Calendar tcalendar = Calendar.getInstance(Locale.CHINA);
		tcalendar.setTime(chioce);
		// 获得当月有多少天
		int maxNum = tcalendar.getActualMaximum(Calendar.DATE);
		double[] flows = new double[maxNum];
		Map<String, Object> data = monthMap.get(dateFormatMonth
				.format(chioce));
		List<Map<String, Object>> days_list;
		if (data == null) {
			days_list = new ArrayList<Map<String, Object>>();
		} else {
			days_list = (List<Map<String, Object>>) data.get("list");
		}
		float maxFlow = 0;
		for (int z = 0; z < days_list.size(); z++) {
			Map<String, Object> map = days_list.get(z);
			String timeText = (String) map.get("time");
			float totalDayFlow = (Float) map.get("totalDayFlow");
			maxFlow = totalDayFlow > maxFlow ? totalDayFlow : maxFlow;
			// 转化为象形坐标
			try {
				int day = Integer.parseInt(dateFormatDayOfMonth
						.format(dateFormatAll.parse(timeText)));
				days[day] = day;
				flows[day - 1] = totalDayFlow;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		dsList.add(days);
		flowsList.add(flows);
		// 转化MaxFlows为int类型并且是Y轴上的最大值
		int flowScale = NumberUtil.round(NumberUtil.roundTwoDecimals(maxFlow * 1.2));
		return initDayTrafficMsg(chioce, flowsList, flowScale);
	}

	/**
	 * 获取一个月的流量明细
	 */
	private void getTrafficDetailTask(Date choice) {
		RequestTask.add(new MonthTrafficTask(this,accountUtil.getUserModel().getToken(),
				accountUtil.getUserModel().getCityCode(), dateFormatMonth.format(choice)));
	}

	/**
	 * 
	 * @Title initDayTrafficMsg
	 * @Description 创建显示一个月日流量的图表
	 * @param date
	 *            当前日期
	 * @param dataList
	 *            流量数据
	 * @param scale
	 *            Y轴最大值
	 * @return View
	 */
	private View initDayTrafficMsg(Date date, List<double[]> dataList, int scale) {
		// Only the first series in dataList is used, converted to floats for the chart.
		double[] month1 = dataList.get(0);
		float[] month1Floats = new float[month1.length];
		for (int i = 0; i < month1.length; i++) {
			month1Floats[i] = (float) month1[i];
		}
		HorizontalScrollView scrollView = new HorizontalScrollView(this);
		scrollView.setScrollbarFadingEnabled(true);// 设置渐显
		//设置TouchView水平滚动条不可见 
		scrollView.setHorizontalScrollBarEnabled(false);
		// The chart receives the choiceDate field rather than the date argument; every caller
		// passes choiceDate, so the two agree.
		com.dalvebex.handtrafficbible.ui.SimpleChartView mySimpleChartView = new com.dalvebex.handtrafficbible.ui.SimpleChartView(this,
				choiceDate);
		mySimpleChartView.setData(month1Floats, scale);
		scrollView.addView(mySimpleChartView);
		return scrollView;
	}
	
	
	/**
	 * Does the same float conversion as initDayTrafficMsg but sets the data on a chart already in
	 * a page.
	 */
	private void initDayTrafficMsg2(Date date, List<double[]> dataList, int scale,com.dalvebex.handtrafficbible.ui.SimpleChartView myChartView) {
		double[] month1 = dataList.get(0);
		float[] month1Floats = new float[month1.length];
		for (int i = 0; i < month1.length; i++) {
			month1Floats[i] = (float) month1[i];
		}
		myChartView.setData(month1Floats, scale);
	}

	/**
	 * Returning false leaves every message to the Handler's own handleMessage.
	 */
	private Handler.Callback hCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}

	};

	/**
	 * param[0] is the response map, or null, which leads to the empty chart.
	 */
	@Override
	public void refresh(Object... param) {
		Map<String, Object> data = (Map<String, Object>) param[0];
		dialogFactory.dismissLoadingDialog();
		if (data == null) {
			hasNoMsg();
			return;
		}
		notice_czq.setVisibility(View.GONE);
		String errorCode = (String) data.get("errorCode");
		// 返回消息
		String returnStr = (String) data.get("returnMsg");
		// 将null替换为"0"
		if (returnStr != null) {
			// Turns each null into the string "0", so a null list becomes "0", which getOneMonth
			// reads as an empty list.
			returnStr = returnStr.replace("null", "\"0\"");
		}
		// A response with no returnMsg is logged as the text null before the timeout check runs.
		Log.i("returnStr", String.valueOf(returnStr));
		// If timeOutNull returns true the method stops here, with the dialog already dismissed and
		// notice_czq hidden.
		if (timeOutNull(returnStr,dialogFactory,handler)) {
			return;
		}
		// "-1" shows returnMsg as a toast with an empty chart, and "2" is the data case; any other
		// code leaves the pages as they are.
		if (errorCode.equals("-1")) {
			Toast.makeText(this, (CharSequence)data.get("returnMsg"), Toast.LENGTH_SHORT).show();
			hasNoMsg();
		} else if (errorCode.equals("2")) {
			try {
				// 解析月流量数据
				Map<String, Object> map = getOneMonth(returnStr);
				monthMap.put(dateFormatMonth.format(choiceDate), map);
				// Only months other than the current one go to the file, so the current month is
				// always fetched fresh.
				if(!dateFormatMonth.format(choiceDate).equals(dateFormatMonth.format(new Date()))){
					saveFile(returnStr);
				}
			} catch (JSONException e) {
				Toast.makeText(this,
						getResources().getString(R.string.error_msgparse_false),
						Toast.LENGTH_SHORT).show();
				hasNoMsg();
				return;
			}
			Map<String, Object> materMap = monthMap
					.get(dateFormatMonth.format(choiceDate));
			// An empty map, or one with no total, is drawn as an empty month with zero totals.
			if (materMap == null || materMap.size() == 0) {
				hasNoMsg();
				setDashMsg(0, choiceDate);
				return;
			}
			if (materMap.get("totalMonthFlow") == null) {
				hasNoMsg();
				setDashMsg(0, choiceDate);
				return;
			}
			float totalflow = (Float) materMap.get("totalMonthFlow");
			setDashMsg(totalflow, choiceDate);
			// On the first load the page is added without a flip.
			if (isFristGet) {
				page_container.addView(getOneMonthMsg(choiceDate));
				isFristGet = false;
				// 判断是否是这个月的
				if (dateFormatOnlyMonth.format(choiceDate).equals(
						dateFormatOnlyMonth.format(new Date()))) {
					final HorizontalScrollView view=(HorizontalScrollView)page_container.getCurrentView();
					// post waits until the view is laid out so getWidth is known; scrolling to the
					// full width is clamped to the right end, showing the latest days.
					view.post(new Runnable() {
						
						@Override
						public void run() {
							view.scrollTo(view.getWidth(), 0);
						}
					});
				}
			} else {
				// A later load adds the page, flips to it and refills the chart of the page now
				// shown.
				page_container.addView(getOneMonthMsg(choiceDate));
				if (isLeft) {
					page_container.showNext();
				}else {
					page_container.showPrevious();
				}
				HorizontalScrollView view=(HorizontalScrollView)page_container.getCurrentView();
				com.dalvebex.handtrafficbible.ui.SimpleChartView mySimpleChartView = (com.dalvebex.handtrafficbible.ui.SimpleChartView) view.getChildAt(0);
				getOneMonthMsg2(choiceDate, mySimpleChartView);
			}
		}

	}

	/**
	 * 
	 * @Title setDashMsg
	 * @Description 显示月消耗流量和日均消耗流量
	 * @param totalflow
	 *            月消耗流量
	 */
	private void setDashMsg(float totalflow, Date chioce) {
		// The total is printed as the float followed by M; for example, 31.0f gives "31.0M".
		String average=String.format(stringMat, dateFormatOnlyMonth.format(chioce)+"月消耗流量约：",totalflow+"M");
		average_tv.setText(Html.fromHtml(average));

		// 获得当月已过或全部的天数
		int maxNum=1;
		// For the current month the divisor is today's day number, so 31.0 MB on the 10th gives
		// 3.1; for other months it is the month length.
		if(dateFormatOnlyMonth.format(chioce).equals(dateFormatOnlyMonth.format(new Date()))){
			maxNum = Integer.parseInt(dateFormatDayOfMonth.format(new Date()));
		}else{
			Calendar a=Calendar.getInstance();
			a.set(Calendar.YEAR, Integer.parseInt(dateFormatYear.format(chioce)));
			// Calendar months are 0-based, hence the -1 on the MM value.
			a.set(Calendar.MONTH, Integer.parseInt(dateFormatOnlyMonth.format(chioce))-1);
			maxNum=a.getActualMaximum(Calendar.DATE);
		}
		// Multiplying by 100, rounding with NumberUtil.round and dividing by 100 keeps two decimals. For
		// example, 31.0 MB over 30 days gives 1.03.
		String total=String.format(stringMat, "日均消耗流量约：", NumberUtil.round(totalflow / maxNum * 100)/100f+"M");
		
		total_tv.setText(Html.fromHtml(total));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event goes to getBackKeyDown, whose result decides whether it is consumed.
		return getBackKeyDown(event);
	}

	/**
	 * Shows the loading dialog before paging; the paging methods dismiss it themselves when they
	 * make no request.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.previousPage: // 上一页
				dialogFactory.showLoadingDialog();
				showLeft(previousPage, nextPage);
				break;
			case R.id.nextPage: // 下一页
				dialogFactory.showLoadingDialog();
				showRight(nextPage, previousPage);
				break;
			}
		}

	};

	/**
	 * 
	 * @Title showLeft
	 * @Description 按过去的月份依次显示
	 * @param previousPage
	 *            上一页
	 * @param nextPage
	 *            下一页
	 */
	final void showLeft(View previousPage, View nextPage) {
		// Set before anything else, so that a response for the month requested below flips
		// forward.
		isLeft = true;
		page_container.setInAnimation(this, R.anim.push_left_in);
		page_container.setOutAnimation(this, R.anim.push_left_out);
		// At the limit the month does not change; the buttons are set and the dialog dismissed.
		if (flingTimes == maxFling || flingTimes > maxFling) {
			previousPage.setVisibility(View.INVISIBLE);
			nextPage.setVisibility(View.VISIBLE);
			dialogFactory.dismissLoadingDialog();
			return;
		}
		// Starting from 0, the first tap gives 1 with both buttons shown, and the second gives 2
		// with previous hidden.
		flingTimes += 1;
		if (flingTimes == maxFling || flingTimes > maxFling) {
			previousPage.setVisibility(View.INVISIBLE);
			nextPage.setVisibility(View.VISIBLE);
		} else {
			previousPage.setVisibility(View.VISIBLE);
			nextPage.setVisibility(View.VISIBLE);
		}
		calendar3.add(Calendar.MONTH, -1);
		dateText.setText(getDateText(dateFormatYearAndMonth.format(calendar3
				.getTime())));
		// choiceDate must be set before the request, since refresh files the response under it.
		choiceDate = calendar3.getTime();
		// 先根据日期判断是否已经获取了这个月的数据
		Map<String, Object> data = monthMap.get(dateFormatMonth
				.format(choiceDate));
		// If the month is not cached, zero placeholders are shown and the page is added when
		// refresh handles the response; if it is cached, a new page is added and flipped to at
		// once.
		if (data == null || data.size() == 0) {
			// 没有缓存则请求数据
			average_tv.setText(Html.fromHtml(String.format(stringMat, dateFormatOnlyMonth.format(choiceDate)+"月消耗流量约：",
					"0.0" + "M")));
			total_tv.setText(Html.fromHtml(String.format(stringMat,  "日均消耗流量约：","0.0"+ "M")));
			getTrafficDetailTask(choiceDate);
		} else {
			View moth = getOneMonthMsg(choiceDate);
			page_container.addView(moth);
			//获得本月的流量
			float totalflow = (Float) data.get("totalMonthFlow");
			page_container.showNext();
			setDashMsg(totalflow, choiceDate);
			notice_czq.setVisibility(View.GONE);
			dialogFactory.dismissLoadingDialog();
		}
	}

	/**
	 * 
	 * @Title showRight
	 * @Description 向当前月份依次显示
	 * @param nextBt
	 *            下一页
	 * @param previousBt
	 *            上一页
	 */
	final void showRight(View nextBt, View previousBt) {
		isLeft = false;
		// flingTimes 0 means the current month is shown, so the step is refused and only previous
		// is offered.
		if (flingTimes == 0) {
			nextBt.setVisibility(View.INVISIBLE);
			previousBt.setVisibility(View.VISIBLE);
			dialogFactory.dismissLoadingDialog();
			return;
		}
		flingTimes -= 1;
		if (flingTimes == 0) {
			nextBt.setVisibility(View.INVISIBLE);
			previousBt.setVisibility(View.VISIBLE);
		} else {
			nextBt.setVisibility(View.VISIBLE);
			previousBt.setVisibility(View.VISIBLE);
		}

		page_container.setInAnimation(this, R.anim.push_right_in);
		page_container.setOutAnimation(this, R.anim.push_right_out);
		// Moves forward one month; choiceDate follows it before the cache lookup and any request.
		calendar3.add(Calendar.MONTH, 1);
		choiceDate = calendar3.getTime();
		dateText.setText(getDateText(dateFormatYearAndMonth.format(choiceDate)));
		// 先查缓存
		Map<String, Object> data = monthMap.get(dateFormatMonth
				.format(choiceDate));
		if (data == null || data.size() == 0) {
			average_tv.setText(Html.fromHtml(String.format(stringMat, dateFormatOnlyMonth.format(choiceDate)+"月消耗流量约：",
					"0.0" + "M")));
			total_tv.setText(Html.fromHtml(String.format(stringMat,"日均消耗流量约：","0.0"+ "M")));
			getTrafficDetailTask(choiceDate);

		} else {
			// Unlike showLeft, no page is added here; showPrevious returns to a page already in
			// the flipper.
			float totalflow = (Float) data.get("totalMonthFlow");
			setDashMsg(totalflow, choiceDate);
			dialogFactory.dismissLoadingDialog();
			page_container.showPrevious();
			notice_czq.setVisibility(View.GONE);
			//判断是否是这个月
			if (dateFormatOnlyMonth.format(choiceDate).equals(dateFormatOnlyMonth.format(new Date()))) {
				int  day  = Integer.parseInt(dateFormatDayOfMonth
						.format(new Date()));
				// On days 1 to 7 the page keeps its scroll position.
				if (day > 7) {
					day -= 7;
					View view=page_container.getCurrentView();
					// This keeps about a week before today in view. On the 20th it scrolls by 13
					// columns of width SimpleChartView.columnWidth plus 20.
					view.scrollTo(day*com.dalvebex.handtrafficbible.ui.SimpleChartView.columnWidth+20, 0);
				}
			}
		}
	}
	
	/**
	 * Re-reads the file so earlier saves are kept, appends the raw response as one string element
	 * and writes the whole array back. Saving the same month twice keeps both entries, and init
	 * then keeps the later one. A file that won't parse gives a toast, and nothing is written.
	 */
	private void saveFile(String s){
		JSONArray jArray;
		try {
			//读取已保存的文件内容
        	byte[] b=fileUtil.readFile(accountUtil.getUserModel().getName()+"month_traffic.66");
        	if(b!=null){
    			fileContent= new String(b);
        	}else {
    			fileContent=null;
    		}
			//若文件内容为空则新建jsonarray，否则使用文件内容解析出的jsonarray
        	
        	if(fileContent==null){
				jArray = new JSONArray();
        	}else{
    			jArray = new JSONArray(fileContent);
        	}
			//将新的数据包放到jsonarray中
        	jArray.put(s);
			//存储到文件
        	fileUtil.writeFile(jArray.toString(),accountUtil.getUserModel().getName()+"month_traffic.66");
		} catch (JSONException e) {
			Toast.makeText(this,
                    getResources().getString(R.string.error_msgparse_false), Toast.LENGTH_SHORT)
                    .show();
		}
        
	}
	
	/**
	 * Compares against today's yyyy-MM: the current month reads 本月(yyyy-MM) and shows notice_text,
	 * while any other month is returned unchanged and hides it.
	 */
	private String getDateText(String dateText) {
		if(dateFormatYearAndMonth.format(new Date()).equals(dateText)){
			notice_text.setVisibility(View.VISIBLE);
			return "本月("+dateText+")";
		}else {
			//隐藏notice_text
			 notice_text.setVisibility(View.GONE);
			 return dateText;
		}
	}

}
