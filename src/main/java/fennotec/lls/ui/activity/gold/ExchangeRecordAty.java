/*
 * Shows a paged list of gold exchange records with pull-to-refresh and scroll-to-load-more.
 * initView sets the title, builds the re-login handler and requests page 1. Each response either
 * replaces the list (page 1) or appends to it (later pages), and marks the adapter as finished
 * once the last page has arrived. nowPager and isNextPage hold the paging state shared by the
 * scroll listener, the refresh callback and the response handler. If the server answers with code
 * 90000, a login is started and the same query is repeated once the handler is called back.
 */
package fennotec.lls.ui.activity.gold;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.module.jyf.gold.FlowExchangeEntity;
import fennotec.lls.module.jyf.gold.FlowExchangeListEntity;
import fennotec.lls.module.jyf.share.ShareConfigEntity;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.GoldExchangeAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;
import fennotec.lls.util.dialog.DialogShare;

/**
 * 金币兑换记录
 */
public class ExchangeRecordAty extends BaseChildAty implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout srlayout_goldlist;
    private RecyclerView rv_exchangelist;
    private TextView tv_PlusTotal, tv_minusTotal,tv_nullData;
    /**
     * Next page to request, starting at 1; it is incremented only after a successful, non-empty
     * page, and onRefresh sets it back to 1.
     */
    private long nowPager = 1;
    /**
     * Becomes false once the last page has loaded; queryFlowExchangeOrder then only hides the
     * spinner and sends no request.
     */
    private boolean isNextPage = true;
    /**
     * Backs the adapter: page 1 replaces this reference, and later pages are appended to the same
     * list so the existing adapter sees them.
     */
    private ArrayList<FlowExchangeListEntity> mFlowList;
    private GoldExchangeAdp adapter;
    Context mContext;
    private ShareConfigEntity mShareConfig = null;
    private DialogShare mDialogShare = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_goldlist);
    }

    private Handler mTokenHandler;
    /**
     * Set to 1 before a login is started, so the handler knows the query has to be repeated
     * afterwards.
     */
    private int tokenFlag = 0;
    FlowExchangeEntity flowExchangeEntity = null;

    @Override
    protected void findViewById() {
        srlayout_goldlist = V.f(this, R.id.srlayout_goldlist);
        rv_exchangelist = V.f(this, R.id.rv_goldList);
        tv_PlusTotal = V.f(this, R.id.tv_PlusTotal);
        tv_nullData = V.f(this, R.id.tv_nullData);
    }

    private LinearLayoutManager mLayoutManager = null;

    @Override
    protected void initListener() {
        mLayoutManager = new LinearLayoutManager(mContext);
        rv_exchangelist.setLayoutManager(mLayoutManager);
        rv_exchangelist.setItemAnimator(new DefaultItemAnimator());
        rv_exchangelist.addOnScrollListener(mOnScrollListener);
        srlayout_goldlist.setOnRefreshListener(this);
        srlayout_goldlist.setColorSchemeResources(R.color.base_blue, R.color.base_blue, R.color.base_blue, R.color.base_blue);
        srlayout_goldlist.setDistanceToTriggerSync(400);
        srlayout_goldlist.setProgressBackgroundColor(R.color.base_gray);
    }

    @Override
    protected void initView() {
        setActivityTitle("金币兑换记录");
        initTokenHandler();
        queryFlowExchangeOrder();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll so the idle check below uses the most recent last visible
        // position.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops on the final adapter position. For example,
            // with getItemCount() of 11 it fires once position 10 is visible and the adapter
            // reports its footer as shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && adapter.isShowFooter()) {
                queryFlowExchangeOrder();
            }
        }
    };

    private void initTokenHandler() {
        // Created during initView, so it handles messages on the thread running the activity's
        // setup; it is passed to the login helper below.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // After login, message 10001 with tokenFlag 1 reruns the query with the
                    // unchanged nowPager, so the same page is fetched again.
                    case 10001:
                        if (tokenFlag == 1) {
                            queryFlowExchangeOrder();
                        } else if (tokenFlag == 2) {

                        }

                        break;
                }
            }
        };
    }

    private void queryFlowExchangeOrder() {
        if (!isNextPage) {
            dismissSwipeLoading(srlayout_goldlist);
            return;
        }
        String url = "/lls/queryFlowExchangeOrder/{token}/{nowPager}";
        LogUtils.e("nowPager", "" + nowPager);
        // Fills the path template with the cached login token and the page number; for page 3 the
        // last path segment becomes 3.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{nowPager}", String.valueOf(nowPager));
        // The swipe spinner is shown only for the first page, so load-more requests do not trigger
        // it.
        if (nowPager == 1) {
            showSwipeLoading(srlayout_goldlist);
        }
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissSwipeLoading(srlayout_goldlist);
                try {
                    Gson gson_test = GsonUtil.getInstance().buildGson();
//# 通过GsonUtil重写了Gson
                    flowExchangeEntity = gson_test.fromJson(result, FlowExchangeEntity.class);
                    if (flowExchangeEntity != null) {
                        // The response message goes into the totals text before the result code is
                        // checked.
                        tv_PlusTotal.setText(flowExchangeEntity.getMessage());
                        if (flowExchangeEntity.getResult().getCode() == 1) {
                            ArrayList<FlowExchangeListEntity> listEntities = flowExchangeEntity.getFlowExchangeList();
                            if (listEntities != null && listEntities.size() > 0) {
                                // A first page builds a new adapter, which also clears a no-more
                                // state left over from an earlier refresh.
                                if (nowPager == 1) {
                                    mFlowList = listEntities;
                                    adapter = new GoldExchangeAdp(mContext, mFlowList);
                                    rv_exchangelist.setAdapter(adapter);
                                } else {
                                    mFlowList.addAll(listEntities);
                                    adapter.notifyDataSetChanged();
                                }
                                // For example, with totalPage 3 the third page sets isNextPage to
                                // false and switches the adapter to its no-more state, and
                                // nowPager then becomes 4.
                                if (nowPager >= flowExchangeEntity.getPage().getTotalPage()) {
                                    isNextPage = false;
                                    adapter.setBOOL_NO_MORE(true);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    isNextPage = true;
                                }
                                nowPager++;
                            } else {
                                // An empty page hides the list and shows the empty-data text.
                                // Removing the scroll listener stops any further load-more calls;
                                // this also happens when a later page comes back empty.
                                rv_exchangelist.removeOnScrollListener(mOnScrollListener);
                                srlayout_goldlist.setVisibility(View.INVISIBLE);
                                tv_nullData.setVisibility(View.VISIBLE);
                            }
                        } else if (flowExchangeEntity.getResult().getCode() == 90000) {
                            tokenFlag = 1;
                            LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                        } else {
                            toast(flowExchangeEntity.getResult().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while parsing or reading the response, such as a
                    // missing result or page object, ends up here as a single toast.
                    toast("数据解析出错了");
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                dismissSwipeLoading(srlayout_goldlist);
                toast(result);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting both fields first lets the guard pass and makes the response replace the list
        // with a new adapter.
        nowPager = 1;
        isNextPage = true;
        queryFlowExchangeOrder();
    }
}
