/*
 * Shows the current user's gold-coin records as a paged RecyclerView list with pull-to-refresh.
 * initView asks for the first page, the scroll listener asks for the next page when scrolling
 * stops on the footer, and onRefresh starts again from page 1. A successful page 1 replaces the
 * adapter and its list, while later pages are appended to that same list, and each non-empty page
 * advances nowPager. A response with code 90000 starts a re-login with mTokenHandler, and message
 * 10001 on that handler reruns the query.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.ArrayList;

import fennotec.lls.AtyMgr;
import fennotec.lls.module.jyf.gold.GoldDetailEntity;
import fennotec.lls.module.jyf.gold.GoldDetailListEntity;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.GoldListAdp;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * 金币明细页面
 * 
 */
public class GoldDetailAty extends BaseChildAty implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * One-based number of the page the next query asks for; it rises after each non-empty
	 * successful response and returns to 1 in onRefresh.
	 */
	private long nowPager = 1;
	/** False once a page past the last has come: scrolling to the end asks for no page more. */
	private boolean isNextPage = true;
	private int tokenFlag = 0;// token失效后 1:继续查询金币明细
	GoldDetailEntity goldDetail = null;
	private SwipeRefreshLayout srlayout_goldlist;
	private GoldListAdp adapter;
	private TextView tv_nullData,tv_PlusTotal;
	/**
	 * Handed to the re-login call, so it must exist before any query can get a 90000 response.
	 */
	private Handler mTokenHandler;
	Context mContext;
	private RecyclerView rv_goldList;
	/**
	 * Rows the adapter shows; later pages are appended to this list in place, so
	 * notifyDataSetChanged is enough to show them.
	 */
	private ArrayList<GoldDetailListEntity> userDetail;
	private LinearLayoutManager mLayoutManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AtyMgr.getAppManager().addActivity(this);
		setContentLayout(R.layout.aty_goldlist);

	}

	@Override
	protected void findViewById() {
		tv_nullData = (TextView) findViewById(R.id.tv_nullData);
		tv_PlusTotal = (TextView) findViewById(R.id.tv_PlusTotal);
		srlayout_goldlist = V.f(this, R.id.srlayout_goldlist);
		rv_goldList = V.f(this, R.id.rv_goldList);
		rv_goldList.setHasFixedSize(true);
		// Kept in a field because the scroll listener reads the last visible position from it.
		mLayoutManager = new LinearLayoutManager(mContext);
		rv_goldList.setLayoutManager(mLayoutManager);
		rv_goldList.setItemAnimator(new DefaultItemAnimator());
		rv_goldList.addOnScrollListener(mOnScrollListener);
	}

	@Override
	protected void initListener() {
		srlayout_goldlist.setOnRefreshListener(this);
	}

	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Updated on every scroll so the idle-state check can compare it with the item count.
			lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Loads the next page only when scrolling stops on the last adapter item, the
			// footer is showing and no page past the last has come. For example, with 3 rows plus the footer, the item count is 4, so
			// lastVisibleItem must be 3.
			if (adapter != null
					&& newState == RecyclerView.SCROLL_STATE_IDLE
					&& lastVisibleItem + 1 == adapter.getItemCount()
					&& adapter.isShowFooter() && isNextPage) {
				qyUserGoldDetail();
			}
		}

	};

	@Override
	protected void initView() {
		this.setActivityTitle(R.string.gold_detail);
		
		srlayout_goldlist.setColorSchemeResources(R.color.base_blue,
				R.color.base_blue, R.color.base_blue, R.color.base_blue);
		srlayout_goldlist.setDistanceToTriggerSync(400);
		srlayout_goldlist.setProgressBackgroundColor(R.color.base_gray);
		// Created before the first query so a token-expiry response on page 1 already has a
		// handler to pass on.
		initTokenHandler();

		qyUserGoldDetail();
	}

	private void initTokenHandler(){
		mTokenHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 10001:
					// Every query sets tokenFlag to 1, so a 10001 message reruns the gold query
					// for the page it was on.
					if (tokenFlag == 1) {
						qyUserGoldDetail();
					} else if (tokenFlag == 2) {
					}
					break;
				default:
					break;
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}
	
	/** 分页查询当前用户的金币明细 */
	private void qyUserGoldDetail() {
		tokenFlag = 1;
		String url = "/lls/newQueryUserGoldDetail/{token}/{nowPager}";
		Log.e("nowPager", "" + nowPager);
		// Fills the path template, so page 3 gives a path ending in the token and then 3.
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		url = url.replace("{nowPager}", String.valueOf(nowPager));
		// Only the first page shows the swipe spinner; later pages load without it.
		if( nowPager == 1){
			this.showSwipeLoading(srlayout_goldlist);
		}

		OkHttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int id, String result) {
				// Runs before parsing, so the spinner goes away even when parsing fails.
				dismissSwipeLoading(srlayout_goldlist);
				try {
					goldDetail = GsonUtil.getInstance().buildGson()
							.fromJson(result, GoldDetailEntity.class);
					if (goldDetail != null) {
						// The total text takes the response message whatever the result code is.
						tv_PlusTotal.setText(goldDetail.getMessage());
						if (goldDetail.getResult().getCode() == 1) {
							if (goldDetail.getUserDetail().size() > 0) {
								ArrayList<GoldDetailListEntity> retUserDetail = goldDetail.getUserDetail();
								// A new adapter over the returned list drops any rows loaded
								// before a refresh.
								if(nowPager==1){
									userDetail = retUserDetail;
									adapter = new GoldListAdp(mContext,
											userDetail);
									rv_goldList.setAdapter(adapter);
								}else{
									// Rows from a page past the reported total are dropped, and
									// paging stops.
									if(nowPager <=goldDetail.getPage().getTotalPage()){
										userDetail.addAll(retUserDetail);
										adapter.notifyDataSetChanged();
									}else{
										isNextPage = false;
									}
								}
								// Rises even when the page was past the total, so the page number
								// keeps moving past it.
								nowPager++;
							} else if (nowPager == 1) {
								// An empty first page reveals the empty-data view.
								tv_nullData.setVisibility(View.VISIBLE);
							} else {
								// An empty later page leaves the list as it is and stops paging.
								isNextPage = false;
							}
						} else if (goldDetail.getResult().getCode() == 90000) {
							// nowPager is left as it was, so the rerun after re-login asks for the
							// same page.
							LoginOutTimeUtil.getInstance(
									mContext).login(mTokenHandler);
						} else {
							toast(goldDetail.getResult().getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "数据解析出错了", Toast.LENGTH_LONG)
							.show();
				}

			}

			@Override
			public void taskResultFail(int id, String result) {
				dismissSwipeLoading(srlayout_goldlist);
				// Paging state is left as it was, so the same page is asked for again on the next
				// trigger.
				toast(result);
			}
		});
	}

	
	@Override
	public void onRefresh() {
		// Resetting both fields makes the response build a new adapter and lets paging start over.
		nowPager = 1;
		isNextPage = true;
		qyUserGoldDetail();
	}
	
}
