/*
 * Shows received flow-wallet entries page by page, along with summary figures, loading the next
 * page when the list is scrolled to its bottom. queryFlowWalletList requests page nowPage with
 * type "1" and fills the summary views from flowCount. On page 1 it builds the adapter; on later
 * pages it appends to mReceivedList. onScroll raises nowPage and requests again while no request
 * is running and nowPage is below totalPage. A result code of 90000 sets tokenFlag and starts
 * LoginOutTimeUtil.login with mTokenHandler, whose 0x2711 case repeats the request for the current
 * page.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListModel;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.flowbag.FBDetailAty;
import fennotec.lls.ui.adapter.flowbag.QueryFlowWalletListAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

public class FragFB_Received extends BaseFragment implements AbsListView.OnScrollListener {
    private View view;
    private Context mContext;
    private LinearLayout ll_information1;
    private ListView lv_fb_received;//流量红包已领取列表
    private TextView tv_fb_showyear1;//年份
    private TextView tv_fb_receivednum1;//已领次数
    private TextView tv_fb_sentoutnum1;//分享次数
    private BaseTextView tv_fb_sumreceived1;//已领流量数
    private BaseTextView tv_fb_sumsentout1;//已分享流量数
    /**
     * Set to 1 on a 90000 result and never reset, so every later 0x2711 message reloads the
     * current page.
     */
    private int tokenFlag;
    private QueryFlowWalletListAdapter mQueryFlowWalletListAdapter;//钱包请求数据适配器
    /**
     * Points at the list object from the page-1 response; later pages are appended to it in place.
     */
    private List<QueryFlowWalletListEntity> mReceivedList;//已领取列表
    private TextView unit1, unit2;
    private TextView src1, src2;
    /**
     * Starts at 0, so the first request asks for page "0"; after that it holds whichever page
     * number the server reports.
     */
    private int nowPage;
    private int totalPage;
    /**
     * Raised together with the loading spinner and lowered in both callbacks; onScroll checks it
     * so that only one page request runs at a time.
     */
    private boolean isLoading;//是否有请求正在进行
    private Handler mTokenHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mContext = getActivity();
        view = inflater.inflate(R.layout.aty_fb_received, null);
        findViewById();
        initView();

        return view;
    }

    private void findViewById() {
        ll_information1 = (LinearLayout) V.f(view, R.id.ll_information1);
        lv_fb_received = (ListView) V.f(view, R.id.lv_fb_received);
        tv_fb_showyear1 = (TextView) V.f(view, R.id.tv_fb_showyear1);
        tv_fb_receivednum1 = (TextView) V.f(view, R.id.tv_fb_receivednum1);
        tv_fb_sentoutnum1 = (TextView) V.f(view, R.id.tv_fb_sentoutnum1);
        tv_fb_sumreceived1 = (BaseTextView) V.f(view, R.id.tv_fb_sumreceived1);
        tv_fb_sumsentout1 = (BaseTextView) V.f(view, R.id.tv_fb_sumsentout1);
        unit1 = (TextView) V.f(view, R.id.unit1);
        unit2 = (TextView) V.f(view, R.id.unit2);
        src1 = (TextView) V.f(view, R.id.src1);
        src2 = (TextView) V.f(view, R.id.src2);
    }

    private void initView() {
        ll_information1.setBackgroundColor(getResources().getColor(R.color.transparent_half_6f));
        // The handler is created before the first request, so a 90000 result always has it to pass
        // to login.
        initTokenHandler();
        //查询流量钱包列表
        queryFlowWalletList(String.valueOf(nowPage));
    }

    // 判断token失效handler
    private void initTokenHandler() {
        // Bound to the looper of the thread running onCreateView, so the retry runs on the UI
        // thread.
        mTokenHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x2711:
                        // Acts only once a 90000 result has set tokenFlag.
                        if (tokenFlag == 1) {
                            //查询流量钱包列表
                            queryFlowWalletList(String.valueOf(nowPage));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //查询流量钱包列表
    private void queryFlowWalletList(final String nowPages) {
        // The token, the type "1" and the page number go into the path instead of as parameters;
        // the token comes from AppCache's stored login info.
        String url = "/lls/queryFlowWalletList/{token}/{type}/{nowPager}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
        url = url.replace("{type}", "1");
        url = url.replace("{nowPager}", nowPages);
        showLoading(mContext);
        isLoading = true;
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                isLoading = false;
                QueryFlowWalletListModel entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, QueryFlowWalletListModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When parsing fails, entity stays null and the screen is left unchanged.
                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {
                        // nowPage and totalPage take the server's page info, so the branch below
                        // uses the page number the server reports, not the one requested. Example:
                        // requesting "0" and getting nowPager 1 with totalPage 3 builds the
                        // adapter.
                        QueryFlowPageEntity page = entity.getPage();
                        if (page != null) {
                            nowPage = page.getNowPager();
                            totalPage = page.getTotalPage();
                        }
                        // The summary views are refreshed on every successful page, not only the
                        // first.
                        tv_fb_showyear1.setText(entity.getFlowCount().getYear());
                        tv_fb_receivednum1.setText(entity.getFlowCount().getReceiveCntMsg());
                        tv_fb_sumreceived1.setText(entity.getFlowCount().getReceiveNumMsg());
                        tv_fb_sentoutnum1.setText(entity.getFlowCount().getSendCntMsg());
                        tv_fb_sumsentout1.setText(entity.getFlowCount().getSendNumMsg());
                        unit1.setText(entity.getFlowCount().getUnit());
                        unit2.setText(entity.getFlowCount().getUnit());
                        src1.setText(entity.getFlowCount().getSrc());
                        src2.setText(entity.getFlowCount().getSrc());
                        // An empty or missing list changes only the summary; on page 1 that means
                        // no adapter and no scroll listener get set, so paging never starts.
                        if (entity.getList() != null && entity.getList().size() > 0) {
                            if (nowPage == 1) {
                                mReceivedList = entity.getList();
                                mQueryFlowWalletListAdapter = new QueryFlowWalletListAdapter(mContext, entity);
                                lv_fb_received.setAdapter(mQueryFlowWalletListAdapter);
                                lv_fb_received.setOnScrollListener(FragFB_Received.this);
                            } else {
                                mReceivedList.addAll(entity.getList());
                                mQueryFlowWalletListAdapter.notifyDataSetChanged();
                            }
                            // The item listener is replaced on each loaded page; it reads
                            // mReceivedList by position, so it covers every page appended so far.
                            lv_fb_received.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
                                    Intent intent = new Intent(mContext, FBDetailAty.class);
                                    intent.putExtra("sendId", mReceivedList.get(position).getId());
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    } else if (entity.getResult().getCode() == 90000) {
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                isLoading = false;
                // Steps back only when the failed request was for the current page and that page
                // is past the first. Example: a failure on "3" with nowPage 3 sets nowPage to 2,
                // so the next scroll to the bottom asks for 3 again.
                if (nowPage > 1 && nowPages.equals(String.valueOf(nowPage))) {
                    nowPage = nowPage - 1;
                }
                toast(result);
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int s) {
    }

    //滑动到底部时加载下一页
    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        if (view != null) {
            // Fires only when the last item is visible and its bottom meets the list's bottom
            // edge, only while pages remain and no request is in progress.
            if (first + count == total) {
                View v = view.getChildAt(view.getChildCount() - 1);
                if (v != null && view.getBottom() == v.getBottom() && nowPage < totalPage && !isLoading) {
                    //查询流量钱包列表
                    nowPage = nowPage + 1;
                    queryFlowWalletList(String.valueOf(nowPage));
                }
            }
        }
    }


}
