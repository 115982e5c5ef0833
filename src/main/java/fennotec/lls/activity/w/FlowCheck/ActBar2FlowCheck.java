/*
 * Shows the signed-in user's mobile data usage for one month as a daily bar chart, with the month
 * total, the daily average and the 4G overflow labels, and lets the user step back up to two
 * months with the arrow buttons. The `checkMode` field holds the month being shown and ties the
 * code together: `onClick` changes it, then either `loadFlowData` fetches from the server or
 * `loadMonth` reuses a month already kept in `AppCache`. Both paths compute `daysInMonth` before
 * `buildChartData` fills the fresh chart that `initPillarsView` creates. The arrows stay
 * unclickable from a click until a render or a server reply turns them back on.
 */
package fennotec.lls.activity.w.FlowCheck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;
import com.ww.view.SimplePillarsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fennotec.lls.activity.jay.order.ActTrafficOrder;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.model.w.FlowCheck.FlowCheckModel;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActBar2FlowCheck extends BaseActivity {


    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Label text is built as "<month>月总流量：" on each render.
     */
    private TextView allMsgText;//the information of month
    private TextView allDataText;// the value of month
    private TextView dateText;//time
    private TextView averageText;//daily average flow
    private TextView ycFlowText;//flow used
    private TextView ycCostText;//cost used
    private TextView maskText;
    private TextView promptTitleText;
    private TextView promptMessageText;
    /**
     * Prints a float with at most two fraction digits and no trailing zeros, so 12.50 shows as
     * "12.5" and 30.0 as "30".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#######.##");
    private LinearLayout tcllLayout;//套餐流量
    private LinearLayout fcDetailsLayout;//flow details
    private LinearLayout promptLayout;

    private FrameLayout frameLayout;
    /**
     * Day count of the month on screen, set by computeDaysInMonth before each chart build;
     * buildChartData makes this many columns, and it divides the total for past-month averages.
     */
    private int daysInMonth = 0;
    private TextView overflowCostText;
    private TextView overflowFlowText;
    private LinearLayout chartLayout;
    private SimplePillarsView pillarsView;
    /**
     * 0 is the newest month, 2 the oldest reachable; onClick clamps it to 0..2, and it picks the
     * fetch path, the arrow visibility and the averaging rule.
     */
    private int checkMode = 0;
    /**
     * Recreated by initHandler before each request; LoginHelper gets it so a finished re-login can
     * trigger a reload.
     */
    private Handler handler;
    private MainflowlistEntity flowInfo;
    private LoadingDialog loadingDialog;

    /**
     * Month prefix for the overflow labels, assigned only when a checkMouth 0 request succeeds;
     * other months reuse the last value set.
     */
    String monthLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initViews must run before loadFlowData, which uses the loadingDialog it creates. The
        // right arrow starts hidden because mode 0 has no newer month.
        setContentView(R.layout.act_bar2);
        initTopBar();

        initTitleBar();
        initViews();
        initPillarsView();
        loadPromptConfig();
        rightArrow.setVisibility(View.INVISIBLE);
        checkMode = 0;
        loadFlowData(0);

    }


    private void initTitleBar() {

        // Title is "my data" and the right-hand action opens a data top-up order screen.
        titleView.setText("我的流量");
        rightActionView.setText("流量加油");
        rightActionView.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rightActionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logs a tracking event before the order screen opens.
                EventTracker.newEvent(ActBar2FlowCheck.this, "LLCX_LLJY", "2").send();
                openActivity(ActTrafficOrder.class, null, false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void loadPromptConfig() {

        initHandler();
        // Fetches a configurable tip text; on status 1 the prompt views are shown with
        // gold.configContent, and any other status or a failure leaves them as the layout defines.
        String url = "/lls/paradise/earncoin/LLCXWXTS";
        ApiClient.request(url, new ResponseCallback() {
            @Override
            public void onSuccess(int status, String info) {
                if (status == 1) {
                    try {
                        promptMessageText.setVisibility(View.VISIBLE);
                        promptTitleText.setVisibility(View.VISIBLE);
                        JSONObject mTempObj = new JSONObject(info);
                        String mResultString = mTempObj.getJSONObject("gold").getString("configContent");
                        promptMessageText.setText(mResultString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int status, String s) {

            }
        });
    }

    /**
     * Requests one month's detail from the server; the path carries the user's token, city code
     * and the month index. Each call builds a new chart view, so the old one is replaced, not
     * updated.
     */
    void loadFlowData(final int checkMouth) {
        loadingDialog.showLoading();
        initHandler();
        initPillarsView();
        String url = "/lls/newQueryBillNetworkDetail/" + UserManager.getInstance(context).getUserInfo().getToken() + "/" + UserManager.getInstance(context).getUserInfo().getCityCode() + "/" + checkMouth;
        ApiClient.request(url, new ResponseCallback() {

            @Override
            public void onSuccess(int status, String jsondata) {

                try {
                    maskText.setVisibility(View.GONE);
                    JSONObject tObject = new JSONObject(jsondata);
                    // A missing NetworkDetail object throws JSONException, which the outer catch
                    // handles.
                    String jsonmsg = tObject.getJSONObject("NetworkDetail").toString();
                    FlowCheckModel flowCheckModel = JSON.parseObject(jsonmsg, FlowCheckModel.class);

                    if (flowCheckModel != null) {
                        // daysInMonth must be set here before buildChartData reads it.
                        computeDaysInMonth(flowCheckModel);//get days of the month
                    }
                    if (status == 1) {
                        // Only months 1 and 2 are cached; month 0 is always fetched fresh, so the
                        // current month stays up to date.
                        if (checkMouth == 1) {
                            AppCache.currentMonthModel = flowCheckModel;
                        } else if (checkMouth == 2) {
                            AppCache.lastMonthModel = flowCheckModel;
                        }
                        pillarsView.setListDate(buildChartData(flowCheckModel));
                        chartLayout.removeAllViews();
                        chartLayout.addView(pillarsView);
                        allMsgText.setText(flowCheckModel.getMonth() + "月总流量：");
                        allDataText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow())));
                        dateText.setText(flowCheckModel.getYear() + "-" + flowCheckModel.getMonth());
                        // Only the newest month sets monthLabel; an empty or null month clears it.
                        if (checkMouth == 0) {

                            if (flowCheckModel.getMonth() != null && !flowCheckModel.getMonth().equals(""))
                                monthLabel = flowCheckModel.getMonth() + "月";
                            else
                                monthLabel = "";

                        }
                        overflowFlowText.setText(monthLabel + "4G溢出流量：");
                        overflowCostText.setText(monthLabel + "4G溢出费用：");

                        // The current month divides by the day count so far, older months by their
                        // full length: total "300" on day "10" gives 30, and a past 30-day month
                        // gives 10.
                        if (checkMode == 0) {
                            averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / Float.parseFloat(flowCheckModel.getDay())));

                        } else {
                            averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / daysInMonth));
                        }

                        // Scrolls the chart so the reported day's column is in view.
                        pillarsView.setScrollToColumnNum(Integer.parseInt(flowCheckModel.getDay()));

                        // Hides whichever arrow would leave the 0..2 range: no right arrow at the
                        // newest month, no left arrow at the oldest.
                        if (checkMode == 0) {
                            rightArrow.setVisibility(View.INVISIBLE);
                            leftArrow.setVisibility(View.VISIBLE);
                        } else if (checkMode == 2) {
                            leftArrow.setVisibility(View.INVISIBLE);
                            rightArrow.setVisibility(View.VISIBLE);
                        } else {
                            leftArrow.setVisibility(View.VISIBLE);
                            rightArrow.setVisibility(View.VISIBLE);
                        }
                    } else if (status == 90000)
                    {
                        // Status 90000 starts a login; the handler's 10001 message then reloads
                        // month 0.
                        LoginHelper.getInstance(ActBar2FlowCheck.context).login(handler);
                    } else if (status == 50001) {

                        // Status 50001 shows a fixed notice instead of data.
                        maskText.setVisibility(View.VISIBLE);
                        maskText.setText("尊敬的客户：您好！每月最后一天12点至22点为系统出账期，无法正常查询，敬请谅解!");
                    } else {
                        // Other statuses still draw whatever data came back, then show the
                        // server's result.message over it.
                        try {
                            pillarsView.setListDate(buildChartData(flowCheckModel));
                            chartLayout.removeAllViews();
                            chartLayout.addView(pillarsView);
                            allMsgText.setText(flowCheckModel.getMonth() + "月总流量：");
                            allDataText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow())));
                            dateText.setText(flowCheckModel.getYear() + "-" + flowCheckModel.getMonth());
                            overflowFlowText.setText(monthLabel + "4G溢出流量：");
                            overflowCostText.setText(monthLabel + "4G溢出费用：");

                            if (checkMode == 0) {
                                averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / Float.parseFloat(flowCheckModel.getDay())));

                            } else {
                                averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / daysInMonth));
                            }
                            pillarsView.setScrollToColumnNum(Integer.parseInt(flowCheckModel.getDay()));
                            maskText.setVisibility(View.VISIBLE);
                            maskText.setText(new JSONObject(jsondata).getJSONObject("result").getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Turns the arrows back on, which disableArrows turned off when the click
                    // happened.
                    loadingDialog.dismissLoading();
                    enableArrows();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingDialog.dismissLoading();
            }

            @Override
            public void onFailure(int status, String info) {
                // On failure the mask is hidden, the message is shown as a toast and the arrows
                // are enabled again, so the user can retry.
                maskText.setVisibility(View.GONE);
                showToast(info);
                loadingDialog.dismissLoading();
                enableArrows();
            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so it does not outlive the activity while a request is running.
        loadingDialog.dismissLoading();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Message 10001 resets to the newest month and fetches it again; 10000 is only
                // logged.
                if (msg.what == 10001) {
                    checkMode = 0;
                    loadFlowData(0);// re - load flow info
                } else if (msg.what == 10000)//登录失败
                {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    /**
     * Uses the AppCache copy of month 1 or 2 when one exists, else fetches it; with any other
     * value it does nothing.
     */
    void loadMonth(int checkMouth) {
        if (checkMouth == 1) {
            if (AppCache.currentMonthModel == null) {
                loadFlowData(1);
            } else {
                renderFlowData(AppCache.currentMonthModel);
            }

        } else if (checkMouth == 2) {
            if (AppCache.lastMonthModel == null) {
                loadFlowData(2);
            } else {
                renderFlowData(AppCache.lastMonthModel);
            }

        }
    }

    /**
     * Draws a cached model without a request, using the same steps as a successful fetch. The
     * total is shown as the raw string, not through decimalFormat. A null model leaves the screen
     * and the disabled arrows as they are.
     */
    void renderFlowData(FlowCheckModel flowCheckModel) {
        initPillarsView();
        if (flowCheckModel != null) {
            computeDaysInMonth(flowCheckModel);//get days of the month

            pillarsView.setListDate(buildChartData(flowCheckModel));
            chartLayout.removeAllViews();
            chartLayout.addView(pillarsView);
            allMsgText.setText(flowCheckModel.getMonth() + "月总流量：");

            overflowFlowText.setText(monthLabel + "4G溢出流量：");
            overflowCostText.setText(monthLabel + "4G溢出费用：");
            allDataText.setText(flowCheckModel.getTotalMonthFlow());
            dateText.setText(flowCheckModel.getYear() + "-" + flowCheckModel.getMonth());

            if (checkMode == 0) {
                averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / Float.parseFloat(flowCheckModel.getDay())));

            } else {
                averageText.setText(decimalFormat.format(Float.parseFloat(flowCheckModel.getTotalMonthFlow()) / daysInMonth));
            }

            if (checkMode == 0) {
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            } else if (checkMode == 2) {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }

            enableArrows();

        }
    }

    /**
     * 获取输入月份天数
     */
    public static int getDaysInMonth(int year, int month) {
        // Sets day 1 of the given month, then rolls the day back by one, which wraps to the
        // month's last day without changing the month. For month 4, MONTH is set to 3 (April) and
        // the day wraps to 30. Calendar months count from 0, hence month - 1.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    int computeDaysInMonth(FlowCheckModel flowCheckModel) {
        // Parses year and month as integers and stores the result in the field as well as
        // returning it; a non-numeric value throws NumberFormatException.
        return daysInMonth = getDaysInMonth(Integer.parseInt(flowCheckModel.getYear()), Integer.parseInt(flowCheckModel.getMonth()));

    }

    /**
     * 构建画柱状图的数据
     */
    List<List<String>> buildChartData(FlowCheckModel flowCheckModel) {
        // list1 holds the column labels "1".."daysInMonth", and list0 holds the value per day,
        // defaulting to "0".
        List<List<String>> list_date = new ArrayList<List<String>>();
        List<String> list1 = new ArrayList<String>();
        List<String> list0 = new ArrayList<String>();

        int i;
        for (i = 0; i < daysInMonth; i++) {
            list1.add("" + (i + 1));
            list0.add("0");
        }
        // Each entry's time is a 1-based day number; its totalDayFlow replaces the "0" at index
        // day-1. For example, time "5" with flow "12.3" sets list0[4] to "12.3". A day outside
        // 1..daysInMonth throws IndexOutOfBoundsException.
        for (i = 0; i < flowCheckModel.getList().size(); i++) {
            list0.remove(Integer.parseInt(flowCheckModel.getList().get(i).getTime()) - 1);
            list0.add(Integer.parseInt(flowCheckModel.getList().get(i).getTime()) - 1, flowCheckModel.getList().get(i).getTotalDayFlow());
        }

        // With no daily entries, the y-axis maximum is fixed at 1.
        if (flowCheckModel.getList().size() == 0) {
            pillarsView.setYmax(1.0F);
        }

        // In the current month, today's column label is replaced with "今日".
        if (checkMode == 0) {
            list1.remove(Integer.parseInt(flowCheckModel.getDay()) - 1);
            list1.add(Integer.parseInt(flowCheckModel.getDay()) - 1, "今日");
        }
        // The outer list is [labels, values] in that order.
        list_date.add(list1);
        list_date.add(list0);
        return list_date;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Left goes one month further back: checkMode is incremented and capped at 2. Values 1
            // and 2 go through loadMonth and its cache, while 0 always reloads.
            case R.id.fc_iv_left:
                disableArrows(v.getId());
                checkMode++;
                if (checkMode > 0) {
                    if (checkMode >= 2)
                        checkMode = 2;
                    loadMonth(checkMode);
                } else if (checkMode <= 0) {
                    checkMode = 0;
                    loadFlowData(checkMode);
                }
                Log.i("checkmouth", "" + checkMode);
                // The mask from the previous month is hidden right after the load is started.
                maskText.setVisibility(View.GONE);//clear out prompt info first
                EventTracker.newEvent(context, "LLCX_YFQH", "2").send();
                break;
            // Right goes one month forward: checkMode is decremented and floored at 0, and 0
            // reloads from the server.
            case R.id.fc_iv_right:
                disableArrows(v.getId());
                checkMode--;
                if (checkMode > 0) {
                    if (checkMode >= 2)
                        checkMode = 2;
                    loadMonth(checkMode);
                } else if (checkMode <= 0) {
                    checkMode = 0;
                    loadFlowData(checkMode);
                }
                Log.i("checkmouth", "" + checkMode);
                maskText.setVisibility(View.GONE);//clear out prompt info first
                EventTracker.newEvent(context, "LLCX_YFQH", "2").send();
                break;
            // Opens the package usage screen after logging a tracking event.
            case R.id.fc_ll_tcll:
                EventTracker.newEvent(context, "LLCX_LLSYQK", "2").send();
                Intent mIntent = new Intent(context, ActSideFlowPackageFour.class);
                startActivity(mIntent);
                break;
            // Opens the per-app data ranking screen after logging a tracking event.
            case R.id.fc_ll_fcdetails:
                EventTracker.newEvent(context, "LLCX_BDLLPH", "2").send();
                Intent intent = new Intent(context,
                        ActLocalAppFlowRanking.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Blocks both arrows while a month loads, so repeated taps cannot change checkMode mid-load.
     */
    public void disableArrows(int id) {
        rightArrow.setClickable(false);
        leftArrow.setClickable(false);
    }

    public void enableArrows() {
        rightArrow.setClickable(true);
        leftArrow.setClickable(true);
    }

    /**
     * Finds all views, hides the mask and frame layout, and makes this activity the click listener
     * for both arrows and both detail rows.
     */
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        chartLayout = (LinearLayout) findViewById(R.id.fc_ll_chart);
        fcDetailsLayout = (LinearLayout) findViewById(R.id.fc_ll_fcdetails);
        dateText = (TextView) findViewById(R.id.fc_tv_date);
        maskText = (TextView) findViewById(R.id.fc_tv_mask);
        maskText.setVisibility(View.GONE);
        allMsgText = (TextView) findViewById(R.id.fc_tv_all_msg);
        allDataText = (TextView) findViewById(R.id.fc_tv_all_data);
        averageText = (TextView) findViewById(R.id.fc_tv_average);
        leftArrow = (ImageView) findViewById(R.id.fc_iv_left);
        rightArrow = (ImageView) findViewById(R.id.fc_iv_right);
        overflowCostText = (TextView) findViewById(R.id.tv_overflow_cost);
        overflowFlowText = (TextView) findViewById(R.id.tv_overflow_flow);

        promptLayout = (LinearLayout) findViewById(R.id.view_prompt);
        promptTitleText = (TextView) promptLayout.findViewById(R.id.view_prompt_title);
        promptMessageText = (TextView) promptLayout.findViewById(R.id.view_prompt_message);

        tcllLayout = (LinearLayout) findViewById(R.id.fc_ll_tcll);
        ycFlowText = (TextView) findViewById(R.id.tv_yc_ll);
        ycCostText = (TextView) findViewById(R.id.tv_yc_fei_yong);
        frameLayout = (FrameLayout) findViewById(R.id.fl_layout);
        frameLayout.setVisibility(View.GONE);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        fcDetailsLayout.setOnClickListener(this);
        tcllLayout.setOnClickListener(this);
        try {
            // Fills the used-data and cost labels from the cached main flow info: data shows "0MB"
            // unless it is a positive number, and cost shows "--元" when it is empty or not
            // positive. A non-numeric value throws inside the broad catch, which leaves the labels
            // unset.
            flowInfo = UserManager.getInstance(context).getMainFlow();
            if (flowInfo != null) {
                if (flowInfo.getFlow() != null && !flowInfo.getFlow().equals("") && !(Double.parseDouble(flowInfo.getFlow()) <= 0))
                    ycFlowText.setText(flowInfo.getFlow() + "MB");
                else
                    ycFlowText.setText("0MB");
                if (flowInfo.getCost() == null || flowInfo.getCost().equals(""))
                    ycCostText.setText("--元");
                else if ((Double.parseDouble(flowInfo.getCost()) <= 0))
                    ycCostText.setText("--元");
                else
                    ycCostText.setText(flowInfo.getCost() + "元");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void initPillarsView() {
        /**
         * this is about pillarsView  画柱状图
         */
        pillarsView = new SimplePillarsView(context, DisplayUtils.dip2px(context, 200.0F), AppCache.screenWidth, AppCache.screenHeight);
        pillarsView.setColumn(10);
        pillarsView.setPillars(10.0F, Color.BLACK, 0, 0);
        pillarsView.setPillarsDiffrentColor(20.0F, 0.0F, getResources().getColor(R.color.check_pillar_green), getResources().getColor(R.color.check_pillar_yellow), Color.MAGENTA);
        pillarsView.setBaseLine(true, getResources().getColor(R.color.gray2));
        pillarsView.setPillarsText(0.0F, getResources().getColor(R.color.gray4), 0.0F, getResources().getColor(R.color.gray2));
    }
}
