/*
 * Runs the "my tribe" screen: the tribe header, one tribe gold activity with a progress bar, a
 * paged list of donations the user can claim, and a button to request donations. initView starts
 * the tribe, activity and first-page list queries. The tribe response then starts the credit
 * check, which sets pillageStatus and the look of the request button that resolveDonateClick later
 * branches on. Every request parses its JSON with Gson; result code 1 updates the views, and code
 * 90000 stores a number in tokenFlag and starts a re-login whose handler reruns the matching
 * request. Claims adjust the list's coin total and the cached gold counters in ACache, and
 * reaching the list bottom loads the next page.
 */
package fennotec.lls.ui.activity.gold.league;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalvebex.handtrafficbible.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fennotec.lls.AtyMgr;
import fennotec.lls.Constant;
import fennotec.lls.bean.base.Page;
import fennotec.lls.bean.base.QueryUserGoldDonateEntity;
import fennotec.lls.bean.base.tribe.CheckUserCreditEntity;
import fennotec.lls.bean.base.tribe.QueryDonateListModel;
import fennotec.lls.bean.base.tribe.QueryPillageListEntity;
import fennotec.lls.bean.base.tribe.QueryPillageListModel;
import fennotec.lls.bean.base.tribe.QueryUserTribeModel;
import fennotec.lls.bean.base.tribe.RefreshCreditEntity;
import fennotec.lls.bean.base.tribe.SavePillageEntity;
import fennotec.lls.bean.base.tribe.SendDonateEntity;
import fennotec.lls.util.DisplayUtils;
import fennotec.lls.util.LogUtils;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.trafficstats.PreferenceUtils;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.gold.TribeDonateDialog;
import fennotec.lls.ui.adapter.tribe.QueryDonateListAdapter;
import fennotec.lls.ui.widget.StrokeTextView;
import fennotec.lls.ui.widget.WidgetController;
import fennotec.lls.util.ACache;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 我的部落
 */
@NBSInstrumented
public class GlMyLeagueAty extends BaseChildAty implements AbsListView.OnScrollListener{
    
    // 联盟信息按钮
    private ImageButton btn_myleague_info;
    private ImageView iv_gl_myleague_icon;
    private StrokeTextView stv_myleague_title;
    // 部落捐赠总数
    private TextView btn_myleague_num;
    private RelativeLayout rl_pillage;
    // 描叙title
    private StrokeTextView itv_pillage_desc;
    // 下次申请时间
    private RelativeLayout rl_gl_timer;
    private StrokeTextView stv_gl_timer;
    // 红点
    private ImageView iv_gl_point;
    // 部落活动标题
    private StrokeTextView itv_pillage_title;
    // 部落活动进度
    private BaseTextView tv_pillage_plan;
    // 部落活动图标
    private ImageView iv_gl_item_card;
    // 部落活动总额
    private TextView tv_pillage_num;
    // 部落活动-领取按钮
    private StrokeTextView stv_pillage_post;
    // 部落活动红点
    private ImageView iv_pillage_point;
    // 部落活动-进度条
    private ProgressBar pb_pillage_blue;
    // 可捐赠列表
    private ListView lv_donate;
    // 请求捐赠
    private StrokeTextView stv_donate_send;

    /**
     * Holds the most recently created instance of this screen; it is assigned in onCreate after
     * the layout is set.
     */
    public static GlMyLeagueAty instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registers the screen with the app's activity manager before the content layout is set.
        AtyMgr.getAppManager().addActivity(this);
        setContentLayout(R.layout.aty_gl_myleague);
        instance = this;
    }

    @Override
    protected void findViewById() {
        rl_gl_timer = (RelativeLayout) V.f(this, R.id.rl_gl_timer);
        ll_gl_myleague_2 = (LinearLayout) V.f(this, R.id.ll_gl_myleague_2);
        btn_myleague_info = (ImageButton) V.f(this, R.id.btn_myleague_info);
        iv_gl_myleague_icon = (ImageView) V.f(this, R.id.iv_gl_myleague_icon);
        stv_myleague_title = (StrokeTextView) V.f(this, R.id.stv_myleague_title);
        btn_myleague_num = (TextView) V.f(this, R.id.btn_myleague_num);
        rl_pillage = (RelativeLayout) V.f(this, R.id.rl_pillage);
        itv_pillage_desc = (StrokeTextView) V.f(this, R.id.itv_pillage_desc);
        stv_gl_timer = (StrokeTextView) V.f(this, R.id.stv_gl_timer);
        iv_gl_point = (ImageView) V.f(this, R.id.iv_gl_point);
        itv_pillage_title = (StrokeTextView) V.f(this, R.id.itv_pillage_title);
        tv_pillage_plan = (BaseTextView) V.f(this, R.id.tv_pillage_plan);
        iv_gl_item_card = (ImageView) V.f(this, R.id.iv_gl_item_card);
        tv_pillage_num = (TextView) V.f(this, R.id.tv_pillage_num);
        stv_pillage_post = (StrokeTextView) V.f(this, R.id.stv_pillage_post);
        iv_pillage_point = (ImageView) V.f(this, R.id.iv_pillage_point);
        pb_pillage_blue = (ProgressBar) V.f(this, R.id.pb_pillage_blue);
        lv_donate = (ListView) V.f(this, R.id.lv_donate);
        // The list divider uses a drawable with a 10dp height, converted to pixels for the device
        // density.
        lv_donate.setDivider(ContextCompat.getDrawable(mContext, R.drawable.shape_layout_background_transwhite_1));
        lv_donate.setDividerHeight(DisplayUtils.dip2px(mContext, 10));
        stv_donate_send = (StrokeTextView) V.f(this, R.id.stv_donate_send);
        iv_gl_item_card = (ImageView) V.f(this, R.id.iv_gl_item_card);

    }

    @Override
    protected void initListener() {
        stv_donate_send.setOnClickListener(this);
        btn_myleague_info.setOnClickListener(this);
        // The claim button starts with no listener; queryPillageList or savePillage attaches this
        // activity as its listener only when the activity state is "Y", so taps do nothing before
        // that.
        stv_pillage_post.setOnClickListener(null);
        iv_pillage_point.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setActivityTitle(getResources().getString(R.string.str_title_myleague));
        setRightRelativeLayoutShow(true);
        tv_baseRght.setVisibility(View.GONE);

        // Creates the re-login handler before any query runs, because every query's 90000 branch
        // passes mTokenHandler to the login call.
        initTokenHandler();
        queryUserTribe();  // 查询用户部落信息
        queryPillageList();  // 查询部落活动信息
        // nowPage still holds its default 0 here, so the first request sends "0"; the Page data in
        // the response then sets nowPage and totalPage.
        queryDonateList(String.valueOf(nowPage)); // 查询可捐赠列表
    }

    /**
     * 初始化
     * handler，重新登录成功后回调，重新请求对应接口
     */
    private void initTokenHandler(){
        // The no-argument Handler binds to the looper of the thread calling initTokenHandler, here
        // the UI thread, so the retried requests update views from that thread. Only message 10001
        // starts a retry; tokenFlag picks which request runs again, and each retry reuses the
        // arguments stored in fields when the request was first made (nowPage, iiv_donate_point,
        // sendId, pillageId, mDonatePosition, mDonateId).
        mTokenHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1 reruns the activity query, 2 the list page, 3 the avatar pop-up query, 4 the
                // credit check, 5 the tribe query, 6 the gold claim, 7 the donation claim, 8 the
                // donation request and 9 the credit refresh; any other flag does nothing.
                if(msg.what == 10001){
                	if (tokenFlag == 1) {
						queryPillageList();
					} else if(tokenFlag == 2){
						queryDonateList(String.valueOf(nowPage));
					} else if(tokenFlag == 3){
						queryUserGoldDonate(iiv_donate_point, sendId);
					} else if(tokenFlag == 4){
						checkUserCredit();
					} else if(tokenFlag == 5){
						queryUserTribe();
					} else if (tokenFlag == 6) {
						savePillage(pillageId);
					} else if (tokenFlag == 7) {
						saveDonate(mDonatePosition, mDonateId);
					} else if (tokenFlag == 8) {
						sendDonate();
					} else if(tokenFlag == 9) {
						refreshCredit();
					}
                }
            };
        };
    }
    
	/** token标识：重新登录后需要重新请求的接口*/
 	private int tokenFlag = 0;
 	// 重新登录回调
    private Handler mTokenHandler;

    /**
     * Page index of the donation list; set from each response's Page data, and advanced by one
     * before a next-page request in onScroll or saveDonate.
     */
    private int nowPage;
    /**
     * Page count from the last response with Page data; next-page requests are only made while
     * nowPage is below it.
     */
    private int totalPage;
    /**
     * The list object of the page-one model; later pages are appended to it and fully claimed rows
     * removed from it before notifyDataSetChanged is called.
     */
    private List<QueryPillageListEntity> mDonateList;
    /**
     * Built only when a page-one response arrives, from mDonateListModel; later pages only notify
     * it.
     */
    private QueryDonateListAdapter mDonateAdapter = null;
    private boolean noDataShow = false;

    @Override
    public void onClick(View view) {
    	// The NetworkBench enter and exit calls bracket the whole click handling so the tracing
    	// engine sees one event per tap.
    	NBSEventTraceEngine.onClickEventEnter(view, this);
        // The base class handles its own clicks first; the switch below then adds this screen's
        // cases.
        super.onClick(view);
        switch (view.getId()) {
		case R.id.btn_baseLeft: //返回按钮
            // Before leaving, a flag is written through PreferenceUtils and the entry screen is
            // opened with the "isJump" extra; this screen is then finished rather than left on the
            // back stack.
            PreferenceUtils preferenceUtils = new PreferenceUtils(GlMyLeagueAty.this);
            preferenceUtils.putCurrentRegister(true);

            Intent mIntent = new Intent(mContext, FirstEntryPanGold.class);
            mIntent.putExtra("isJump", "isJump");
            startActivity(mIntent);
            finish();
			break;
		case R.id.btn_myleague_info:  // 部落--联盟信息:成员
			Intent mLInfoIntent = new Intent(mContext, GlLeagueInfoAty.class);
			// Passes the tribe id saved by queryUserTribe; it is still "" if that query has not
			// succeeded yet.
			mLInfoIntent.putExtra("id", tribleId);
			startActivity(mLInfoIntent);
			break;
		case R.id.stv_donate_send:  // 请求捐赠/捐赠次数达到上限/点击请求捐赠

            // pillageStatus comes from the last credit check or credit refresh.
            resolveDonateClick(pillageStatus);
			break;
		case R.id.iv_pillage_point:  // 回收信息-点击头像
			// The activity avatar uses the activity id as the sendId for the weekly-donation
			// pop-up.
			queryUserGoldDonate(iv_pillage_point, pillageId);
			break;
		case R.id.stv_pillage_post:  // 部落活动-领取金币
			// Reached only after a listener was attached when the activity state was "Y".
			savePillage(pillageId);
			break;
		default:
			break;
		}
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 点击请求捐赠-处理事件
     * @param pillageStatus
     */
    private void resolveDonateClick(final int pillageStatus){
        if(pillageStatus == 1){
            sendDonate();
        } else if(pillageStatus == 2){
            showPopWindow(creditEntity);
        } else {
            TribeDonateDialog dialog = new TribeDonateDialog(mContext, R.style.PromptDialogStyle);
            dialog.setContent(donateMsg);
            dialog.show();
        }
    }

    /**
     * Message text from the last credit check that returned code 3 or an unhandled code; shown by
     * the dialog in resolveDonateClick.
     */
    private String donateMsg;

    /**
     * 发送捐赠-根据发送状态，更新发送状态的view
     * @param sendState
     * @param sendTime
     */
    private void updSendStatus(String sendState, String sendTime){
        if(!TextUtils.isEmpty(sendTime)){
            if(!TextUtils.isEmpty(sendState) && sendState.equals("Y")){
                stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send));
                // INVISIBLE rather than GONE keeps the timer's space in the layout, so the views
                // around it do not shift.
                if(rl_gl_timer.getVisibility() == View.VISIBLE)
                    rl_gl_timer.setVisibility(View.INVISIBLE);
            } else {
                stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send_gray));
                rl_gl_timer.setVisibility(View.VISIBLE);
                rl_gl_timer.bringToFront();
                stv_gl_timer.setText("下次申请时间: " + sendTime);

            }
        }
    }

    /**
     * 展示 部落请求-取得捐赠框
     * @param entity
     */
    private void showPopWindow(final CheckUserCreditEntity entity) {
        if(entity != null) {
            final int[] popLocation = new int[2];

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_myleague_send, null);// 引进界面
            View iv_gl_arrow = V.f(contentView, R.id.iv_gl_arrow);
            TextView tv_gl_tired_desc = (TextView) V.f(contentView, R.id.tv_gl_tired_desc);
            StrokeTextView stv_gl_tribe_get = (StrokeTextView) V.f(contentView, R.id.stv_gl_tribe_get);
            StrokeTextView stv_gl_tribe_send = (StrokeTextView) V.f(contentView, R.id.stv_gl_tribe_send);

            final PopupWindow popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);

            // Returning false lets every touch reach the pop-up's own views normally.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // Fills popLocation with the point's screen x and y; x plus half the measured width is
            // the point's center. Example: x 300 and width 40 give a center of 320.
            iv_gl_point.getLocationOnScreen(popLocation);
            int pointXLocation = popLocation[0] + ((iv_gl_point.getMeasuredWidth()) / 2);

            tv_gl_tired_desc.setText(entity.getResult().getMessage());

            // 去取得
            stv_gl_tribe_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	NBSEventTraceEngine.onClickEventEnter(v, this);
                    popupWindow.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // 申请捐赠
            stv_gl_tribe_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	NBSEventTraceEngine.onClickEventEnter(v, this);
                    popupWindow.dismiss();

                    sendDonate();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Centers the 30dp arrow under the point. Example: center 320 on a density-2 screen,
            // where 30dp is 60px, puts the arrow's left edge at 320 - 30 = 290.
            WidgetController.setLayoutX(iv_gl_arrow, pointXLocation - DisplayUtils.dip2px(mContext, 30) / 2);

            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_layout_background_transwhite));
            // The y offset is the point's bottom edge minus 2dp, so the pop-up slightly overlaps
            // the point.
            popupWindow.showAtLocation(iv_gl_point, Gravity.NO_GRAVITY, 0, popLocation[1] + iv_gl_point.getMeasuredHeight() - DisplayUtils.dip2px(mContext, 2));
        }
    }

    private QueryDonateListModel mDonateListModel = null;
    private QueryDonateListModel mDonateListModelTemp = null;
    // 部落活动ID
    private String pillageId = "";
    /**
     * 查询可捐赠部落列表
     */
    private void queryPillageList(){
        // The login token is substituted into the path.
        String url = "/lls/queryPillageList/{token}";
        url = url.replace("{token}",AppCache.getInstance(mContext).getLoginInfo().getToken());

        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryPillageListModel model = null;
                try{
                	Gson gson = GsonUtil.getInstance().buildGson();
            		// A parse exception is printed and leaves model null, so nothing below runs
            		// apart from the loading indicator already dismissed.
            		model = gson.fromJson(result, QueryPillageListModel.class);
                } catch (Exception e){
                    e.printStackTrace();
                }
                if(model != null){
                    if(model.getResult().getCode() == 1) {

                        List<QueryPillageListEntity> list = model.getList();
                        // Only the first entry is used. A code-1 response with an empty list
                        // leaves rl_pillage's visibility as it was.
                        if(list != null && list.size() > 0){
                            rl_pillage.setVisibility(View.VISIBLE);
                            QueryPillageListEntity entity = list.get(0);
                            if(entity != null){
                            	// Stored for the claim button, the activity avatar and the
                            	// tokenFlag 6 retry.
                            	pillageId = entity.getId();
                                itv_pillage_title.setText(entity.getName());
                                itv_pillage_desc.setText("有个懒人遗忘了一袋金币!大家快来抢吧!");
                                tv_pillage_num.setText(" " +entity.getPillageGoldTotal() + " ");

                                // The zero checks keep a total of "0" from being used as a
                                // divisor. Example: num "30" and total "120" give 30*100/120 = 25
                                // percent with integer division.
                                if(entity.getPillageGoldNum().equals("0") || entity.getPillageGoldTotal().equals("0")) {
                                    pb_pillage_blue.setProgress(0);
                                } else {
                                    pb_pillage_blue.setProgress(Integer.parseInt(entity.getPillageGoldNum())*100/Integer.parseInt(entity.getPillageGoldTotal()));
                                }

                                tv_pillage_plan.setText(entity.getPillageGoldNum() + "/" + entity.getPillageGoldTotal());

                                // "Y" enables the claim; any other state only grays the card and
                                // button and leaves whatever listener the button already had.
                                if(entity.getIsState().equals("Y")){
                                    iv_gl_item_card.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_iv_coincard));
                                    stv_pillage_post.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_pb_blue));
                                    stv_pillage_post.setOnClickListener(GlMyLeagueAty.this);
                                } else {
                                    iv_gl_item_card.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_iv_coincard_gray));
                                    stv_pillage_post.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_gray));

                                }
                            }
                        }
                    } else if(model.getResult().getCode() == 90000){
                        // Code 90000 marks the activity query for retry after re-login.
                        tokenFlag = 1;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        //部落活动视图 隐藏
                        rl_pillage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    /**
     * 查询可捐献列表
     */
    private void queryDonateList(String nowPages){
        // Both the token and the page number are substituted into the path.
        String url = "/lls/queryDonateList/{token}/{nowPager}";
        url = url.replace("{token}",AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{nowPager}", nowPages);

        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
                    // The parsed response is kept in the shared temp field and read from there by
                    // the branches below.
                    mDonateListModelTemp = gson.fromJson(result, QueryDonateListModel.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mDonateListModelTemp != null) {
                    if (mDonateListModelTemp.getResult().getCode() == 1) {

                    	Page page = mDonateListModelTemp.getPage();
						// Without Page data, nowPage and totalPage keep their previous values.
						if (page != null) {
                            totalPage = (int) page.getTotalPage();
                            nowPage = (int) page.getNowPager();
                        }

                        // A code-1 response with an empty list leaves the current rows and adapter
                        // as they are.
                        if(mDonateListModelTemp.getList() != null && mDonateListModelTemp.getList().size() > 0){

                            // Prunes entries whose show value is set but is not "S" in place,
                            // before the list is adopted or appended.
                            checkDonateList(mDonateListModelTemp.getList());
                            lv_donate.setVisibility(View.VISIBLE);

                            // Page one replaces the model, the list and the adapter and registers
                            // this activity as scroll listener; later pages only copy the coin
                            // total and append rows. Later pages therefore depend on a page-one
                            // response having built mDonateListModel and mDonateAdapter first.
                            if(nowPage == 1){
                                mDonateListModel = mDonateListModelTemp;
                                mDonateList = mDonateListModel.getList();
                                mDonateAdapter = new QueryDonateListAdapter(mContext, GlMyLeagueAty.this, mDonateListModel);
                                lv_donate.setAdapter(mDonateAdapter);
                                lv_donate.setOnScrollListener(GlMyLeagueAty.this);
                            } else {
                                mDonateListModel.setCoinTotal(mDonateListModelTemp.getCoinTotal());
                                mDonateList.addAll(mDonateListModelTemp.getList());
                                mDonateAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if(mDonateListModelTemp.getResult().getCode() == 90000){
                        tokenFlag = 2;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        // Any other result code shows the server's message as a toast.
                        toast(mDonateListModelTemp.getResult().getMessage());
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

    /**
     * Removes, in place, every entry whose show value is non-empty and not "S"; null or empty
     * values are kept. Example: show values [S, X, "", X] become [S, ""], the index stepping back
     * after each removal. Returns the same list object it was given.
     */
    private List<QueryPillageListEntity> checkDonateList(List<QueryPillageListEntity> list){
       for(int i = 0; i < list.size(); i++){
           if(!TextUtils.isEmpty(list.get(i).getShow()) && !list.get(i).getShow().equals("S")){
               list.remove(i);
               // 删除后下一项移到当前位置，需重新检查
               i--;
           }
       }
        return list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next page when the last adapter position is on screen and the bottom of the last
     * child equals the list's bottom. Example: first visible 5 and 5 visible rows with 10 items
     * give lastItem 10, which equals the item count.
     */
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem,
    		int visibleItemCount, int totalItemCount) {
    	if (listView!=null) {
    		int lastItem = firstVisibleItem + visibleItemCount;
    		if (lastItem == totalItemCount) {
    			View lastItemView = listView.getChildAt(listView.getChildCount() - 1);
    			if (lastItemView != null && listView.getBottom() == lastItemView.getBottom()) {
    				LogUtils.e("msg", "========ScrollView 已经滑动到底部 =============");
    				// nowPage is advanced before the request so the path carries the next page
    				// number; the response's Page data then sets it again.
    				if(nowPage < totalPage){
                        nowPage += 1;
                        queryDonateList(String.valueOf(nowPage));
                    }
    			} else {
    				noDataShow = false;
    			}
    		}
     	}
    }
	
    /**
     * Container for the tribe header, made visible once a tribe has loaded.
     */
    private LinearLayout ll_gl_myleague_2;
    /**
     * Avatar view from the last queryUserGoldDonate call, kept so the tokenFlag 3 retry can reopen
     * its pop-up.
     */
    private ImageView iiv_donate_point;
    /**
     * Returns a click listener bound to one row's root, avatar and sender id. A click on a view
     * with id iiv_donate_point queries that sender's weekly donation only when the row root is
     * fully visible; a partly hidden row gets no pop-up.
     */
    public View.OnClickListener myOnClickListener(final LinearLayout ill_gl_blue_root,
                                                  final ImageView iiv_donate_point, final String sendId){

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch(v.getId()){
                    case R.id.iiv_donate_point:
                        if(isCover(ill_gl_blue_root)){

                        } else {
                            queryUserGoldDonate(iiv_donate_point, sendId);
                        }

                        break;
                    default:
                        break;
                }

                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    /**
     * Row position and id of the donation being claimed, kept for the tokenFlag 7 retry; after a
     * successful claim they are reset to -1 and "", values that saveDonate rejects.
     */
    private int mDonatePosition = 0;
    private String mDonateId = "";

	/**
	 * Returns a listener bound to one list position and entity; only a click on a view with id
	 * istv_donate_yellow claims that entity's donation.
	 */
	public View.OnClickListener OnDonateClickListener(final int position, final QueryPillageListEntity entity) {

		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
				switch (view.getId()) {
				case R.id.istv_donate_yellow:
					saveDonate(position, entity.getId());
					break;
				}

                NBSEventTraceEngine.onClickEventExit();
			}
		};
	}

    /**
     * 判断最后一条是否已经完全可见
     * @param listView
     * @return
     */
    private boolean isLastDonateListShow(ListView listView){
        boolean flag = false;
        if(listView != null
                && listView.getAdapter() != null
                && listView.getAdapter().getCount() != 0){
            View lastItemView = listView.getChildAt(listView.getChildCount() - 1);
            if(lastItemView != null){
                LogUtils.e("msg", "isCover: " + isCover(lastItemView));
                if(!isCover(lastItemView)){
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * The arguments are stored before they are checked, so a retry uses the same values; a null
     * avatar or empty id ends the call with no request.
     */
    private void queryUserGoldDonate(ImageView iiv_donate_point, String sendId){
        this.iiv_donate_point = iiv_donate_point;
        this.sendId = sendId;
        if(iiv_donate_point == null
                || TextUtils.isEmpty(sendId)){
            return;
        }
        String url = "/lls/queryUserGoldDonate/{token}/{sendId}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken())
                .replace("{sendId}", sendId);

        showLoading();
        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                QueryUserGoldDonateEntity entity = null;
                try{
                	Gson gson = GsonUtil.getInstance().buildGson();
            		entity = gson.fromJson(result, QueryUserGoldDonateEntity.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(entity != null){
                    if(entity.getResult().getCode() == 1) {
                        // On success the pop-up opens under the avatar that was clicked, showing
                        // the gender and this week's gold count.
                        showDonatePopWindow(iiv_donate_point, entity.getGender(), entity.getGoldNum());
                    } else if(entity.getResult().getCode() == 90000){
                        tokenFlag = 3;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        toast(entity.getResult().getMessage());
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

    /**
     * Does nothing for a null anchor. A gender of "G" selects the female icon and label, any other
     * non-empty value the male ones, and an empty gender leaves the layout's defaults; the weekly
     * count is always written.
     */
    private void showDonatePopWindow(ImageView iv, String gender, String goldNum){
        if(iv == null){
            return;
        }

        int[] popLocation = new int[2];

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_donate_point, null);// 引进界面
        ImageView iv_donate_gender = (ImageView) V.f(contentView, R.id.iv_pop_donate_gender);
        TextView tv_pop_morg = (TextView) V.f(contentView, R.id.tv_pop_morg);
        TextView tv_pop_donate = (TextView) V.f(contentView, R.id.tv_pop_donate);

        if(!TextUtils.isEmpty(gender)){
            iv_donate_gender.setImageResource(gender.equals("G")?R.mipmap.gl_female:R.mipmap.gl_male);
            tv_pop_morg.setText(gender.equals("G")?"软妹子":"真汉子");
        }

        tv_pop_donate.setText("本周捐赠: " + goldNum);

        iv.getLocationOnScreen(popLocation);

        // Wrap-content size and focus let the small pop-up drop down under the avatar and close on
        // an outside touch once the background is set.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_layout_background_transwhite_1));

        try{
            // Exceptions from showing the pop-up are caught and printed so a failure here does not
            // end the response callback.
            popupWindow.showAsDropDown(iv, 0, 0);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 判断view是否被遮挡（未完全可见）
     * @param view
     * @return
     */
    protected boolean isCover(View view) {
        if (view != null) {
            Rect currentViewRect = new Rect();
            boolean isVisible = view.getGlobalVisibleRect(currentViewRect);
            if (isVisible && currentViewRect.width() >= view.getMeasuredWidth()
                    && currentViewRect.height() >= view.getMeasuredHeight() && isVisible) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /** 判断捐赠状态*/
    private int pillageStatus = 0;
    /**
     * Last credit-check result; showPopWindow reads its message, and it is passed to the reap
     * screen.
     */
    private CheckUserCreditEntity creditEntity = null;
    /**
     * Runs without showing the loading indicator. A reapState of "Y" opens TribeWindowAty for a
     * result; the result code then sets the red point, pillageStatus, the button background and
     * donateMsg, and updSendStatus runs for every parsed response, including code 90000.
     */
    private void checkUserCredit(){
        String url = "/lls/checkUserCredit/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
                    creditEntity = gson.fromJson(result, CheckUserCreditEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (creditEntity != null) {
					if (creditEntity.getReapState().equals("Y")) {
						Intent mIntent = new Intent(mContext, TribeWindowAty.class);
						mIntent.putExtra("creditEntity", creditEntity);
						mIntent.putExtra("sendId", creditEntity.getSendId());
						// Request code 100; onActivityResult reloads the credit, the activity and
						// page one when the returned resultCode is 100.
						startActivityForResult(mIntent, 100);
					}
					// The label is reset before the branches; only code 90000 clears it again
					// while re-login runs.
					stv_donate_send.setText("请求捐赠");
                    // 领取-click 发送
                    if(creditEntity.getResult().getCode() == 1){
                        iv_gl_point.setVisibility(View.VISIBLE);
                        iv_gl_point.setBackgroundResource(R.mipmap.gl_iv_myleague_green);
                        pillageStatus = 1;
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send));
                    }
                    // 领取-click 派发
                    else if(creditEntity.getResult().getCode() == 2){
                        iv_gl_point.setVisibility(View.VISIBLE);
                        iv_gl_point.setBackgroundResource(R.mipmap.iv_gl_myleague_red);
                        pillageStatus = 2;
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send));
                    }
                    // 达到上限
                    else if(creditEntity.getResult().getCode() == 3){
                    	// Code 3 keeps the server message for the dialog but does not change
                    	// pillageStatus.
                    	donateMsg = creditEntity.getResult().getMessage();
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send_gray));
                    } 
                    // 登录过期
                    else if(creditEntity.getResult().getCode() == 90000){
                    	stv_donate_send.setText("");
                        tokenFlag = 4;
                        LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
                    } else {
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send_gray));
                        donateMsg = creditEntity.getResult().getMessage();
                        toast(creditEntity.getResult().getMessage());
                    }

                    updSendStatus(creditEntity.getSendState(), creditEntity.getSendTime());

                }
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    //部落ID
    private String tribleId="";
    /** 查询用户部落信息*/
    private void queryUserTribe(){
        // Unlike the other requests, this one goes through HttpTaskManager rather than
        // OkHttpTaskManager.
        String url = "/lls/queryUserTribe/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());

        showLoading();
        HttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
            	QueryUserTribeModel model = null;
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
            		model = gson.fromJson(result, QueryUserTribeModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model != null) {

                	if (model.getResult().getCode() == 1) {
                        // A code-1 response without a tribe returns here, so the credit check
                        // below does not run for it.
                        if(model.getTribe() == null){
                            return;
                        }
                        ll_gl_myleague_2.setVisibility(View.VISIBLE);

                        ImageLoader.getInstance().displayImage(model.getTribe().getIcon(), iv_gl_myleague_icon);
                        stv_myleague_title.setText(model.getTribe().getTribeName());
                        btn_myleague_num.setText(" " + model.getTribe().getDonateTotal());
                        // Saved for the league info screen opened by btn_myleague_info.
                        tribleId = model.getTribe().getId();

                    } else if (model.getResult().getCode() == 90000) {
						tokenFlag = 5;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
					// The credit check runs after every parsed tribe response, except one that
					// just started a re-login; the retried tribe query runs it then.
					if (model.getResult().getCode() != 90000) {
						checkUserCredit();
					}
				}
            }

            @Override
            public void taskResultFail(int status, String result) {
                dismissLoading();
            }
        });
    }

    /**
     * Sender id from the last queryUserGoldDonate call, kept for the tokenFlag 3 retry.
     */
    private String sendId = "";

    /**
     * 请求捐赠
     */
    private void sendDonate(){
        // The token goes in the parameter map rather than the path.
        String url = "/lls/sendDonate";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());

        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                SendDonateEntity entity = null;
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, SendDonateEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {

                        // On success the point is hidden, the credit state is refreshed and the
                        // list is reloaded from page one, which rebuilds the adapter.
                        iv_gl_point.setVisibility(View.INVISIBLE);
                        refreshCredit();
                        queryDonateList(String.valueOf(1));
                    } else if (entity.getResult().getCode() == 90000) {
						tokenFlag = 8;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						toast(entity.getResult().getMessage());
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

    /**
     * 用户金币领取/派发
     */
    private void savePillage(final String pillageId){
        // An empty id, as before any activity has loaded, ends the call with no request.
        if(TextUtils.isEmpty(pillageId)){
            return;
        }
        String url = "/lls/savePillage";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("sendId", pillageId);

        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                SavePillageEntity entity = null;
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, SavePillageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {

                        // 更新金币缓存
                        updGoldCache("pillage");

                        // A remaining count of "0" reloads the activity from the server; otherwise
                        // the views are updated from the returned donateInfo.
                        if(entity.getDonateInfo().getPillageGoldNum().equals("0")){
                        	queryPillageList();
                        	if(mDonateListModel != null && mDonateAdapter != null){
                            	// The list's coin total grows by one on each successful claim.
                            	// Example: "5" becomes "6".
                            	mDonateListModel.setCoinTotal(String.valueOf(Integer.parseInt(mDonateListModel.getCoinTotal()) + 1));
                            	mDonateAdapter.notifyDataSetChanged();
                            }
                        } else {
                        	itv_pillage_title.setText(entity.getDonateInfo().getName());
                            tv_pillage_num.setText(" " + entity.getDonateInfo().getPillageGoldTotal() + " ");

                            // Example: num "40" and total "100" give 40 percent; this branch has
                            // no zero check, since it runs only when the num is not "0".
                            pb_pillage_blue.setProgress(Integer.parseInt(entity.getDonateInfo().getPillageGoldNum())
                            		*100 / Integer.parseInt(entity.getDonateInfo().getPillageGoldTotal()));
                            tv_pillage_plan.setText(entity.getDonateInfo().getPillageGoldNum()+ "/" + entity.getDonateInfo().getPillageGoldTotal());

                            if(entity.getDonateInfo().getIsState().equals("Y")){
                                iv_gl_item_card.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_iv_coincard));
                                stv_pillage_post.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_btn_plunder));
                                stv_pillage_post.setOnClickListener(GlMyLeagueAty.this);
                            } else {
                                //部落活动图标
                                iv_gl_item_card.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gl_iv_coincard_gray));
                                stv_pillage_post.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_gray));
                                // A state other than "Y" also disables the button, so further taps
                                // are ignored.
                                stv_pillage_post.setEnabled(false);
                            }
                            if(mDonateListModel != null && mDonateAdapter != null){
                            	mDonateListModel.setCoinTotal(String.valueOf(Integer.parseInt(mDonateListModel.getCoinTotal()) + 1));
                            	mDonateAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if (entity.getResult().getCode() == 90000) {
						tokenFlag = 6;
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else {
						toast(entity.getResult().getMessage());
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
    /**
     * 用户可捐赠物品领取
     * @param position
     * @param sendId
     */
    private void saveDonate(final int position, final String sendId){
        // Position and id are stored before the check so the tokenFlag 7 retry repeats the same
        // claim.
        mDonatePosition = position;
        mDonateId = sendId;
        LogUtils.e("msg","mDonatePosition: " + mDonatePosition  + " mDonateId: " + mDonateId);
        if(mDonatePosition == -1 || TextUtils.isEmpty(mDonateId))
        	return;
        
        String url = "/lls/saveDonate";
        Map<String, String> map = new HashMap<>();
        map.put("token", AppCache.getInstance(mContext).getLoginInfo().getToken());
        map.put("sendId", sendId);

        showLoading();
        OkHttpTaskManager.addTask(url, map, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                dismissLoading();
                SavePillageEntity entity = null;
                try {
                    Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, SavePillageEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null) {
                    if (entity.getResult().getCode() == 1) {
                        // 刷新列表-部落捐赠列表

                        if(mDonateList != null){

                            //更新申请捐赠列表状态
                            refreshCredit();

                            // This size check runs before any removal, so the scroll listener is
                            // removed only when the list was already empty.
                            if(mDonateList.size() == 0){
                                lv_donate.setOnScrollListener(null);
                            }
                            // A position no longer inside the list skips the row update, coin
                            // total, cache update and next-page check.
                            if(position < mDonateList.size()){
                                QueryPillageListEntity pEntity = entity.getDonateInfo();
                                QueryPillageListEntity pLEntity = mDonateList.get(position);
                                // The strings are compared as text. Example: obtained "3" and
                                // total "3" remove the row; obtained "2" copies the returned
                                // fields into the existing row.
                                if(pEntity.getObtainGoldNum().equals(pEntity.getGoldTotal())){
                                    mDonateList.remove(position);
                                } else {
                                    pLEntity.setGoldTotal(pEntity.getGoldTotal());
                                    pLEntity.setIsState(pEntity.getIsState());
                                    pLEntity.setName(pEntity.getName());
                                    pLEntity.setObtainGoldNum(pEntity.getObtainGoldNum());
                                    pLEntity.setPillageGoldNum(pEntity.getPillageGoldNum());
                                    pLEntity.setPillageGoldTotal(pEntity.getPillageGoldTotal());
                                    pLEntity.setId(pEntity.getId());
                                    pLEntity.setTime(pEntity.getTime());

                                }
                                // Each claimed donation lowers the list's coin total by one.
                                // Example: "6" becomes "5".
                                mDonateListModel.setCoinTotal(String.valueOf(Integer.parseInt(mDonateListModel.getCoinTotal()) - 1));
                                LogUtils.e("msg","coinTotal: " + mDonateListModel.getCoinTotal());

                                mDonateAdapter.notifyDataSetChanged();
                                // 更新金币缓存
                                updGoldCache("donate");
                                LogUtils.e("msg","可捐赠列表...已更新");
                                // 还原位置
                                mDonatePosition = -1;
                                mDonateId = "";
                                // When removing a row leaves the last row fully visible, no scroll
                                // event may follow, so the next page is requested here.
                                if(isLastDonateListShow(lv_donate)){
                                    LogUtils.e("msg","最后一条已经可见");
                                    if(nowPage < totalPage){
                                        nowPage += 1;
                                        queryDonateList(String.valueOf(nowPage));
                                    }
                                } else {
                                    LogUtils.e("msg","最后一条已经不能完全看见");
                                }
                            }
                        }
                    } else if (entity.getResult().getCode() == 90000) {
						tokenFlag = 7;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					} else {
						toast(entity.getResult().getMessage());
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

    /**
     * Repeats the credit-state part of checkUserCredit without the reap screen, label, donateMsg
     * or toast; failures are ignored, and any result code outside 1, 2, 3 and 90000 changes only
     * the send status.
     */
    private void refreshCredit(){
        String url = "/lls/refreshCredit/{token}";
        url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());

        OkHttpTaskManager.addTask(url, new TaskHandler() {
            @Override
            public void taskResultSuccess(int code, String result) {
                RefreshCreditEntity entity = null;
                try {
                	Gson gson = GsonUtil.getInstance().buildGson();
                    entity = gson.fromJson(result, RefreshCreditEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entity != null) {
                    // 领取-click 发送
                    if(entity.getResult().getCode() == 1){
                        iv_gl_point.setVisibility(View.VISIBLE);
                        iv_gl_point.setBackgroundResource(R.mipmap.gl_iv_myleague_green);
                        pillageStatus = 1;
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send));
                    }
                    // 领取-click 派发
                    else if(entity.getResult().getCode() == 2){
                        iv_gl_point.setVisibility(View.VISIBLE);
                        iv_gl_point.setBackgroundResource(R.mipmap.iv_gl_myleague_red);
                        pillageStatus = 2;
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send));
                    }
                    // 达到上限
                    else if(entity.getResult().getCode() == 3){
                        stv_donate_send.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.gl_btn_myleague_send_gray));
                    } else if (entity.getResult().getCode() == 90000) {
						tokenFlag = 9;
						LoginOutTimeUtil.getInstance(mContext).login(
								mTokenHandler);
					}
                    // updSendStatus runs for every parsed response, whatever the result code.
                    updSendStatus(entity.getSendState(), entity.getSendTime());
                }
            }

            @Override
            public void taskResultFail(int status, String result) {
            }
        });
    }
    /**
     * 更新本地金币数量
     */
    private void updGoldCache(String updStatus){
        if(TextUtils.isEmpty(updStatus))
            return;

        ACache aCache = ACache.get(mContext);

        if(!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDTOTAL))
                && Integer.parseInt(aCache.getAsString(Constant.GOLDTOTAL)) >= 0){
            if(updStatus.equals("donate")){
                aCache.put(Constant.GOLDTOTAL, String.valueOf(Integer.parseInt(aCache.getAsString(Constant.GOLDTOTAL)) - 1));
            } else {
                aCache.put(Constant.GOLDTOTAL, String.valueOf(Integer.parseInt(aCache.getAsString(Constant.GOLDTOTAL)) + 1));
            }
        }

        if(updStatus.equals("donate")){
            if(!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDUSED))
                    && Integer.parseInt(aCache.getAsString(Constant.GOLDUSED)) >= 0){
                aCache.put(Constant.GOLDUSED, String.valueOf(Integer.parseInt(aCache.getAsString(Constant.GOLDUSED)) + 1));
            }
        } else {
            if(!TextUtils.isEmpty(aCache.getAsString(Constant.GOLDRECEIVE))
                    && Integer.parseInt(aCache.getAsString(Constant.GOLDRECEIVE)) >= 0){
                aCache.put(Constant.GOLDRECEIVE, String.valueOf(Integer.parseInt(aCache.getAsString(Constant.GOLDRECEIVE)) + 1));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 is checked, whatever the request code; it reloads the credit state,
        // the activity and page one of the list.
        if(resultCode == 100){
            refreshCredit();
            queryPillageList();
            queryDonateList(String.valueOf(1));
        }

    }
}
