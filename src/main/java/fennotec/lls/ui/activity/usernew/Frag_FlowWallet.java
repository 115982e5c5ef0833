/*
 * Shows the personal-centre flow wallet: remaining balance, issued and received counts, and a
 * popup for claiming flow. Each onResume sends three token-path requests (home, project list, home
 * task) whose callbacks fill the text views. When any reply carries code 90000, the request
 * records its number in tokenFlag and starts a re-login that is given mTokenHandler; on message
 * 10001 the handler resends whichever request tokenFlag names. Claiming runs from the popup
 * through afterGetFlowPop into rechargeFlowOrder, which subtracts the claimed amount from the
 * shown balance on success.
 */
package fennotec.lls.ui.activity.usernew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.Map;

import fennotec.lls.bean.base.PersonaRegisterResult;
import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletHomeEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletHomeTaskEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListModel;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.flowbag.FBMainAty;
import fennotec.lls.ui.activity.flowbag.FBWalletAty;
import fennotec.lls.ui.widget.CustomViewPager;
import fennotec.lls.ui.widget.flowbag.PopFBGetFlowTwo;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 个人中心—我的流量钱包
 **/

@NBSInstrumented
public class Frag_FlowWallet extends BaseFragment {

    private View view;
    private Context mContext;
    private Handler mTokenHandler;
    private LinearLayout ll_parent;
    private RelativeLayout rl_usercenter1, rl_usercenter2, rl_usercenter3;
    /**
     * Balance, issued and received counts, plus the two unit labels; all are filled only from
     * request callbacks.
     */
    private TextView tv_BalanceNum, tv_IssueNum, tv_ReceiveNum, tv_m2,tv_m3;
    // 重新登录后需要重试的请求标记
    private int tokenFlag;
    // 流量钱包-首页查询得到的剩余流量数
    private String flowTotalNum = "";
    // 项目当前页码
    private int nowPage;
    private CustomViewPager vp;

    /**
     * The system uses this constructor when it re-creates the fragment. The pager is then taken
     * from the container in onCreateView, if it is one.
     */
    public Frag_FlowWallet() {
    }

    /**
     * The pager is stored so onCreateView can register this fragment's view with it. Without a
     * pager the registration is skipped.
     */
    public Frag_FlowWallet(CustomViewPager vp) {
        this.vp =  vp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The container is passed only for layout params; attachToRoot is false because the pager
        // adds the view itself.
        view = inflater.inflate(R.layout.aty_personal_flowwallet, container, false);
        // Covers the no-argument constructor path, where vp is still null and the pager has to be
        // taken from the container.
        if (vp == null && container instanceof CustomViewPager) {
            vp = (CustomViewPager) container;
        }
        if (vp != null) {
            // Registers this page's view with the pager under position 0.
            vp.setObjectForPosition(view,0);
        }
        // 查找控件
        findViewById();
        // 初始化布局
        initView();
        return view;
    }

    private void findViewById() {
        ll_parent = (LinearLayout) V.f(view, R.id.ll_parent);
        tv_BalanceNum = (TextView) V.f(view, R.id.tv_BalanceNum);
        tv_IssueNum = (TextView) V.f(view, R.id.tv_IssueNum);
        tv_ReceiveNum = (TextView) V.f(view, R.id.tv_ReceiveNum);
        tv_m2 = (TextView) V.f(view, R.id.tv_m2);
        tv_m3 = (TextView) V.f(view, R.id.tv_m3);
        rl_usercenter1 = (RelativeLayout) V.f(view, R.id.rl_usercenter1);
        rl_usercenter2 = (RelativeLayout) V.f(view, R.id.rl_usercenter2);
        rl_usercenter3 = (RelativeLayout) V.f(view, R.id.rl_usercenter3);
        // All three rows share this fragment's onClick, which tells them apart by view id.
        rl_usercenter1.setOnClickListener(this);
        rl_usercenter2.setOnClickListener(this);
        rl_usercenter3.setOnClickListener(this);
    }

    private void initView() {
        initTokenHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three queries rerun on every resume, so coming back from FBMainAty or FBWalletAty
        // refreshes the page; the list request sends the current nowPage, which is 0 on the first
        // resume.
        queryFlowWalletHome();
        queryFlowWalletList(String.valueOf(nowPage));
        queryFlowWalletHomeTask();
    }

    /**
     * 流量钱包首页查询
     */
    private void queryFlowWalletHome() {
        String url = "/lls/queryFlowWalletHome/{token}";
        // The token is placed in the URL path, so getLoginInfo() must return a logged-in record
        // before this runs.
        url = url.replace("{token}",  AppCache.getInstance(mContext).getLoginInfo().getToken());

        // Both the success and the failure callback dismiss this loading indicator.
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryFlowWalletHomeEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    // Whenever gson is non-null the instanceof test is true, so the instrumented
                    // fromJson does the parsing; a parse exception leaves entity null and the
                    // callback then changes nothing.
                    entity = !(gson instanceof Gson)
                            ? gson.fromJson(result, QueryFlowWalletHomeEntity.class)
                            : NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletHomeEntity.class);

                } catch (Exception e) {
                    e.printStackTrace();

                }

                if (entity != null) {
                    // Code 1 updates the balance and 90000 starts re-login; any other code is
                    // ignored without feedback.
                    if (entity.getResult().getCode() == 1) {
                        // The balance is also stored in flowTotalNum because showPopFBGetFlow
                        // passes that value to the claim popup.
                        flowTotalNum = entity.getFlowTotalNum();
                        tv_BalanceNum.setText(flowTotalNum);
                    } else if (entity.getResult().getCode() == 90000) {
                        // Flag 1 makes the token handler resend this home query after re-login.
                        tokenFlag = 1;
                        // 查询用户信息队列
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    /**
     * 流量钱包首页查询
     */
    private void queryFlowWalletHomeTask() {
        showLoading(mContext);

        String url = "/lls/queryFlowWalletHomeTask/{token}";
        url = url.replace("{token}",  AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryFlowWalletHomeTaskEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = !(gson instanceof Gson)
                            ? gson.fromJson(result, QueryFlowWalletHomeTaskEntity.class)
                            : NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletHomeTaskEntity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {
                        // Writes the same balance view as the home query but leaves flowTotalNum
                        // unchanged, so the popup still gets the home query's value.
                        tv_BalanceNum.setText(entity.getFlowTotalNum());
                    } else if (entity.getResult().getCode() == 90000) {
                        tokenFlag = 3;
                        // 查询用户信息队列
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                LogUtils.e("msg","流量钱包-首页查询-业务数据处理接口,请求失败"+result);
            }
        });
    }

    /**
     * 流量钱包项目列表查询接口
     */
    private void queryFlowWalletList(String nowPages) {
        // The type segment is always 1 here; only the token and the page vary.
        String url = "/lls/queryFlowWalletList/{token}/{type}/{nowPager}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{type}", "1")
                .replace("{nowPager}", nowPages);

        // Unlike the other requests, this one shows no loading indicator, and its failure callback
        // does nothing.
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                QueryFlowWalletListModel model = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    model = !(gson instanceof Gson)
                            ? gson.fromJson(result, QueryFlowWalletListModel.class)
                            : NBSGsonInstrumentation.fromJson(gson, result, QueryFlowWalletListModel.class);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (model != null) {
                    if (model.getResult().getCode() == 1) {
                        QueryFlowPageEntity page = model.getPage();
                        if (page != null) {
                            // The page number reported by the server replaces the local one before
                            // any increment.
                            nowPage = page.getNowPager();
                        }
                        tv_IssueNum.setText(model.getFlowCount().getSendNumMsg());
                        tv_ReceiveNum.setText(model.getFlowCount().getReceiveNumMsg());
                        tv_m2.setText(model.getFlowCount().getUnit());
                        tv_m3.setText(model.getFlowCount().getUnit());
                        // 请求成功后翻页
                        if (model.getList()!=null&&model.getList().size()>0&&nowPage!=1) {
                            nowPage++;
                        }

                    } else if (model.getResult().getCode() == 90000) {
                        tokenFlag = 2;
                        // 查询用户信息队列
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {

            }
        });
    }

    /**
     *  队列
     */
    private void initTokenHandler() {
        // The no-argument Handler binds to the looper of the thread that runs initView, here the
        // main thread reached from onCreateView, so the retries run on the UI thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Only message 10001 triggers a retry. tokenFlag is never reset, so each later
                // 10001 resends whichever request failed with 90000 most recently.
                if (msg.what == 10001) {
                    if (tokenFlag == 1) {
                        queryFlowWalletHome();
                    } else if (tokenFlag == 2) {
                        queryFlowWalletList(String.valueOf(nowPage));
                    } else if(tokenFlag == 3) {
                        queryFlowWalletHomeTask();
                    } else if(tokenFlag == 4) {
                        rechargeFlowOrder();
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);

        switch (view.getId()) {
            case R.id.rl_usercenter1:
                Intent mIntent = new Intent(mContext, FBMainAty.class);
                // Launched with request code 100; onActivityResult below reacts to result code
                // 100.
                startActivityForResult(mIntent,100);

                break;
            case R.id.rl_usercenter2:
                showPopFBGetFlow();

                break;
            case R.id.rl_usercenter3:
                Intent intent = new Intent(mContext, FBWalletAty.class);
                startActivity(intent);

                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 返回结果码为100时刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any returned result of 100 refreshes the home-task
        // query; every other result goes to the base class.
        if(resultCode==100){
            queryFlowWalletHomeTask();//刷新
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 流量钱包领取流量的popwindow
     */
    PopFBGetFlowTwo popFBGetFlow;
    private String mFlowNum="";
    private void showPopFBGetFlow() {
        // The popup receives this fragment and the balance captured by the home query; a new popup
        // is created on each tap, replacing the previous reference.
        popFBGetFlow = new PopFBGetFlowTwo(mContext, this, flowTotalNum);
        popFBGetFlow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 点击领流量后
     */
    public void afterGetFlowPop(String flowNum) {
        // The amount is kept in a field so a retry with tokenFlag 4 can resend the same claim.
        mFlowNum=flowNum;
        rechargeFlowOrder();
    }

    /**
     * 领取流量
     */
    private void rechargeFlowOrder() {
        // When no amount is set, nothing is sent and the loading indicator is never shown.
        if(!TextUtils.isEmpty(mFlowNum)){

            String url ="/lls/rechargeFlowOrder";
            Map<String, String> map = new HashMap<>();
            map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
            map.put("flowNum",mFlowNum);
            map.put("password","-1");

            showLoading(mContext);
            OkHttpTaskManager.addTask(url, map, new TaskHandler() {
                @Override
                public void taskResultSuccess(int code, String result) {
                    dismissLoading();

                    PersonaRegisterResult registerResult = null;
                    try {
                        Gson gson = GsonUtil.getInstance().buildGson();
                        registerResult = !(gson instanceof Gson)
                                ? gson.fromJson(result, PersonaRegisterResult.class)
                                : NBSGsonInstrumentation.fromJson(gson, result, PersonaRegisterResult.class);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (registerResult != null) {
                        if (registerResult.getResult().getCode() == 1) {
                            // The popup's own loading is cleared on code 1 and on other codes but
                            // not on 90000, so during re-login the popup keeps waiting.
                            popFBGetFlow.dismissLoading();
                            toast(registerResult.getResult().getMessage());
                            // Both the shown balance and mFlowNum are parsed as int: a balance of
                            // 500 and a claim of 100 display 400.
                            tv_BalanceNum.setText(String.valueOf(Integer.parseInt(tv_BalanceNum.getText().toString()) - Integer.parseInt(mFlowNum)));
                        } else if (registerResult.getResult().getCode() == 90000) {
                            //触发token队列
                            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                            // Flag 4 makes the token handler call rechargeFlowOrder again with the
                            // stored mFlowNum.
                            tokenFlag=4;
                        } else {
                            popFBGetFlow.dismissLoading();
                            toast(registerResult.getResult().getMessage());
                        }
                    }

                }

                @Override
                public void taskResultFail(int status, String result) {
                    dismissLoading();
                    // On a failed request both the page's and the popup's loading indicators are
                    // cleared, and no message is shown.
                    popFBGetFlow.dismissLoading();
                }
            });

        }
    }
}
