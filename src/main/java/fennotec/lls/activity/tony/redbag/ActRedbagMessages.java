/*
 * Shows the gold red packets the user received or sent, in two tabs that share one paging
 * XListView. Each tab fetches one page by GET, with the token and the page number in the path.
 * Page 1 installs a fresh adapter over currentList, and later pages are appended to that same
 * list. currentTab records which tab loaded last, and both onLoadMore and the re-login handler use
 * it to decide what to fetch. A result code of 90000 starts LoginHelper with the handler, which
 * reloads on message 10001. Row listeners from createItemClickListener open ActRedbagContents for
 * a received packet and ActRedbagReceiveDetail for a sent one.
 */
package fennotec.lls.activity.tony.redbag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.adapter.redbag.ReceiveAdapter;
import fennotec.lls.adapter.redbag.SendAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.model.tony.RedbagReceiveMsgEntity;
import fennotec.lls.model.tony.RedbagSendMsgEntity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.util.EventTracker;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.ShareDialog;
import fennotec.lls.ui.widget.xlist.XListView;

/**
 * 红包消息界面，包含收到和发出的红包列表，默认显示收到的红包列表。
 * */
public class ActRedbagMessages extends BaseActivity implements ShareHelper.ShareCallback, XListView.XListViewListener {

	private Context context;
	/**
	 * Built in initViews on the main thread. It receives login results and also runs the delayed
	 * load-more work.
	 */
	private Handler handler;
	private LoadingDialog loadingDialog = null;

	private ImageView topLeftImage;
	private TextView topCenterText;
	private TextView receiveTab;
	private TextView sendTab;
	private XListView listView;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private RedbagReceiveMsgEntity receiveMsgEntity = null;
	private RedbagSendMsgEntity sendMsgEntity = null;
	/**
	 * receiveList holds the page parsed last, for either tab. currentList is the list the adapter
	 * shows; on page 1 it is the same object as receiveList.
	 */
	private ArrayList<RedbagReceiveEntity> receiveList = null;
	private ArrayList<RedbagReceiveEntity> currentList = null;
	private ReceiveAdapter receiveAdapter = null;
	private SendAdapter sendAdapter = null;
	/**
	 * Page numbers start at 1 and are kept per tab. A tab click resets its own counter, onLoadMore
	 * increments it, and a failed request steps it back.
	 */
	private long receivePage = 1;
	private long sendPage = 1;
	/**
	 * Reflects the last successful load of either tab and decides in refreshListView whether
	 * pull-to-load is enabled.
	 */
	private boolean hasMorePages = false;
	/** 分享对话框 */
	private ShareDialog shareDialog = null;
	/** 当前标签页 */
	private int currentTab = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbag_messages);
		loadingDialog = new LoadingDialog(this);
		initViews();
		loadData();
	}

	protected void initViews() {
		// Set here rather than in onCreate, which is still before loadData needs it for
		// UserManager.
		context = this;
		// 获取控件
		topLeftImage = (ImageView) findViewById(R.id.im_top_left);
		topLeftImage.setVisibility(View.VISIBLE);
		topCenterText = (TextView) findViewById(R.id.tv_top_center);
		topCenterText.setText("\u7ea2\u5305\u6d88\u606f");
		topLeftImage.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.lst_redbag_msg);
		listView.setXListViewListener(this);
		// Pull-to-load stays off until refreshListView enables it from hasMorePages.
		// Pull-to-refresh stays off for good, so onRefresh is never triggered.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		receiveTab = (TextView) findViewById(R.id.txt_redbagmsg_receive);
		sendTab = (TextView) findViewById(R.id.txt_redbagmsg_send);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_redbagmsg_nomsg);
		emptyText = (TextView) findViewById(R.id.tv_redbagmsg_nomsg);
		receiveTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 10001 means the re-login succeeded and the tab that asked is loaded again; 10000
				// means it failed and is only logged. Returning false lets the Handler run its own
				// handling as well.
				if (msg.what == 10001 && currentTab == 2) {
					loadSendList();
				} else if (msg.what == 10001) {
					loadData();
				} else if (msg.what == 10000) {
					Log.e("login", "\u767b\u5f55\u5931\u8d25");
				}
				return false;
			}
		});
	}

	protected void loadData() {
		loadReceiveList();
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.im_top_left:
			onBackPressed();
			break;
		case R.id.txt_redbagmsg_receive:
			// Switching tabs resets that tab's page and detaches the adapter before the request
			// starts, so the old tab's rows disappear even if the new load fails.
			receivePage = 1;
			listView.setAdapter(null);
			receiveTab.setBackground(getResources().getDrawable(R.drawable.act_redbag_meesages_top_hover));
			sendTab.setBackground(getResources().getDrawable(R.drawable.act_redbag_meesages_top));
			loadReceiveList();
			break;
		case R.id.txt_redbagmsg_send:
			sendPage = 1;
			listView.setAdapter(null);
			receiveTab.setBackground(getResources().getDrawable(R.drawable.act_redbag_meesages_top));
			sendTab.setBackground(getResources().getDrawable(R.drawable.act_redbag_meesages_top_hover));
			loadSendList();
			break;
		default:
			break;
		}
	}

	/** 加载收到的红包列表 */
	private void loadReceiveList() {
		// Set when the request starts, not when it returns, so after a quick tab switch, paging
		// follows the most recently clicked tab.
		currentTab = 1;
		loadingDialog.showLoading();
		String url = "/lls/queryReceiveGoldInfo/{token}/{nowPager}";
		url = url.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken());
		// Plain text substitution; for example, page 3 produces the path
		// /lls/queryReceiveGoldInfo/<token>/3.
		url = url.replace("{nowPager}", String.valueOf(receivePage));
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int statusCode, String result) {
				loadingDialog.hideLoading();
				try {
					receiveMsgEntity = JSON.parseObject(result, RedbagReceiveMsgEntity.class);
					// 90000 means the token has expired. A re-login is started, and on success the
					// handler reloads the tab that asked.
					if (receiveMsgEntity.getResult().getCode() == 90000) {
						LoginHelper.getInstance(context).login(handler);
					} else if (receiveMsgEntity.getResult().getCode() == 1) {
						receiveList = receiveMsgEntity.getReceiveGoldList();
						// A code-1 reply with no rows leaves the views as they were but still
						// updates the paging state below.
						if (receiveList != null && receiveList.size() > 0) {
							emptyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							// Page 1 creates a new adapter over currentList. Later pages are
							// appended into that same list object, so the existing adapter only
							// needs notifying.
							if (receivePage == 1) {
								currentList = receiveList;
								receiveAdapter = new ReceiveAdapter(context, currentList, ActRedbagMessages.this);
								listView.setAdapter(receiveAdapter);
							} else {
								currentList.addAll(receiveList);
								receiveAdapter.notifyDataSetChanged();
							}
						}
						// 是否有更多页
						if (receivePage >= receiveMsgEntity.getPage().getTotalPage()) {
							hasMorePages = false;
						} else {
							hasMorePages = true;
						}
						refreshListView();
					} else {
						// 显示空数据视图
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyText.setText(receiveMsgEntity.getResult().getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("\u6570\u636e\u89e3\u6790\u51fa\u9519\u4e86");
				}
			}

			@Override
			public void onFailure(int statusCode, String result) {
				loadingDialog.hideLoading();
				// Stepping back undoes the increment from onLoadMore, so the next pull asks for
				// the same page again; page 1 is never decremented.
				if (receivePage > 1) {
					receivePage--;
				}
				listView.stopLoadMore();
				showToast(result);
			}
		});
	}

	/** 加载发出的红包列表 */
	private void loadSendList() {
		currentTab = 2;
		loadingDialog.showLoading();
		String url = "/lls/querySendGoldInfo/{token}/{nowPager}";
		url = url.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken());
		url = url.replace("{nowPager}", String.valueOf(sendPage));
		ApiClient.get(url, new ResponseCallback() {
			@Override
			public void onSuccess(int statusCode, String result) {
				loadingDialog.hideLoading();
				try {
					sendMsgEntity = JSON.parseObject(result, RedbagSendMsgEntity.class);
					// This branch tests code 1 before 90000, the reverse of the receive branch,
					// but each code leads to the same outcome in both.
					if (sendMsgEntity.getResult().getCode() == 1) {
						// The sent page is stored in receiveList too, because both replies carry
						// elements of type RedbagReceiveEntity.
						receiveList = sendMsgEntity.getSendGoldList();
						if (receiveList != null && receiveList.size() > 0) {
							emptyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							if (sendPage == 1) {
								currentList = receiveList;
								sendAdapter = new SendAdapter(context, currentList, ActRedbagMessages.this);
								listView.setAdapter(sendAdapter);
							} else {
								currentList.addAll(receiveList);
								sendAdapter.notifyDataSetChanged();
							}
						}
						// 是否有更多页
						if (sendPage >= sendMsgEntity.getPage().getTotalPage()) {
							hasMorePages = false;
						} else {
							hasMorePages = true;
						}
						refreshListView();
					} else if (sendMsgEntity.getResult().getCode() == 90000) {
						LoginHelper.getInstance(context).login(handler);
					} else {
						// 显示空数据视图
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyText.setText(sendMsgEntity.getResult().getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("\u6570\u636e\u89e3\u6790\u51fa\u9519\u4e86");
				}
			}

			@Override
			public void onFailure(int statusCode, String result) {
				loadingDialog.hideLoading();
				if (sendPage > 1) {
					sendPage--;
				}
				listView.stopLoadMore();
				showToast(result);
			}
		});
	}

	/** 绑定点击事件 */
	public View.OnClickListener createItemClickListener(final RedbagReceiveEntity receiveEntity, String flag) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_redbagmsg_list: {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("goldId", receiveEntity.getId());
					bundle.putString("time", receiveEntity.getTime());
					bundle.putString("headPic", receiveEntity.getHeadPic());
					bundle.putString("name", receiveEntity.getName());
					bundle.putString("goldNum", receiveEntity.getGoldNum());
					bundle.putString("shareUrl", receiveEntity.getShareUrl());
					bundle.putString("shareContent", receiveEntity.getShareContent());
					bundle.putString("shareIcon", receiveEntity.getShareIcon());
					// "1" is passed on so that ActRedbagContents claims the packet before showing
					// it, and "2" shows it directly. Any other value puts no lqState into the
					// bundle.
					if (receiveEntity.getLqState().equals("1")) {
						// 统计：未领红包点击详情
						EventTracker.create(context, "JBHB_WSDD_LJLQ", "2").sendWithId(receiveEntity.getId(), 0);
						bundle.putString("lqState", "1");
					} else if (receiveEntity.getLqState().equals("2")) {
						bundle.putString("lqState", "2");
					}
					intent.putExtras(bundle);
					intent.setClass(context, ActRedbagContents.class);
					startActivity(intent);
					break;
				}
				case R.id.ll_redbagmsg_send_list: {
					// 统计：发出的红包点击详情
					EventTracker.create(context, "JBHB_WFSD_LQXQ", "2").sendWithId(receiveEntity.getId(), 0);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The whole entity is put into the bundle as a Serializable for the detail
					// screen.
					bundle.putSerializable("sendEntity", receiveEntity);
					intent.putExtras(bundle);
					intent.setClass(context, ActRedbagReceiveDetail.class);
					startActivity(intent);
					break;
				}
				default:
					break;
				}
			}
		};
	}

	/** 加载更多 */
	@Override
	public void onLoadMore() {
		// Waits 1000 ms, then advances the page of whichever tab currentTab names when the
		// runnable runs, and loads that page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (currentTab == 1) {
					receivePage++;
					loadReceiveList();
				} else if (currentTab == 2) {
					sendPage++;
					loadSendList();
				}
			}
		}, 1000);
	}

	@SuppressLint("SimpleDateFormat")
	private void refreshListView() {
		// Pull-to-load is enabled only when more pages remain. Both stop calls end any running
		// indicator, and the refresh time shows the current clock time as HH:mm:ss, for example
		// 14:05:09.
		listView.setPullLoadEnable(hasMorePages);
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		listView.setRefreshTime(date);
	}

	/** 下拉刷新(未触发) */
	@Override
	public void onRefresh() {
	}

	/** 分享回调 */
	@Override
	public void onShareComplete(int shareFlag) {
		// shareDialog is never assigned in this class, so it is only dismissed when present.
		if (shareFlag == 1 && shareDialog != null) {
			shareDialog.dismiss();
		}
	}

}
