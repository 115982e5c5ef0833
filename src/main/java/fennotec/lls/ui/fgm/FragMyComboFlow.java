/*
 * Shows a mobile plan's data usage. Header totals and the per-item list come from the fragment
 * arguments on every resume. A POST request for the month's daily usage fills a horizontally
 * scrolling bar chart, the average-per-day label and a hint area. The request callback stores the
 * parsed bill, works out the day count, builds the label and value lists, then draws the chart and
 * picks a guidance entry. The chart views are inner classes that read shared fragment fields
 * (maxDouble, covValue, interval_left_right, dm, list_date), so those fields must be set before
 * the views draw.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennotec.lls.base.InterfaceConfig;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.ComboCmnModel;
import fennotec.lls.bean.selfservice.DailyUsageRltEntity;
import fennotec.lls.bean.selfservice.DetailBillEntity;
import fennotec.lls.bean.base.combo.DetailComboModel;
import fennotec.lls.bean.selfservice.PackageGuidanceModel;
import fennotec.lls.network.OkHttpTaskManager;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.ui.adp.ComboFlowAdp;
import fennotec.lls.ui.activity.base.CommonWapAty;
import fennotec.lls.ui.activity.jyf.order.FlowOrderMainAty;
import fennotec.lls.ui.aty.selfservice.MyComboDetailAty;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

/**
 * 我的流量
 */
@NBSInstrumented
public class FragMyComboFlow extends BaseFragment {
    private View mMyComboFlowView = null;
    private Context mContext;
    /**
     * Bill from the latest successful response; showDayFlow reads it after the callback sets it.
     */
    private DetailBillEntity detailBillEntity;//名细对象
    private ComboFlowAdp comboFlowAdp;
    private RelativeLayout rl_mycombo_dayflow, rl_combo_line, rl_my_combo_container;
    private TextView tv_mycombo_dayflow, tv_combo_flow_1, tv_combo_flow_2, tv_mycombo_flow_content, tv_combo_flow_underline, tv_mycombo_salename;
    private ListView lv_mycombo_flow;
    private LinearLayout ll_combo_flow_1;
    private HorizontalScrollView hsv_combo_line;
    /**
     * days is the number of chart columns, set by getDays. checkmouth chooses between the current
     * day and the full month length, and stays 0 unless something else assigns it.
     */
    private int days = 0, checkmouth = 0;

    /**
     * Pixel heights of the x-axis strip and the bar area, set in initChartData before the views
     * that read them are drawn.
     */
    private float xAxisHeight = 0, chartHeight = 0;
    /**
     * Largest and mean daily usage, stored by initChartData and read by BrokeLine.onDraw to scale
     * bars and choose their colour.
     */
    private double maxDouble = 0, covValue = 0;
    /**
     * Column width in pixels: the screen width integer-divided by 7, so a week fits one screen
     * (1080 px gives 154). Set only in BrokeLine.init.
     */
    private float interval_left_right = 0;
    private String configCode, configType, contentUrl;
    /**
     * Index 0 holds the x labels and index 1 holds the usage values as strings, both of length
     * days; null means there is no chart data.
     */
    private List<List<String>> list_date = null;
    private List<List<String>> list_date1 = null;
    private DecimalFormat dfChartLine = new DecimalFormat("######0.00");//格式化为小数点后2位小数
    /**
     * Filled by BrokeLine.init and then read by BrokeXLine and paintBrokenLine for their
     * horizontal offset, so a BrokeLine must be built before those draw.
     */
    private DisplayMetrics dm = null;
    private Handler mTokenHandler = null;
    /**
     * Remaining data parsed from the header model; -1 marks a value that could not be parsed, and
     * showAddFlowIfNeedsArea then skips its check.
     */
    private double remainFlow = 0;
    /**
     * Last parsed response; initChartData reads its head message when there is nothing to plot.
     */
    private DailyUsageRltEntity entity = null;
    private ComboCmnModel liuliangModel = null;//头部信息类

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Setup runs only while the inherited mView is null; onDestroy clears it.
        if (mView == null) {
            mContext = getActivity();
            mMyComboFlowView = inflater.inflate(R.layout.frag_mycombo_flow, container, false);
            findViewById();
            initListeners();
        }
        return mMyComboFlowView;
    }

    private void findViewById() {
        rl_mycombo_dayflow = V.f(mMyComboFlowView, R.id.rl_mycombo_dayflow);
        tv_mycombo_dayflow = V.f(mMyComboFlowView, R.id.tv_mycombo_dayflow);
        tv_combo_flow_1 = V.f(mMyComboFlowView, R.id.tv_combo_flow_1);
        tv_combo_flow_2 = V.f(mMyComboFlowView, R.id.tv_combo_flow_2);
        lv_mycombo_flow = V.f(mMyComboFlowView, R.id.lv_mycombo_flow);
        ll_combo_flow_1 = V.f(mMyComboFlowView, R.id.ll_combo_flow_1);
        tv_mycombo_flow_content = V.f(mMyComboFlowView, R.id.tv_mycombo_flow_content);
        tv_combo_flow_underline = V.f(mMyComboFlowView, R.id.tv_combo_flow_underline);
        hsv_combo_line = V.f(mMyComboFlowView, R.id.hsv_combo_line);
        rl_combo_line = V.f(mMyComboFlowView, R.id.rl_combo_line);
        rl_my_combo_container = V.f(mMyComboFlowView, R.id.rl_my_combo_container);
        tv_mycombo_salename = V.f(mMyComboFlowView, R.id.tv_mycombo_salename);
    }

    /**
     * Besides wiring the listeners, this starts the usage request and puts a "querying"
     * placeholder into the chart container, sized to the screen width by 165dp. initChartData
     * later replaces the placeholder.
     */
    private void initListeners() {
        tv_combo_flow_underline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        queryMonthDailyUsage();
        rl_combo_line.removeAllViews();
        BrokeViewNoMsg brokeViewNoMsg = new BrokeViewNoMsg(mContext, "正在查询数据...");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getDisplayWidths(getActivity()), DisplayUtils.dip2px(mContext, 165));
        brokeViewNoMsg.setLayoutParams(layoutParams);
        rl_combo_line.addView(brokeViewNoMsg);
        rl_my_combo_container.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt from the arguments on every resume, not once in onCreateView.
        showDataFromAty();
    }

    private void showDataFromAty() {
        Bundle flowBundle = getArguments();
        if (flowBundle != null) {
            // The arguments are expected to hold a Serializable ComboCmnModel under "flowBundle"
            // and a display name under "saleName"; a missing model leaves the header untouched.
            liuliangModel = (ComboCmnModel) flowBundle.getSerializable("flowBundle");
            tv_mycombo_salename.setText(flowBundle.getString("saleName"));
            if (liuliangModel != null) {
                tv_combo_flow_1.setText(liuliangModel.getAllTotleMsg());//总流量
                try {
                    remainFlow = Double.parseDouble(liuliangModel.getAllRemainTotle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_combo_flow_2.setText(liuliangModel.getAllRemainTotleMsg());//剩余流量
                try {
                    // A remaining value below 100 turns the text red. A parse failure in this
                    // block sets remainFlow to -1, which overrides the result of the try above.
                    if (Double.parseDouble(liuliangModel.getAllRemainTotle()) < 100) {
                        tv_combo_flow_2.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    }
                    remainFlow = Double.parseDouble(liuliangModel.getAllRemainTotle());
                } catch (Exception e) {
                    remainFlow = -1;
                }
                // A missing isHideHead value counts as not hidden. Here the flag is compared
                // case-insensitively with "Y", matching the "y" check in showAddFlowIfNeedsArea.
                if (!"Y".equalsIgnoreCase(liuliangModel.getIsHideHead())) {
                    ll_combo_flow_1.setVisibility(View.VISIBLE);//有流量详情
                }
                ArrayList<DetailComboModel> detailComboModels = liuliangModel.getDetailList();
                // Items inside the plan come first, and each group keeps its order, before the
                // adapter is built.
                detailComboModels = sortTheListForTheGuapiDemand(detailComboModels);
                comboFlowAdp = new ComboFlowAdp(mContext, detailComboModels);
                lv_mycombo_flow.setAdapter(comboFlowAdp);
                SDKTools.setListViewHeight(lv_mycombo_flow);
            }
        }
    }

    /**
     * 查询套餐使用情况
     */
    private void queryMonthDailyUsage() {
        // POSTs a "QueryMonthDailyUsage" request with no body parameters. Every parsed result
        // arrives in the TaskHandler below.
        OkHttpTaskManager.addRootUrl(InterfaceConfig.POST_URL).addModuleName("/lls-self-service-i")
                .addPostUrl("/combo/queryMonthDailyUsage")
                .addJsonData(SDKTools.getSimpleReqJsonData("QueryMonthDailyUsage",
                        null))
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int id, String json) {
                        try {
                            // A parse failure is swallowed and leaves entity at its previous
                            // value, which is null before the first success.
                            entity = SDKTools.parseJson(json, DailyUsageRltEntity.class);
                        } catch (Exception e) {
                        }
                        if (entity != null) {
                            if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {
                                detailBillEntity = entity.getBody().getDetailBill();
                                if (detailBillEntity != null) {
                                    // getDays must run first: setPillersData loops up to the days
                                    // field it sets, and initChartData sizes the chart from it.
                                    getDays(detailBillEntity);
                                    list_date = setPillersData(detailBillEntity);
                                    initChartData();//初始化图表
                                    int monthEndDay = getDayDistanceMonthEnd(detailBillEntity.getYear(), detailBillEntity.getMonth());
                                    double dayFlow = showDayFlow();

                                    //流量是否不够用到月末
                                    boolean isShowEnough = showAddFlowIfNeedsArea(monthEndDay, dayFlow);

                                    //展示对应的流量提示区域
                                    showFlowHintArea(isShowEnough, entity.getBody().getGuidanceList());
                                }
                            } else {
                                // A non-zero response code clears the data, so initChartData shows
                                // the server's respMsg in place of the chart.
                                list_date = null;
                                initChartData();
                            }
                        }
                    }

                    @Override
                    public void taskResultFail(int i, String s) {

                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    /**
     * Average daily use is the month's total divided by days, or by the bill's day field when days
     * is 0. For example, "300" over 10 days gives 30 and shows "30M", and 12.5 shows "12.5M"
     * because the pattern drops trailing zeros. Any parse error returns -1 and leaves the label
     * unchanged.
     */
    private double showDayFlow() {
        double dayFlow;
        try {
            dayFlow = Double.parseDouble(detailBillEntity.getTotalMonthFlow()) / (days != 0 ? days : Integer.parseInt(detailBillEntity.getDay()));
            tv_mycombo_dayflow.setText(new DecimalFormat("#######.##").format(dayFlow) + "M");
        } catch (Exception e) {
            dayFlow = -1;
        }
        return dayFlow;
    }

    @Deprecated
    private void showFlowEnoughArea() {
        rl_mycombo_dayflow.setVisibility(View.VISIBLE);//流量足够区域
        tv_combo_flow_underline.setOnClickListener(this);
    }

    /**
     * 展示流量提升区域
     *
     * @param isShowArea  是否展示流量提升
     * @param hintList    返回的list
     */
    private void showFlowHintArea(boolean isShowArea, List<PackageGuidanceModel> hintList) {

        if (hintList != null && hintList.size() > 0) {
            for (int i = 0; i < hintList.size(); i++) {
                if (isShowArea && hintList.get(i).getConfigCode().equals("TCCX_YDTS_LACK")) {
                    if (!TextUtils.isEmpty(hintList.get(i).getConfigContent()) && !TextUtils.isEmpty(hintList.get(i).getConfigButton())) {
                        rl_mycombo_dayflow.setVisibility(View.VISIBLE);//显示流量提升区域
                    }
                    tv_mycombo_flow_content.setText(hintList.get(i).getConfigContent());
                    tv_combo_flow_underline.setText(hintList.get(i).getConfigButton());
                    configCode = hintList.get(i).getConfigCode();
                    configType = hintList.get(i).getConfigType();
                    contentUrl = hintList.get(i).getContentUrl();
                    break;
                } else if (!isShowArea && hintList.get(i).getConfigCode().equals("TCCX_YDTS")) {
                    tv_mycombo_flow_content.setText(hintList.get(i).getConfigContent());
                    tv_combo_flow_underline.setText(hintList.get(i).getConfigButton());
                    configCode = hintList.get(i).getConfigCode();
                    configType = hintList.get(i).getConfigType();
                    contentUrl = hintList.get(i).getContentUrl();
                    break;
                }
            }
        }

        // The link listener is attached even when no entry matched. configType then stays null,
        // and onClick opens the order screen.
        tv_combo_flow_underline.setOnClickListener(this);
    }

    /**
     * 是否需要展示流量提升区域.即我的流量余量不够用到月末
     */
    private boolean showAddFlowIfNeedsArea(int monthEndDay, double dayFlow) {
        boolean b = false;
        String isHideHead = null;
        if (liuliangModel != null) {
            isHideHead = liuliangModel.getIsHideHead();
        }
        if (monthEndDay != -1 && dayFlow != -1 && remainFlow != -1 && (isHideHead == null || !isHideHead.equalsIgnoreCase("y"))) {
            if (monthEndDay * dayFlow - remainFlow > 0) {
                b = true;//流量需要不够用，流量提升区域展示
            }
        }
        return b;
    }

    /**
     * 画图表
     */
    private void initChartData() {
        int displayWidths = DisplayUtils.getDisplayWidths(getActivity());
        int dip2px = DisplayUtils.dip2px(mContext, 165);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(displayWidths, dip2px);
        rl_combo_line.setLayoutParams(layoutParams1);//设置图表容器大小
        // No data: the container shows the response message. entity is non-null on every path that
        // reaches here from the callback.
        if (list_date == null || list_date.size() == 0) {
            rl_combo_line.removeAllViews();

            BrokeViewNoMsg brokeViewNoMsg = new BrokeViewNoMsg(mContext, entity.getHead().getRespMsg());
            int displayWidths1 = DisplayUtils.getDisplayWidths(getActivity());
            int dip21 = DisplayUtils.dip2px(mContext, 165);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayWidths1, dip21);
            brokeViewNoMsg.setLayoutParams(layoutParams);
            rl_combo_line.addView(brokeViewNoMsg);
        } else {
            rl_combo_line.removeAllViews();

            try {
                // The value strings become doubles for scaling. dList1 stays empty and is only
                // passed through.
                List<Double> dList = new ArrayList<Double>();
                List<Double> dList1 = new ArrayList<Double>();
                for (int i = 0; i < list_date.get(1).size(); i++) {
                    Double d = Double.parseDouble(list_date.get(1).get(i));
                    dList.add(d);
                }

                maxDouble = ArrayListMax(dList);
                covValue = arrayListCoverage(dList);

                chartHeight = DisplayUtils.dip2px(mContext, 140);
                // BrokeLine must be constructed before the next line: its init sets
                // interval_left_right and dm, which the layout width interval × days depends on.
                BrokeLine brokeLine = new BrokeLine(mContext, list_date.get(0), dList, dList1);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) interval_left_right * days, (int) chartHeight);
                brokeLine.setLayoutParams(layoutParams);
                brokeLine.setId(R.id.brokenline);

                // Children are added in a fixed order (bars, top separator, x-axis, bottom
                // separator). The BELOW rules below depend on that order through getChildAt(0..2).
                rl_combo_line.removeAllViews();
                rl_combo_line.addView(brokeLine);

                BrokeViewLine view_line_1 = new BrokeViewLine(mContext, dList);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), DisplayUtils.dip2px(mContext, 0.5f));
                layoutParams3.addRule(RelativeLayout.BELOW, rl_combo_line.getChildAt(0).getId());
                view_line_1.setLayoutParams(layoutParams3);
                view_line_1.setId(R.id.view_line1);
                rl_combo_line.addView(view_line_1);

                View childAt_current = rl_combo_line.getChildAt(1);
                xAxisHeight = DisplayUtils.dip2px(mContext, 24);
                BrokeXLine brokeXLine = new BrokeXLine(mContext, list_date.get(0));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), (int) xAxisHeight);
                layoutParams2.addRule(RelativeLayout.BELOW, childAt_current.getId());
                brokeXLine.setId(R.id.xline);
                brokeXLine.setLayoutParams(layoutParams2);
                rl_combo_line.addView(brokeXLine);

                BrokeViewLine view_line_2 = new BrokeViewLine(mContext, dList);
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), DisplayUtils.dip2px(mContext, 0.5f));
                layoutParams5.addRule(RelativeLayout.BELOW, rl_combo_line.getChildAt(2).getId());
                view_line_2.setLayoutParams(layoutParams5);
                rl_combo_line.addView(view_line_2);

                // The scroll is delayed so the views have been laid out; it moves to the right
                // end, where the latest day is drawn.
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

    /**
     * Draws one vertical bar per day on a canvas as wide as days columns, scaled so the largest
     * value reaches near the top.
     */
    public class BrokeLine extends View {
        private float margin_bottom;
        private Paint paint_date, paint_text, paint_brokenLine, paint_x_axis, framPaint;
        public List<String> XLabel;
        public List<Double> Data;
        public List<Double> Data1;
        private float XOryDimen;

        public BrokeLine(Context context, List<String> XLabel, List<Double> data, List<Double> Data1) {
            super(context);
            setWillNotDraw(false);
            this.XLabel = XLabel;
            this.Data = data;
            this.Data1 = Data1;
            init();
        }

        private void init() {
            XOryDimen = DisplayUtils.dip2px(mContext, 18);//文字大小
            // XOryDimen × 10 × 0.1 is just XOryDimen: the 18dp text size also serves as the top
            // and bottom padding used in scaling.
            margin_bottom = XOryDimen * 10 * 0.1f;//距离底的距离
            dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            interval_left_right = (dm.widthPixels / 7);//宽度

            paint_date = new Paint();
            paint_date.setTextSize(XOryDimen * 0.8f);
            paint_text = new Paint();
            paint_text.setTextSize(XOryDimen * 0.8f);//文字大小
            paint_text.setColor(Color.parseColor("#aaaaaa"));
            paint_text.setAntiAlias(true);

            paint_brokenLine = new Paint();
            // This wide stroke turns each vertical line into a thick bar.
            paint_brokenLine.setStrokeWidth(DisplayUtils.dip2px(mContext, 12.3f));
            paint_brokenLine.setAntiAlias(true);

            paint_x_axis = new Paint();
            paint_x_axis.setStrokeWidth(XOryDimen * 0.1f);//柱线厚度
            paint_x_axis.setColor(Color.GREEN);//柱线颜色
            paint_x_axis.setAntiAlias(true);

            framPaint = new Paint();
            framPaint.setAntiAlias(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paintBrokenLine(canvas);
        }

        private void paintBrokenLine(Canvas canvas) {//折线
            for (int i = 0; i < Data.size(); i++) {
                float point;
                // Labels longer than one character (two-digit days or "今天") shift the bar 8dp
                // right instead of 4dp. The labels are read from the fragment's list_date, which
                // is the same list passed in as XLabel.
                if (String.valueOf(list_date.get(0).get(i)).length() > 1) {
                    point = interval_left_right * i + DisplayUtils.dip2px(mContext, 8);//X点
                } else {
                    point = interval_left_right * i + DisplayUtils.dip2px(mContext, 4);
                }
                float point_top = getHeight();//y点
                if (Data.get(i) > 0) {
                    // Values scale so that maxDouble maps to 2 × margin_bottom from the top. With
                    // height 420, margin 54, max 300 and value 150: 420 − 150 × 312 / 300 = 264.
                    // Values of zero or less stay at the bottom, which also avoids dividing by a
                    // zero max.
                    point_top = (float) (getHeight() - Data.get(i) * ((getHeight() - margin_bottom * 2) / maxDouble));
                }
                paint_date.setColor(Color.parseColor("#888888"));
                paint_date.setAntiAlias(true);
                paint_date.setTextAlign(Paint.Align.CENTER);
                // Days above 1.5 times the monthly mean are pink and the rest blue. The last
                // column, which is today when days equals the current day, is always green.
                if (Data.get(i) > (covValue * 1.5)) {
                    paint_brokenLine.setColor(Color.parseColor("#fb9a91"));
                } else {
                    paint_brokenLine.setColor(Color.parseColor("#7cdcff"));
                }
                if (i == Data.size() - 1) {
                    paint_brokenLine.setColor(Color.parseColor("#00eeaa"));//当前日期颜色
                }
                // Only values above 1 get a full bar: a dot at the base, a dot at the top and the
                // stroke between them. Smaller values show only a dot near the bottom.
                if (Data.get(i) > 1) {
                    //日期上的小圆点
                    canvas.drawCircle(point + (dm.widthPixels / 9 / 3), getHeight() - DisplayUtils.dip2px(mContext, 6), DisplayUtils.dip2px(mContext, 6), paint_brokenLine);
                    //折线图中的小圆点
                    canvas.drawCircle(point + (dm.widthPixels / 9 / 3), point_top, DisplayUtils.dip2px(mContext, 6), paint_brokenLine);
                    //竖线
                    canvas.drawLine(point + (dm.widthPixels / 9 / 3), (getHeight() - DisplayUtils.dip2px(mContext, 6)),
                            point + (dm.widthPixels / 9 / 3), point_top, paint_brokenLine);//竖线
                } else {
                    canvas.drawCircle(point + (dm.widthPixels / 9 / 3), getHeight() - DisplayUtils.dip2px(mContext, 2), DisplayUtils.dip2px(mContext, 6), paint_brokenLine);
                }
                // The two-decimal value is drawn 12dp above the bar top. paint_text keeps the
                // default left alignment, starting at the column's x.
                canvas.drawText(String.valueOf(dfChartLine.format(Data.get(i))), point, (point_top - DisplayUtils.dip2px(mContext, 12)), paint_text);
            }
        }
    }


    /**
     * Fills its whole area with light grey; initChartData sizes it 0.5dp high so it acts as a
     * separator line.
     */
    public class BrokeViewLine extends View {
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


    /**
     * Placeholder that draws centred grey text on a white rectangle the width of the screen and
     * 140dp high.
     */
    public class BrokeViewNoMsg extends View {
        public String content;

        public BrokeViewNoMsg(Context context, String content) {
            super(context);
            this.content = content;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Rect rect = new Rect(0, 0, DisplayUtils.getDisplayWidths(getActivity()), DisplayUtils.dip2px(mContext, 140));// 设置矩形
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStrokeWidth(3);
            p.setTextSize(DisplayUtils.dip2px(mContext, 16));//文字大小
            p.setColor(Color.WHITE);

            canvas.drawRect(rect,p);
            p.setColor(Color.parseColor("#888888"));

            Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
            // Centres the text vertically within the rectangle. With a rect from 0 to 420, font
            // top −45 and bottom 12: (420 + 45 − 12) / 2 = 226.
            int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(content, rect.centerX(), baseline, p);// 文字居中绘制
        }
    }

    /**
     * Draws one day label per column, lined up with the bar offsets in BrokeLine.
     */
    public class BrokeXLine extends View {
        public List<String> Data;
        public Paint paint_date;

        public BrokeXLine(Context context, List<String> Data) {
            super(context);
            this.Data = Data;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint_date = new Paint();
            // A new paint is made on every draw, with text at 60% of the 24dp axis height.
            paint_date.setTextSize(xAxisHeight * 0.6f);
            canvas.drawColor(Color.WHITE);
            paintXLine(canvas);
        }


        private void paintXLine(Canvas canvas) {
            paint_date.setColor(Color.parseColor("#888888"));
            paint_date.setAntiAlias(true);

            for (int i = 0; i < Data.size(); i++) {
                paint_date.setStrokeWidth(1.28f);
                // The colour switches to green at the "今天" label, which is the last label when
                // days equals the current day.
                if (Data.get(i).equals("今天")) {
                    paint_date.setColor(Color.parseColor("#00eeaa"));//当前日期颜色
                }
                canvas.drawText(Data.get(i), (interval_left_right * i) + (dm.widthPixels / 9 / 3), getHeight() - DisplayUtils.dip2px(mContext, 7), paint_date);
            }
        }
    }

    /**
     * 计算数组的最大值
     */
    public double ArrayListMax(List<Double> dArray) {
        // An empty list gives 0. The scan starts from the first element, so an all-negative list
        // still returns its largest value. For example, [3, 7, 2] gives 7; any exception, such as
        // a null element, gives 0.
        double dMax = 0;
        try {
            int dCount = dArray.size();
            if (dCount >= 1) {
                dMax = Double.parseDouble(dArray.get(0).toString());
                for (int i = 0; i < dArray.size(); i++) {
                    double dTemp = Double.parseDouble(dArray.get(i).toString());//获取数据
                    if (dTemp > dMax) {
                        dMax = dTemp;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dMax = 0;
        }
        return dMax;
    }

    /**
     * 计算数组的平均值
     */
    public double arrayListCoverage(List<Double> dArray) {
        // Despite the variable name, this returns the arithmetic mean: [3, 7, 2] gives 4. An empty
        // list or an exception gives 0.
        double dMax = 0;
        try {
            double dSum = 0;
            int dCount = dArray.size();
            if (dCount >= 1) {
                for (int i = 0; i < dArray.size(); i++) {
                    double dTemp = Double.parseDouble(dArray.get(i).toString());
                    dSum = dSum + dTemp;
                }
                LogUtils.e("平均值为：" + dSum / dArray.size());
                dMax = dSum / dArray.size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dMax = 0;
        }
        return dMax;
    }

    /**
     * Builds labels 1..days, with today's day shown as "今天", and a matching series of "0". Each
     * usage record then replaces the value at index dayNum − 1, so a later record for the same day
     * wins. A dayNum outside 1..days throws IndexOutOfBoundsException. With no records it returns
     * null, which initChartData treats as no data. For example, days 5, day "5" and one record (2,
     * "12.5") give [1, 2, 3, 4, 今天] and [0, 12.5, 0, 0, 0].
     */
    List<List<String>> setPillersData(DetailBillEntity detailBillEntity) {//x轴日期
        List<List<String>> list_date = null;
        List<String> list0 = new ArrayList<>();
        List<String> list1 = new ArrayList<>();
        LogUtils.e("msg", "days: " + days);
        for (int i = 0; i < days; i++) {
            if ((i + 1) == Integer.parseInt(detailBillEntity.getDay())) {
                list0.add("今天");
            } else {
                list0.add(i + 1 + "");
            }
            list1.add("0");
        }
        if (detailBillEntity.getList() != null && detailBillEntity.getList().size() > 0) {
            list_date = new ArrayList<>();
            for (int j = 0; j < detailBillEntity.getList().size(); j++) {
                list1.remove(Integer.parseInt(detailBillEntity.getList().get(j).getDayNum()) - 1);
                list1.add(Integer.parseInt(detailBillEntity.getList().get(j).getDayNum()) - 1, detailBillEntity.getList().get(j).getUseFlow());
            }
            list_date.add(list0);
            list_date.add(list1);
        }

        return list_date;
    }

    int getDays(DetailBillEntity detailBillEntity) {
        int days = 0;
        // Needs non-empty year, month and day. Otherwise it returns 0 and leaves the days field
        // unchanged.
        if (!TextUtils.isEmpty(detailBillEntity.getYear()) && !TextUtils.isEmpty(detailBillEntity.getMonth()) && !TextUtils.isEmpty(detailBillEntity.getDay())) {
            days = getMonthLastDay(Integer.parseInt(detailBillEntity.getYear()), Integer.parseInt(detailBillEntity.getMonth()));
            // With checkmouth at 0 the chart covers only day 1 to the current day, not the whole
            // month.
            if (checkmouth == 0) {
                days = Integer.parseInt(detailBillEntity.getDay());
            }
            this.days = days;
        }
        return days;
    }

    //获取月总天数
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        // Setting the day to 1 first stops a current day-of-month larger than the target month
        // from overflowing into the next month. Calendar months are zero-based, hence month − 1.
        a.set(Calendar.DATE, 1);

        // roll wraps within the month without changing it, so going back one from day 1 gives the
        // last day (30 for a 30-day month).
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    //获取距离月末天数
    public static int getDayDistanceMonthEnd(String year, String month) {
        int result = -1;
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            int year_ = Integer.parseInt(year);
            int month_ = Integer.parseInt(month);
            // The device's current day of month is used whatever the billing month is. For a
            // 31-day month with today as the 20th, the result is 11.
            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);//当前时间

            Calendar a = Calendar.getInstance();
            a.set(Calendar.YEAR, year_);
            a.set(Calendar.MONTH, month_ - 1);
            a.set(Calendar.DATE, 1);
            a.roll(Calendar.DATE, -1);
            int monthEndDay = a.get(Calendar.DATE);//获取月末日期

            result = monthEndDay - day;
        }
        // -1 signals missing year or month, and showAddFlowIfNeedsArea then skips its check.
        return result;
    }

    /**
     * 对套餐列表进行排序，套内项目排在前面
     *
     * @param detailComboModels 原list
     * @return 排序好后的list
     */
    private ArrayList<DetailComboModel> sortTheListForTheGuapiDemand(ArrayList<DetailComboModel> detailComboModels) {
        // A null list stays null, which is passed on to the adapter unchanged.
        if (detailComboModels == null) {
            return null;
        }
        ArrayList<DetailComboModel> firstDetailComboModels = new ArrayList<>();
        ArrayList<DetailComboModel> secondDetailComboModels = new ArrayList<>();
        for (DetailComboModel model : detailComboModels) {
            // Each model must have a non-null includedFlag; "1" means the item is inside the plan.
            if (model.getIncludedFlag().equals("1")) {//1在套内
                firstDetailComboModels.add(model);
            } else {
                secondDetailComboModels.add(model);
            }
        }
        firstDetailComboModels.addAll(secondDetailComboModels);


        return firstDetailComboModels;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {


            case R.id.tv_combo_flow_underline:
                // A "WAP" guidance entry opens its contentUrl in the web screen with code 1014.
                // Any other type, including null when no entry matched, opens the order screen.
                if ("WAP".equals(configType)) {
                    Intent mIntent = new Intent(mContext, CommonWapAty.class);
                    mIntent.putExtra("wapUrl", contentUrl);
                    mIntent.putExtra("wapCode", 1014);
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(mContext, FlowOrderMainAty.class));
                }
                break;
            case R.id.rl_my_combo_container://套餐名称
                // Uploads a visit log before opening the plan detail screen.
                CommonTasks.getInstance().uploadUserDataLog("VISIT_TCYL_WDTC", "1");
                Intent intent = new Intent(getActivity(), MyComboDetailAty.class);
                getActivity().startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
