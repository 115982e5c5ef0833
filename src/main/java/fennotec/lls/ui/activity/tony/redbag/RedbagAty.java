/*
 * Shows the red-packet home screen: a paged list of entries fetched from the server and merged
 * with the phone's contact entries, plus buttons that open the send, contacts and message screens.
 * Each onResume resets nowPager to 1 and calls getRedbagMainList. Its callback fills the list,
 * updates the unread badge and sets isNextPage, and onLoad then turns pull-to-load on or off from
 * that flag. onLoadMore raises nowPager and repeats the request, so nowPager, redbagMainDetail and
 * RMLAdapter are shared state between these calls. When the server answers with code 90000 the
 * screen logs in again through mTokenHandler, which repeats the request on success.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.redbag.RedbagMainEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.module.utils.ContactsUtil;
import fennotec.lls.ui.activity.MainPageAty;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.tony.redbag.RedbagMainListAdapter;
import fennotec.lls.ui.widget.xlist.XListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class RedbagAty extends BaseChildAty implements
        XListView.IXListViewListener {

    /**
     * Created in onCreate on the main thread and used only to delay the load-more request in
     * onLoadMore.
     */
    private Handler mHandler;
    private Context mContext;
    private ImageButton ibNormalBag, ibRandomBag;
    /**
     * Last parsed server response, read by the success callback for the list, paging and unread
     * count.
     */
    private RedbagMainEntity redbagMainEitity;
    private ArrayList<RedbagMainListEntity> redbagMainList;
    /**
     * Holds every page shown so far. On page 1 it is the same object given to the adapter, and
     * later pages are appended to it.
     */
    private ArrayList<RedbagMainListEntity> redbagMainDetail;
    private RedbagMainListAdapter RMLAdapter;
    /**
     * 1-based page number put into the request URL. onLoadMore raises it, and a failed request
     * lowers it again.
     */
    private long nowPager = 1;
    /**
     * True while nowPager is below the server's total page count; onLoad enables pull-to-load from
     * it.
     */
    private boolean isNextPage = false;

    private TextView tv_redbagmain_contacts, tv_redbagmain_mc, tv_rightBtnTips;
    private XListView lst_redbagmain;

    private Handler mTokenHandler;

    /**
     * Builds the handler passed to LoginOutTimeUtil when the token has expired. Message 10001
     * repeats the list request with the current nowPager, and 10000 only logs.
     */
    private void initTokenHandler() {
        mTokenHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10001) {
                    getRedbagMainList();
                } else if (msg.what == 10000) {
                    Log.e("login", "登录失败");
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.aty_redbag_main);
        AtyMgr.getAppManager().addActivity(this);
        mHandler = new Handler();
        initTokenHandler();
    }

    @Override
    protected void findViewById() {
        tv_redbagmain_contacts = (TextView) this.findViewById(R.id.tv_redbagmain_contacts);
        tv_redbagmain_mc = (TextView) this.findViewById(R.id.tv_redbagmain_mc);
        tv_rightBtnTips = (TextView) this.findViewById(R.id.tv_rightBtnTips);

        lst_redbagmain = (XListView) this.findViewById(R.id.redbagmain_lst);
        lst_redbagmain.setXListViewListener(this);
        // Both pull gestures start off. onLoad enables pull-to-load once a response reports more
        // pages, and pull-to-refresh stays off, which matches the empty onRefresh.
        lst_redbagmain.setPullLoadEnable(false);
        lst_redbagmain.setPullRefreshEnable(false);

        ibNormalBag = (ImageButton) this.findViewById(R.id.ibNormalBag);
        ibRandomBag = (ImageButton) this.findViewById(R.id.ibRandomBag);
    }

    @Override
    protected void initListener() {
        tv_redbagmain_contacts.setOnClickListener(this);
        ibNormalBag.setOnClickListener(this);
        ibRandomBag.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(R.string.redbag_main);
        setRightRelativeLayoutShow(true);

        tv_baseRght.setText("红包消息");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With intentFlag 2 the back arrow opens MainPageAty without finishing this
                // screen. Any other value, including the default 0 when the extra is absent, just
                // finishes.
                int flag = getIntent().getIntExtra("intentFlag", 0);
                if (flag == 2) {
                    startActivity(new Intent(mContext, MainPageAty.class));
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, from page 1.
        nowPager = 1;
        getRedbagMainList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // rightBtn and tv_baseRght record the same event and open the same message list.
            case R.id.rightBtn:
                DataCollectionUtil.getInstance(mContext, "JBHB_HBXX", "2")
                        .dataCollection();
                startActivity(new Intent(this, RedbagMessagesAty.class));
                break;
            case R.id.tv_baseRght:
                DataCollectionUtil.getInstance(mContext, "JBHB_HBXX", "2")
                        .dataCollection();
                startActivity(new Intent(this, RedbagMessagesAty.class));
                break;
            case R.id.tv_redbagmain_contacts:
                DataCollectionUtil.getInstance(mContext, "JBHB_TXLHY", "2")
                        .dataCollection();
                startActivity(new Intent(mContext, RedbagContactsAty.class));
                break;
            case R.id.ibNormalBag:
                DataCollectionUtil.getInstance(mContext, "JBHB_PTHB", "2")
                        .dataCollection();
                Intent normalIntent = new Intent();
                // 1:普通红包 2:随机红包
                normalIntent.putExtra("sendType", 1);
                normalIntent.setClass(this, RedBagSendAty.class);
                startActivity(normalIntent);
                break;
            case R.id.ibRandomBag:
                DataCollectionUtil.getInstance(mContext, "JBHB_SJHB", "2")
                        .dataCollection();
                Intent randomIntent = new Intent();
                // 1:普通红包 2:随机红包
                randomIntent.putExtra("sendType", 2);
                randomIntent.setClass(this, RedBagSendAty.class);
                startActivity(randomIntent);
                break;

            default:
                break;
        }
    }

    private void getRedbagMainList() {
        // The placeholders are filled by plain string substitution, so the token and page number
        // go into the path as they are.
        String url = "/lls/queryGoldInteractiveInfo/{token}/{nowPager}";
        url = url.replace("{token}", AppCache.getInstance(mContext)
                .getLoginInfo().getToken());
        url = url.replace("{nowPager}", String.valueOf(nowPager));
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int status, String result) {
                try {
                    // A parse error is only printed. The null check below then skips every screen
                    // update if no response was ever parsed.
                    redbagMainEitity = JSON.parseObject(result, RedbagMainEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (redbagMainEitity != null) {
                    if (redbagMainEitity.getResult().getCode() == 1) {
                        redbagMainList = redbagMainEitity.getGoldInteractiveList();
                        if (redbagMainList != null && redbagMainList.size() > 0) {
                            tv_redbagmain_mc.setVisibility(View.GONE);
                            lst_redbagmain.setVisibility(View.VISIBLE);

                            // Contact entries are appended after the server entries, so when
                            // getNewList drops repeated account numbers, the server entry is the
                            // one kept.
                            redbagMainList.addAll((ArrayList<RedbagMainListEntity>) ContactsUtil
                                    .getContactsByNbr(mContext, redbagMainList));

                            // Duplicates are removed only within this response. Entries on later
                            // pages are not checked against redbagMainDetail.
                            redbagMainList = getNewList(redbagMainList);

                            // Page 1 replaces the data and creates a new adapter. Later pages
                            // append to redbagMainDetail and only notify the existing adapter.
                            if (nowPager == 1) {
                                redbagMainDetail = redbagMainList;

                                RMLAdapter = new RedbagMainListAdapter(mContext, redbagMainList, RedbagAty.this);
                                lst_redbagmain.setAdapter(RMLAdapter);
                            } else {
                                redbagMainDetail.addAll(redbagMainList);
                                RMLAdapter.notifyDataSetChanged();
                            }

                            // 动态调整listview的高度
                            if (lst_redbagmain != null) {
                                // The list is shrunk to the height of its first five rows only
                                // when it holds more than five items, so setListViewHeight asks
                                // only for rows 0 to 4.
                                if (lst_redbagmain.getCount() > 5) {
                                    setListViewHeight(lst_redbagmain, 5);
                                }
                            }
                        } else {
                            // An empty page hides the list and shows the server's message in its
                            // place.
                            tv_redbagmain_mc.setVisibility(View.VISIBLE);
                            tv_redbagmain_mc.setText(redbagMainEitity.getResult().getMessage());
                            lst_redbagmain.setVisibility(View.GONE);
                        }

                        // For example, nowPager 2 with totalPage 3 leaves more to load; nowPager 3
                        // or higher disables pull-to-load.
                        if (nowPager >= redbagMainEitity.getPage().getTotalPage()) {
                            isNextPage = false;
                        } else {
                            isNextPage = true;
                        }

                        onLoad();
                    } else if (redbagMainEitity.getResult().getCode() == 90000) {
                        // Code 90000 skips the list and paging updates and does not call onLoad.
                        // The login runs with mTokenHandler, whose success message repeats this
                        // request.
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    }

                    // 未读红包消息数量
                    if (!TextUtils.isEmpty(redbagMainEitity.getReceiveNum())) {
                        // A count of 0 or below hides the badge, 1 to 9 shows the digit, and 10 or
                        // more shows N, so 12 unread gives N.
                        int unReadNum = Integer.parseInt(redbagMainEitity.getReceiveNum());
                        if (unReadNum <= 0) {
                            tv_baseRghtTips.setVisibility(View.INVISIBLE);
                        } else {
                            tv_baseRghtTips.setVisibility(View.VISIBLE);
                            if (unReadNum > 0 && unReadNum <= 9) {
                                tv_baseRghtTips.setText(unReadNum + "");
                            } else {
                                tv_baseRghtTips.setText("N");
                            }
                        }
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                toast(result);
                // Stepping back after a failed load-more makes the next pull request the same page
                // again. Page 1 is never lowered.
                if (nowPager > 1) {
                    nowPager--;
                }
                onLoad();
            }
        });
    }

    // listener函数
    public View.OnClickListener myOnClickListener(final RedbagMainListEntity RMLEntity, final int flag) {
        // Each row gets its own listener that captures its entity and flag. The ask and send views
        // both pass the entity under the key isRegistered and the flag as a string, while any
        // other view opens AskOrInviteAty with no extras.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(RedbagAty.this, AskOrInviteAty.class);
                switch (v.getId()) {
                    // 请求红包
                    case R.id.redbagmain_txt_get:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("isRegistered", RMLEntity);
                        bundle.putString("flag", String.valueOf(flag));
                        mIntent.putExtras(bundle);
                        break;
                    // 发送红包
                    case R.id.redbagmain_txt_send:
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("isRegistered", RMLEntity);
                        bundle1.putString("flag", String.valueOf(flag));
                        mIntent.putExtras(bundle1);
                        break;

                    default:
                        break;
                }
                startActivity(mIntent);
            }
        };
    }

    private void onLoad() {
        // Runs after each successful or failed response that reaches it. It ends any refresh or
        // load-more animation and stamps the current time as HH:mm:ss.
        lst_redbagmain.setPullLoadEnable(isNextPage);
        lst_redbagmain.stopRefresh();
        lst_redbagmain.stopLoadMore();

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new Date());
        lst_redbagmain.setRefreshTime(date);
    }

    @Override
    public void onLoadMore() {
        // load more data
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nowPager++;
                getRedbagMainList();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
    }

    // 去除listview中重复的数据
    public ArrayList<RedbagMainListEntity> getNewList(
            ArrayList<RedbagMainListEntity> arlList) {
        // HashSet.add returns false for an account number already seen, so only the first entry
        // for each number is kept, in the original order. Entries with a null account number count
        // as one value.
        HashSet<String> set = new HashSet<>();
        ArrayList<RedbagMainListEntity> newList = new ArrayList<RedbagMainListEntity>();
        Iterator<RedbagMainListEntity> iter = arlList.iterator();
        RedbagMainListEntity element = null;
        while (iter.hasNext()) {
            element = iter.next();
            if (set.add(element.getAccNbr())) {
                newList.add(element);
            }
        }
        // The input list is cleared, so callers must use the returned list. For example, A, B, A
        // yields A, B and leaves the input empty.
        arlList.clear();
        return newList;
    }

    // 动态调整listview的高度
    public void setListViewHeight(ListView listview, int showListNum) {
        if (listview == null)
            return;

        // get listview's ListAdapter
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < showListNum; i++) {
            // Each row view is built fresh with no convert view and measured with unspecified
            // size, so its height is the row's natural height.
            View listItem = listAdapter.getView(i, null, listview);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // listview.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listview.getDividerHeight() * (showListNum - 1));
        listview.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so with intentFlag 2 MainPageAty is started while this
        // screen finishes.
        int flag = getIntent().getIntExtra("intentFlag", 0);
        if (flag == 2) {
            startActivity(new Intent(this, MainPageAty.class));
        }
    }
}
