/*
 * Shows a user's mobile data use per day for the current month or one of the two months before it,
 * as a horizontally scrolling line chart with monthly totals and an average per day. On creation
 * it wires the click listeners and fetches an overage tip text. It then either renders a cached
 * month model from ConstantsUtil or requests month 0 from the server. queryBillNetworkDetail
 * caches each response in ConstantsUtil.flowCheckModel1..3 by month offset and passes it to
 * initFlowData, which fills the summary texts, builds list_date and calls initChartData to add a
 * BrokeLine and a BrokeXLine to mychartline. The fields checkmouth, days, list_date,
 * interval_left_right, maxDouble and xAxisHeight are shared by these methods and the two inner
 * views, so their order of assignment matters.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennotec.lls.bean.base.flow.MainflowlistEntity;
import fennotec.lls.bean.base.flow.MyFlowShowDayModel;
import fennotec.lls.bean.base.flow.NetworkDetail;
import fennotec.lls.module.utils.ConstantsUtil;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.tony.flow.LocalAppFlowRankingAty;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是个流量按天显示的碎片
 */
@NBSInstrumented
public class FragMyFlowShowDay extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout mychartline, mychartline_nodata;
    private TextView tv_showday_tips, tv_showdayTips_content, tv_showday_overcost, tv_showday_overflow, tv_showday_month, tv_showday_up, tv_showday_down;
    private TextView tv_showday_total, tv_showday_daycost, tv_showday_total_txt, tv_showday_daycost_txt, tvchartline_nodata, tv_showday_over;
    private LinearLayout ll_showday_up, ll_showday_down, ll_showday_main, fc_ll_fcdetails;
    private ImageView iv_showday_up, iv_showday_down;
    private float xAxisHeight = 0, chartHeight = 0;//刻度文本及上下间距所占的屏幕高度,总图高
    /**
     * checkmouth is the month offset currently shown; getDays, setPillersData, initChartData and
     * onClick all read it, so it must be set before they run.
     */
    private int days = 0, checkmouth = 0;//本月的总天数,要查询的月份，0是当月，1是上月，2是上上月
    private DecimalFormat df = new DecimalFormat("#######.#");// 格式化浮点为只保留一位小数
    private DecimalFormat dfChartLine = new DecimalFormat("######0.00");//定义图中数据格式
    private MyFlowShowDayModel model = null;
    /**
     * Index 0 holds the day labels and index 1 the per-day flow values as strings; it is null when
     * the month has no per-day entries, which makes initChartData show the no-data panel.
     */
    private List<List<String>> list_date = null;
    /**
     * Assigned only in BrokeLine.init as the screen width divided by 7 in integer arithmetic, so
     * roughly seven days fit on screen; for example a width of 1080 gives 154.
     */
    private float interval_left_right = 0;//每个竖刻度之间的距离
    /**
     * Used by BrokeLine as the divisor that scales every point's height, so the tallest day
     * reaches the top of the plot area.
     */
    private double maxDouble = 0;//图中最大值
    private MainflowlistEntity mainflowlistEntity;
    private HorizontalScrollView hsv_flow;
    private LinearLayout rl_myflow_data;

    /**
     * Receives the result of the re-login that starts when a response reports an expired token.
     */
    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        // The layout is inflated without a parent, so its root layout params come from the
        // fragment container when it is attached.
        View view = inflater.inflate(R.layout.aty_myflow_showday, null);
        hsv_flow = (HorizontalScrollView) view.findViewById(R.id.hsv_flow);
        tv_showday_tips = (TextView) view.findViewById(R.id.tv_showday_tips);
        tv_showdayTips_content = (TextView) view.findViewById(R.id.tv_showdayTips_content);
        tv_showday_overcost = (TextView) view.findViewById(R.id.tv_showday_overcost);
        tv_showday_overflow = (TextView) view.findViewById(R.id.tv_showday_overflow);
        tv_showday_total = (TextView) view.findViewById(R.id.tv_showday_total);
        tv_showday_daycost = (TextView) view.findViewById(R.id.tv_showday_daycost);
        tv_showday_up = (TextView) view.findViewById(R.id.tv_showday_up);
        tv_showday_down = (TextView) view.findViewById(R.id.tv_showday_down);
        tv_showday_month = (TextView) view.findViewById(R.id.tv_showday_month);
        tv_showday_total_txt = (TextView) view.findViewById(R.id.tv_showday_total_txt);
        tv_showday_daycost_txt = (TextView) view.findViewById(R.id.tv_showday_daycost_txt);
        tv_showday_over = (TextView) view.findViewById(R.id.tv_showday_over);

        tvchartline_nodata = (TextView) view.findViewById(R.id.tvchartline_nodata);
        mychartline = (RelativeLayout) view.findViewById(R.id.mychartline);
        mychartline_nodata = (RelativeLayout) view.findViewById(R.id.mychartline_nodata);

        ll_showday_up = (LinearLayout) view.findViewById(R.id.ll_showday_up);
        ll_showday_down = (LinearLayout) view.findViewById(R.id.ll_showday_down);
        iv_showday_up = (ImageView) view.findViewById(R.id.iv_showday_up);
        iv_showday_down = (ImageView) view.findViewById(R.id.iv_showday_down);
        ll_showday_main = (LinearLayout) view.findViewById(R.id.ll_showday_main);
        fc_ll_fcdetails = (LinearLayout) view.findViewById(R.id.fc_ll_fcdetails);
        rl_myflow_data = (LinearLayout) view.findViewById(R.id.rl_myflow_data);

        // initListeners may already start the month request; mTokenHandler is only read inside
        // that request's asynchronous response callback.
        initListeners();
        initTokenHandler();
        DataCollectionUtil.getInstance(mContext, "LLCX_ATCK", "2").dataCollection();
        return view;
    }

    /**
     * Detail of the last server response; noDataShows reads this field, not its own argument.
     */
    private NetworkDetail networkDetail;

    /**
     * 初始化监听器及相关数据
     */
    private void initListeners() {
        ll_showday_down.setOnClickListener(this);
        ll_showday_up.setOnClickListener(this);
        fc_ll_fcdetails.setOnClickListener(this);
        getAttentions();//获取流量超标的费用提示语句
        if (ConstantsUtil.flowCheckModel1 != null) {
            initFlowData(0, ConstantsUtil.flowCheckModel1.getNetworkDetail());
        } else {
            queryBillNetworkDetail(0);
        }
    }

    /**
     * 初始化填充图表数据
     */
    private void initChartData() {
        ll_showday_main.setVisibility(View.VISIBLE);
        // The no-data message comes from the cached model for checkmouth, so this branch relies on
        // that model having been stored already.
        if (list_date == null || list_date.size() == 0) {//无数据时显示提示信息
            mychartline.removeAllViews();
            rl_myflow_data.setVisibility(View.GONE);
            mychartline_nodata.setVisibility(View.VISIBLE);
            String noDataMsg = "";
            if (checkmouth == 0) {
                noDataMsg = ConstantsUtil.flowCheckModel1.getResult().getMessage();
            } else if (checkmouth == 1) {
                noDataMsg = ConstantsUtil.flowCheckModel2.getResult().getMessage();
            } else if (checkmouth == 2) {
                noDataMsg = ConstantsUtil.flowCheckModel3.getResult().getMessage();
            }
            tvchartline_nodata.setText("" + noDataMsg);
        } else {
            mychartline.removeAllViews();
            rl_myflow_data.setVisibility(View.VISIBLE);
            mychartline_nodata.setVisibility(View.GONE);
            try {
                //list_date：0位是x轴日期，1位是y轴流量
                List<Double> dValueList = new ArrayList<Double>();
                // Each flow string is parsed to a Double. A non-numeric value throws here and is
                // caught below, which leaves the chart area empty because its views were already
                // removed.
                for (int i = 0; i < list_date.get(1).size(); i++) {
                    Double dValue = Double.parseDouble(list_date.get(1).get(i));
                    //填充图内数据
                    dValueList.add(dValue);
                }
                maxDouble = ArrayListMax(dValueList);//求出最大值
                chartHeight = getResources().getDimension(R.dimen.slidingmenu_offset_size);

                // The BrokeLine constructor sets interval_left_right, so it must be built before
                // the layout params below use that width.
                BrokeLine line = new BrokeLine(mContext, list_date.get(0), dValueList);

                // The width is one interval per day, for example 154 × 30 = 4620 px. The float is
                // cast to int before the multiplication.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) interval_left_right * days, (int) chartHeight);
                line.setLayoutParams(params);
                line.setId(R.id.brokenline);
                mychartline.removeAllViews();
                mychartline.addView(line);

                //在折线图下方添加X轴刻度
                View v = mychartline.getChildAt(0);
                xAxisHeight = getResources().getDimension(R.dimen.activity_horizontal_margin);
                BrokeXLine xLine = new BrokeXLine(mContext, list_date.get(0));//封装X轴上的数据
                RelativeLayout.LayoutParams x_params = new RelativeLayout.LayoutParams((int) interval_left_right * list_date.get(0).size(), (int) xAxisHeight);
                x_params.addRule(RelativeLayout.BELOW, v.getId());
                xLine.setLayoutParams(x_params);//根据设定好的参数添加坐标
                mychartline.addView(xLine);

                // Delayed so the scroll runs after the new views are laid out, bringing the last
                // (latest) day into view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hsv_flow.smoothScrollTo((int) interval_left_right * days, 0);
                    }
                }, 500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据日月获取查询流量
     */
    private void queryBillNetworkDetail(int checkMouth) {
        String url = "/lls/newQueryBillNetworkDetail/{token}/{cityCode}/{queryMonth}";
        // The token, city code and month offset are filled into the path placeholders in that
        // order.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{cityCode}", AppCache.getInstance(mContext).getLoginInfo().getCityCode());
        url = url.replace("{queryMonth}", String.valueOf(checkMouth));
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int responseId, String response) {
                // checkmouth changes only when a response arrives; a failed request keeps the
                // previous offset.
                checkmouth = checkMouth;
                dismissLoading();
                try {
                    model = GsonUtil.getInstance().buildGson().fromJson(response, MyFlowShowDayModel.class);
                    networkDetail = model.getNetworkDetail();
                    // On code 90000 the model is not cached. mTokenHandler re-requests month 0
                    // once login succeeds.
                    if (model.getResult().getCode() == 90000) {//token认证过期，返回重新登录
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        return;
                    }
                    // The model is cached by offset so that later page turns in onClick can render
                    // at once, before the refresh arrives.
                    if (checkMouth == 0) {
                        ConstantsUtil.flowCheckModel1 = model;
                    } else if (checkMouth == 1) {
                        ConstantsUtil.flowCheckModel2 = model;
                    } else if (checkMouth == 2) {
                        ConstantsUtil.flowCheckModel3 = model;
                    }
                    //  50001代表无数据，888代表有数据，进行json解析
                    if (model.getResult().getCode() == 50001) {//没有数据
                        noDataShows(checkMouth);
                    } else if (model.getResult().getCode() == 888) {
                        if (networkDetail == null) {
                            return;
                        }
                        noDataShows(checkMouth);
                        list_date = null;
                        tv_showday_month.setText(networkDetail.getYear() + "年" + networkDetail.getMonth() + "月");
                    }
                    initFlowData(checkMouth, networkDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int responseId, String response) {
                // On failure the whole content area is hidden and the raw response text is shown
                // as a toast.
                dismissLoading();
                ll_showday_main.setVisibility(View.INVISIBLE);
                toast(response);
            }
        });
    }

    /**
     * 以下数据无效时的赋值
     */
    private void noDataShows(int checkMouth) {
        tv_showday_total.setText("0.0");//总流量:M
        tv_showday_daycost.setText("0.0");//月日均消耗
        tv_showday_total_txt.setText(networkDetail.getMonth() + "月总使用流量");//M月的总使用流量
        tv_showday_daycost_txt.setText(networkDetail.getMonth() + "月日均消耗");//M月的日均消耗
        if (checkMouth == 0) {
            tv_showday_over.setText(networkDetail.getMonth() + "月4G流量溢出情况");
        }
    }

    /**
     * 获取本月总天数
     *
     * @return
     */
    int getDays(NetworkDetail networkDetail) {
        days = getMonthLastDay(Integer.parseInt(networkDetail.getYear()), Integer.parseInt(networkDetail.getMonth()));
        if (checkmouth == 0) {
            days = Integer.parseInt(networkDetail.getDay());
        }
        return days;
    }

    /**
     * 获取这一月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 数据转换成图表线能接受的类型，list_get[0]：日子list[1]：流量值日期
     *
     * @return
     */
    List<List<String>> setPillersData(NetworkDetail networkDetail) {
        List<List<String>> pillersData = null;

        List<String> list_strDay = new ArrayList<String>();
        List<String> list_strTraffic = new ArrayList<String>();
        for (int i = 0; i < days; i++) {//先按照前面的天数添加默认时间和0
            if (checkmouth == 0 && (i + 1) == Integer.parseInt(networkDetail.getDay())) {
                list_strDay.add("今日");
            } else {
                list_strDay.add(i + 1 + "");// 添加时间
            }
            list_strTraffic.add("0");// 添加流量
        }
        if (networkDetail.getList() != null && networkDetail.getList().size() > 0) {
            pillersData = new ArrayList<List<String>>();
            for (int i = 0; i < networkDetail.getList().size(); i++) {
                // parseInt returns an int, so remove(int) by index is chosen; removing and then
                // inserting at the same index replaces the value and keeps the list length at
                // days.
                list_strTraffic.remove(Integer.parseInt(networkDetail.getList().get(i).getTime()) - 1);
                list_strTraffic.add(Integer.parseInt(networkDetail.getList().get(i).getTime()) - 1, networkDetail.getList().get(i).getTotalDayFlow());// 添加流量
            }
            pillersData.add(list_strDay);
            pillersData.add(list_strTraffic);
        }
        return pillersData;
    }

    /**
     * 获取对应的流量超标换算
     */
    private void getAttentions() {
        String url = "/lls/paradise/earncoin/LLCXWXTS";
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int responseId, String response) {
                if (responseId == 1) {
                    try {
                        tv_showdayTips_content.setVisibility(View.VISIBLE);
                        tv_showday_tips.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject result = jsonObject.getJSONObject("gold");
                        String strtoast = result.getString("configContent");
                        tv_showdayTips_content.setText(strtoast);
                        showOverCost();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void taskResultFail(int responseId, String response) {
            }
        });
    }

    private void showOverCost() {
        try {
            mainflowlistEntity = AppCache.getInstance(mContext).getMainflowlist();
            if (mainflowlistEntity != null) {
                // parseDouble runs before the null and empty checks, so a null or non-numeric flow
                // jumps to the catch block, which shows "0.0" for both values.
                if (Double.parseDouble(mainflowlistEntity.getFlow()) <= 0 || mainflowlistEntity.getFlow() == null || mainflowlistEntity.getFlow().equals(""))
                    tv_showday_overflow.setText("0.0");
                else
                    tv_showday_overflow.setText(mainflowlistEntity.getFlow());
                // A cost of zero or less shows "0.0"; otherwise the cached string is shown as it
                // is.
                if (Double.parseDouble(mainflowlistEntity.getCost()) <= 0) {
                    tv_showday_overcost.setText("0.0");
                } else if (mainflowlistEntity.getCost() != null && !mainflowlistEntity.getCost().equals("")) {
                    tv_showday_overcost.setText(mainflowlistEntity.getCost());
                } else {
                    tv_showday_overcost.setText("0.0");
                }

            } else {
                tv_showday_overflow.setText("0.0");
                tv_showday_overcost.setText("0.0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_showday_overflow.setText("0.0");
            tv_showday_overcost.setText("0.0");
        }
    }

    /**
     * Message 10001 (login succeeded) resets the view to the current month and requests it again;
     * message 10000 only logs. Returning false leaves the message unconsumed.
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 成功
                if (msg.what == 10001) {
                    checkmouth = 0;
                    queryBillNetworkDetail(checkmouth);
                }
                // 失败
                else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_showday_up:
                if (checkmouth == 0) {
                    if (ConstantsUtil.flowCheckModel2 != null) {
                        initFlowData(1, ConstantsUtil.flowCheckModel2.getNetworkDetail());
                    } else {
                        showLoading(mContext);
                    }
                    queryBillNetworkDetail(1);
                } else if (checkmouth == 1) {
                    if (ConstantsUtil.flowCheckModel3 != null) {
                        initFlowData(2, ConstantsUtil.flowCheckModel3.getNetworkDetail());
                    } else {
                        showLoading(mContext);
                    }
                    queryBillNetworkDetail(2);
                }
                break;
            case R.id.ll_showday_down:
                if (checkmouth == 2) {
                    if (ConstantsUtil.flowCheckModel2 != null) {
                        initFlowData(1, ConstantsUtil.flowCheckModel2.getNetworkDetail());
                    } else {
                        showLoading(mContext);
                    }
                    queryBillNetworkDetail(1);
                } else if (checkmouth == 1) {
                    if (ConstantsUtil.flowCheckModel1 != null) {
                        initFlowData(0, ConstantsUtil.flowCheckModel1.getNetworkDetail());
                    } else {
                        showLoading(mContext);
                    }
                    queryBillNetworkDetail(0);
                }
                break;
            case R.id.fc_ll_fcdetails:
                DataCollectionUtil.getInstance(mContext, "LLCX_BDLLPH", "2").dataCollection();
                startActivity(new Intent(mContext, LocalAppFlowRankingAty.class));
                break;

            default:
                break;
        }
    }

    /**
     * 根据当前查询的月份切换前后翻页按钮的图标
     *
     * @param month
     */
    private void changeTVColorIfNoData(int month) {
        if (month == 0) {
            iv_showday_down.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_next));
            iv_showday_up.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_front_h));
        } else if (month == 2) {
            iv_showday_up.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_front));
            iv_showday_down.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_next_h));
        } else {
            iv_showday_up.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_front_h));
            iv_showday_down.setBackgroundDrawable(getResources().getDrawable(R.mipmap.btn_showday_next_h));
        }

    }

    /**
     * Returns the largest value, starting from the first element so that all-negative lists still
     * work. An empty list, or any exception such as a null element, gives 0.0; for example [1.5,
     * 4.0, 2.2] gives 4.0.
     */
    public double ArrayListMax(List<Double> sampleList) {
        double maxDevation = 0.0;
        try {
            int totalCount = sampleList.size();
            if (totalCount >= 1) {
                double max = Double.parseDouble(sampleList.get(0).toString());
                for (int i = 0; i < totalCount; i++) {
                    double temp = Double.parseDouble(sampleList.get(i).toString());
                    //进行比较
                    if (temp > max) {
                        max = temp;
                    }
                }
                maxDevation = max;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return maxDevation;
    }

    private void initFlowData(int checkMouth, NetworkDetail networkDetail) {
        // Set first because getDays and setPillersData branch on checkmouth.
        checkmouth = checkMouth;//0是当前月，1上月，2上上月
        if (checkMouth == 0 && networkDetail != null) {
            // This line runs before the null check below, so it is skipped when networkDetail is
            // null.
            tv_showday_over.setText(networkDetail.getMonth() + "月4G流量溢出情况");
        }
        changeTVColorIfNoData(checkmouth);

        if (networkDetail != null) {
            getDays(networkDetail);
            tv_showday_total.setText(networkDetail.getTotalMonthFlow() + "M");
            tv_showday_total_txt.setText(networkDetail.getMonth() + "月总使用流量");
            String totalMonthFlow = networkDetail.getTotalMonthFlow();
            // Average per day = month total / days, falling back to the day-of-month when days is
            // 0. "#######.#" keeps at most one decimal, so 310 over 12 days shows "25.8M".
            tv_showday_daycost.setText((df.format(Double.parseDouble(totalMonthFlow) / (days != 0 ? days : Integer.parseInt(networkDetail.getDay()))) + "M"));
            tv_showday_daycost_txt.setText(networkDetail.getMonth() + "月日均消耗");

            // Relies on days having been set by getDays above, since that fixes the number of
            // slots.
            list_date = setPillersData(networkDetail);//组织日月流量
            tv_showday_month.setText(networkDetail.getYear() + "年" + networkDetail.getMonth() + "月");
        }
        // Runs even when networkDetail is null, in which case the chart is redrawn from the
        // existing list_date.
        initChartData();
    }

    /**
     * 画线的View
     */
    public class BrokeLine extends View {
        //获取X轴的数据，获取y轴的数据，并计算值
        public List<String> XLabel;
        public List<Double> Data;
        private Paint paint_x_axis, paint_brokenLine, paint_date, framPaint;
        private float xOryDimen, margin_bottom;

        public BrokeLine(Context context, List<String> XLabel, List<Double> Data) {
            super(context);
            setWillNotDraw(false);
            this.XLabel = XLabel;
            this.Data = Data;
            init();
        }

        private void init() {

            xOryDimen = getResources().getDimension(R.dimen.activity_horizontal_margin);
            // margin_bottom is 0.8 of the dimension; twice it is kept free above the tallest point
            // so its label stays inside the view.
            margin_bottom = xOryDimen * 8 * 0.1f;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // This value is shared with the outer fragment and BrokeXLine, so the points and the x
            // labels use the same spacing.
            interval_left_right = dm.widthPixels / 7;
            Log.e("msg", "lalal: " + interval_left_right);
            paint_date = new Paint();
            paint_date.setTextSize(xOryDimen * 0.8f);

            paint_brokenLine = new Paint();
            paint_brokenLine.setStrokeWidth(xOryDimen * 0.08f);///线条宽度
            paint_brokenLine.setColor(Color.WHITE);
            paint_brokenLine.setAntiAlias(true);

            paint_x_axis = new Paint();//创建一个画笔
            paint_x_axis.setStrokeWidth(xOryDimen * 0.1f);///线条宽度
            paint_x_axis.setColor(Color.GREEN);
            paint_x_axis.setAntiAlias(true);

            framPaint = new Paint();
            framPaint.setAntiAlias(true);

        }

        @Override
        protected void onDraw(Canvas canvas) {

            System.out.println("画X轴了");
            super.onDraw(canvas);
            paintBrokenLine(canvas);
        }

        private void paintBrokenLine(Canvas canvas) {

            float xTemp = 0, yTemp = 0;
            Shader shader = new LinearGradient(0, 0, 0, this.getHeight(),
                    new int[]{Color.rgb(255, 255, 255), Color.rgb(255, 255, 255),
                            Color.argb(255, 255, 255, 255)}, null, Shader.TileMode.REPEAT);
            framPaint.setShader(shader);
            // Alpha 102 of 255 makes the fill about 40% opaque.
            framPaint.setAlpha(102);

            for (int i = 0; i < Data.size(); i++) {
                // Shifting x by the dot radius of 7.5 keeps the first dot from being clipped at
                // the left edge.
                float xPoint = interval_left_right * i + 7.5f;
                float yPoint = this.getHeight();
                // Zero days sit on the bottom edge and skip the division, which also avoids
                // dividing by a maxDouble of 0. For example, with height 300, margin_bottom 16,
                // max 50 and value 25, y = 300 − 268/50 × 25 = 166.
                if (Data.get(i) > 0) {
                    yPoint = (float) (this.getHeight() - (this.getHeight() - margin_bottom * 2) / maxDouble * Data.get(i));
                }
                // The first point has no previous point, so only its dot and label are drawn.
                if (i == 0) {
                    paint_date.setColor(Color.WHITE);
                    paint_date.setAntiAlias(true);
                    canvas.drawCircle(xPoint, yPoint, 7.5f, paint_date);

                    paint_date.setColor(getResources().getColor(R.color.base_nav_title));
                    paint_date.setAntiAlias(true);
                    String strData = "" + dfChartLine.format(Data.get(i));
                    canvas.drawText(strData, xPoint, yPoint - 15, paint_date);
                } else {
                    paint_date.setColor(Color.WHITE);
                    paint_date.setAntiAlias(true);
                    canvas.drawCircle(xPoint, yPoint, 7.5f, paint_date);

                    paint_date.setColor(getResources().getColor(R.color.base_nav_title));
                    canvas.drawLine(xTemp, yTemp, xPoint, yPoint, paint_brokenLine);
                    paint_date.setAntiAlias(true);
                    String strData = "" + dfChartLine.format(Data.get(i));
                    canvas.drawText(strData, xPoint, yPoint - 15, paint_date);

                    // The area under a segment is filled as two triangles, from the previous point
                    // and from the previous base, which together cover the trapezoid down to the
                    // bottom edge.
                    Path path1 = new Path();
                    path1.moveTo(xTemp, yTemp);//最前面的点
                    path1.lineTo(xPoint, yPoint);/* 定义直线 */
                    path1.lineTo(xPoint, this.getHeight());/* 定义直线 */
                    path1.close();/* 封闭路线 */
                    canvas.drawPath(path1, framPaint);/* framPaint是一个画笔 */
                    Path path2 = new Path();
                    path2.moveTo(xTemp, yTemp);//最前面的点
                    path2.lineTo(xTemp, this.getHeight());
                    path2.lineTo(xPoint, this.getHeight());/* 定义直线 */
                    path2.close();/* 封闭路线 */
                    canvas.drawPath(path2, framPaint);/* framPaint是一个画笔 */

                }
                // Kept as the starting point of the next segment.
                xTemp = xPoint;
                yTemp = yPoint;
            }
        }
    }

    /**
     * 给XLine画坐标的VeIEW
     */
    public class BrokeXLine extends View {
        //X轴的刻度文本
        public List<String> Data;
        public Paint paint_date;

        public BrokeXLine(Context context, List<String> Data) {
            super(context);
            this.Data = Data;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Rebuilt on each draw, with the text size taken from xAxisHeight, which initChartData
            // sets before this view is added.
            paint_date = new Paint();
            paint_date.setTextSize(xAxisHeight * 0.8f);
            canvas.drawColor(Color.BLACK);//设置背景颜色框架
            paintXLine(canvas);
        }

        private void paintXLine(Canvas canvas) {
            paint_date.setColor(Color.WHITE);
            paint_date.setAntiAlias(true);
            Paint paint_x_axis1;
            paint_x_axis1 = new Paint();//创建一个画笔
            paint_x_axis1.setStrokeWidth(40f);///线条宽度
            paint_x_axis1.setColor(getResources().getColor(R.color.base_nav_title));
            paint_x_axis1.setAntiAlias(true);
            paint_x_axis1.setTextAlign(Paint.Align.CENTER);//文本居中
            for (int i = 0; i < Data.size(); i++) {
                Log.e("msg", "interval_left_right * i" + interval_left_right * i);
                if (i == 0) {
                    // Labels are left-aligned at each point's x position, with their baseline 10
                    // px above the strip's bottom.
                    canvas.drawText(Data.get(i), 0, getHeight() - 10, paint_date);
                } else {
                    canvas.drawText(Data.get(i), interval_left_right * i, getHeight() - 10, paint_date);
                }
            }
        }
    }

}
