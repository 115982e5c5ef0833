/*
 * Shows who has received a gold-coin red bag, whose bag arrives in the intent extra "sendEntity",
 * and lets the sender share it again. onCreate builds the views and calls loadData, which requests
 * the current page through requestReceiveDetail. The response callback fills the header, adds rows
 * to the XListView and sets hasMorePages, and onLoadFinished turns on the load-more footer from
 * that flag. onLoadMore raises currentPage and requests again after a delay, while a failed or
 * unparsable response lowers it. A server code of 90000 starts an automatic login, and
 * retryHandler calls loadData again when that login succeeds.
 */
package fennotec.lls.activity.tony.redbag;

import android.annotation.SuppressLint;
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
import com.dalvebex.handtrafficbible.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import fennotec.lls.adapter.redbag.ReceiveDetailAdapter;
import fennotec.lls.base.BaseActivity;
import fennotec.lls.model.jyf.redbag.ReceiveDetailListEntity;
import fennotec.lls.model.jyf.redbag.RedbagReceiveQueryResultEntity;
import fennotec.lls.bean.base.redbag.RedbagReceiveEntity;
import fennotec.lls.network.ApiClient;
import fennotec.lls.network.ResponseCallback;
import fennotec.lls.share.ShareActionListener;
import fennotec.lls.share.ShareHelper;
import fennotec.lls.util.AppManager;
import fennotec.lls.util.LoadingDialog;
import fennotec.lls.util.LoginHelper;
import fennotec.lls.util.UserManager;
import fennotec.lls.util.dialog.ShareDialog;
import fennotec.lls.ui.widget.xlist.XListView;

public class ActRedbagReceiveDetail extends BaseActivity implements ShareHelper.ShareCallback, XListView.IXListViewListener {
	private Button shareButton;
	private LinearLayout statusNoLayout, contentLayout, recordsLayout;
	private TextView bagTypeText, sendTimeText, bagNumText, coinNumText, statusYesText, syGoldNumText, recordsText;
	private LoadingDialog loadingDialog = null;
	/**
	 * 1-based page sent in the URL; page 1 also decides whether the header counts are written and
	 * whether the list is replaced or appended to.
	 */
	private long currentPage = 1;
	/**
	 * Set after each parsed response by comparing currentPage with the server's total page count;
	 * read only by onLoadFinished.
	 */
	private boolean hasMorePages = false;
	/**
	 * Runs the delayed load-more request; it is created in initViews, which is called from
	 * onCreate on the main thread.
	 */
	private Handler handler;
	/**
	 * Receives the autoLogin result: message 10001 reloads the page, and 10000 is only logged.
	 */
	private Handler retryHandler;
	private XListView listView;
	ReceiveDetailAdapter adapter;
	/**
	 * Rows shown so far; page 1 replaces this list and later pages extend it.
	 */
	private ArrayList<ReceiveDetailListEntity> receiveDetails;
	/**
	 * Server message from the last parsed response, shown as a toast when the code is 888.
	 */
	private String resultMessage;
	private ShareDialog shareDialog = null;
	/**
	 * Bag passed in by the caller; it supplies the bagId for every request and the text, link and
	 * icon for sharing.
	 */
	RedbagReceiveEntity redbagEntity;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redbag_receive_query);
		context = this;
		// The extra must be present, because requestReceiveDetail reads its bagId without a null
		// check.
		redbagEntity = (RedbagReceiveEntity) getIntent().getSerializableExtra("sendEntity");
		loadingDialog = new LoadingDialog(this);
		AppManager.getInstance().addActivity(this);
		initBaseViews();
		initTitleBar();
		// initViews runs before loadData because the request callback uses the views, the list and
		// retryHandler that it sets up.
		initViews();
		loadData();
	}

	private void initTitleBar() {
		titleText.setText("金币红包领取详情");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	protected void initViews() {
		handler = new Handler();
		bagTypeText = (TextView) findViewById(R.id.tv_redbagquery_top);
		sendTimeText = (TextView) findViewById(R.id.tv_redbagquery_toptime);
		bagNumText = (TextView) findViewById(R.id.tv_redbagquery_rbnum);
		coinNumText = (TextView) findViewById(R.id.tv_redbagquery_coinnum);
		statusYesText = (TextView) findViewById(R.id.tv_redbagquery_status_y);
		syGoldNumText = (TextView) findViewById(R.id.tv_redbagquery_status_n);
		statusNoLayout = (LinearLayout) findViewById(R.id.ll_redbagquery_status_n);
		contentLayout = (LinearLayout) findViewById(R.id.ll_redbagquery);
		recordsText = (TextView) findViewById(R.id.tv_redbagquery_records);
		recordsLayout = (LinearLayout) findViewById(R.id.ll_redbagquery_records);
		shareButton = (Button) findViewById(R.id.btn_redbagquery_share);
		listView = (XListView) findViewById(R.id.lv_redbag_receive_detail);
		listView.setXListViewListener(this);
		// Both pulls start off. onLoadFinished turns load-more on once a response reports more
		// pages, and refresh stays off because onRefresh does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		retryHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10001) {
					loadData();
				} else if (msg.what == 10000) {
					Log.e("login", "登录失败");
				}
				// Returning false lets the Handler's own handleMessage run as well; here that is
				// the default, which does nothing.
				return false;
			}
		});
	}

	private void requestReceiveDetail() {
		// The placeholders are replaced in turn; for example bagId "B1" on page 2 gives
		// /lls/querySendReceiveDetail/<token>/B1/2.
		String url = "/lls/querySendReceiveDetail/{token}/{bagId}/{nowPager}";
		Log.e("nowPager", currentPage + "");
		url = url.replace("{token}", UserManager.getInstance(context).getUserInfo().getToken());
		url = url.replace("{bagId}", redbagEntity.getBagId());
		Log.e("bagId", "领取红包" + redbagEntity.getBagId());
		url = url.replace("{nowPager}", String.valueOf(currentPage));
		// Only the first page shows the blocking dialog; later pages rely on the list's load-more
		// footer, which stopLoadMore or onLoadFinished closes.
		if (currentPage == 1) {
			loadingDialog.show();
		}
		Log.e("url", "领取红包" + url);
		ApiClient.request(url, new ResponseCallback() {

			@Override
			public void onSuccess(int code, String result) {
				// The header views are revealed on any successful reply, even if the body then
				// fails to parse or carries an error code.
				bagTypeText.setVisibility(View.VISIBLE);
				sendTimeText.setVisibility(View.VISIBLE);
				bagNumText.setVisibility(View.VISIBLE);
				coinNumText.setVisibility(View.VISIBLE);
				recordsText.setVisibility(View.VISIBLE);
				recordsLayout.setVisibility(View.VISIBLE);
				RedbagReceiveQueryResultEntity receiveQueryDetail = null;
				loadingDialog.dismiss();
				try {
					// On a parse failure receiveQueryDetail stays null, so only the page number is
					// lowered and the load-more footer stopped below; onLoadFinished is skipped.
					receiveQueryDetail = JSON.parseObject(result, RedbagReceiveQueryResultEntity.class);
					resultMessage = receiveQueryDetail.getResult().getMessage();
				} catch (Exception e) {
					e.printStackTrace();
					showToast("数据解析出错了");
				}

				if (receiveQueryDetail != null) {
					if (receiveQueryDetail.getResult().getCode() == 1) {
						try {
							bagTypeText.setText(receiveQueryDetail.getBagType());
							sendTimeText.setText(receiveQueryDetail.getSendTime());
							// The counts are appended to the label text, so only once per screen
							if (currentPage == 1) {
								bagNumText.setText(bagNumText.getText().toString() + receiveQueryDetail.getBagNum() + "个");
								coinNumText.setText(coinNumText.getText().toString() + receiveQueryDetail.getTotalGoldNum() + "个");
							}
							// Bag state "3" shows the finished status. Any other state shows the
							// remaining gold and the share button, whose clicks are routed to
							// onClick.
							boolean isBagState = receiveQueryDetail.getBagState().equals("3") ? true : false;
							if (isBagState) {
								statusYesText.setVisibility(View.VISIBLE);
							} else {
								syGoldNumText.setText(receiveQueryDetail.getSyGoldNum());
								statusNoLayout.setVisibility(View.VISIBLE);
								shareButton.setVisibility(View.VISIBLE);
								shareButton.setOnClickListener(ActRedbagReceiveDetail.this);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (receiveQueryDetail.getReceiveDetailList() != null && receiveQueryDetail.getReceiveDetailList().size() > 0) {
							ArrayList<ReceiveDetailListEntity> receiveDetailList = receiveQueryDetail.getReceiveDetailList();
							listView.setVisibility(View.VISIBLE);
							// Page 1 replaces the rows and builds a new adapter; later pages are
							// appended and the adapter is told that the data changed.
							if (currentPage == 1) {
								receiveDetails = receiveDetailList;
								adapter = new ReceiveDetailAdapter(context, receiveDetails);
								listView.setAdapter(adapter);
							} else {
								receiveDetails.addAll(receiveDetailList);
								adapter.notifyDataSetChanged();
							}
							if (listView != null) {
								Log.e("msg", "size:" + receiveDetails.size());
								// Resizes the list to fit all rows loaded so far.
								setListViewHeightBasedOnChildren(listView);
								contentLayout.bringChildToFront(listView);
							}
						} else {
							// An empty or missing list hides the list view.
							listView.setVisibility(View.GONE);
						}

					} else if (receiveQueryDetail.getResult().getCode() == 90000) {
						// Log in again; the retry handler reloads the data on success
						LoginHelper.getInstance(context).autoLogin(retryHandler);
					} else if (receiveQueryDetail.getResult().getCode() == 888) {
						// Code 888 only shows the server message and leaves the list as it was.
						showToast(resultMessage);
					}
					// This runs for every parsed response, whatever its code. For example, page 2
					// of 3 keeps load-more on, and page 3 of 3 turns it off.
					if (currentPage >= receiveQueryDetail.getPage().getTotalPage()) {
						hasMorePages = false;
					} else {
						hasMorePages = true;
					}
					onLoadFinished();
				} else {
					// Undoes the increment from onLoadMore so the next pull asks for the same
					// page; page 1 is never lowered.
					if (currentPage > 1) {
						currentPage--;
					}
					listView.stopLoadMore();
				}
			}

			@Override
			public void onFailure(int status, String result) {
				loadingDialog.dismiss();
				// This is the same rollback as for a parse failure, followed by a toast with the
				// error text from the callback.
				if (currentPage > 1) {
					currentPage--;
				}
				listView.stopLoadMore();
				showToast(result);
			}
		});
	}

	protected void loadData() {
		requestReceiveDetail();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_redbagquery_share:
			// Shares the bag from the intent extra, not data from the query response.
			showShareDialog(redbagEntity);
			break;
		default:
			break;
		}
	}

	/**
	 * Pull-to-refresh is disabled in initViews, so nothing needs to happen here.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The page number is bumped only when the delayed task runs, one second after the pull. A
		// failed request lowers it again, so the next pull asks for that page once more.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage++;
				requestReceiveDetail();
			}
		}, 1000L);
	}

	@SuppressLint("SimpleDateFormat")
	private void onLoadFinished() {
		// The footer stays enabled only while hasMorePages is true. Both indicators are stopped so
		// that a pending pull ends.
		listView.setPullLoadEnable(hasMorePages);
		listView.stopRefresh();
		listView.stopLoadMore();
		// The list's refresh time shows the local clock as HH:mm:ss.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String date = sdf.format(new Date());
		listView.setRefreshTime(date);
	}

	private void showShareDialog(final RedbagReceiveEntity receiveEntity) {
		shareDialog = new ShareDialog(context);
		Window window = shareDialog.getWindow();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// The picker fills the full display width, sits at the bottom and uses the dialog
		// animation style.
		params.width = display.getWidth() * 1;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.DialogStyle);

		shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				// Each target shares silently and then closes the picker; other views in the
				// dialog are ignored.
				case R.id.share_redbag_moments:
					shareTo(true, WechatMoments.NAME, receiveEntity);
					shareDialog.dismiss();
					break;
				case R.id.share_redbag_wechat:
					shareTo(true, Wechat.NAME, receiveEntity);
					shareDialog.dismiss();
					break;
				case R.id.share_redbag_qq:
					shareTo(true, QQ.NAME, receiveEntity);
					shareDialog.dismiss();
					break;
				case R.id.share_redbag_yixin:
					shareTo(true, Yixin.NAME, receiveEntity);
					shareDialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		shareDialog.show();
	}

	/**
	 * Builds the share from the bag's share text, link and gold icon. The silent flag is passed
	 * through, and a null platform leaves the platform unset.
	 */
	private void shareTo(boolean silent, String platform, RedbagReceiveEntity receiveEntity) {
		ShareHelper oks = new ShareHelper();
		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));
		oks.setTitle("流流顺");
		oks.setText(receiveEntity.getShareContent());
		oks.setUrl(receiveEntity.getShareUrl());
		oks.setImageUrl(receiveEntity.getGoldIcon());
		oks.setTitleUrl(receiveEntity.getShareUrl());
		oks.setSite(context.getString(R.string.app_name));

		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(new ShareActionListener());
		oks.show(context);
		// The result arrives in onShareComplete below.
		oks.setShareCallback(this);
	}

	@Override
	public void onShareComplete(int status) {
		// Status 1 closes the share picker; other statuses leave it as it is.
		if (status == 1) {
			shareDialog.dismiss();
		}
	}

	// Sets the list height to the sum of its rows and dividers
	public static void setListViewHeightBasedOnChildren(ListView listview) {
		ListAdapter listAdapter = listview.getAdapter();
		// With no adapter, the list height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		Log.e("msg", "adapter.getCount(): " + listAdapter.getCount());
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listview);
			if (listItem != null) {
				// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listview.getLayoutParams();
		// Row heights are added, plus one divider between each pair of rows. For example, three
		// rows of 100 px with a 2 px divider give 300 + 2 × (3 − 1) = 304.
		params.height = totalHeight + (listview.getDividerHeight() * (listview.getCount() - 1));
		listview.setLayoutParams(params);
	}
}
