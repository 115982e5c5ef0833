/*
 * Lists the user's gold-earning records page by page in an XListView. loadDetails builds the
 * request from the user token and pageNo, then replaces the list on page 1 and appends to it on
 * later pages. onLoadMore raises pageNo after a delay and loads again. Each response sets hasMore
 * from the server's total page count, and finishLoad applies it to the load-more footer. Code
 * 90000 starts a login whose handler reloads the current page on message 10001.
 */
package fennotec.lls.activity.w.gold;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.a.d.GoldDetailAdapter;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.w.gold.GoldDetail;
import fennotec.lls.model.w.gold.RetGoldDetail;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.ui.widget.xlist.XListView;

/***
 * 用户赚取金币记录
 * 
 * 
 */
public class ActGoldDetail extends BaseActivity implements XListView.XListViewListener {

	private XListView listView;
	private Handler delayHandler;
	private Handler loginHandler;
	private ArrayList<GoldDetail> goldDetails;
	private GoldDetailAdapter adapter;
	private LoadingDialog loadingDialog;

	/**
	 * A one-based page number sent to the server. When a later page fails or cannot be parsed, the
	 * number is lowered again, so the next load-more asks for the same page.
	 */
	private long pageNo = 1;
	/**
	 * Starts false, so load-more stays off until a response reports more pages.
	 */
	private boolean hasMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_gold_detail);

		loadingDialog = new LoadingDialog(this);

		// 加入管理类
		AppManager.getInstance().addActivity(this);

		initTopBar();

		// 标题栏
		initTitleBar();

		// 初始化列表
		initListView();

		initListeners();

		loadDetails();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		tvTopTitle.setText("金币详情");
		tvTopRight.setVisibility(View.VISIBLE);
		tvTopRight.setText("赚金币");

		topBack.setVisibility(View.VISIBLE);

		topBack.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	/**
	 * 初始化列表
	 */
	protected void initListView() {
		delayHandler = new Handler();
		listView = (XListView) findViewById(R.id.lv_gold_detail);

		// 下拉listView 监听
		listView.setXListViewListener(this);
		// Both pulls start off; finishLoad enables load-more once a response reports more pages,
		// while refresh stays off.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		loginHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadDetails();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	/**
	 * 初始化页面监听
	 */
	protected void initListeners() {
		vTopRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_top_right:

			Bundle bundle = new Bundle();
			bundle.putInt("uiid", 0);// 转到赚金币首页，为0
			openActivity(ActGoldMakeGold.class, bundle, false);
			// 统计点击赚金币页面
			EventTracker.create(ActGoldDetail.context, "TJB_RHZJB", "2")
					.send();
			break;
		default:
			break;
		}
	}

	/***
	 * 获取服务器端金币记录详情
	 * 
	 * 
	 */
	private void loadDetails() {
		String url = "/lls/qryUserGoldDetail/{token}/{nowPager}";
		Log.e("nowPager", pageNo+"");
		url = url.replace("{token}", UserManager.getInstance(context).getUser()
				.getToken());
		url = url.replace("{nowPager}", String.valueOf(pageNo));

		// Only the first page shows the blocking dialog; later pages show none.
		if (pageNo == 1) {
			loadingDialog.show();
		}

		ApiClient.request(url, new ResponseCallback() {
			@Override
			public void onSuccess(int code, String result) {
				RetGoldDetail goldDetail = null;

				loadingDialog.dismiss();

				try {
					// A parse failure leaves goldDetail null, and the else branch below then
					// handles it like a failed request.
					goldDetail = JSON.parseObject(result, RetGoldDetail.class);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}

				if (goldDetail != null) {
					if (goldDetail.getResult().getCode() == 1) {
						/* 成功 */
						ArrayList<GoldDetail> retUserDetail = goldDetail
								.getUserDetail();

						/* 刷新 */
						if (pageNo == 1) {
							// Page 1 replaces the list and builds a new adapter. Later pages
							// append to that list and notify the adapter, so page 1 must succeed
							// before any append.
							goldDetails = retUserDetail;
							adapter = new GoldDetailAdapter(context, goldDetails);
							listView.setAdapter(adapter);
						}/* 加载 */
						else {
							goldDetails.addAll(retUserDetail);
							adapter.notifyDataSetChanged();
						}
					} else if (goldDetail.getResult().getCode() == 90000) {
						/* 重新登录 */
						LoginHelper.getInstance(context).login(loginHandler);
					}

					/* 设置是否可以加载更多 */
					if (pageNo >= goldDetail.getPage().getTotalPage()) {
						hasMore = false;
					} else {
						hasMore = true;
					}

					finishLoad();
				} else {
					// Steps back one page so the same page is retried next time; pageNo never
					// drops below 1.
					if (pageNo > 1) {
						pageNo--;
					}
					finishLoad();
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
				showToast(result);
				if (pageNo > 1) {
					pageNo--;
				}
				finishLoad();
			}
		});
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// pageNo is raised only when the delayed task runs, one second later, and is lowered
		// again if that request fails.
		delayHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				pageNo ++;
				loadDetails();
			}
		}, 1000);
	}

	/**
	 * 对XListView完成一次加载更多和刷新操作，包括对刷新时间的更新
	 */
	private void finishLoad() {
		// Runs after every response, so the list's loading indicators stop and the footer matches
		// hasMore. The refresh time is stamped as HH:mm:ss of the current clock.
		listView.setPullLoadEnable(hasMore);
		listView.stopRefresh();
		listView.stopLoadMore();

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		listView.setRefreshTime(date);
	}
}
