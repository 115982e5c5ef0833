/*
 * Shows a paged list of service replies in a ListView, loading one page per request and appending
 * each page to a single shared list. The first page is requested when the view is set up; later
 * pages are requested from the scroll listener when the last row becomes visible. currentPage,
 * totalPage and isLoadMore are shared by the scroll listener and the request callbacks, and
 * together they keep only one page request in flight at a time.
 */
package fennotec.lls.ui.fgm.oneonefour;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;
import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.bean.base.PageBean;
import fennotec.lls.bean.selfservice.ServiceReply;
import fennotec.lls.bean.selfservice.ServiceReplyBean;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.selfservice.ServiceReplyAdp;
import fennotec.lls.util.SDKTools;

public class FragMyMsgNewRight extends NewBaseFragment{


    /**
     * The 1-based number of the most recently requested page.
     */
    private  int currentPage = 1;
    /**
     * Stays -1 until a response carries page info, so the scroll check currentPage < totalPage
     * fails and no extra pages load before then.
     */
    private int totalPage = -1;
    private ListView lv_my_service_reply;
    /**
     * Holds every page received so far. The adapter gets this same list, so adding to it and then
     * calling notifyDataSetChanged shows the new rows.
     */
    List<ServiceReplyBean> responseList = new ArrayList<ServiceReplyBean>();
    /**
     * True while a scroll-triggered page request is in flight. This blocks a second request and
     * tells the failure handler to step currentPage back.
     */
    private boolean isLoadMore = false;
    private ServiceReplyAdp serviceReplyAdp;
    /**
     * A single shared instance, handed out by getInstance and cleared by resetFragment.
     */
    public static FragMyMsgNewRight fragMyMsgNewRight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view inflated earlier, so the list and its adapter survive a later call.
        if(mView == null){
            mView = inflater.inflate(R.layout.frag_mymsgnew_right, container, false);
        }

        return mView;
    }
    public static FragMyMsgNewRight getInstance() {
        if (fragMyMsgNewRight == null) {
            fragMyMsgNewRight = new FragMyMsgNewRight();
        }
        return fragMyMsgNewRight;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void findViewById() {
        lv_my_service_reply= (ListView) mView.findViewById(R.id.lv_my_service_reply);
    }

    @Override
    public void initListener() {
        // Needs lv_my_service_reply to be assigned already, so findViewById must run before this
        // method.
        setLimitPage();
    }

    @Override
    public void initView() {
        initData();
    }
    /**
     * 加载数据
     */
    private void initData() {
        queryServiceReply();
    }
    /**
     * 查询意见反馈数据
     */
    private void queryServiceReply() {
        SelfServiceTasks.getInstance().queryServiceReply(currentPage).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int statusCode, String response) {
                isLoadMore = false;
                dismissLoading();
                ServiceReply entity = SDKTools.parseJson(response, ServiceReply.class);
                // Responses are dropped when canNotHandleAsync() returns true.
                if (entity != null && entity.getHead() != null && !canNotHandleAsync()) {
                    if (entity.getHead().getRespCode() == 0 && entity.getBody() != null) {

                        List<ServiceReplyBean> list = entity.getBody().getReplyRecordResponseList();
                        if (responseList != null) {
                            responseList.addAll(list);
                            // The adapter is created and attached only on the first successful
                            // page. Later pages only refresh it.
                            if (serviceReplyAdp == null) {
                                serviceReplyAdp = new ServiceReplyAdp(getContext(), responseList);
                                lv_my_service_reply.setAdapter(serviceReplyAdp);
                            } else
                                serviceReplyAdp.notifyDataSetChanged();
                            PageBean pageBean = entity.getBody().getPageEvt();


                            if (pageBean != null) {
                                totalPage = pageBean.getTotalPage();
                                // Example: with totalPage 3, the footer is added when page 3
                                // arrives. If the first response reports a totalPage of 1, the
                                // footer is added right away, and scrolling never loads more
                                // because 1 < 1 is false.
                                if (totalPage == currentPage)
                                    addFooterView(lv_my_service_reply);

                            }

                        }

                    }
                }
            }

            @Override
            public void taskResultFail(int statusCode, String response) {
                // Clearing the flag lets scrolling retry; currentPage is stepped back, so a
                // retry asks for the same page again.
                if (isLoadMore)
                    currentPage--;
                isLoadMore = false;
                dismissLoading();
            }
        });
    }
    /**
     * description：添加footView
     */
    private void addFooterView(ListView listview) {
        listview.addFooterView(getActivity().getLayoutInflater().inflate(
                R.layout.v_listview_nomore, null));
    }
    /**
     * description：listview分页加载
     */
    private void setLimitPage() {
         lv_my_service_reply
                .setOnScrollListener(new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view,
                                                     int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view,
                                         int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        if (view != null) {
                            // True when the last row is on screen. Example: if rows 8 to 9 of 10
                            // are visible, then 8 + 2 equals 10.
                            if ((firstVisibleItem + visibleItemCount) == totalItemCount
                                    && currentPage < totalPage && !isLoadMore) {
                                isLoadMore = true;
                                currentPage++;
                                showLoading(getActivity());
                                queryServiceReply();
                            }
                        }
                    }
                });
    }
    @Override
    public void resetFragment() {
        // After this, the next getInstance call builds a new fragment.
        fragMyMsgNewRight=null;
    }
}
