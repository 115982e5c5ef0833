/*
 * Shows the user's orders: it requests them through FlowAcceptTasks, parses the JSON reply, and
 * then either fills the ListView through NewMyOrAdp or shows a message in the no-data area. Reply
 * codes starting with 5 open UserStatusExceptionAty instead. The adapter is handed this fragment,
 * so it can get a click listener for each row from onClickListener; tapping unsubscribe runs
 * withdraw, which picks a dialog by the order's unsubscribe flag. onCreateView sets mView and
 * findViewById resolves the view fields, and the reply callback needs both to have run.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.GoodsEntity;
import fennotec.lls.bean.sociality.QueryMyOrderList;
import fennotec.lls.bean.sociality.QueryMyOrderRltBody;
import fennotec.lls.bean.sociality.QueryMyOrderRltEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.FlowAcceptTasks;
import fennotec.lls.ui.adp.NewMyOrAdp;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.BaseDialogNew;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

public class Frag_MyOrder extends NewBaseFragment {
    private Context mContext;
    private Handler mHandler;
    private Handler mTokenHandler;
    private int tokenFlag;
    private NewMyOrAdp adapter;
    /**
     * Orders from the latest successful reply; the same list object is given to the adapter.
     */
    private List<QueryMyOrderList> packageList;
    private RelativeLayout rl_f_myorder_root;
    private ListView lv_myorder;
    private TextView tv_myorder_nodata;
    private LinearLayout ll_myorder_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // A null parent means the layout root's XML layout params are not resolved against the
        // container.
        mView = inflater.inflate(R.layout.aty_myorder, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        rl_f_myorder_root = (RelativeLayout) V.f(mView, R.id.rl_f_myorder_root);
        lv_myorder = (ListView) V.f(mView, R.id.lv_myorder);
        tv_myorder_nodata = (TextView) V.f(mView, R.id.tv_myorder_nodata);
        ll_myorder_nodata = (LinearLayout) V.f(mView, R.id.ll_myorder_nodata);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Each call sends a new request, and a successful reply with orders replaces the adapter.
        doQueryMyOrder();
    }

    @Override
    public void resetFragment() {

    }

    public void doQueryMyOrder() {
        FlowAcceptTasks.getInstance().doQueryMyOrder()
                .addTask(new TaskHandler() {
                    @Override
                    public void taskResultSuccess(int taskId, String json) {
                        QueryMyOrderRltEntity queryMyOrderRltEntity = null;
                        try {
                            // A parse failure is swallowed and leaves the entity null, so the
                            // callback then does nothing.
                            queryMyOrderRltEntity = SDKTools.parseJson(json, QueryMyOrderRltEntity.class);
                        } catch (Exception e) {
                        }
                        // Nothing happens when the head is missing or canNotHandleAsync() returns
                        // true, so the views are not touched in those cases.
                        if (null != queryMyOrderRltEntity && null != queryMyOrderRltEntity.getHead() && !canNotHandleAsync()) {
                            if (queryMyOrderRltEntity.getHead().getRespCode() == 0 && null != queryMyOrderRltEntity.getBody()) {
                                QueryMyOrderRltBody queryMyOrderRltBody = queryMyOrderRltEntity.getBody();
                                packageList = queryMyOrderRltBody.getPackageList();
                                // A null or empty list shows the fixed no-data text instead of an
                                // empty list.
                                if (null!=packageList && packageList.size() > 0) {
                                    adapter = new NewMyOrAdp(mContext, packageList, Frag_MyOrder.this);
                                    lv_myorder.setAdapter(adapter);
                                } else {
                                    showNoMsg("暂无订购数据。");
                                }
                            } else if (String.valueOf(queryMyOrderRltEntity.getHead().getRespCode()).startsWith("5")) {
                                // response codes starting with 5 signal a user status exception
                                startActivity(new Intent(mContext, UserStatusExceptionAty.class)
                                        .putExtra("errCode", queryMyOrderRltEntity.getHead().getRespCode()));
                            } else {
                                // Any other code reaches here, for example 3, or -5 (whose string
                                // starts with "-"). Code 0 with a null body also lands here, and
                                // the server's respMsg is shown in the no-data area.
                                showNoMsg(queryMyOrderRltEntity.getHead().getRespMsg());
                            }
                        }
                    }

                    // A failed request leaves the screen as it is.
                    @Override
                    public void taskResultFail(int taskId, String msg) {

                    }
                });
    }

    /**
     * Hides the list and shows the no-data layout with the given text.
     */
    private void showNoMsg(String msg) {
        tv_myorder_nodata.setText(msg);
        lv_myorder.setVisibility(View.GONE);
        ll_myorder_nodata.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a listener bound to one order. Only a tap on tv_Unsubscribe does anything; other ids
     * still pass through the enter and exit calls.
     */
    public View.OnClickListener onClickListener(QueryMyOrderList queryMyOrderList) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paired with onClickEventExit at the end, so both run for every clicked id.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.tv_Unsubscribe:
                        withdraw(queryMyOrderList);
                        // The VISIT_TD log is sent as soon as the dialog is opened, whatever the
                        // user then chooses.
                        CommonTasks.getInstance().uploadUserDataLog(
                                "VISIT_TD", "1");
                        break;
                    default:
                        break;

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }
    private void withdraw(QueryMyOrderList queryMyOrderList) {
        // Flag "1" gets a single-button information dialog. Any other value gets a cancel/confirm
        // dialog, and a null flag throws here.
        if(queryMyOrderList.getUnsubscribe().equals("1")){
            BaseDialogNew.getDialog(mContext, null, queryMyOrderList.getUnsubscribeDescription(),"确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else {
            // The dialog's width is changed below before it is shown, so it is built here and
            // shown later rather than with .show() inline.
            BaseDialogNew mBaseDialog = BaseDialogNew.getDialog(mContext, null, queryMyOrderList.getUnsubscribeDescription(), "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    GoodsEntity ge = new GoodsEntity();
                    // getGoodsId must hold a decimal long, or parseLong throws
                    // NumberFormatException inside the click handler.
                    ge.setId(Long.parseLong(queryMyOrderList.getGoodsId()));
                    ge.setShowName(queryMyOrderList.getGoodsName());
                    ge.setOfferInstId(queryMyOrderList.getOfferInstId());
                    ge.setAccNbr(SDKTools.phoneSafe(LLSCache.getInstance().getAppUserAccnbr()));

                }
            });
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = mBaseDialog.getWindow().getAttributes();
            // The width is set to 90% of the display, for example 1080 px gives (int) 972.0 = 972
            // px. The attributes are applied before show().
            p.width = (int) (d.getWidth() * 0.9);
            mBaseDialog.getWindow().setAttributes(p);
            mBaseDialog.show();
        }
    }
}
