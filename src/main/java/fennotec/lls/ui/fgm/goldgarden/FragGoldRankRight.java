/*
 * Shows a paged ranking list fetched through GoldParkTasks.gardenCityRank, 20 entries per request.
 * initView loads page 1. Each successful page is appended to rankListTotal, and setLvGPRanking
 * either builds the adapter, attaching the item-click and scroll listeners once, or refreshes it.
 * Scrolling to the real bottom raises queryPage and requests the next page, guarded by isLoading
 * and totalPage; a failed request rolls queryPage back. The adapter is given this fragment, and
 * myOnClickListener routes its praise view to doPraise, while item clicks open GoldParkAty for the
 * listed user.
 */
package fennotec.lls.ui.fgm.goldgarden;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.bean.goldgarden.GardenRankTopRltEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.GoldParkTasks;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.goldgarden.GoldRankLeftAdp;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class FragGoldRankRight extends NewBaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private TextView tv_goldrank_tips;//有无数据
    private ListView lv_goldrank_right;//小区、流量排行数据
    private ArrayList<GardenRankBean> rankListTotal = null;//数据
    /**
     * One-based page to request next; raised before each scroll load and lowered again if that
     * load fails, so a retry asks for the same page.
     */
    private int queryPage = 1;//默认1
    /**
     * Taken from each successful response; once queryPage exceeds it, onScroll stops requesting.
     */
    private int totalPage = 1;//总页数
    private GoldRankLeftAdp gpRankingAdp = null;//数据适配器
    private View mFooterView;//尾部
    /**
     * True from the start of a page request until either callback runs, so repeated onScroll
     * events during a request do not start overlapping loads.
     */
    private boolean isLoading = false;//请求中

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the fragment view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.f_goldrank_right, null, false);
        }
        return mView;
    }

    @Override
    public void findViewById() {
        lv_goldrank_right = (ListView) V.f(mView, R.id.lv_goldrank_right);
        tv_goldrank_tips = (TextView) V.f(mView, R.id.tv_goldrank_tips);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        gardenCityRank();//小区、流量排行数据
    }

    @Override
    public void resetFragment() {
    }

    /**
     * 小区、流量排行数据
     */
    private void gardenCityRank() {
        isLoading = true;
        // Page size 20.
        GoldParkTasks.getInstance().gardenCityRank(queryPage, 20).addTask(new TaskHandler() {

            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                isLoading = false;
                GardenRankTopRltEntity parseJson = SDKTools.parseJson(result, GardenRankTopRltEntity.class);
                if (parseJson != null) {
                    // A response with a nonzero code or no body changes nothing on screen;
                    // isLoading has already been cleared, so scrolling can retry.
                    if(parseJson.getHead().getRespCode() == 0 && parseJson.getBody()!=null){
                        totalPage = parseJson.getBody().getPageResponse().getTotalPage();//总页数
                        ArrayList<GardenRankBean> list = parseJson.getBody().getList();//数据
                        if(list!=null && list.size()>0){
                            if(rankListTotal == null){
                                rankListTotal = new ArrayList<GardenRankBean>();//数据
                            }
                            // Pages are appended in arrival order into the same list the adapter
                            // holds, so notifyDataSetChanged is enough to show them.
                            rankListTotal.addAll(list);//数据总量
                            setLvGPRanking();
                        }else{
                            // An empty first page leaves rankListTotal null or empty, so
                            // setLvGPRanking shows the no-data tip; an empty later page past
                            // totalPage adds the no-more footer.
                            if(queryPage == 1){
                                setLvGPRanking();
                            }else if(queryPage > totalPage){
                                addFooterView(lv_goldrank_right);
                            }
                        }
                    }
                } else {
                    toast("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
                if (queryPage > 1) {
                    queryPage -= 1;
                }
                isLoading = false;
            }
        });
    }

    /**
     * The footer view is inflated once and cached in mFooterView.
     */
    private void addFooterView(ListView listView) {
        if (mFooterView == null) {
            mFooterView = getFooterView();
        }
        listView.addFooterView(mFooterView);
    }

    private View getFooterView() {
        return getActivity().getLayoutInflater().inflate(R.layout.v_listview_nomore, null);
    }

    /**
     * 列表有无数据
     */
    private void setLvGPRanking() {
        boolean isShowData = rankListTotal != null && rankListTotal.size() > 0;
        lv_goldrank_right.setVisibility(isShowData ? View.VISIBLE : View.INVISIBLE);//数据列表
        tv_goldrank_tips.setVisibility(isShowData ? View.INVISIBLE : View.VISIBLE);//无数据
        if (isShowData) {
            // The adapter and both listeners are set up only once the first non-empty page
            // arrives, so scroll loading cannot start before there is data.
            if (gpRankingAdp == null) {
                gpRankingAdp = new GoldRankLeftAdp(mContext, this, rankListTotal);
                lv_goldrank_right.setAdapter(gpRankingAdp);
                lv_goldrank_right.setOnItemClickListener(this);//条目点击事件
                lv_goldrank_right.setOnScrollListener(this);
            } else {
                gpRankingAdp.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built per row for the adapter; only a click on the praise view triggers doPraise with that
     * row's user id and position.
     */
    public View.OnClickListener myOnClickListener(final GardenRankBean gardenRankBean, final int position) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.iiv_gp_ranking_r://右上角点赞
                        doPraise(gardenRankBean.getUserId(), position);
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * 点赞
     * 用户点赞接口
     */
    private void doPraise(String userId, final int position) {
        // The loading indicator stays up until either callback dismisses it.
        showLoading(mContext);
        SocialityTasks.getInstance().doPraise(userId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();

                BaseResult baseResult = null;

                // A parse exception is swallowed, leaving baseResult null, so nothing further
                // happens.
                try {
                    baseResult = SDKTools.parseJson(result, BaseResult.class);
                } catch (Exception e) {
                }

                if (baseResult != null) {
                    if (baseResult.getHead().getRespCode() == 0) {
                        // On success the row at the captured position is marked "E" and the whole
                        // list is redrawn.
                        rankListTotal.get(position).setIsSendApplication("E");//是否给某人点赞  E点赞   D非点赞
                        gpRankingAdp.notifyDataSetChanged();
                    } else {
                        toast(baseResult.getHead().getRespMsg());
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);

        // With the footer added after the items, a click at position equal to the item count is
        // the footer row and is ignored.
        if (position == rankListTotal.size()) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }

        GardenRankBean entity = rankListTotal.get(position);
        //点击条目进入果园
        if (rankListTotal != null && rankListTotal.size() > 0) {

            // The user's own entry does not open anything.
            if ("E".equals(entity.getIsMyself())) {//此用户是我自己
                NBSActionInstrumentation.onItemClickExit();
                return;
            }

            // Both branches open GoldParkAty with request code 202; they differ only in the
            // isFriend flag, true when getIsFriend is "E".
            if (!"E".equals(entity.getIsFriend())) {
                this.startActivityForResult(
                        new Intent(mContext, GoldParkAty.class)
                                .putExtra("visitId", entity.getUserId())//上榜人Id
                                .putExtra("nickName", entity.getNickName())
                                .putExtra("isFriend", false), //isFriend E是好友  D不是好友
                        202);
            } else {
                this.startActivityForResult(
                        new Intent(mContext, GoldParkAty.class)
                                .putExtra("visitId", entity.getUserId())
                                .putExtra("nickName", entity.getNickName())
                                .putExtra("isFriend", true),
                        202);
                entity.setHasPickedFruit("D");
            }

            // Whichever branch ran, the row is marked "D" and only that row is redrawn through
            // updateItem.
            rankListTotal.get(position).setHasPickedFruit("D");//此次已摘
            gpRankingAdp.updateItem(lv_goldrank_right, position);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //判断ListVIew滑到获取不到字控件(就是滑倒了底部)
        if (view != null) {
            // The last adapter position is visible when first plus visible equals total, for
            // example 15 + 5 = 20; the next check also requires the last child's bottom to meet
            // the list's bottom.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                View lastItemView = view.getChildAt(view.getChildCount() - 1);
                if (lastItemView != null && view.getBottom() == lastItemView.getBottom()) {
                    LogUtils.e("========ScrollView 已经滑动到底部 =============");
                    // Example: with totalPage 3 and page 3 loaded, the next bottom scroll still
                    // requests page 4; an empty page 4 adds the footer, and later scrolls only log
                    // because 4 > 3.
                    if (queryPage > totalPage) {
                        LogUtils.e("queryPage [" + queryPage + "] > totalPage [" + totalPage + "]，不能再次刷新");
                    } else if (!isLoading) {
                        queryPage += 1;
                        showLoading(mContext);
                        gardenCityRank();
                    }
                }
            }
        }
    }
}
