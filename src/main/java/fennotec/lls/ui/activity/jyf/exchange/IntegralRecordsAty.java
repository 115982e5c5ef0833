/*
 * Shows the logged-in user's points history in a pull-to-refresh list, with a total above it and a
 * prompt text for empty or failed results. Setup is split across onCreate (layout), findViewById
 * (view binding and the refresh listener) and initView (title, token handler, first query). The
 * query callbacks touch views bound in findViewById, so binding must happen before any query
 * result arrives. Every load, whether initial, pulled down or after re-login, goes through
 * queryIntegralLog, which either fills the list with a new adapter or shows the prompt. An
 * expired-token code starts a re-login, and mTokenHandler re-runs the query when it succeeds.
 */
package fennotec.lls.ui.activity.jyf.exchange;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import fennotec.lls.module.jyf.gold.IntRecordsListEntity;
import fennotec.lls.module.utils.PullToRefreshBase;
import fennotec.lls.module.utils.PullToRefreshListView;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.IntRecordsAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class IntegralRecordsAty extends BaseChildAty implements PullToRefreshBase.OnRefreshListener<ListView>{
    private Context mContext;
    private PullToRefreshListView lv_intRecordsList;
    private ListView lv_displayList;
    private View mFooterView;
    private TextView tv_intRecordsTotal, tv_Prompt;
    /**
     * Holds the most recently parsed response and is replaced on every successful query.
     */
    IntRecordsListEntity entity = null;
    /**
     * Created in initView before the first query, because the expired-token branch passes it to
     * the re-login helper.
     */
    private Handler mTokenHandler;
    private RelativeLayout rl_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_integral_records);
    }

    @Override
    protected void findViewById() {
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_Prompt = (TextView) findViewById(R.id.tv_Prompt);
        lv_intRecordsList = (PullToRefreshListView) findViewById(R.id.lv_intRecordsList);
        // Registering this activity routes pull-down gestures to onPullDownToRefresh, which
        // re-runs the whole query.
        lv_intRecordsList.setOnRefreshListener(this);
        lv_displayList = lv_intRecordsList.getRefreshableView();
        lv_displayList.setVerticalScrollBarEnabled(false);//去掉滚动条
        lv_displayList.setSelector(new ColorDrawable(0));//去掉点击是列表中出现黑色底色
        tv_intRecordsTotal = (TextView) findViewById(R.id.tv_intRecordsTotal);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.footer_listview, null);//列表底部视图
        // The footer is added with isSelectable false, so taps on it are not treated as item
        // clicks; on older Android versions footers had to be added before setAdapter, and the
        // adapter is only set later, in the query callback.
        lv_displayList.addFooterView(mFooterView, null, false);
        lv_displayList.setDividerHeight(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.integral_records);//标题
        initTokenHandler();
        queryIntegralLog();
    }

    private void queryIntegralLog() {
        showLoading();
        String url = "/lls/queryIntegralLog/{token}";
        // The token is read from the cache at call time and placed in the request path.
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        OkHttpTaskManager.addTask(url, new TaskHandler(){
            @Override
            public void taskResultSuccess(int action, String respData) {
                // Ending the pull-down state here and in the failure callback keeps the list from
                // staying stuck in its refreshing state.
                lv_intRecordsList.onPullDownRefreshComplete();
                dismissLoading();
                // 解析result
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(respData, IntRecordsListEntity.class);
                    // The total is set before the code check, so it updates whatever code the
                    // server returns.
                    tv_intRecordsTotal.setText(entity.getMessage());// 总额
                    if (entity.getResult().getCode() == 1) {
                        if (entity != null && entity.getIntegralList().size() > 0) {
                            lv_intRecordsList.setVisibility(View.VISIBLE);
                            IntRecordsAdp orderAdp = new IntRecordsAdp(mContext, entity.getIntegralList());
                            // A fresh adapter on each success replaces the old rows rather than
                            // appending to them.
                            lv_displayList.setAdapter(orderAdp);
                        } else {
                            tv_Prompt.setText(entity.getResult().getMessage());
                            tv_Prompt.setVisibility(View.VISIBLE);
                        }
                    } else if (entity.getResult().getCode() == 90000) {// token过期
                        // Nothing is shown here; the query runs again only when the re-login
                        // helper sends message 10001 to mTokenHandler.
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else if (entity.getResult().getCode() == 888) {// 没有积分日志
                        tv_Prompt.setVisibility(View.VISIBLE);
                        tv_Prompt.setText(entity.getResult().getMessage());
                    }
                } catch (Exception e) {
                    // Parse errors and missing fields are only logged, and the screen keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void taskResultFail(int errorNo, String description) {
                lv_intRecordsList.onPullDownRefreshComplete();//刷新完成(包括标识位的复位)
                // The list's visibility is left unchanged, so rows from an earlier successful load
                // stay on screen under the prompt.
                tv_Prompt.setText(description);
                tv_Prompt.setVisibility(View.VISIBLE);
                dismissLoading();
            }
        });
    }
    private void initTokenHandler() {
        // The no-argument Handler binds to the looper of the creating thread, here the UI thread,
        // since it is built in initView; only message 10001 triggers a reload and others are
        // ignored.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10001:// 重新登录成功
                        queryIntegralLog();
                        break;
                }
            }
        };
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        queryIntegralLog();
    }

    /**
     * Pull-up does nothing; the whole log arrives in one request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownReadyToRefresh(PullToRefreshBase<ListView> refreshView, float pullDownY) {

    }

    /*设置动态显示listview*/
    public void setListViewHeightBasedOnChildren(ListView myListView) {
        // Sums each row's measured height plus dividers so the ListView can be sized to show every
        // row; with three 100px rows and the divider height of 0 set in findViewById, the height
        // becomes 300. measure(0, 0) uses UNSPECIFIED specs so rows report their natural size, and
        // once a footer exists the adapter count includes it.
        ListAdapter mAdapter = myListView.getAdapter();
        if (mAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = mAdapter.getCount(); i < len; i++) { // mAdapter.getCount()返回数据项的数目
                View listItem = mAdapter.getView(i, null, myListView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            params.height = totalHeight + (myListView.getDividerHeight() * (mAdapter.getCount() - 1));
            myListView.setLayoutParams(params);
        }
    }
}
