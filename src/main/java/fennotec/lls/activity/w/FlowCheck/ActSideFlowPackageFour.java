/*
 * Shows current-month and last-month package traffic as two lists stacked in a ScrollView.
 * onCreate sets up the title bar, and initViews then shows the MainflowlistEntity cached in
 * UserManager; it calls loadFlowList only when no cached entity exists. loadFlowList fetches the
 * newMainFlowList endpoint with the login token. On result code 1 it fills both lists and writes
 * the entity back to the cache, and on 90000 it logs in through LoginHelper, whose success message
 * runs loadFlowList again. Each filled ListView is resized by adjustListViewHeight so that all its
 * rows show inside the scroll view.
 */
package fennotec.lls.activity.w.FlowCheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.adapter.detail.FlowDetailAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.bean.base.flow.MainFlowDetailsEntity;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

public class ActSideFlowPackageFour extends FragmentActivity implements View.OnClickListener {
    private ListView packageListView;
    private Context context;
    private TextView leftButton;
    private TextView titleView;
    /**
     * Holds the cached entity read by showCachedFlowData; initViews checks it afterwards to decide
     * whether to fetch from the network.
     */
    private MainflowlistEntity flowListEntity;
    private ArrayList<MainFlowDetailsEntity> packageList;
    private ArrayList<MainFlowDetailsEntity> lastMonthList;

    private FlowDetailAdapter packageAdapter;

    private ListView lastMonthListView;
    private FlowDetailAdapter lastMonthAdapter;
    private Handler loginHandler;
    private LoadingDialog loadingDialog;
    private ScrollView contentScrollView;
    private LinearLayout lastMonthLayout;
    private LinearLayout packageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_side_four);
        context = this;
        loadingDialog = new LoadingDialog(this);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        leftButton = (TextView) findViewById(R.id.tv_top_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(getResources().getString(R.string.fh));
        titleView = (TextView) findViewById(R.id.tv_top_center);
        titleView.setText("套餐流量使用情况");
        leftButton.setOnClickListener(this);
    }

    //展示缓存里面流量数据
    private void showCachedFlowData() {
        // A null cache hides the whole scroll view. A cached entity whose current-month list is
        // null or empty leaves both sections as the layout declares them.
        flowListEntity = UserManager.getInstance(context).getMainFlowList();
        if (null != flowListEntity) {
            contentScrollView.setVisibility(View.VISIBLE);
            if (null != flowListEntity.getList() && flowListEntity.getList().size() > 0) {
                packageList = flowListEntity.getList();
                lastMonthList = flowListEntity.getLastMonthList();
                packageAdapter = new FlowDetailAdapter(context, packageList);
                if (null != packageList && packageList.size() > 0) {
                    packageLayout.setVisibility(View.VISIBLE);
                    packageListView.setAdapter(packageAdapter);
                    adjustListViewHeight(packageListView);
                } else {
                    packageLayout.setVisibility(View.GONE);
                }
                // The last-month section is considered only when the current-month list has rows,
                // and it is hidden when its own list is null or empty.
                if (null != lastMonthList && lastMonthList.size() > 0) {
                    lastMonthAdapter = new FlowDetailAdapter(context, lastMonthList);
                    lastMonthLayout.setVisibility(View.VISIBLE);
                    lastMonthListView.setAdapter(lastMonthAdapter);
                    adjustListViewHeight(lastMonthListView);
                } else {
                    lastMonthLayout.setVisibility(View.GONE);
                }
            }
        } else {
            contentScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the ListView a fixed height that covers all its rows, so it sits fully expanded inside
     * the ScrollView and scrolls with it instead of scrolling on its own. Each row is built
     * through the adapter and measured with measure(0, 0), an unspecified size in both directions,
     * so the row takes its natural height; the heights are then summed. Callers use it only after
     * setting an adapter over a non-empty list.
     */
    public static void adjustListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        Log.e("adapter.getCount()111", "" + adapter.getCount());
        if (null != adapter) {
            int height = 0;
            Log.e("adapter.getCount()", "" + adapter.getCount());
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                if (null != listItem) {
                    listItem.measure(0, 0);
                    height += listItem.getMeasuredHeight();//累加算出ListView的高度
                }
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Adds one divider for each gap between rows: three rows of 60px with a 2px divider
            // give 180 + 2 * 2 = 184.
            layoutParams.height = height + 0 + (listView.getDividerHeight() * (listView.getCount() - 1));
            Log.e("height", layoutParams.height + "");
            listView.setLayoutParams(layoutParams);
        }
    }

    //初始化登录的Handler
    private void initLoginHandler() {
        // Message 10001 reloads the list and 10000 only logs. The 90000 branch of loadFlowList
        // hands it to LoginHelper's login.
        loginHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    loadFlowList();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    private void initViews() {
        packageListView = (ListView) findViewById(R.id.lv_side_flow_package);//本月套餐
        lastMonthListView = (ListView) findViewById(R.id.lv_Lastmonth_flow_package);//上月套餐
        contentScrollView = (ScrollView) findViewById(R.id.sl_contacts);//流量列表
        lastMonthLayout = (LinearLayout) findViewById(R.id.side_last_ll);//上个月的布局
        packageLayout = (LinearLayout) findViewById(R.id.side_main_ll);//当月的布局

        //初始化内容
        packageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The order matters: showCachedFlowData is what sets flowListEntity, and that value
        // decides whether the network request below runs at all.
        showCachedFlowData();
        if (null == flowListEntity) {
            loadFlowList();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_left:
                finish();
                break;
            default:
                break;
        }
    }

    //加载流量信息
    private void loadFlowList() {
        // The stored login's token replaces the placeholder, so a token "abc" yields
        // "/lls/newMainFlowList/abc". getLoginInfo() must return a login at this point.
        String action = "/lls/newMainFlowList/{token}";
        action = action.replace("{token}", UserManager.getInstance(context).getLoginInfo().getToken());
        // Shown before the request starts. onSuccess dismisses it before parsing, so a parse error
        // or a login retry does not leave it open; a retry shows it again when loadFlowList
        // re-runs.
        loadingDialog.show();
        ApiClient.request(action, new ResponseCallback() {

            @Override
            public void onFailure(int code, String msg) {
                // The loading dialog is dismissed on failure as well.
                loadingDialog.dismiss();
                Log.e("msg", "fail: " + msg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                loadingDialog.dismiss();
                // A body that fastjson cannot parse shows a toast and leaves the entity null. That
                // falls through to the last branch, which hides the scroll view and logs the raw
                // body.
                MainflowlistEntity toDetailsEntity = null;
                try {
                    toDetailsEntity = JSON.parseObject(msg, MainflowlistEntity.class);
                } catch (Exception e) {
                    Toast.makeText(context, "数据解析出错了", Toast.LENGTH_SHORT).show();
                }

                // Result code 1 means success, and 90000 logs in again, whose handler reloads the
                // list. An entity whose getResult() is null throws here.
                if (null != toDetailsEntity && toDetailsEntity.getResult().getCode() == 1) {//更新数据
                    contentScrollView.setVisibility(View.VISIBLE);
                    // A successful reply with no current-month rows changes no views and leaves
                    // the cache alone, so the entity saved earlier stays in UserManager.
                    if (null != toDetailsEntity.getList() && toDetailsEntity.getList().size() > 0) {
                        ArrayList<MainFlowDetailsEntity> packageList = toDetailsEntity.getList();
                        if (null != packageList && packageList.size() > 0) {
                            packageLayout.setVisibility(View.VISIBLE);
                            packageAdapter = new FlowDetailAdapter(context, packageList);
                            packageListView.setAdapter(packageAdapter);
                            adjustListViewHeight(packageListView);
                        } else {
                            packageLayout.setVisibility(View.GONE);
                        }
                        //上个月数据展示
                        if (null != toDetailsEntity.getList() && toDetailsEntity.getList().size() > 0) {
                            ArrayList<MainFlowDetailsEntity> lastMonthList = toDetailsEntity.getLastMonthList();
                            if (null != lastMonthList && lastMonthList.size() > 0) {
                                lastMonthAdapter = new FlowDetailAdapter(context, lastMonthList);
                                lastMonthLayout.setVisibility(View.VISIBLE);
                                lastMonthListView.setAdapter(lastMonthAdapter);
                                adjustListViewHeight(lastMonthListView);
                            } else {
                                lastMonthLayout.setVisibility(View.GONE);
                            }
                            //存入缓存中
                            UserManager.getInstance(context).saveMainFlowList(toDetailsEntity);
                        }
                    }
                } else if (null != toDetailsEntity && toDetailsEntity.getResult().getCode() == 90000) {
                    // A new login Handler is created for every 90000 reply, so each login attempt
                    // reports to its own handler.
                    initLoginHandler();
                    LoginHelper.getInstance(context).login(loginHandler);
                } else {
                    contentScrollView.setVisibility(View.GONE);
                    Log.e("msg", msg);
                }
            }
        });
    }
}
