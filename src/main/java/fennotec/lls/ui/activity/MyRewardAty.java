/*
 * Shows the user's invitation reward screen. The header shows a people count and a flow amount
 * passed in by the starting intent. Below it, a list of reward records comes from
 * /lls/queryGotFlow, and a tip text comes from the content config endpoint. Tapping a record's
 * claim control sends that record's ID to /lls/getInviteFlow, and on success the screen relaunches
 * itself. When either request replies with code 90000, tokenFlag records which request it was and
 * LoginOutTimeUtil is asked to log in again; its message 10001 to mTokenHandler replays that
 * request.
 */
package fennotec.lls.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.earnflow.GetInviteFlowModel;
import fennotec.lls.bean.base.earnflow.QueryGotFlowEntity;
import fennotec.lls.bean.base.earnflow.QueryGotFlowModel;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.QueryGotFlowAdapter;
import fennotec.lls.ui.widget.MyListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的奖励
 */
public class MyRewardAty extends BaseChildAty {
    private MyListView listView;
    private QueryGotFlowAdapter adapter;
    private TextView tv_people;
    private TextView tv_flow;
    /**
     * 查询领取累计人数获得的累计流量
     */
    private String people;
    /**
     * Like people, read from the starting intent's extras and forwarded unchanged when the screen
     * relaunches itself after a successful claim.
     */
    private String flow;
    private TextView tv_getflow_tips;
    /**
     * token失效的标记
     */
    private int tokenFlag;
    /**
     * Handed to LoginOutTimeUtil whenever a request gets code 90000, so it is created in initView
     * before the first list query is sent.
     */
    private Handler mTokenHandler;

    /**
     * ID of the record last tapped, kept in a field so a claim replayed after re-login (tokenFlag
     * 2) targets the same record; it starts as an empty string, not null.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers this screen in the activity list kept by AtyMgr.
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_my_reward);
    }

    @Override
    protected void findViewById() {
        listView = (MyListView) V.f(this, R.id.listView);
        tv_people = (TextView) V.f(this, R.id.tv_people);
        tv_flow = (TextView) V.f(this, R.id.tv_flow);
        tv_getflow_tips = (TextView) V.f(this, R.id.tv_getflow_tips);
    }

    @Override
    protected void initListener() {
        // Loads the tip text as a one-off request with no loading indicator and no token-retry
        // handling.
        getAttentions();
    }

    @Override
    protected void initView() {
        // If there are no extras, people and flow stay null.
        if (getIntent() != null) {
            people = getIntent().getStringExtra("people");
            flow = getIntent().getStringExtra("flow");
        }

        setActivityTitle("我的奖励");
        tv_people.setText(people);
        tv_flow.setText(flow);

        initTokenHandler();

        queryGotFlow();

    }

    /**
     * token刷新后重新发起失效前的请求
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 is acted on; tokenFlag picks which request to replay, and any
                // value other than 1 or 2 replays nothing.
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                        queryGotFlow();
                    } else if (tokenFlag == 2) {
                        getInviteFlow(id);
                    }
                }
            }
        };
    }

    /**
     * 查询领取流量
     */
    private void queryGotFlow() {
        String url = "/lls/queryGotFlow";
        Map<String, String> map = new HashMap<>();
        // The token is read from AppCache at call time, so a replay picks up whatever token the
        // cache holds at that moment.
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                // If parsing throws, mModel stays null and nothing further happens after the
                // loading dialog closes.
                QueryGotFlowModel mModel = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mModel = gson.fromJson(result, QueryGotFlowModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mModel != null) {
                    if (mModel.getResult().getCode() == 1) {
                        if (mModel.getFlow() != null && mModel.getFlow().size() > 0) {
                            // Each successful query with records builds a new adapter that
                            // replaces the previous one.
                            adapter = new QueryGotFlowAdapter(mContext, mModel.getFlow(), MyRewardAty.this);
                            listView.setAdapter(adapter);
                        } else {
                            // When the list is missing or empty, the no-data label is shown and is
                            // also set as the list's empty view.
                            findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
                            listView.setEmptyView(findViewById(R.id.tv_nodata));
                        }
                    } else if (mModel.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }

    /**
     * Returns a listener bound to one record; only a click on the view with id tv_item_got claims
     * it, and any other id falls through the switch doing nothing.
     */
    public View.OnClickListener gotFlowtOnClickListener(final QueryGotFlowEntity entity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_item_got:

                        id = entity.getID();
                        getInviteFlow(id);
                        break;
                }
            }
        };
    }

    /**
     * 领取邀请奖励流量
     */
    private void getInviteFlow(String id) {
        String url = "/lls/getInviteFlow";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        // For a replay after re-login, this is the value saved in the id field.
        map.put("id", id);

        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                GetInviteFlowModel mModel = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    mModel = gson.fromJson(result, GetInviteFlowModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mModel != null) {
                    if (mModel.getResult().getCode() == 1) {
                        // On success the screen closes and starts a fresh copy of itself with the
                        // same people and flow extras and no transition animation; the server's
                        // message is shown as a toast after that.
                        finish();

                        Intent intent = new Intent(MyRewardAty.this, MyRewardAty.class);
                        intent.putExtra("people", people);
                        intent.putExtra("flow", flow);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        toast(mModel.getResult().getMessage());
                    } else if (mModel.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        // Any other code shows the server's message and leaves the list as it is.
                        toast(mModel.getResult().getMessage());
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                toast(result);
            }
        });
    }


    /**
     * 获取服务端配置的文字
     */
    private void getAttentions() {
        String url = "/lls/queryContentConfigInfo/ZLLLQWXTS";

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                // Only code 1 is parsed, taking the text from contentConfig.configContent; after a
                // JSON error or a failed request the tip view keeps its existing text.
                if (code == 1) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        String ts = jsonObject.getJSONObject("contentConfig").getString("configContent");
                        tv_getflow_tips.setText(ts);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }

}
