/*
 * Shows the user's friend list page by page inside a view pager page and handles the actions
 * offered on each row. initView starts the first request. queryMyFriend fills goodFriendListTotal:
 * page 1 builds the adapter through setMyFriendUI, and later pages are appended. The scroll
 * listener and the footer TextView move queryPage forward to fetch more. queryPage, totalPage,
 * goodFriendListTotal and unMyFriendsAdp are shared by the loading, deleting and reward paths, and
 * each change to the list is followed by notifyDataSetChanged. An empty first page or a non-zero
 * response code switches to the no-friends panel.
 */
package fennotec.lls.ui.fgm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.base.BaseResult;
import fennotec.lls.bean.sociality.DoPlayTourEntity;
import fennotec.lls.bean.sociality.GoodFriendListRlt;
import fennotec.lls.bean.sociality.GoodFriendListRltEntity;
import fennotec.lls.bean.sociality.SocialityUserInfoRltBody;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SocialityTasks;
import fennotec.lls.ui.adp.MyFriendListAdapter;
import fennotec.lls.ui.aty.goldcenter.GoldParkAty;
import fennotec.lls.ui.aty.sociality.UNSeeOthersAty;
import fennotec.lls.ui.wgt.WgtCustomViewPager;
import fennotec.lls.ui.wgt.dialog.BaseFiveDialog;
import fennotec.lls.util.DialogUtils;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.MediaUtils;
import fennotec.lls.util.SDKTools;

/**
 * Description: 好友列表
 */
public class MyFriendsListFragment extends NewBaseFragment implements MyFriendListAdapter.MyFriendListViewClickListener {
    /**
     * 查询的页码
     */
    private int queryPage = 1;
    /**
     * 每页多少条
     */
    private int querySize = 20;
    /**
     * 总的页数
     */
    private int totalPage = 1;

    /**
     * Pager that hosts this page; onCreateView registers the root view with it at position 1. The
     * no-argument constructor leaves it null until onCreateView takes it from the container.
     */
    private WgtCustomViewPager vp;
    private ListView lv_my_friends;
    /**
     * Created again on each first-page load in setMyFriendUI and null until then; paging, deleting
     * and rewarding call notifyDataSetChanged on it.
     */
    private MyFriendListAdapter unMyFriendsAdp = null;
    /**
     * Rows loaded so far, in server order, created on the first successful response; row positions
     * from the list view, the context menu and the adapter callbacks index straight into it.
     */
    private ArrayList<GoodFriendListRlt> goodFriendListTotal = null;
    /**
     * Footer under the list that shows loading, no-more or retry text; a tap on it moves queryPage
     * forward and requests again.
     */
    private TextView tv_un_myfriends_more;
    /**
     * Height in pixels given through setListViewHeight; 0 means unset, and setMyFriendUI then
     * sizes the list from the pager instead.
     */
    private int listViewHeight;
    private LinearLayout ll_un_myfriends_nomsg;
    private ImageView iv_un_myfriends_nomsg;
    private TextView tv_un_myfriends_nomsg, tv_un_myfriends_guide;

    /**
     * Leaves vp null; onCreateView then takes the pager from its container when the container is a
     * WgtCustomViewPager.
     */
    public MyFriendsListFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyFriendsListFragment(WgtCustomViewPager vp) {
        this.vp = vp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later onCreateView on the same instance returns
        // the same tree with its loaded rows.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_my_friends_list, null);
        }
        if (vp == null && container instanceof WgtCustomViewPager) {
            vp = (WgtCustomViewPager) container;
        }
        if (vp != null) {
            vp.setObjectForPosition(mView, 1);
        }
        return mView;
    }

    @Override
    public void findViewById() {
        lv_my_friends = (ListView) V.f(mView, R.id.lv_my_friends);
        ll_un_myfriends_nomsg = (LinearLayout) V.f(mView, R.id.ll_un_myfriends_nomsg);
        iv_un_myfriends_nomsg = (ImageView) V.f(mView, R.id.iv_un_myfriends_nomsg);
        tv_un_myfriends_nomsg = (TextView) V.f(mView, R.id.tv_un_myfriends_nomsg);
        tv_un_myfriends_guide = (TextView) V.f(mView, R.id.tv_un_myfriends_guide);
        tv_un_myfriends_more = (TextView) V.f(mView, R.id.tv_un_myfriends_more);
    }

    @Override
    public void initListener() {
        // When scrolling stops with the last row visible, the next page is requested: with
        // queryPage 2 and totalPage 3 it moves to page 3 and shows the loading footer, while at
        // queryPage 3 it only shows the no-more footer.
        lv_my_friends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (queryPage < totalPage) {
                            queryPage++;
                            setFooterTextView("正在加载中...", true);
                            queryMyFriend();
                        } else {
                            setFooterTextView("没有更多了...", true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer stays while the last row is on screen; once the user scrolls away
                // from it, a visible footer is hidden.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    // 最后一行
                } else {
                    if (tv_un_myfriends_more.getVisibility() == View.VISIBLE) {
                        setFooterTextView("", false);
                    }
                }
            }
        });

        lv_my_friends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // No header views are added, so position equals the index in goodFriendListTotal;
                // the friend's id goes out as a string with the nickname.
                GoldParkAty.startGoldParkAty(mContext, String.valueOf(goodFriendListTotal.get(position).getUserId()), goodFriendListTotal.get(position).getNickName(), true);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item id 1 is the only entry, and onContextItemSelected matches on that id.
        menu.add(0, 1, 0, "删除好友");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag = false;
        // The context menu is registered on the ListView in setMyFriendUI, so its info carries the
        // long-pressed row position that picks the friend to delete.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 1:
                showDelDialog(menuInfo.position, goodFriendListTotal.get(menuInfo.position).getUserId());
                flag = true;
                break;
            default:
                flag = super.onContextItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    public void initView() {
        queryMyFriend();
    }

    private void queryMyFriend() {
        // No request is sent once queryPage passes totalPage; for example, a footer tap after the
        // last page moves queryPage to totalPage + 1.
        if (queryPage <= totalPage) {
            // The first page loads without the loading dialog; later pages show it.
            if (queryPage > 1) {
                showLoading(mContext);
            }
            SocialityTasks.getInstance().goodFriendList("", queryPage, querySize).addTask(new TaskHandler() {
                @Override
                public void taskResultSuccess(int status, String result) {
                    dismissLoading();
                    setFooterTextView("", false);
                    GoodFriendListRltEntity goodFriendListRltEntity = null;
                    try {
                        goodFriendListRltEntity = SDKTools.parseJson(result, GoodFriendListRltEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (goodFriendListRltEntity != null) {
                        // Drops the result when the fragment can no longer handle async callbacks,
                        // before any view is touched.
                        if (canNotHandleAsync()) {
                            return;
                        }

                        if (goodFriendListRltEntity.getHead().getRespCode() == 0
                                && goodFriendListRltEntity.getBody() != null) {

                            if (goodFriendListRltEntity.getBody().getPageResponse() != null) {
                                // totalPage follows each response, so the limit used by the scroll
                                // listener and the guard above can change between pages.
                                totalPage = goodFriendListRltEntity.getBody().getPageResponse().getTotalPage();
                            }
                            if (goodFriendListTotal == null) {
                                goodFriendListTotal = new ArrayList<>();
                            }
                            // Page 1 replaces the whole list and rebuilds the adapter; a reload
                            // after deleting the last friend also takes this path.
                            if (queryPage == 1) {
                                if (goodFriendListRltEntity.getBody().getList() != null && goodFriendListRltEntity.getBody().getList().size() > 0) {
                                    goodFriendListTotal.clear();
                                    goodFriendListTotal.addAll(goodFriendListRltEntity.getBody().getList());
                                    setMyFriendUI();
                                } else {
                                    setNoFriendUI();
                                }
                            } else {
                                if (goodFriendListRltEntity.getBody().getList() != null && goodFriendListRltEntity.getBody().getList().size() > 0) {
                                    goodFriendListTotal.addAll(goodFriendListRltEntity.getBody().getList());
                                    unMyFriendsAdp.notifyDataSetChanged();
                                } else {
                                    // An empty later page shows the no-more footer even if
                                    // totalPage said more pages exist.
                                    setFooterTextView("没有更多了...", true);
                                }
                            }
                        } else {
                            // A non-zero code or empty body shows the empty panel, on later pages
                            // too.
                            setNoFriendUI();
                        }
                    }
                }

                @Override
                public void taskResultFail(int status, String msg) {
                    // Undoes the increment made before the request, so the retry footer asks for
                    // the same page again: a failed page 3 leaves queryPage at 2, and the footer
                    // tap moves it back to 3.
                    queryPage--;
                    dismissLoading();
                    setFooterTextView("加载失败，点击重试", true);
                }
            });
        }
    }

    /**
     * Takes effect only if called before the first page arrives, since setMyFriendUI reads it when
     * sizing the list.
     */
    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    /**我的好友回调*/
    private void setMyFriendUI() {
        if (goodFriendListTotal == null || goodFriendListTotal.size() == 0) {
            setNoFriendUI();
        } else {
            ll_un_myfriends_nomsg.setVisibility(View.GONE);
            lv_my_friends.setVisibility(View.VISIBLE);
            tv_un_myfriends_more.setVisibility(View.VISIBLE);
            unMyFriendsAdp = new MyFriendListAdapter(mContext, goodFriendListTotal);
            unMyFriendsAdp.setMyFriendListViewClickListener(this);
            lv_my_friends.setAdapter(unMyFriendsAdp);
            ViewGroup.LayoutParams lp = lv_my_friends.getLayoutParams();
            // With no height set, the list takes the pager's measured height minus the navigation
            // bar height; otherwise it takes the given height minus the footer, e.g. 1200 with a
            // 60 px footer gives a 1140 px list.
            if (listViewHeight == 0) {
                lp.height = vp.getMeasuredHeight() - DisplayUtils.getNavigationBarHeight(mContext);
            } else {
                // measure(0, 0) passes unspecified specs, so the footer reports its own content
                // height even before layout.
                tv_un_myfriends_more.measure(0, 0);
                lp.height = listViewHeight - tv_un_myfriends_more.getMeasuredHeight();
            }
            lv_my_friends.setLayoutParams(lp);
            lv_my_friends.setVisibility(View.VISIBLE);
            // Enables long-press on rows, which leads to onCreateContextMenu and the delete entry.
            registerForContextMenu(lv_my_friends);
        }
    }

    /**
     * 展示删除好友弹窗
     */
    private void showDelDialog(final int position, final String rembModel) {
        // Casts mContext, so the fragment must be attached to a FragmentActivity.
        BaseFiveDialog dialog = DialogUtils.getInstance().showFiveDialog((FragmentActivity) mContext, "", getString(R.string.str_prompt_11));
        dialog.setButton1("容朕三思", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setButton2("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the confirm button sends the delete request, using the row position
                // captured when the menu was opened.
                removeGoodFriend(position, rembModel);
            }
        });
        dialog.show();
    }

    /**
     * 删除好友
     */
    private void removeGoodFriend(final int position, String rembModel) {
        showLoading(mContext);
        SocialityTasks.getInstance().removeGoodFriend(rembModel).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                BaseResult baseResult = null;
                try {
                    baseResult = SDKTools.parseJson(result, BaseResult.class);
                } catch (Exception e) {
                }
                if (baseResult != null) {
                    if (canNotHandleAsync()) {
                        return;
                    }
                    // The server message is shown whether or not the delete succeeded.
                    toast(baseResult.getHead().getRespMsg());
                    if (baseResult.getHead().getRespCode() == 0) {
                        // With two or more friends the row is removed locally at the captured
                        // position; deleting the last one reloads page 1 instead, which shows the
                        // empty panel when the server returns no rows.
                        if (goodFriendListTotal.size() > 1) {
                            goodFriendListTotal.remove(position);
                            unMyFriendsAdp.notifyDataSetChanged();
                        } else {
                            queryPage = 1;
                            queryMyFriend();
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String msg) {
                dismissLoading();
            }
        });
    }


    /**
     * 底部textView的文字和显示与否
     */
    private void setFooterTextView(String text, boolean b) {
        if (!b) {
            tv_un_myfriends_more.setVisibility(View.GONE);
        } else {
            tv_un_myfriends_more.setVisibility(View.VISIBLE);
            tv_un_myfriends_more.setText(text);
            // The handler is attached for every shown text, loading and no-more included, and each
            // tap increments queryPage before querying.
            tv_un_myfriends_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    queryPage++;
                    queryMyFriend();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 没有好友情况
     */
    private void setNoFriendUI() {
        // INVISIBLE keeps the list's space in the layout while the empty panel shows.
        lv_my_friends.setVisibility(View.INVISIBLE);
        ll_un_myfriends_nomsg.setVisibility(View.VISIBLE);
        // Gender comes from the cached social profile: sex "0" selects the alternative image and
        // caption, and any other value or a missing cache uses the default ones.
        SocialityUserInfoRltBody userInfo = (SocialityUserInfoRltBody) SDKTools.getCacheSerializable("app_user_socia_info");
        if (userInfo != null) {
            String sex = userInfo.getSex();
            iv_un_myfriends_nomsg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, "0".equals(sex) ? R.mipmap.iv_nomsg_1 : R.mipmap.iv_nomsg));
            tv_un_myfriends_nomsg.setText("0".equals(sex) ? "我辣么美，竟然还没有朋友" : "我辣么英俊帅气，竟然还没有朋友");
            tv_un_myfriends_guide.setText("去附近瞧一瞧");
        } else {
            iv_un_myfriends_nomsg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.iv_nomsg));
            tv_un_myfriends_nomsg.setText("我辣么英俊帅气，竟然还没有朋友");
            tv_un_myfriends_guide.setText("去附近瞧一瞧");
        }
    }


    @Override
    public void resetFragment() {

    }

    @Override
    public void onProfileClick(View v, int position, String userId) {
        startActivity(new Intent(mContext, UNSeeOthersAty.class).putExtra("userId", userId));
    }

    @Override
    public void onRewardClick(final View v, final int position, String userId) {
        // Sends a reward to the friend; the result is acted on only for response code 0, and the
        // server message is shown either way.
        showLoading(mContext);
        SocialityTasks.getInstance().doPlayTour(userId).addTask(new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                dismissLoading();
                DoPlayTourEntity doPlayTourEntity = null;
                try {
                    doPlayTourEntity = SDKTools.parseJson(result, DoPlayTourEntity.class);
                } catch (Exception e) {
                }
                if (doPlayTourEntity != null) {
                    if (canNotHandleAsync()) {
                        return;
                    }
                    toast(doPlayTourEntity.getHead().getRespMsg());
                    if (doPlayTourEntity.getHead().getRespCode() == 0) {


                        // A goldNum of 10 in the response lowers the cached balance by 10 and
                        // raises the used total by 10.
                        SDKTools.updGoldCache(-doPlayTourEntity.getBody().getGoldNum());
                        SDKTools.updGoldUsed(doPlayTourEntity.getBody().getGoldNum());
                        MediaUtils.getInstance(mContext).loadingMp3(R.raw.gold_drop);
                        if (unMyFriendsAdp != null) {
                            if (v instanceof ImageView) {
                                // The tapped view is switched to iv_un_myfriends_no, and the row
                                // is marked "D" so the adapter redraws it.
                                SDKTools.showImagesToView(mContext, R.mipmap.iv_un_myfriends_no, (ImageView) v);
                            }
                            goodFriendListTotal.get(position).setIsCanReward("D");
                            unMyFriendsAdp.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String msg) {
                dismissLoading();
            }
        });
    }


}
