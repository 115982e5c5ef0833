/*
 * Lists the functions the user has ordered and lets them unsubscribe one. initView queries the
 * server through SelfServiceTasks; a good response fills the list through MyOrderFuncAdp, while
 * errors or an empty list show a message in the no-data panel. Tapping unsubscribe on a row logs
 * an event and opens a PWFuncUnsubscribe popup, which is built once and reused. The popup's result
 * reloads the list on success and then opens UnsubscribeResultAty with the outcome.
 */
package fennotec.lls.ui.fgm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.MyOrderBusiness;
import fennotec.lls.bean.selfservice.MyOrderBusinessBean;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.CommonTasks;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.selfservice.MyOrderFuncAdp;
import fennotec.lls.ui.aty.selfservice.UnsubscribeResultAty;
import fennotec.lls.ui.wgt.PWFuncUnsubscribe;
import fennotec.lls.util.LLSCache;
import fennotec.lls.util.SDKTools;

/**
 * 说明： 我订购的功能
 */
public class FragMyOrderFunc extends NewBaseFragment {


    private ListView lv_my_order_func;
    private LinearLayout ll_my_order_func_nodata;
    private TextView tv_my_order_func_nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        // With a null parent, the layout's root uses default layout params instead of ones from
        // container.
        mView = inflater.inflate(R.layout.fragment_myorder_func, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        // All three lookups read mView, so this needs onCreateView to have run first.
        lv_my_order_func = (ListView) V.f(mView, R.id.lv_my_order_func);
        ll_my_order_func_nodata = (LinearLayout) V.f(mView, R.id.ll_my_order_func_nodata);
        tv_my_order_func_nodata = (TextView) V.f(mView, R.id.tv_my_order_func_nodata);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        // The first load starts here; the same query runs again after each successful unsubscribe.
        queryMyOrderBusiness();
    }


    private void queryMyOrderBusiness() {
        SelfServiceTasks.getInstance().queryMyOrderBusiness().addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int taskType, String response) {
                //解析
                MyOrderBusiness entity = null;
                try {
                    // Parse errors are swallowed, leaving entity null. The handler then returns
                    // below without touching any view, so a malformed response leaves the screen
                    // as it was.
                    entity = SDKTools.parseJson(response, MyOrderBusiness.class);
                } catch (Exception e) {

                }
                if (entity == null || entity.getHead() == null) {
                    return;
                }

                // Checked after parsing but before any view is touched, so a response arriving
                // after the fragment can no longer handle it is dropped.
                if (canNotHandleAsync()) {
                    return;
                }

                // A non-zero respCode or a missing body shows the server's respMsg in the no-data
                // panel.
                if (entity.getHead().getRespCode() != 0 || entity.getBody() == null) {
                    showNoMsg(entity.getHead().getRespMsg());
                } else {//成功
                    // Declared final so the unsubscribe callback can index this same list with the
                    // row position it gets.
                    final List<MyOrderBusinessBean> orderBusinessEvtList = entity.getBody().getOrderBusinessEvtList();

                    if (orderBusinessEvtList != null && orderBusinessEvtList.size() > 0) {
                        MyOrderFuncAdp adapter = new MyOrderFuncAdp(mContext, orderBusinessEvtList);
                        lv_my_order_func.setAdapter(adapter);
                        adapter.setOnUnsubscribe(new MyOrderFuncAdp.OnUnsubscribe() {
                            @Override
                            public void onUnsubscribe(int position) {

                                CommonTasks.getInstance().uploadUserDataLog("VISIT_TCYL_WDTC_TD","1");
                                // The position comes from the adapter built on this list, so it
                                // points at the row that was tapped.
                                showPopupUnsubscribe(orderBusinessEvtList.get(position));
                            }
                        });
                    } else {
                        showNoMsg("暂无数据");
                    }
                }

            }

            // GONE removes the list from the layout entirely, and the no-data panel takes its
            // place.
            private void showNoMsg(String msg) {
                lv_my_order_func.setVisibility(View.GONE);
                ll_my_order_func_nodata.setVisibility(View.VISIBLE);
                tv_my_order_func_nodata.setText(msg);
            }

            @Override
            public void taskResultFail(int taskType, String response) {
                // A failed request shows a fixed failure text in the no-data panel.
                showNoMsg("查询失败");
            }
        });

    }

    /**
     * Built on first use and kept for later unsubscribes; only its content, account and function
     * id change per item.
     */
    PWFuncUnsubscribe popup ;
    private void showPopupUnsubscribe(MyOrderBusinessBean myOrderBusinessBean) {
        if (popup == null) {
            popup = new PWFuncUnsubscribe(mContext, new PWFuncUnsubscribe.FuncUnsubscribeResult() {
                @Override
                public void unsubscribeResult(boolean isSuccess, String resultMsg) {
                    // The result is ignored when the fragment can no longer handle it, so no
                    // reload, dismissal or navigation happens.
                    if (canNotHandleAsync()) {
                        return;
                    }
                    if (isSuccess) {
                        // Only a success reloads the list. Both outcomes then release and dismiss
                        // the popup and open the result screen with the flag and message as
                        // extras.
                        queryMyOrderBusiness();//已经退订 ， 刷新最新列表
                    }
                    if (popup != null) {
                        popup.release();
                        popup.dismiss();
                    }


                    //去退订结果页
                    Intent intent = new Intent(mContext, UnsubscribeResultAty.class);
                    intent.putExtra("oprate_result", isSuccess);
                    intent.putExtra("oprate_msg", resultMsg);
                    mContext.startActivity(intent);
                }
            });
        }

        popup.setUnsubscribeContent(myOrderBusinessBean.getBusinessName());
        popup.setUnsubscribeAccount(LLSCache.getInstance().getAppUserAccnbr());
        popup.setUnsubscribeFuncId(myOrderBusinessBean.getServId());

        // Anchored to the fragment's root layout at bottom centre with zero offset.
        popup.showAtLocation((View) mView.findViewById(R.id.rl_my_order_func_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reused popup is released when the fragment detaches, but the field keeps its
        // reference.
        if (popup != null) {
            popup.release();
        }
    }

    @Override
    public void resetFragment() {

    }
}
