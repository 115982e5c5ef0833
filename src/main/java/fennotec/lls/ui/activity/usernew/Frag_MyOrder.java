/*
 * Shows the logged-in user's ordered traffic packages in a list and handles unsubscribing from
 * them. When the view is created it registers itself with the hosting pager at position 1, then
 * requests the package list with the cached login token. A success code fills the list through
 * NewMyOrAdapter, which gets this fragment so it can ask for per-row click listeners. A
 * token-expired code starts a re-login whose handler repeats the request, and any other code shows
 * the server message in place of the list. Pressing unsubscribe opens either an information dialog
 * or a confirmation dialog, and confirming hands a GoodsEntity to DealFlowUnsubscribeNew.
 */
package fennotec.lls.ui.activity.usernew;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.bean.base.GoodsEntity;
import fennotec.lls.bean.base.MyTrafficEntity;
import fennotec.lls.bean.base.RetMyTrafficEntity;
import fennotec.lls.model.jay.UserEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.activity.user.DealFlowUnsubscribeNew;
import fennotec.lls.ui.adapter.NewMyOrAdapter;
import fennotec.lls.ui.widget.CustomViewPager;
import fennotec.lls.ui.widget.MyListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.util.ToolsUtil;
import fennotec.lls.base.V;
import fennotec.lls.ui.wgt.BaseDialogNew;

public class Frag_MyOrder extends BaseFragment {
    private Context mContext;
    private View view;
    private NewMyOrAdapter adapter;
    private Handler mHandler, mTokenHandler;
    private MyListView lv_myorder;
    private ArrayList<MyTrafficEntity> myTrafficEntityList;
    /**
     * Set to 1 once a re-login has been started; the token handler repeats the request only while
     * it is 1, and nothing resets it, so every later 10001 message also repeats it.
     */
    private int tokenFlag;
    private TextView tv_myorder_nodata;
    private UserEntity userEntity;
    /**
     * Pager that hosts this fragment; it comes either from the constructor or from the container
     * in onCreateView.
     */
    private CustomViewPager vp;

    public Frag_MyOrder() {
    }

    public Frag_MyOrder(CustomViewPager vp) {
        this.vp = vp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the root's layout_ attributes are not applied here.
        view = inflater.inflate(R.layout.aty_myorder, null);
        // With the no-argument constructor vp is still null, so the container is used when it is a
        // CustomViewPager; otherwise registration is skipped.
        if (vp == null && container instanceof CustomViewPager) {
            vp = (CustomViewPager) container;
        }
        if (vp != null) {
            // Associates this inflated view with page position 1 of the pager.
            vp.setObjectForPosition(view, 1);
        }
        findViewById();
        initView();
        return view;
    }

    private void findViewById() {
        lv_myorder = (MyListView) V.f(view, R.id.lv_myorder);
        tv_myorder_nodata = (TextView) V.f(view, R.id.tv_myorder_nodata);
    }

    private void initView() {
        // The token handler must exist before the first request, because a 90000 reply passes it
        // to the login call.
        initTokenHandler();
        initMyOrder();
        // userEntity is read only by the unsubscribe confirmation, which runs later on a click, so
        // reading it after the request starts is enough.
        userEntity = AppCache.getInstance(mContext).getLoginInfo();
    }

    private void initTokenHandler() {
        // A Handler built with no arguments binds to the calling thread's Looper, here the one
        // running onCreateView, so handleMessage runs on that thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 10001 arriving after a re-login was started repeats the package
                // request.
                if (msg.what == 10001 && tokenFlag == 1) {
                    initMyOrder();
                }
            }
        };
    }

    /**
     * 功能说明：我的订单
     */
    public void initMyOrder() {
        // The token is substituted on every call, so a request repeated after re-login uses the
        // refreshed token.
        String url = "/lls/newUserFlowPackage/{token}";
        // 更新URL 用户token更新
        url = url.replace("{token}", AppCache.getInstance(mContext)
                .getLoginInfo().getToken());
        // Both callbacks dismiss this loading indicator.
        showLoading(mContext);
        OkHttpTaskManager.addTask(url, new TaskHandler() {

            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                RetMyTrafficEntity retMyTrafficEntity = null;
                // If parsing throws, the entity stays null, so the reply is ignored apart from
                // dismissing the loading indicator.
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    retMyTrafficEntity = NBSGsonInstrumentation
                            .fromJson(gson, result,
                                    RetMyTrafficEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (retMyTrafficEntity != null) {
                    if (retMyTrafficEntity.getResult().getCode() == 1) {
                        myTrafficEntityList = retMyTrafficEntity.getPackageList();
                        // A new adapter is built on each success, which replaces the whole list;
                        // neither view's visibility is changed on this path.
                        adapter = new NewMyOrAdapter(
                                mContext, myTrafficEntityList,
                                Frag_MyOrder.this);
                        lv_myorder.setAdapter(adapter);
                    } else if (retMyTrafficEntity.getResult().getCode() == 90000) {
                        // 当code=90000时token失效，需要重新登陆后再请求
                        LoginOutTimeUtil
                                .getInstance(mContext)
                                .login(mTokenHandler);
                        tokenFlag = 1; // 重新登录成功后由 mTokenHandler 重新请求
                    } else {
                        // 设置 没有数据时的提示
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dip2px(mContext, 270));
                        tv_myorder_nodata.setGravity(Gravity.CENTER);
                        tv_myorder_nodata.setLayoutParams(lp);
                        tv_myorder_nodata.setVisibility(View.VISIBLE);
                        tv_myorder_nodata.setText(retMyTrafficEntity
                                .getResult().getMessage());
                        lv_myorder.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                // On failure the result text is shown to the user as a toast.
                toast(result);
            }
        });
    }

    /**
     * @param myTrafficEntity 功能说明：按钮监听事件 
     */
    public View.OnClickListener onClickListener(final MyTrafficEntity myTrafficEntity) {
        // Builds a separate listener for each entity, so each adapter row acts on its own package.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole handler, so the exit call must
                // stay after the switch.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    // Only the unsubscribe view is handled; clicks on any other view are ignored.
                    case R.id.tv_Unsubscribe:
                        DataCollectionUtil.getInstance(mContext, "WDLL_TD", "2").dataCollection();
                        // 判断是否可退订
                        withdraw(myTrafficEntity);

                        break;
                    default:
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * 退订流程
     * 
     * @param myTrafficEntity
     */
	private void withdraw(final MyTrafficEntity myTrafficEntity) {
        // When isFlag is 0, the entity's message is shown with a single OK button that only closes
        // the dialog; any other value leads to the confirmation path.
        if (myTrafficEntity.getIsFlag() == 0) {
            BaseDialogNew
                    .getDialog(mContext, null, myTrafficEntity.getMsg(),
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        } else {
            // Two-button dialog: cancel records an event and cancels the dialog, while confirm
            // records a different event, closes the dialog and starts the unsubscribe.
            BaseDialogNew mBaseDialog = BaseDialogNew
                    .getDialog(mContext, null, myTrafficEntity.getMsg(), "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    DataCollectionUtil.getInstance(mContext,
                                            "WDLL_WL_QX", "2").dataCollection();
                                    dialog.cancel();
                                }
                            }, "确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    DataCollectionUtil.getInstance(mContext,
                                            "WDLL_WL_TD", "2").dataCollection();
                                    dialog.dismiss();
                                    GoodsEntity goodsEntity = new GoodsEntity();
                                    goodsEntity.setId(myTrafficEntity.getId());
                                    goodsEntity.setShowName(myTrafficEntity
                                            .getName());
                                    // 退订流量包
                                    goodsEntity.setAccNbr(ToolsUtil
                                            .phoneSafe(userEntity.getName()));
                                    // Receives this fragment and mHandler along with the goods
                                    // entity.
                                    DealFlowUnsubscribeNew dfun = new DealFlowUnsubscribeNew(
                                            3, mContext, goodsEntity, Frag_MyOrder.this,
                                            mHandler);
                                    // Any exception while showing the dialog is printed and
                                    // swallowed; the confirmation dialog has already been
                                    // dismissed at that point.
                                    try {
										dfun.showDealWithDialog("");
									} catch (Exception e) {
										e.printStackTrace();
									}
                                }
                            });
            WindowManager windowManager =  getActivity().getWindowManager();  
            Display display = windowManager.getDefaultDisplay();  
            WindowManager.LayoutParams lp = mBaseDialog.getWindow().getAttributes();  
            // Width is 90% of the display width, for example 1080 px gives 972 px; it is applied
            // before show so the dialog opens at that size.
            lp.width = (int) (display.getWidth() * 0.9); //设置宽度  
            mBaseDialog.getWindow().setAttributes(lp);  
            mBaseDialog.show();
        }
    }

}
