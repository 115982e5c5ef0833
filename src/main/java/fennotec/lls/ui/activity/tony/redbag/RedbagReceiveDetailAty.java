/*
 * Shows the details of one red packet and who received it. initView reads the packet from the
 * launching intent and calls getData, which requests one page of details from the server. A
 * successful response fills the header views, shows either the finished state or the remaining
 * coins with a share button, and puts the received records into an XListView. Load-more raises
 * nowPager and calls getData again, and a failed request lowers it back. The fields nowPager,
 * isNextPage, receiveRedbagDetailList and adapter are shared between the request callback, the
 * list callbacks and onLoad.
 */
package fennotec.lls.ui.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennotec.androidsdk.network.HttpTaskManager;
import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.AtyMgr;
import fennotec.lls.bean.base.redbag.ReceiveDetailListEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveQueryResultEntity;
import fennotec.lls.module.onekeyshare.OnekeyShare;
import fennotec.lls.ui.aty.base.BaseChildAty;
import fennotec.lls.ui.adapter.tony.redbag.RedbagReceiveQueryAdapter;
import fennotec.lls.ui.dialog.DialogRedbagShare;
import fennotec.lls.ui.widget.xlist.XListView;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.DataCollectionUtil;
import fennotec.lls.util.LoginOutTimeUtil;

public class RedbagReceiveDetailAty extends BaseChildAty implements XListView.IXListViewListener {

	private Context mContext;
	private TextView
			tv_redbagquery_top, // 红包名称
			tv_redbagquery_toptime, // 红包时间
			tv_redbagquery_rbnum, // 红包个数
			tv_redbagquery_coinnum, // 流量币个数
			tv_redbagquery_status_y, // 领取结果已领完
			tv_redbagquery_status_n, // 未领完时剩余的流量币
			tv_redbagquery_records; // 领取记录
	private LinearLayout
			ll_redbagquery,
			ll_redbagquery_status_n, // 未开完时剩余的
			ll_redbagquery_records; // 红包列表
	private Button btn_redbagquery_share; // 分享

	private XListView mXListView; // 红包列表
	private Handler mHandler,mTokenHandler;
	/**
	 * Pages count from 1. Page 1 replaces the list and the adapter, and each later page is
	 * appended to them. onLoadMore raises this value and taskResultFail lowers it again.
	 */
	private long nowPager = 1; // 当前页
	// 是否有下一页，由后台数据决定，每次接收返回数据后重置
	private boolean isNextPage = false;
	private String message;

	/**
	 * Holds every record loaded so far. Page 1's list becomes this object and the adapter is built
	 * on it, so later addAll calls followed by notifyDataSetChanged show the appended rows.
	 */
	private ArrayList<ReceiveDetailListEntity> receiveRedbagDetailList;
	private String Bagtime,name,allgoldNum; // 领取时间，红包名称，总金额
	private DialogRedbagShare dialogRedbagShare = null;

	RedbagReceiveQueryAdapter adapter;
	RedbagReceiveEntity mRedbagReceiveEntity;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.aty_redbag_receive_query);
		mContext = this;
		setActivityTitle(R.string.redbag_gotinfo);

		AtyMgr.getAppManager().addActivity(this);
	}

	private void getData() {
		// Three placeholders are replaced in turn: the cached login token, the packet id from the
		// intent entity, and the page number. For page 2 the path ends in "/{the bagId}/2".
		String url = "/lls/querySendReceiveDetail/{token}/{bagId}/{nowPager}";
		Log.e("nowPager","" + nowPager);
		url = url.replace("{token}", AppCache.getInstance(mContext)
				.getLoginInfo().getToken());
		url = url.replace("{bagId}", mRedbagReceiveEntity.getBagId());
		Log.e("bagId", "领取红包" + mRedbagReceiveEntity.getBagId());
		url = url.replace("{nowPager}", String.valueOf(nowPager));
		// 第一次加载数据
		if (nowPager == 1) {
		}
		Log.e("url", "领取红包" + url);
		HttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int code, String result) {
				// These header views are made visible on every successful HTTP response, before
				// the body is parsed.
				tv_redbagquery_top.setVisibility(View.VISIBLE);
				tv_redbagquery_toptime.setVisibility(View.VISIBLE);
				tv_redbagquery_rbnum.setVisibility(View.VISIBLE);
				tv_redbagquery_coinnum.setVisibility(View.VISIBLE);
				tv_redbagquery_records.setVisibility(View.VISIBLE);
				ll_redbagquery_records.setVisibility(View.VISIBLE);
				RedbagReceiveQueryResultEntity receiveQueryDetail = null;
				try {
					// If parsing throws, receiveQueryDetail stays null and the whole block below
					// is skipped, including onLoad.
					receiveQueryDetail = JSON.parseObject(result,
							RedbagReceiveQueryResultEntity.class);
					message = receiveQueryDetail.getResult().getMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (receiveQueryDetail!=null) {
					// Code 1 fills the screen. Code 90000 starts a re-login whose success message
					// makes mTokenHandler call initView, which requests the data again.
					if (receiveQueryDetail.getResult().getCode() == 1) {
						try {
							tv_redbagquery_top.setText(receiveQueryDetail.getBagType());
							tv_redbagquery_toptime.setText(receiveQueryDetail.getSendTime());
							// The new text is appended to the label text saved from the layout,
							// so running this again on the same view does not repeat the count.
							tv_redbagquery_rbnum.setText(tv_redbagquery_rbnum.getTag().toString()+receiveQueryDetail.getBagNum()+"个");
							// Built the same way as the packet count. If the layout label is L and
							// the total is 50, the view shows L followed by 50个.
							tv_redbagquery_coinnum.setText(tv_redbagquery_coinnum.getTag().toString() + receiveQueryDetail.getTotalGoldNum()+"个");
							// Only a state of "3" shows the finished view. Any other state shows
							// the remaining coins and the share button, whose clicks go to this
							// activity's onClick.
							boolean isBagState = receiveQueryDetail.getBagState().equals("3");
							if (isBagState) {
								tv_redbagquery_status_y.setVisibility(View.VISIBLE);
							} else {
								tv_redbagquery_status_n.setText(receiveQueryDetail.getSyGoldNum());
								ll_redbagquery_status_n.setVisibility(View.VISIBLE);
								btn_redbagquery_share.setVisibility(View.VISIBLE);
								btn_redbagquery_share.setOnClickListener(RedbagReceiveDetailAty.this);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 领取的红包信息列表
						if (receiveQueryDetail.getReceiveDetailList()!=null && receiveQueryDetail.getReceiveDetailList().size()>0) {

							ArrayList<ReceiveDetailListEntity> receiveDetailList = receiveQueryDetail.getReceiveDetailList();
							mXListView.setVisibility(View.VISIBLE);
							// Later pages call addAll on the list and use the adapter that page 1
							// created, so page 1 must succeed with records before any later page
							// is merged.
							if (nowPager == 1) {
								receiveRedbagDetailList = receiveDetailList;
								adapter = new RedbagReceiveQueryAdapter(mContext,receiveRedbagDetailList);
								mXListView.setAdapter(adapter);
							} else {
								receiveRedbagDetailList.addAll(receiveDetailList);
								adapter.notifyDataSetChanged();
							}
							if(mXListView !=null){
								Log.e("msg","size:" + receiveRedbagDetailList.size());
								// The list is expanded to the full height of its content. This is
								// redone after every page because the item count grows.
								setListViewHeight(mXListView);
								ll_redbagquery.bringChildToFront(mXListView);
							}
						} else {
							// A page with no records hides the list, on later pages as well as on
							// the first.
							mXListView.setVisibility(View.GONE);
						}
					} else if (receiveQueryDetail.getResult().getCode() == 90000) {
						LoginOutTimeUtil.getInstance(mContext).login(mTokenHandler);
					} else if (receiveQueryDetail.getResult().getCode() == 888) {
					}
					// This runs for any result code. For example, nowPager 2 with totalPage 3
					// gives isNextPage true, and nowPager 3 gives false.
					if (nowPager >= receiveQueryDetail.getPage().getTotalPage()) {
						isNextPage = false;
					} else {
						isNextPage = true;
					}
					onLoad();
				}
			}

			@Override
			public void taskResultFail(int status, String result) {
				// Undoes the increment from onLoadMore, so the next load-more asks for the same
				// page again. Page 1 is never lowered below 1.
				if (nowPager > 1) {
					nowPager--;
				}
				onLoad();
			}
		});
	}

	@Override
	public void onRefresh() {

	}

	// 加载下页时，页数+1，调接口
	@Override
	public void onLoadMore() {
		// The page number is raised only when the delayed runnable runs, one second after the
		// pull. getData then reads the new value.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				nowPager++;
				getData();
			}
		}, 1000);
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoad() {
		// Pull-to-load is offered only while the server reports more pages. Both the refresh and
		// load-more indicators are stopped after every response.
		mXListView.setPullLoadEnable(isNextPage);
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		// The list's refresh time shows the local clock as hours, minutes and seconds.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		mXListView.setRefreshTime(date);
	}

	private void shareMsg(final RedbagReceiveEntity receiveEntity) {
		// The dialog is stretched to the full display width and placed at the bottom of the screen
		// with the DialogStyle animation.
		dialogRedbagShare = new DialogRedbagShare(
				mContext);
		Window window = dialogRedbagShare.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = d.getWidth() * 1;
		window.setAttributes(p);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle);
		dialogRedbagShare
				.setChooseSnsClickListener(new DialogRedbagShare.onChooseSnsClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						// Each platform button shares to that platform and then dismisses the
						// dialog, while close only dismisses it. The click is bracketed by trace
						// enter and exit calls.
						switch (view.getId()) {
							case R.id.close_dialog:
								dialogRedbagShare.dismiss();
								break;
							case R.id.share_redbag_moments:
								showShare(true, WechatMoments.NAME,receiveEntity);
								dialogRedbagShare.dismiss();
								break;
							case R.id.share_redbag_wechat:
								showShare(true, Wechat.NAME,receiveEntity);
								dialogRedbagShare.dismiss();
								break;
							case R.id.share_redbag_qq:
								showShare(true, QQ.NAME,receiveEntity);
								dialogRedbagShare.dismiss();
								break;
							case R.id.share_redbag_yixin:
								showShare(true, Yixin.NAME,receiveEntity);
								dialogRedbagShare.dismiss();
								break;

						}
						NBSEventTraceEngine.onClickEventExit();
					}
				});
		dialogRedbagShare.show();

	}

	/**
	 * 分享的消息
	 * @param silent
	 * @param platform
	 */
	private void showShare(boolean silent, String platform,RedbagReceiveEntity receiveEntity) {
		// The share uses the packet's share text, icon and URL, and the same URL serves as the
		// title link. Every call in this file passes silent as true with a non-null platform, so
		// the share is aimed at that one platform.
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("流流顺");
		oks.setText(receiveEntity.getShareContent());
		oks.setUrl(receiveEntity.getShareUrl());
		oks.setImageUrl(receiveEntity.getGoldIcon());
		oks.setTitleUrl(receiveEntity.getShareUrl());
		oks.setSite(mContext.getString(R.string.app_name));
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.show(mContext);
	}

	/**
	 * 计算ListView的高度，并赋值给ListView
	 * 使ScrollView和ListView兼容，在最外层的ScrollView内部嵌套一层LinearLayout
	 *
	 * @param listview 需要设置高度的ListView
	 */
	public static void setListViewHeight(ListView listview) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listview.getAdapter();
		int totalHeight = 0;

		// listAdapter.getCount()返回数据项的数目
		if (listAdapter != null) {
			Log.e("msg","adapter.getCount(): " + listAdapter.getCount());
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// listAdapter.getView用来获取某一个位置的View
				View listItem = listAdapter.getView(i, null, listview);
				if (listItem != null) {
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

			}
			// listview.getDividerHeight()获取子项间分隔符的高度
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			// The height is the sum of the row heights plus one divider between each pair of rows.
			// For example, 3 rows of 100px with a 2px divider give 300 + 2 × 2 = 304.
			params.height = totalHeight
					+ 0
					+ (listview.getDividerHeight() * (listview.getCount() - 1));

			// params.height最后得到整个ListView完整显示需要的高度
			listview.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		// Records an analytics event, then opens the share dialog for the packet taken from the
		// intent.
		if (v.getId() == R.id.btn_redbagquery_share) {
			DataCollectionUtil.getInstance(mContext,"JBHB_WFSD_ZCFX","2").dataCollection();
			shareMsg(mRedbagReceiveEntity);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void findViewById() {
		mHandler = new Handler();
		tv_redbagquery_top = (TextView) findViewById(R.id.tv_redbagquery_top);
		tv_redbagquery_toptime = (TextView) findViewById(R.id.tv_redbagquery_toptime);
		tv_redbagquery_rbnum = (TextView) findViewById(R.id.tv_redbagquery_rbnum);
		tv_redbagquery_coinnum = (TextView) findViewById(R.id.tv_redbagquery_coinnum);
		// These tags are stored once, before any data arrives, so they keep the original layout
		// label text.
		tv_redbagquery_rbnum.setTag(tv_redbagquery_rbnum.getText().toString());
		tv_redbagquery_coinnum.setTag(tv_redbagquery_coinnum.getText().toString());
		tv_redbagquery_status_y = (TextView) findViewById(R.id.tv_redbagquery_status_y);
		tv_redbagquery_status_n = (TextView) findViewById(R.id.tv_redbagquery_status_n);
		ll_redbagquery_status_n = (LinearLayout) findViewById(R.id.ll_redbagquery_status_n);
		ll_redbagquery = (LinearLayout) findViewById(R.id.ll_redbagquery);
		tv_redbagquery_records = (TextView) findViewById(R.id.tv_redbagquery_records);
		ll_redbagquery_records = (LinearLayout) findViewById(R.id.ll_redbagquery_records);
		btn_redbagquery_share = (Button) findViewById(R.id.btn_redbagquery_share);

		mXListView = (XListView) findViewById(R.id.lv_redbag_receive_detail);
		mXListView.setXListViewListener(this);
		// Both pull actions stay off until the first response calls onLoad, which sets load-more
		// from isNextPage.
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(false);

		// Receives the re-login result. What 10001 runs initView again, and 10000 only logs the
		// failure. Returning false lets the Handler's own handleMessage run as well.
		mTokenHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					initView();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				return false;
			}
		});
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		// The entity must be set before getData, because the request URL takes its bagId. It is
		// read again each time the re-login path calls initView.
		mRedbagReceiveEntity = (RedbagReceiveEntity) getIntent().getSerializableExtra("sendEntity");
		getData();
	}
}
