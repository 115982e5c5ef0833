/*
 * Lists package traffic rows in a single ListView. initViews first calls showFlowData, which does
 * nothing while flowListEntity is null, and then calls loadFlowList, which fetches the
 * mainflowlist endpoint with the login token. A result code of 1 saves the entity to UserManager,
 * copies each row's remain, term name, total, unit name and end time into parallel string lists,
 * and binds a FlowDetailAdapter over the entity's list. A result of 90000 triggers a LoginHelper
 * login whose success message repeats the load.
 */
package fennotec.lls.activity.w.FlowCheck;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.adapter.detail.FlowDetailAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.model.tony.homePage.MainflowlistEntity;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;

public class ActSideFlowPackageThree extends FragmentActivity implements View.OnClickListener {
    private ListView flowListView;
    private Context context;
    private TextView leftButton;
    private TextView titleView;
    private TextView addFlowView;
    private MainflowlistEntity flowListEntity;
    private Handler loginHandler;
    /**
     * Five parallel columns: index j in each one holds the matching field of the same package row,
     * so the five are always filled and cleared together.
     */
    List<String> remainList = new ArrayList<String>();
    List<String> termNameList = new ArrayList<String>();
    List<String> totalList = new ArrayList<String>();
    List<String> unitNameList = new ArrayList<String>();
    List<String> endTimeList = new ArrayList<String>();
    /**
     * Groups the five columns in a fixed order: remain, term name, total, unit name, end time.
     */
    List<List<String>> columnLists = new ArrayList<List<String>>();

    private FlowDetailAdapter flowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_side_two);
        context = this;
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

    //展示流量数据
    private void showFlowData() {
        if (null != flowListEntity) {
            // Everything is cleared first, so a repeated call rebuilds the columns instead of
            // appending a second copy of each row.
            columnLists.clear();
            remainList.clear();
            termNameList.clear();
            totalList.clear();
            unitNameList.clear();
            endTimeList.clear();

            if (null != flowListEntity.getList() && flowListEntity.getList().size() > 0) {
                for (int j = 0; j < flowListEntity.getList().size(); j++) {
                    remainList.add(flowListEntity.getList().get(j).getRemain());
                    termNameList.add(flowListEntity.getList().get(j).getTermName());
                    totalList.add(flowListEntity.getList().get(j).getTotal());
                    unitNameList.add(flowListEntity.getList().get(j).getUnitName());
                    endTimeList.add(flowListEntity.getList().get(j).getEndTime());
                }
            }
            columnLists.add(remainList);
            columnLists.add(termNameList);
            columnLists.add(totalList);
            columnLists.add(unitNameList);
            columnLists.add(endTimeList);

            if (columnLists.size() != 0) {
                // flowAdapter is built only when loadFlowList succeeds, so here it may be null.
                flowListView.setAdapter(flowAdapter);
            }
        }
    }


    //初始化登录的Handler
    private void initLoginHandler() {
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
        flowListView = (ListView) findViewById(R.id.lv_side_flow_package);
        addFlowView = (TextView) findViewById(R.id.tv_side_addflow);
        // The add-flow entry is hidden from the start, yet it still gets this activity as its
        // click listener at the end of initViews.
        addFlowView.setVisibility(View.GONE);

        flowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //展示流量信息
        showFlowData();
        // Nothing in this class assigns flowListEntity, so a newly created activity always reaches
        // loadFlowList here.
        if (null == flowListEntity) {
            loadFlowList();
        }
        addFlowView.setOnClickListener(this);
    }

    /**
     * Receives the add-flow click after onClick has sent the SY_YCL_LLJY tracking event.
     */
    public interface AddFlowCallback {
        public void onAddFlow();
    }

    private AddFlowCallback addFlowCallback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_left:
                finish();
                break;
            case R.id.tv_side_addflow:
                EventTracker.event(context, "SY_YCL_LLJY", "2").send();
                addFlowCallback.onAddFlow();
                break;
            default:
                break;
        }
    }

    //加载流量信息
    private void loadFlowList() {
        // Uses the mainflowlist path rather than newMainFlowList and shows no loading dialog; the
        // token replaces "{token}" the same way.
        String action = "/lls/mainflowlist/{token}";
        action = action.replace("{token}", UserManager.getInstance(context).getLoginInfo().getToken());
        ApiClient.request(action, new ResponseCallback() {

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is only logged; the list keeps whatever adapter it already had.
                Log.e("msg", "fail: " + msg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                MainflowlistEntity toDetailsEntity = null;
                try {
                    toDetailsEntity = JSON.parseObject(msg, MainflowlistEntity.class);
                } catch (Exception e) {
                    Toast.makeText(context, "数据解析出错了", Toast.LENGTH_SHORT).show();
                }

                // Result code 1 is success and 90000 logs in again, whose handler reloads the list.
                // A null getResult() throws here.
                if (null != toDetailsEntity && toDetailsEntity.getResult().getCode() == 1) {//更新数据
                    toDetailsEntity.getList();
                    // The entity is cached before its list is checked, so a success with an empty
                    // list still replaces what UserManager held.
                    UserManager.getInstance(context).saveMainFlowList(toDetailsEntity);
                    if (null != toDetailsEntity.getList() && toDetailsEntity.getList().size() > 0) {
                        // This loop appends to the columns without clearing them first, unlike
                        // showFlowData.
                        for (int j = 0; j < toDetailsEntity.getList().size(); j++) {
                            remainList.add(toDetailsEntity.getList().get(j).getRemain());
                            termNameList.add(toDetailsEntity.getList().get(j).getTermName());
                            totalList.add(toDetailsEntity.getList().get(j).getTotal());
                            unitNameList.add(toDetailsEntity.getList().get(j).getUnitName());
                            endTimeList.add(toDetailsEntity.getList().get(j).getEndTime());
                        }
                        columnLists.add(remainList);
                        columnLists.add(termNameList);
                        columnLists.add(totalList);
                        columnLists.add(unitNameList);
                        columnLists.add(endTimeList);
                        if (columnLists.size() != 0) {
                            // The adapter gets the entity's row list directly and is kept in
                            // flowAdapter, the field that showFlowData binds.
                            flowAdapter = new FlowDetailAdapter(context, toDetailsEntity.getList());
                            flowListView.setAdapter(flowAdapter);
                        }
                    }
                } else if (null != toDetailsEntity && toDetailsEntity.getResult().getCode() == 90000) {
                    initLoginHandler();
                    LoginHelper.getInstance(context).login(loginHandler);
                } else {
                    // Also reached when parsing failed, so the raw body is logged after the toast.
                    Log.e("msg", msg);
                }
            }
        });
    }
}
