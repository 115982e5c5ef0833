/*
 * Shows a combo plan's data summary passed in through the fragment arguments, plus a per-day usage
 * bar chart and a hint banner built from a network query. On first creation it requests the
 * month's detail and shows a placeholder; afterwards it redraws from the model cached in
 * ConstantsUtil.flowCheckModel_combo. A successful response sets the day count, builds a two-row
 * table of day labels and daily values, draws the chart, and picks a hint entry by comparing
 * projected use with the remaining data. The inner chart views share fragment fields: BrokeLine
 * sets interval_left_right and dm, which the later views and the layout widths read, and they also
 * read maxDouble, covValue and xAxisHeight. A re-login triggered by code 90000 re-runs the query
 * through mTokenHandler.
 */
package fennotec.lls.ui.activity.combo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennotec.lls.bean.base.combo.ComboLiuliangModel;
import fennotec.lls.bean.base.combo.DetailComboModel;
import fennotec.lls.bean.base.flow.MyFlowShowDayModel;
import fennotec.lls.bean.base.flow.NetworkDetail;
import fennotec.lls.bean.base.flow.PackageGuidanceModel;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.activity.tony.AtyEventDetail;
import fennotec.lls.ui.adapter.combo.ComboFlowAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;

public class FragMyComboFlow extends BaseFragment {

    /*主View*/
    private View mMyComboFlowView = null;

    /*变量*/
    private Context mContext;
    private ComboFlowAdp comboFlowAdp = null;
    /**
     * Number of bars in the chart, set by getDays; it also sets the chart width and the final
     * scroll position.
     */
    private int days = 0;//图表显示的天数
    /**
     * While 0, getDays cuts the chart off at the reported current day instead of the full month
     * length.
     */
    private int checkmouth = 0;
    /**
     * Pixel width of one day column, set to the screen width divided by 8 when a BrokeLine is
     * constructed; a 1080 px screen gives 135.
     */
    private float interval_left_right = 0;

    private float xAxisHeight = 0;
    private float chartHeight = 0;
    /**
     * Largest daily value; BrokeLine divides by it to scale bar heights.
     */
    private double maxDouble = 0;
    /**
     * Mean of the daily values; a bar above 1.5 times this is drawn in the warning color, e.g.
     * with a mean of 40 any day over 60.
     */
    private double covValue = 0;

    /**
     * Index 0 holds the day labels and index 1 the daily values as strings, both with one entry
     * per day; null means there is nothing to chart.
     */
    private List<List<String>> list_date = null;
    private List<List<String>> list_date1 = null;
    /**
     * Formats bar labels with exactly two decimals, e.g. 0 becomes "0.00".
     */
    private DecimalFormat dfChartLine = new DecimalFormat("######0.00");
    /**
     * Filled in BrokeLine.init and read by BrokeLine and BrokeXLine while drawing, so a BrokeLine
     * must exist before either draws.
     */
    private DisplayMetrics dm = null;
    private String configCode;//提示配置码值

    private MyFlowShowDayModel model = null;
    private Handler mTokenHandler = null;
    /**
     * The hint entry's state; "WAP" makes the hint button open a web page with contentImg, and any
     * other value opens the order screen.
     */
    private String configState;
    private String contentImg;
    private NetworkDetail networkDetail;

    /**
     * Remaining data in M parsed from the arguments; -1 marks an unparsable value and keeps the
     * add-data hint from showing.
     */
    private double remainFlow = 0;
    private ComboLiuliangModel liuliangModel = null;

    /*控件*/
    private RelativeLayout rl_mycombo_dayflow;          //流量提示区域
    private TextView tv_mycombo_dayflow, tv_combo_flow_1, tv_combo_flow_2;        //流量数字
    private ListView lv_mycombo_flow;
    private LinearLayout ll_combo_flow_1;
    private TextView tv_mycombo_flow_bottom, tv_mycombo_flow_content;
    private TextView tv_combo_flow_underline;//提示区域按钮
    private HorizontalScrollView hsv_combo_line;

    private RelativeLayout rl_combo_line;//画图


    /**
     * Inflates and sets up the view only while mView is null; onDestroy resets mView so a new
     * instance inflates again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mContext = getActivity();
            mMyComboFlowView = inflater.inflate(R.layout.frag_mycombo_flow, container, false);
            findViewById();
            initListeners();
        }
        return mMyComboFlowView;
    }

    /**
     * Binds every widget; this must run before initListeners and showDataFromAty, which use them.
     */
    private void findViewById() {
        rl_mycombo_dayflow = (RelativeLayout) V.f(mMyComboFlowView, R.id.rl_mycombo_dayflow);
        tv_mycombo_dayflow = (TextView) V.f(mMyComboFlowView, R.id.tv_mycombo_dayflow);
        tv_combo_flow_1 = (TextView) V.f(mMyComboFlowView, R.id.tv_combo_flow_1);
        tv_combo_flow_2 = (TextView) V.f(mMyComboFlowView, R.id.tv_combo_flow_2);
        lv_mycombo_flow = (ListView) V.f(mMyComboFlowView, R.id.lv_mycombo_flow);
        ll_combo_flow_1 = (LinearLayout) V.f(mMyComboFlowView, R.id.ll_combo_flow_1);
        tv_mycombo_flow_bottom = (TextView) V.f(mMyComboFlowView, R.id.tv_mycombo_flow_bottom);
        tv_mycombo_flow_content = (TextView) V.f(mMyComboFlowView, R.id.tv_mycombo_flow_content);
        tv_combo_flow_underline = (TextView) V.f(mMyComboFlowView, R.id.tv_combo_flow_underline);
        hsv_combo_line = (HorizontalScrollView) V.f(mMyComboFlowView, R.id.hsv_combo_line);
        rl_combo_line = (RelativeLayout) V.f(mMyComboFlowView, R.id.rl_combo_line);

    }


    /**
     * Underlines the hint button text, then either starts the first query behind a loading
     * placeholder or redraws the chart from the cached model.
     */
    private void initListeners() {
        tv_combo_flow_underline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        /*显示流量区域*/
        if (ConstantsUtil.flowCheckModel_combo == null) {//第一次初始化
            queryBillNetworkDetail();
            rl_combo_line.removeAllViews();
            BrokeViewNoMsg mBrokeViewNoMsg = new BrokeViewNoMsg(mContext, "正在查询数据...");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getDisplayWidths(getActivity()), DisplayUtils.dip2px(mContext, 165));
            mBrokeViewNoMsg.setLayoutParams(params);
            rl_combo_line.addView(mBrokeViewNoMsg);
        } else {//非第一次初始化
            // The cached model is shared, but days and list_date are per-instance fields, so they
            // are rebuilt here before drawing.
            model = ConstantsUtil.flowCheckModel_combo;
            networkDetail = model.getNetworkDetail();
            list_date = null;
            if (networkDetail != null) {
                getDays(networkDetail);
                list_date = setPillersData(networkDetail);
            }
            // With no daily records the chart area shows the cached result's message instead.
            initChartData();
        }

    }

    /**
     * The token handler is recreated and the arguments re-read on each resume, so the summary and
     * detail list are refreshed every time the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        initTokenHandler();
        /*获取上一个Aty传递的model*/
        showDataFromAty();
    }

    /**
     * 获取上一个Aty传递的model
     */
    private void showDataFromAty() {
        // Fills the header from the "flowBundle" model: total, remaining (red under 100 M), header
        // visibility, the sorted detail list and the "saleName" argument; nothing changes without
        // arguments or that model.
        Bundle flowBundle = getArguments();
        if (flowBundle != null) {
            liuliangModel = (ComboLiuliangModel) flowBundle.getSerializable("flowBundle");
            if (liuliangModel != null) {
                tv_combo_flow_1.setText(liuliangModel.getAllTotle() + "M");
                try {
                    // Parsed again below with the fallback; an unparsable value reaches the catch
                    // there, which sets -1.
                    remainFlow = Double.parseDouble(liuliangModel.getRemainTotle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // "#######.##" drops trailing zeros, so 12.50 shows as "12.5M" and 100.0 as
                    // "100M".
                    tv_combo_flow_2.setText(new DecimalFormat("#######.##").format(Double.parseDouble(liuliangModel.getRemainTotle())) + "M");
                    if (Double.parseDouble(liuliangModel.getRemainTotle()) < 100)
                        tv_combo_flow_2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    remainFlow = Double.parseDouble(liuliangModel.getRemainTotle());
                } catch (Exception e) {
                    remainFlow = -1;
                }

                /*设置流量详情*/
                if (!"Y".equalsIgnoreCase(liuliangModel.getIsHideHead())) {
                    ll_combo_flow_1.setVisibility(View.VISIBLE);
                }

                ArrayList<DetailComboModel> detailComboModels = liuliangModel.getDetail();
                // Entries with includedFlag "1" are listed first.
                detailComboModels = sortTheListForTheGuapiDemand(detailComboModels);
                comboFlowAdp = new ComboFlowAdp(mContext, detailComboModels);
                lv_mycombo_flow.setAdapter(comboFlowAdp);
                ToolsUtil.setListViewHeight(lv_mycombo_flow);
                tv_mycombo_flow_bottom.setText(getArguments() != null ? getArguments().getString("saleName") : "");
            }

        }
    }


    //--------------请求网络, 查询流量详情
    private void queryBillNetworkDetail() {
        // The token, city code and a queryMonth of 0 are substituted into the path before the task
        // is queued; the results arrive in the handler below.
        String url = "/lls/newQueryBillNetworkDetail/{token}/{cityCode}/{queryMonth}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{cityCode}", AppCache.getInstance(mContext).getLoginInfo().getCityCode()).replace("{queryMonth}", "0");

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int result, String message) {
                dismissLoading();
                try {
                    // If parsing fails, model keeps its previous value, and that earlier model is
                    // what gets processed below.
                    model = GsonUtil.getInstance().buildGson().fromJson(message, MyFlowShowDayModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {
                    // A successful response is cached so a recreated view shows the chart without
                    // a new request; an error response is not cached.
                    // 90000 triggers a re-login; the token handler re-queries once the login posts
                    // message 10001.
                    if (model.getResult().getCode() == 90000) {
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else if (model.getResult().getCode() == 1) {//成功
                        ConstantsUtil.flowCheckModel_combo = model;
                        networkDetail = model.getNetworkDetail();
                        if (networkDetail != null) {
                            getDays(networkDetail);
                            list_date = setPillersData(networkDetail);
                            initChartData();
                            // Days left in the month, the average daily use and the remaining data
                            // together decide which hint entry is shown.
                            int monthEndDay = FragMyComboFlow.getDayDistanceMonthEnd(model.getNetworkDetail().getYear(), model.getNetworkDetail().getMonth());
                            double dayFlow = showDayFlow();
                            boolean gotIt = showAddFlowIfNeedsArea(monthEndDay, dayFlow);
                            showFlowHintArea(gotIt, model.getHintList());
                        }
                    } else if (model.getResult().getCode() == 50001) {
                        // 不刷新图表
                    } else if (model.getResult().getCode() == 888) {
                        // Clearing list_date makes initChartData show the result message instead
                        // of bars.
                        list_date = null;
                        initChartData();
                    }
                }
            }

            @Override
            public void taskResultFail(int result, String message) {
                // On failure the placeholder or previous chart stays and only the message is shown
                // as a toast.
                dismissLoading();
                toast(message);
            }
        });
    }

    /**
     * Resetting mView makes the next onCreateView inflate and query or redraw from scratch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    //根据当前月份的天数和流量, 计算每天的平均流量
    private double showDayFlow() {
        // Divides the month's total by the charted day count, or by the reported day when days is
        // 0; 300 M over 10 days shows "30M". Any parse failure returns -1, which blocks the
        // add-data hint.
        double dayFlow = -1;
        try {
            dayFlow = Double.parseDouble(networkDetail.getTotalMonthFlow()) / (days != 0 ? days : Integer.parseInt(networkDetail.getDay()));
            tv_mycombo_dayflow.setText(new DecimalFormat("#######.##").format(dayFlow) + "M");
        } catch (Exception e) {
            dayFlow = -1;
        }
        return dayFlow;
    }


    @Deprecated
    private void showFlowEnoughArea() {
        rl_mycombo_dayflow.setVisibility(View.VISIBLE);
        tv_combo_flow_underline.setOnClickListener(this);
    }

    //根据返回的hintlist集合, 显示提示流量区域
    private void showFlowHintArea(boolean isShowArea, List<PackageGuidanceModel> mHintList) {
        // Takes the first entry with non-empty content whose code is TCCX_YDTS_LACK when
        // isShowArea is true, or TCCX_YDTS otherwise, and stores its code, state and image for
        // onClick. If none matches, the area keeps its current visibility, but the button still
        // gets the click listener.
        if (mHintList != null && mHintList.size() > 0) {
            for (int i = 0; i < mHintList.size(); i++) {
                if (isShowArea && mHintList.get(i).getConfigCode().equals("TCCX_YDTS_LACK") && !TextUtils.isEmpty(mHintList.get(i).getConfigContent())) {
                    tv_mycombo_flow_content.setText(mHintList.get(i).getConfigContent());
                    tv_combo_flow_underline.setText(mHintList.get(i).getConfigButton());
                    configCode = mHintList.get(i).getConfigCode();
                    configState = mHintList.get(i).getState();
                    contentImg = mHintList.get(i).getContentImg();
                    rl_mycombo_dayflow.setVisibility(View.VISIBLE);
                    break;
                } else if (!isShowArea && mHintList.get(i).getConfigCode().equals("TCCX_YDTS") && !TextUtils.isEmpty(mHintList.get(i).getConfigContent())) {
                    tv_mycombo_flow_content.setText(mHintList.get(i).getConfigContent());
                    tv_combo_flow_underline.setText(mHintList.get(i).getConfigButton());
                    configCode = mHintList.get(i).getConfigCode();
                    configState = mHintList.get(i).getState();
                    contentImg = mHintList.get(i).getContentImg();
                    rl_mycombo_dayflow.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        tv_combo_flow_underline.setOnClickListener(this);
    }

    //设置是否显示增加流量区域
    private boolean showAddFlowIfNeedsArea(int monthEndDay, double dayFlow) {
        // True only when no input is the -1 marker, the header is not hidden, and projected use
        // exceeds what remains: 10 days left at 30 M a day is 300 M, more than 250 M remaining, so
        // true.
        String IsHideHead = null;
        if (liuliangModel != null)
            IsHideHead = liuliangModel.getIsHideHead();
        return monthEndDay != -1 && dayFlow != -1 && remainFlow != -1 && (IsHideHead == null || !IsHideHead.equalsIgnoreCase("y")) && ((monthEndDay * dayFlow) - (remainFlow) > 0);
    }

    /*初始化图表*/
    private void initChartData() {
        // Sizes the container to screen width by 165dp, then adds either a message view or four
        // children stacked with BELOW rules: bars, a 0.5dp divider, the day labels and a second
        // divider. The getChildAt indexes depend on that adding order.
        int displayWidths = DisplayUtils.getDisplayWidths(getActivity());
        int dip2px = DisplayUtils.dip2px(mContext, 165);
        FrameLayout.LayoutParams mBrokeViewLayoutParams = new FrameLayout.LayoutParams(displayWidths, dip2px);
        rl_combo_line.setLayoutParams(mBrokeViewLayoutParams);

        if (list_date == null || list_date.size() == 0) {//没有值, 显示提示信息
            rl_combo_line.removeAllViews();
            BrokeViewNoMsg mBrokeViewNoMsg = new BrokeViewNoMsg(mContext, model.getResult().getMessage());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getDisplayWidths(getActivity()), DisplayUtils.dip2px(mContext, 165));
            mBrokeViewNoMsg.setLayoutParams(params);
            rl_combo_line.addView(mBrokeViewNoMsg);
        } else {
            rl_combo_line.removeAllViews();
            try {
                List<Double> dValueList = new ArrayList<Double>();
                List<Double> dValueList1 = new ArrayList<Double>();

                // A non-numeric value throws here, and the catch leaves the container empty
                // because its views were already removed.
                for (int i = 0; i < list_date.get(1).size(); i++) {
                    Double dValue = Double.parseDouble(list_date.get(1).get(i));
                    dValueList.add(dValue);
                }

                //最大值
                maxDouble = ArrayListMax(dValueList);
                //平均值
                covValue = arrayListCoverage(dValueList);


                //设置折线图高度
                chartHeight = DisplayUtils.dip2px(mContext, 140);

                // Constructing BrokeLine sets interval_left_right and dm, so it must come before
                // the width on the next line; 20 days at 135 px gives a 2700 px wide chart.
                BrokeLine mBrokeView = new BrokeLine(mContext, list_date.get(0), dValueList, dValueList1);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) interval_left_right * days, (int) chartHeight);
                mBrokeView.setLayoutParams(params);
                mBrokeView.setId(R.id.brokenline);
                rl_combo_line.removeAllViews();
                rl_combo_line.addView(mBrokeView);

                BrokeViewLine b_viewline = new BrokeViewLine(mContext, dValueList);
                RelativeLayout.LayoutParams params_viewline = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), DisplayUtils.dip2px(mContext, 0.5F));
                params_viewline.addRule(RelativeLayout.BELOW, rl_combo_line.getChildAt(0).getId());
                b_viewline.setLayoutParams(params_viewline);
                b_viewline.setId(R.id.view_line1);
                rl_combo_line.addView(b_viewline);

                // Child 1 is the divider just added; the labels are placed below it.
                View childView1 = rl_combo_line.getChildAt(1);

                xAxisHeight = DisplayUtils.dip2px(mContext, 24);
                BrokeXLine xline = new BrokeXLine(mContext, list_date.get(0));
                RelativeLayout.LayoutParams xline_params = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), (int) xAxisHeight);
                xline_params.addRule(RelativeLayout.BELOW, childView1.getId());
                xline.setId(R.id.xline);
                xline.setLayoutParams(xline_params);
                rl_combo_line.addView(xline);

                BrokeViewLine b_viewline1 = new BrokeViewLine(mContext, dValueList);
                RelativeLayout.LayoutParams params_viewline1 = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), DisplayUtils.dip2px(mContext, 0.5F));
                // Child 2 is the label row, so this divider sits under it.
                params_viewline1.addRule(RelativeLayout.BELOW, rl_combo_line.getChildAt(2).getId());
                b_viewline1.setLayoutParams(params_viewline1);
                rl_combo_line.addView(b_viewline1);


                // Delayed by 500 ms so the laid-out scroll view can move to the right end, where
                // the latest day is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hsv_combo_line.smoothScrollTo((int) interval_left_right * days, 0);
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 求最大值
    public double ArrayListMax(List<Double> sampleList) {
        // Linear scan for the largest value; an empty list gives 0. BrokeLine divides by this only
        // for values above 0, so it is then positive.
        double maxDevation = 0;
        try {
            int totalCount = sampleList.size();
            if (totalCount >= 1) {
                double max = Double.parseDouble(sampleList.get(0).toString());
                for (int i = 0; i < totalCount; i++) {
                    double temp = Double.parseDouble(sampleList.get(i).toString());
                    if (temp > max) {
                        max = temp;
                    }
                }
                maxDevation = max;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            maxDevation = 0;
        }
        return maxDevation;
    }

    //平均值
    public double arrayListCoverage(List<Double> sampleList) {
        // Arithmetic mean, e.g. [10, 20, 60] gives 30; an empty list gives 0.
        double maxDevation = 0;
        double total = 0;
        try {
            int totalCount = sampleList.size();
            if (totalCount >= 1) {
                for (int i = 0; i < totalCount; i++) {
                    double temp = Double.parseDouble(sampleList.get(i).toString());
                    total = total + temp;
                }
                Log.e("msg", "平均值为：" + total / sampleList.size());
                maxDevation = total / sampleList.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            maxDevation = 0;
        }
        return maxDevation;
    }

    //设置画布的列值
    List<List<String>> setPillersData(NetworkDetail mChartLineBean) {
        // Builds labels 1 to days, with "今天" at the reported day, and zero values, then puts each
        // record's totalDayFlow at index time minus 1. With 5 days, day 5 and a record at time 2
        // of "12.3", the labels are [1,2,3,4,今天] and the values [0,12.3,0,0,0]. Each time must be
        // between 1 and days. With no records, null is returned.
        List<List<String>> list_date = null;
        List<String> list0 = new ArrayList<String>();
        List<String> list1 = new ArrayList<String>();
        int i = 0;
        LogUtils.e("msg", "days: " + days);
        for (i = 0; i < days; i++) {
            if ((i + 1) == Integer.parseInt(mChartLineBean.getDay())) {
                list0.add("今天");
            } else {
                list0.add((i + 1) + "");
            }
            list1.add("0");
        }
        if (mChartLineBean.getList() != null && mChartLineBean.getList().size() > 0) {
            list_date = new ArrayList<List<String>>();
            for (i = 0; i < mChartLineBean.getList().size(); i++) {
                // Removing then inserting at the same index replaces the value; for duplicate
                // times the later record wins.
                list1.remove(Integer.parseInt(mChartLineBean.getList().get(i).getTime()) - 1);
                list1.add(Integer.parseInt(mChartLineBean.getList().get(i).getTime()) - 1, mChartLineBean.getList().get(i).getTotalDayFlow());
            }
            list_date.add(list0);
            list_date.add(list1);
        }
        return list_date;
    }

    //获取图表显示的天数
    int getDays(NetworkDetail mChartLineBean) {
        // The month length is computed first but replaced by the reported day while checkmouth is
        // 0; month 4 gives 30, then day "15" makes it 15.
        days = getMonthLastDay(Integer.parseInt(mChartLineBean.getYear()), Integer.parseInt(mChartLineBean.getMonth()));
        if (checkmouth == 0) {
            days = Integer.parseInt(mChartLineBean.getDay());
        }
        return days;
    }

    //获取这个月有多少天
    public static int getMonthLastDay(int year, int month) {
        // Starting from day 1, a roll of -1 wraps within the same month to its last day without
        // changing the month; month 4 gives 30.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);// 月份是从0开始的
        time.set(Calendar.DAY_OF_MONTH, 1);// 时间设置为1号
        time.roll(Calendar.DAY_OF_MONTH, -1);// 回滚到当月最后一天
        int maxDate = time.get(Calendar.DAY_OF_MONTH);
        return maxDate;
    }

    /**
     * Subtracts the device clock's current day, not the reported day, from the given month's
     * length: a 31-day month with today the 20th gives 11. An empty year or month gives -1.
     */
    public static int getDayDistanceMonthEnd(String year, String month) {
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month))
            return -1;
        int mYear = Integer.parseInt(year);
        int mMonth = Integer.parseInt(month);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//当前1-31 day
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, mYear);
        time.set(Calendar.MONTH, mMonth - 1);// 月份是从0开始的
        time.set(Calendar.DAY_OF_MONTH, 1);// 时间设置为1号
        time.roll(Calendar.DAY_OF_MONTH, -1);// 回滚到当月最后一天
        int maxDate = time.get(Calendar.DAY_OF_MONTH);//当月天数
        return maxDate - day;
    }

    //初始化获取Token值Handler
    private void initTokenHandler() {
        // Message 10001 from the re-login re-runs the query; returning false lets the Handler's
        // own handleMessage run as well.
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    queryBillNetworkDetail();
                }
                return false;
            }
        });
    }

    /**
     * Stable split that keeps order within each group: [A0, B1, C0, D1] becomes [B1, D1, A0, C0];
     * a null list stays null.
     */
    private ArrayList<DetailComboModel> sortTheListForTheGuapiDemand(ArrayList<DetailComboModel> detailComboModels) {
        ArrayList<DetailComboModel> firstDetailComboModels;
        if (detailComboModels == null)
            return null;
        else {
            firstDetailComboModels = new ArrayList<DetailComboModel>();
            ArrayList<DetailComboModel> secondDetailComboModels = new ArrayList<DetailComboModel>();
            for (DetailComboModel model : detailComboModels) {
                if (model.getIncludedFlag().equals("1")) {//includedFlag为1的排在前面，其余排在后面
                    firstDetailComboModels.add(model);
                } else {
                    secondDetailComboModels.add(model);
                }
            }
            firstDetailComboModels.addAll(secondDetailComboModels);
        }
        return firstDetailComboModels;
    }

    /* 折线图实体类 */
    public class BrokeLine extends View {

        /**
         * Draws one vertical bar per value, made of a base dot, a top dot and a line between them,
         * with the value printed above it.
         */
        public List<String> XLabel;
        public List<Double> Data;
        public List<Double> Data1;

        private Paint paint_date, paint_text, paint_brokenLine, paint_x_axis;

        private float xOryDimen;
        private float margin_bottom;
        private Paint framPaint;

        public BrokeLine(Context context, List<String> XLabel, List<Double> Data, List<Double> Data1) {
            super(context);
            setWillNotDraw(false);
            this.XLabel = XLabel;
            this.Data = Data;
            this.Data1 = Data1;
            init();
        }

        private void init() {
            xOryDimen = DisplayUtils.dip2px(mContext, 18);
            // Works out to xOryDimen (18dp); the scale in paintBrokenLine leaves twice this as
            // headroom above the tallest bar.
            margin_bottom = xOryDimen * 10 * 0.1f;

            dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Integer division of the pixel width, then stored as float; every later column
            // position uses this value.
            interval_left_right = dm.widthPixels / 8;

            paint_date = new Paint();
            paint_date.setTextSize(xOryDimen * 0.8f);

            paint_text = new Paint();
            paint_text.setTextSize(xOryDimen * 0.8f);
            paint_text.setColor(Color.parseColor("#aaaaaa"));
            paint_text.setAntiAlias(true);

            paint_brokenLine = new Paint();
            paint_brokenLine.setStrokeWidth(DisplayUtils.dip2px(mContext, 12.3f));
            paint_brokenLine.setAntiAlias(true);

            paint_x_axis = new Paint();
            paint_x_axis.setStrokeWidth(xOryDimen * 0.1f);
            paint_x_axis.setColor(Color.GREEN);
            paint_x_axis.setAntiAlias(true);

            framPaint = new Paint();
            framPaint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paintBrokenLine(canvas);
        }

        /**
         * Scale is (height minus 2 × margin) / maxDouble: height 420, margin 54 and max 60 give
         * 5.2 px per M, so 30 M lands at 264 and the maximum at 108 from the top.
         */
        private void paintBrokenLine(Canvas canvas) {
            for (int i = 0; i < Data.size(); i++) {
                float xPoint;
                // Labels of two or more characters (two-digit days and "今天") get an 8dp offset
                // instead of 4dp.
                if (String.valueOf(list_date.get(0).get(i)).length() > 1)
                    xPoint = interval_left_right * i + DisplayUtils.dip2px(mContext, 8);
                else
                    xPoint = interval_left_right * i + DisplayUtils.dip2px(mContext, 4);
                // Values of 0 or below stay at the bottom edge.
                float yPoint = getHeight();

                if (Data.get(i) > 0) {
                    double baseHeight = getHeight();
                    double scale = (getHeight() - margin_bottom * 2) / maxDouble;
                    yPoint = (float) (baseHeight - (Data.get(i)) * scale);
                }
                paint_date.setColor(Color.parseColor("#888888"));
                paint_date.setAntiAlias(true);
                paint_date.setTextAlign(Paint.Align.CENTER);


                if (Data.get(i) > (covValue * 1.5)) {
                    paint_brokenLine.setColor(Color.parseColor("#fb9a91"));
                } else {
                    paint_brokenLine.setColor(Color.parseColor("#7cdcff"));
                }

                // The last bar's color overrides the average-based colors.
                if (i == (Data.size() - 1))
                    paint_brokenLine.setColor(Color.parseColor("#00eeaa"));

                // Values above 1 get a full bar; values of 1 or less draw only a dot near the
                // bottom.
                if (Data.get(i) > 1) {
                    // The integer expression widthPixels / 9 / 3 is the same in every bar and in
                    // the labels; 1080 gives 40 px.
                    canvas.drawCircle(xPoint + (dm.widthPixels / 9 / 3),
                            getHeight() - DisplayUtils.dip2px(mContext, 6),
                            DisplayUtils.dip2px(mContext, 6),
                            paint_brokenLine);

                    canvas.drawCircle(xPoint + (dm.widthPixels / 9 / 3),
                            yPoint,
                            DisplayUtils.dip2px(mContext, 6),
                            paint_brokenLine);

                    canvas.drawLine(xPoint + (dm.widthPixels / 9 / 3),
                            getHeight() - DisplayUtils.dip2px(mContext, 6),
                            xPoint + (dm.widthPixels / 9 / 3),
                            yPoint,
                            paint_brokenLine);
                } else {

                    canvas.drawCircle(xPoint + (dm.widthPixels / 9 / 3),
                            getHeight() - DisplayUtils.dip2px(mContext, 2),
                            DisplayUtils.dip2px(mContext, 6),
                            paint_brokenLine);
                }

                // Text sits 12dp above the bar top, so zero values print 12dp above the bottom.
                canvas.drawText(
                        String.valueOf(dfChartLine.format(Data.get(i))),
                        xPoint,
                        yPoint - DisplayUtils.dip2px(mContext, 12),
                        paint_text);
            }
        }
    }

    /* 日期X 轮廓 */
    public class BrokeXLine extends View {

        /**
         * Draws the day labels on white at the same horizontal offsets as the bars, 7dp above its
         * bottom.
         */
        public Paint paint_date;
        public List<String> Data;

        public BrokeXLine(Context context, List<String> Data) {
            super(context);
            this.Data = Data;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint_date = new Paint();
            // Text size is 60% of the 24dp axis height.
            paint_date.setTextSize(xAxisHeight * 0.6f);
            canvas.drawColor(Color.WHITE);
            paintXLine(canvas);
        }

        private void paintXLine(Canvas canvas) {
            paint_date.setColor(Color.parseColor("#888888"));
            paint_date.setAntiAlias(true);
            for (int i = 0; i < Data.size(); i++) {
                paint_date.setStrokeWidth(1.28f);

                if (Data.get(i).equals("今天"))
                    paint_date.setColor(Color.parseColor("#00eeaa"));

                /*日期*/
                canvas.drawText(
                        Data.get(i),
                        interval_left_right * i + (dm.widthPixels / 9 / 3),
                        getHeight() - DisplayUtils.dip2px(mContext, 7),
                        paint_date);
            }
        }
    }

    /* 图注 */
    public class BrokeViewLine extends View {

        /**
         * Fills its bounds with gray; with a 0.5dp height it serves as a divider line.
         */
        public List<Double> Data;

        public Paint paint_date;

        public BrokeViewLine(Context context, List<Double> Data) {
            super(context);
            this.Data = Data;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawColor(Color.parseColor("#dddddd"));
        }
    }

    /* 没有数据情况下 */
    public class BrokeViewNoMsg extends View {

        /**
         * Centers the message in a white rectangle the screen's width and 140dp high. The baseline
         * is (bottom + top - fm.bottom - fm.top) / 2: with a 0–420 rectangle, fm.top -40 and
         * fm.bottom 10, it gives 225.
         */
        public String content;

        public BrokeViewNoMsg(Context context, String content) {
            super(context);
            this.content = content;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            Rect mTargetRect = new Rect(0, 0, DisplayUtils.getDisplayWidths(getActivity()), DisplayUtils.dip2px(mContext, 140));

            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            mPaint.setStrokeWidth(3);
            mPaint.setTextSize(DisplayUtils.dip2px(mContext, 16));
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mTargetRect, mPaint);

            //文字颜色
            mPaint.setColor(Color.parseColor("#888888"));

            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            int baseline = (mTargetRect.bottom + mTargetRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // 水平居中，drawText传入targetRect.centerX()
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(content, mTargetRect.centerX(), baseline, mPaint);// 居中绘制
        }
    }

    /**
     * With state "WAP", the hint button opens the event page with contentImg as wapUrl; a null or
     * any other state opens the order screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_combo_flow_underline://点击参加H5活动或跳订购
                if (!TextUtils.isEmpty(configState) && configState.equals("WAP")) {
                    Intent mIntent = new Intent(mContext, AtyEventDetail.class);
                    mIntent.putExtra("shareUrl", "0");
                    mIntent.putExtra("actSource", "2");
                    mIntent.putExtra("wapUrl", contentImg);
                    startActivity(mIntent);
                } else
                    startActivity(new Intent(mContext, FlowOrderMainAty.class));
                break;
        }
    }

}
