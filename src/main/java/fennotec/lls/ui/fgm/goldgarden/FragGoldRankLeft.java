/*
 * Shows a paged friend ranking in a ListView, requesting one page at a time and appending each
 * page to one list that the adapter reads. initView requests page 1. Once data arrives,
 * setLvGPRanking builds the adapter and attaches the scroll listener, and from then on onScroll
 * requests the next page when the last row reaches the bottom. queryPage, totalPage and isLoading
 * are shared between the request callbacks and onScroll to prevent duplicate or out-of-range
 * loads. A footer row is added when paging runs past the end or the server returns a non-5 error
 * code.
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
import fennotec.lls.bean.goldgarden.GardenRankBean;
import fennotec.lls.bean.goldgarden.GardenRankTopRltEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.GoldParkTasks;
import fennotec.lls.ui.adp.goldgarden.GoldRankRightAdp;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.aty.sociality.UNNearbyNewAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.util.LogUtils;
import fennotec.lls.util.SDKTools;

@NBSInstrumented
public class FragGoldRankLeft extends NewBaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener{
    private ListView lv_goldrank_left;
    private View mFooterView;
    private TextView tv_goldrank_tips;

    /**
     * Holds all loaded pages in order. It is created on the first non-empty page and shared by
     * reference with the adapter, so appending here and then calling notifyDataSetChanged shows
     * the new rows.
     */
    private ArrayList<GardenRankBean> rankListTotal = null;
    /**
     * Next page to request, starting at 1. It is raised in onScroll and lowered on a failed
     * request, and loading stops once it exceeds totalPage.
     */
    private int queryPage = 1;
    private int totalPage = 1;
    /**
     * Set when a request is sent and cleared in either callback; onScroll checks it so only one
     * request is in flight.
     */
    private boolean isLoading = false;

    private GoldRankRightAdp gpRankingAdp = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mView, so later calls return the same view hierarchy.
        if(mView == null){
            mView = inflater.inflate(R.layout.f_goldrank_left,null,false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void findViewById() {
        lv_goldrank_left = (ListView) V.f(mView,R.id.lv_goldrank_left);
        tv_goldrank_tips = (TextView) V.f(mView,R.id.tv_goldrank_tips);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setDataShows(false, "排行榜里空空如也~");
        showLoading(mContext);
        queryGUFList();
    }

    /**
     * 请求朋友排行榜
     */
    private void queryGUFList() {
        isLoading = true;
        GoldParkTasks.getInstance().queryGUFList("", queryPage, 20).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCode, String result) {
                isLoading = false;
                dismissLoading();
                GardenRankTopRltEntity entity = SDKTools.parseJson(result,GardenRankTopRltEntity.class);

                if (entity != null) {
                    // Any other code, or a missing body, goes to the error branch. A null entity
                    // leaves the screen unchanged apart from the dismissed loading dialog.
                    if(entity.getHead().getRespCode() == 0 && entity.getBody() != null){
                        totalPage = entity.getBody().getPageResponse().getTotalPage();

                        ArrayList<GardenRankBean> list = entity.getBody().getList();
                        if(list != null && list.size() > 0){
                            if(rankListTotal == null) {
                                rankListTotal = new ArrayList<GardenRankBean>();
                            }

                            rankListTotal.addAll(list);

                            setLvGPRanking();

                        }else if (queryPage == 1) {
                            // An empty first page with nothing loaded makes setLvGPRanking show
                            // the tip instead of the list.
                            setLvGPRanking();
                        }else if (queryPage > totalPage) { // 如果返回结果为空且页码大于总页码(第一次进入会随默认页码1小于或等于总页码)
                            addFooterView(lv_goldrank_left); // 增加提示文本
                        }
                    }else{
                        // Codes whose decimal form starts with 5, such as 5 or 501, open the user
                        // status exception screen with the code; every other failure code shows
                        // the footer.
                        if(String.valueOf(entity.getHead().getRespCode()).startsWith("5")) {
                            startActivity(new Intent(mContext,UserStatusExceptionAty.class).putExtra("errCode", entity.getHead().getRespCode()));
                        }else{
                            addFooterView(lv_goldrank_left);
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int statusCode, String result) {
                isLoading = false;
                dismissLoading();
                // Undoes the increment made in onScroll, so the next scroll to the bottom asks for
                // the same page again; page 1 is never lowered.
                if(queryPage > 1){
                    queryPage--;
                }
                toast(result);
            }
        });
    }

    @Override
    public void resetFragment() {

    }

    private void setDataShows(boolean isShow, String tips){
        // With isShow true, the list is hidden and the tip is shown; with false, the reverse. The
        // tip text is replaced only when isShow is false.
        lv_goldrank_left.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        tv_goldrank_tips.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if(!isShow){
            tv_goldrank_tips.setText(tips);
        }
    }

    /**
     * The footer view is inflated once and reused; it is added to the list only once.
     */
    private void addFooterView(ListView listView){
        if(mFooterView == null){
            mFooterView = getFooterView();
        }

        TextView tv_footer = (TextView) mFooterView.findViewById(R.id.tv_footerview);
        tv_footer.setText("添加更多好友 >>");

        // Checking the footer count keeps the footer from being added twice, though its text is
        // reset on each call.
        if(listView.getFooterViewsCount() == 0){
            listView.addFooterView(mFooterView);
        }
    }

    private View getFooterView(){
        return getActivity().getLayoutInflater().inflate(R.layout.v_listview_nomore, null);
    }

    /**
     * 根据已加载的数据刷新排行榜列表
     */
    private void setLvGPRanking() {
        boolean isShowData = false;
        if(rankListTotal != null && rankListTotal.size() > 0){
            isShowData = true;
        }

        lv_goldrank_left.setVisibility(isShowData ? View.VISIBLE : View.INVISIBLE);
        tv_goldrank_tips.setVisibility(isShowData ? View.INVISIBLE : View.VISIBLE);

        if (isShowData) {
            // The adapter is built only once, and only then are the click and scroll listeners
            // attached, so scroll paging cannot start before the first rows arrive.
            if(gpRankingAdp == null){
                gpRankingAdp = new GoldRankRightAdp(mContext,this,rankListTotal);
                lv_goldrank_left.setAdapter(gpRankingAdp);
                lv_goldrank_left.setOnItemClickListener(this);
                lv_goldrank_left.setOnScrollListener(this);
            }else{
                gpRankingAdp.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);

        // The footer sits right after the last ranking row, so a position equal to the list size
        // is a footer tap.
        if(position == rankListTotal.size()){
            startActivity(new Intent(getActivity(),UNNearbyNewAty.class));
            NBSActionInstrumentation.onItemClickExit();
            return;
        }

        GardenRankBean entity = rankListTotal.get(position);

        if(rankListTotal != null && rankListTotal.size() > 0){
            if("E".equals(entity.getIsMyself())){
                NBSActionInstrumentation.onItemClickExit();
                return;
            }

            // Both branches open the same screen with request code 202 and the row's user id and
            // nick name; only the isFriend flag differs.
            if(!"E".equals(entity.getIsFriend())){ // 非好友
                startActivityForResult(
                        new Intent(mContext, GoldParkAty.class)
                                .putExtra("visitId",entity.getUserId())
                                .putExtra("nickName",entity.getNickName())
                                .putExtra("isFriend", false),202);
            }else{
                startActivityForResult(
                        new Intent(mContext, GoldParkAty.class)
                                .putExtra("visitId",entity.getUserId())
                                .putExtra("nickName",entity.getNickName())
                                .putExtra("isFriend", true),202);

                entity.setHasPickedFruit("D");
            }

            rankListTotal.get(position).setHasPickedFruit("D");
            gpRankingAdp.updateItem(lv_goldrank_left, position);
        }

        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // First plus visible equal to total means the last adapter row, footer included, is at
        // least partly on screen; the bottom check below confirms it is fully in.
        if(listView != null
                && (firstVisibleItem + visibleItemCount) == totalItemCount){
            View lastItemView = listView.getChildAt(listView.getChildCount() - 1);
            if(lastItemView != null && listView.getBottom() == lastItemView.getBottom()){ // 最后一项已滚动到列表底部
                LogUtils.e("========ScrollView 已经滑动到底部 =============");
                // For example, with totalPage 2, the first time the bottom is reached at page 1 it
                // loads page 2, and the next time it loads page 3. That page comes back empty,
                // which adds the footer, and later scrolls stop here because 3 > 2.
                if(queryPage > totalPage){
                    LogUtils.e("queryPage ["+queryPage+"]" + " > " + "totalPage ["+totalPage+"]，不能再次刷新");
                }else if(!isLoading){
                    // The page is raised before the request; onScroll calls that come in while
                    // it loads are ignored until it finishes.
                    queryPage++;

                    showLoading(mContext);
                    queryGUFList();
                }
            }
        }
    }
}
