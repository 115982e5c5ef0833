/*
 * Screen for coin red packets. It shows the user's coin interaction list page by page, an
 * unread-message badge, and buttons that open the send, contacts and messages screens. onCreate
 * binds the views, then loads page 1. Each load-more waits one second, advances pageNo and loads
 * the next page, and a failed or unparseable load steps pageNo back. Each page is merged with
 * ContactQuery matches and de-duplicated by account number before it starts or extends the list,
 * and a code of 90000 starts a login through pullHandler, which reloads the page on success.
 */
package fennotec.lls.activity.tony.redbag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import fennotec.lls.adapter.redbag.RedbagListAdapter;
import fennotec.lls.activity.ActMain;
import fennotec.lls.ui.activity.tony.redbag.AskOrInviteAty;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.tony.RedbagMainEntity;
import fennotec.lls.bean.base.redbag.RedbagMainListEntity;
import fennotec.lls.util.ContactQuery;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.UserManager;
import fennotec.lls.ui.widget.xlist.XListView;

/**
 * 
 * 金币红包主页面
 * 
 */
public class ActRedbag extends BaseActivity implements
		XListView.XListViewListener {

	private ImageView ivTopLeft;// 返回按钮
	private TextView tvTopCenter;// 标题栏内容

	private TextView tvTopAll;// 金币总额
	private TextView tvContacts;// 金币通讯录

	private ImageButton ibNormalBag;
	private ImageButton ibRandomBag;

	private XListView listView; // 红包信息列表
	private RelativeLayout rlNoData;// 没有红包数据
	private LinearLayout llList;
	private RedbagListAdapter adapter;

	private Context context;

	private RedbagMainEntity mainEntity;// 返回主体
	/**
	 * Entries of the most recent page after merging and de-duplication.
	 */
	private ArrayList<RedbagMainListEntity> goldList; // 首页列表
	/**
	 * The list handed to the adapter on page 1; each later page is appended to it.
	 */
	private ArrayList<RedbagMainListEntity> allGoldList; // 所有列表

	private RelativeLayout rlTopRight;// 右上角
	private TextView tvPointRight;// 右上角小圆点
	private ImageView ivTopRight;// 右上角图标

	private Handler handler;
	/**
	 * Page index, starting at 1, that is put into the request path. onLoadMore raises it, and a
	 * failed load steps it back.
	 */
	private long pageNo = 1;
	/**
	 * Set after each successful load from the page total, then passed to setPullLoadEnable by
	 * refreshList.
	 */
	private boolean hasMore = false;
	private Handler pullHandler;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbag_main);
		context = this;
		handler = new Handler();

		initViews();
		initData();

	}

	protected void initViews() {

		// Created here, before initData runs, because loadData shows it straight away.
		loadingDialog = new LoadingDialog(this);

		listView = (XListView) findViewById(R.id.redbagmain_lst);
		listView.setXListViewListener(this);
		// Load-more stays off until refreshList enables it when more pages exist. Pull-to-refresh
		// is switched off, and onRefresh does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		ivTopLeft = (ImageView) findViewById(R.id.im_top_left);
		ivTopLeft.setVisibility(View.VISIBLE);
		// 红包通知中心
		tvTopRight = (TextView) findViewById(R.id.tv_top_right);

		tvTopCenter = (TextView) findViewById(R.id.tv_top_center);
		tvTopAll = (TextView) findViewById(R.id.tv_top_all);
		tvContacts = (TextView) findViewById(R.id.tv_redbagmain_contacts);
		ibNormalBag = (ImageButton) findViewById(R.id.ibNormalBag);
		ibRandomBag = (ImageButton) findViewById(R.id.ibRandomBag);
		rlNoData = (RelativeLayout) findViewById(R.id.rl_redbagmain_noData);
		llList = (LinearLayout) findViewById(R.id.ll_redbagmain_list);
		rlTopRight = (RelativeLayout) findViewById(R.id.rl_top_right);
		ivTopRight = (ImageView) findViewById(R.id.im_top_right);
		ivTopRight.setVisibility(View.INVISIBLE);

		tvTopCenter.setText("金币红包");
		tvTopRight.setText("红包消息");
		tvTopRight.setVisibility(View.VISIBLE);

		tvPointRight = (TextView) findViewById(R.id.tv_point_right);

		// 监听标题栏点击事件
		ivTopLeft.setOnClickListener(this);
		tvTopRight.setOnClickListener(this);
		tvTopAll.setOnClickListener(this);
		tvContacts.setOnClickListener(this);
		ibNormalBag.setOnClickListener(this);
		ibRandomBag.setOnClickListener(this);
		pullHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 10001 means the re-login succeeded and the list is loaded again; 10000 means it
				// failed and is only logged.
				if (msg.what == 10001) {
					loadData();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});

	}

	protected void initData() {

		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		// 红包通讯录
		case R.id.tv_redbagmain_contacts:
			startActivity(new Intent(context, ActRedbagContacts.class));
			EventTracker.create(context, "JBHB_TXLHY", "2").send();
			break;
		case R.id.ibNormalBag:
			Intent nIntent = new Intent();
			// The 1 here and the 2 below are read by ActRedBagSend as its sendType.
			nIntent.putExtra("sendType", 1);
			nIntent.setClass(this, ActRedBagSend.class);
			startActivity(nIntent);
			// 普通红包 点击事件
			EventTracker.create(context, "JBHB_PTHB", "2").send();
			break;
		case R.id.ibRandomBag:
			Intent rIntent = new Intent();
			rIntent.putExtra("sendType", 2);
			rIntent.setClass(this, ActRedBagSend.class);
			startActivity(rIntent);
			// 随机红包 点击事件
			EventTracker.create(context, "JBHB_SJHB", "2").send();
			break;

		case R.id.im_top_left:
			this.onBackPressed();
			break;

		case R.id.tv_top_right:
			startActivity(new Intent(context, ActRedbagMessages.class));
			// 红包信息 点击事件
			EventTracker.create(context, "JBHB_HBXX", "2").send();
			break;

		default:
			break;
		}
	}

	/* 加载金币数据 */
	private void loadData() {
		loadingDialog.showLoading();

		String url = "/lls/queryGoldInteractiveInfo/{token}/{nowPager}";

		url = url.replace("{token}",
				UserManager.getInstance(context).getUserInfo().getToken());

		// For example, page 2 gives "/lls/queryGoldInteractiveInfo/" followed by the token and
		// "/2".
		url = url.replace("{nowPager}", String.valueOf(pageNo));

		ApiClient.get(url, new ResponseCallback() {

			@Override
			public void onSuccess(int status, String content) {
				loadingDialog.hideLoading();
				try {
					mainEntity = JSON.parseObject(content,
							RedbagMainEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Undoes the increment from onLoadMore so that the next load-more asks for the
					// same page again; page 1 is never lowered.
					if (pageNo > 1) {
						pageNo--;
					}
					listView.stopLoadMore();
					showToast("数据解析出错了");
					return;
				}
				// A parse failure above returns early, so mainEntity holds this response here.
				if (mainEntity.getResult().getCode() == 1) {

					goldList = mainEntity.getGoldInteractiveList();

					// 加载数据listview
					if (goldList == null || goldList.size() <= 0) {
						rlNoData.setVisibility(View.VISIBLE);
						llList.setVisibility(View.GONE);
					} else {
						rlNoData.setVisibility(View.GONE);
						llList.setVisibility(View.VISIBLE);
						// Contact matches are appended after the server entries, so
						// removeDuplicates keeps the server entry when a matched entry has the
						// same number.
						goldList.addAll(ContactQuery.matchContacts(context, goldList));
						// matchPriority receives the list already extended by the line above.
						goldList.addAll(ContactQuery.matchPriority(context, goldList));
						goldList = removeDuplicates(goldList);
						// Page 1 builds a new adapter on the merged list. Later pages append to
						// allGoldList and notify the adapter.
						if (pageNo == 1) {
							allGoldList = goldList;
							adapter = new RedbagListAdapter(context, goldList,
									ActRedbag.this);
							listView.setAdapter(adapter);
						} else {
							allGoldList.addAll(goldList);
							adapter.notifyDataSetChanged();
						}
					}
					// receiveNum arrives as text. A value of 0 or less hides the badge, 1 to 9
					// shows the number, and 10 or more shows "N", so 12 gives "N".
					int receiveNumber = Integer.parseInt(mainEntity
							.getReceiveNum());
					if (receiveNumber <= 0) {
						tvPointRight.setVisibility(View.GONE);
					} else if (receiveNumber > 0 && receiveNumber <= 9) {
						rlTopRight.setVisibility(View.VISIBLE);
						tvPointRight.setVisibility(View.VISIBLE);
						tvPointRight.setText(mainEntity.getReceiveNum());

					} else {
						rlTopRight.setVisibility(View.VISIBLE);
						tvPointRight.setVisibility(View.VISIBLE);
						tvPointRight.setText("N");
					}
					// For example, hasMore is true on page 2 of 3 and false on page 3 of 3.
					if (pageNo >= mainEntity.getPage().getTotalPage()) {
						hasMore = false;
					} else {
						hasMore = true;
					}
					// Only code-1 responses reach refreshList, which applies hasMore to the list.
					refreshList();
				} else if (mainEntity.getResult().getCode() == 90000) {
					// Code 90000 starts a login with pullHandler, which reloads the list on success.
					LoginHelper.getInstance(context).login(pullHandler);
				}

			}

			@Override
			public void onFailure(int status, String content) {
				loadingDialog.hideLoading();
				// Same page rollback as for a parse error.
				if (pageNo > 1) {
					pageNo--;
				}
				listView.stopLoadMore();
				showToast(content);
			}
		});

	}

	/**
	 * 列表按钮点击事件监听
	 */
	public View.OnClickListener createButtonListener(
			final RedbagMainListEntity RMLEntity, final int flag) {
		// The same entity and flag go to AskOrInviteAty for both ask and send; only the tracked
		// event differs.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				// item点击操作：索取或赠送
				case R.id.redbagmain_txt_get:
					Bundle bundle = new Bundle();
					// The row entity goes under the key "isRegistered", and flag goes as decimal
					// text, so 1 becomes "1".
					bundle.putSerializable("isRegistered", RMLEntity);
					bundle.putString("flag", String.valueOf(flag));
					openActivity(AskOrInviteAty.class, bundle, false);
					// 好友金币系统：索取 点击事件
					EventTracker.create(context, "JBSZ_SQ", "2").send();
					break;

				case R.id.redbagmain_txt_send:
					Bundle bundle2 = new Bundle();
					bundle2.putSerializable("isRegistered", RMLEntity);
					bundle2.putString("flag", String.valueOf(flag));
					openActivity(AskOrInviteAty.class, bundle2, false);
					// 好友金币系统 赠送 点击事件
					EventTracker.create(context, "JBSZ_ZS", "2").send();
					break;

				default:
					break;
				}

			}
		};
	}

	/* 刷新完成后刷新ListView，并设置上拉、下拉时文本的显示 */
	private void refreshList() {
		// 设置onScroll是否能够加载更多
		listView.setPullLoadEnable(hasMore);
		// Ends both the refresh and the load-more indicators, whichever one started this load.
		listView.stopRefresh();
		listView.stopLoadMore();
		// 更新"上次刷新"的时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		// The refresh time shows only the local time of day, as HH:mm:ss.
		String date = dateFormat.format(new Date());
		listView.setRefreshTime(date);

	}

	/* ListView触发器：上拉 */
	@Override
	public void onLoadMore() {
		// 延迟发送请求
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// pageNo is raised before the request, and loadData's failure paths lower it
				// again.
				pageNo++;
				loadData();

			}
		}, 1000);

	}

	/* ListView触发器：下拉 */
	@Override
	public void onRefresh() {

	}

	// 金币红包 按号码去重
	public ArrayList<RedbagMainListEntity> removeDuplicates(
			ArrayList<RedbagMainListEntity> arlList) {
		// HashSet.add returns false for a number already seen, so the first entry for each number
		// is kept and the order is preserved. Entries with a null number collapse to the first
		// such entry.
		HashSet<String> h = new HashSet<String>();
		ArrayList<RedbagMainListEntity> newList = new ArrayList<RedbagMainListEntity>();
		for (Iterator<RedbagMainListEntity> iter = arlList.iterator(); iter
				.hasNext();) {
			RedbagMainListEntity element = iter.next();
			if (h.add(element.getAccNbr()))
				newList.add(element);
		}
		// The argument list is emptied, so callers must use the returned list, as loadData does by
		// reassigning goldList.
		arlList.clear();

		return newList;
	}

	/* intentFlag 为 2 时返回首页 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// intentFlag defaults to 0 when absent, so only launches that set it to 2 go on to
		// ActMain; all others call closePage(true).
		if (this.getIntent().getIntExtra("intentFlag", 0) == 2) {
			Intent intent = new Intent(this, ActMain.class);
			startActivity(intent);
		} else {
			this.closePage(true);
		}
	}

}
