/*
 * Mirrors FragFB_Received for requests sent with "2". It binds the summary views and the list,
 * loads page 1 from initView, appends later pages as onScroll asks for them, and opens FBDetailAty
 * with the tapped record's id. On top of that it refetches the current page when the fragment
 * becomes visible, gated by isInit, and shows failure text as a toast. isInit is set once
 * onCreateView has started the first load. It is cleared when the fragment turns invisible or its
 * view is destroyed.
 */
package fennotec.lls.ui.fgm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.base.NewBaseFragment;
import fennotec.lls.base.V;
import fennotec.lls.bean.selfservice.QueryFlowInfoRltBody;
import fennotec.lls.bean.selfservice.QueryFlowInfoRltEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.QueryFlowWalletListAdp;
import fennotec.lls.ui.activity.flowbag.FBDetailAty;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.util.SDKTools;

public class FragFB_Sentout extends NewBaseFragment implements AbsListView.OnScrollListener {
	private View view;
	private Context mContext;

	private int totalPage;// 总页数
	private int nowPage;// 当前页数
	private Handler mTokenHandler;
	private int tokenFlag;

	private LinearLayout ll_information2;
	private ListView lv_fb_sentout;
	private TextView tv_fb_showyear2;
	private TextView tv_fb_receivednum2;// 接收条数2
	private TextView tv_fb_sentoutnum2;// 发送条数2
	private BaseTextView tv_fb_sumreceived2;// 已接收额度2
	private BaseTextView tv_fb_sumsentout2;// 已发送额度2

	private TextView unit3;
	private TextView unit4;
	private TextView src3;
	private TextView src4;

	private QueryFlowWalletListAdp mQueryFlowWalletListAdapter;// 发送的流量钱包记录列表适配器
	/**
	 * Same list object the adapter gets on page 1; later pages are appended to it and row clicks
	 * index into it by position.
	 */
	private List<QueryFlowWalletListEntity> mSentoutList;
	/**
	 * setUserVisibleHint fetches only while this is true, which also keeps it from writing to
	 * views before onCreateView has bound them.
	 */
	private boolean isInit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = getActivity();
		view = inflater.inflate(R.layout.aty_fb_sentout, null);
		findViewById();
		initView();
		// Set only after initView has issued the page-1 request, so a visibility callback arriving
		// later repeats the request for the current page.
		isInit = true;
		return view;
	}

	@Override
	public void findViewById() {
		ll_information2 = (LinearLayout) V.f(view, R.id.ll_information2);
		lv_fb_sentout = (ListView) V.f(view, R.id.lv_fb_sentout);
		tv_fb_showyear2 = (TextView) V.f(view, R.id.tv_fb_showyear2);
		tv_fb_receivednum2 = (TextView) V.f(view, R.id.tv_fb_receivednum2);
		tv_fb_sentoutnum2 = (TextView) V.f(view, R.id.tv_fb_sentoutnum2);
		tv_fb_sumreceived2 = (BaseTextView) V.f(view, R.id.tv_fb_sumreceived2);
		tv_fb_sumsentout2 = (BaseTextView) V.f(view, R.id.tv_fb_sumsentout2);
		unit3 = (TextView) V.f(view, R.id.unit3);
		unit4 = (TextView) V.f(view, R.id.unit4);
		src3 = (TextView) V.f(view, R.id.src3);
		src4 = (TextView) V.f(view, R.id.src4);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		nowPage = 1;

		ll_information2.setBackgroundColor(getResources().getColor(R.color.transparent_half_6f));
		queryFlowFluxionInfo(String.valueOf(nowPage));
	}

	@Override
	public void resetFragment() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isInit) {
			// Refetches nowPage, not page 1: if the server reports page 1 the list is rebuilt with
			// a new adapter, otherwise the returned rows are appended to mSentoutList.
			queryFlowFluxionInfo(String.valueOf(nowPage));
		} else {
			// Any call that is not visible-and-initialised clears the flag, and only onCreateView
			// sets it again, so once hidden, showing the fragment again does not refetch.
			isInit = false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so visibility changes while no view exists make no request and write to no
		// views.
		isInit = false;
	}

	/**
	 * 获取数据
	 * 
	 * @param nowPages
	 *            :当前的页数
	 */
	private void queryFlowFluxionInfo(String nowPages) {
		showLoading(getActivity());
		// The constant "2" accompanies every request; nowPages selects the page and is sent as a
		// string.
		SelfServiceTasks.getInstance().queryFlowFluxionInfo("2", nowPages).addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int resultSource, String result) {
				dismissLoading();
				QueryFlowInfoRltEntity rltEntity = null;
				try {
					// A parse failure is only printed; rltEntity stays null and the response is
					// dropped with the indicator already hidden.
					rltEntity = SDKTools.parseJson(result, QueryFlowInfoRltEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (rltEntity != null) {
					// Only code 0 updates the screen; there is no branch for codes starting with 5
					// here, so every non-zero code is ignored.
					if (rltEntity.getHead().getRespCode() == 0) {
						if (rltEntity.getBody() != null) {
							QueryFlowInfoRltBody rltBody = rltEntity.getBody();
							if (rltBody.getFlowCount() != null) {
								QueryFlowPageEntity queryFlowPageEntity = null;
								queryFlowPageEntity = rltBody.getFlowCount().getPage();
								if (queryFlowPageEntity != null) {
									// The server's page values overwrite the local counter that
									// onScroll advanced.
									nowPage = queryFlowPageEntity.getNowPage();
									totalPage = queryFlowPageEntity.getTotalPage();
								}

								tv_fb_showyear2.setText(rltBody.getFlowCount().getYear());// 统计的年月
								tv_fb_receivednum2.setText(rltBody.getFlowCount().getReceiveCntMsg());// 接收条数
								tv_fb_sumreceived2.setText(rltBody.getFlowCount().getReceiveNumMsg());// 已接收额度

								tv_fb_sentoutnum2.setText(rltBody.getFlowCount().getSendCntMsg());// 发送条数
								tv_fb_sumsentout2.setText(rltBody.getFlowCount().getSendNumMsg());// 已发送额度
								unit3.setText(rltBody.getFlowCount().getUnit());
								unit4.setText(rltBody.getFlowCount().getUnit());
								src3.setText(rltBody.getFlowCount().getSrc());
								src4.setText(rltBody.getFlowCount().getSrc());
								// The page is read again from the response; when it is null only
								// the summary texts change.
								if (rltBody.getFlowCount().getPage() != null) {
									List<QueryFlowWalletListEntity> list = rltBody.getFlowCount().getPage().getList();
									if (list != null && list.size() > 0) {
										// Page 1 replaces the adapter and only then registers the
										// scroll listener, so paging waits for a non-empty first
										// page.
										if (nowPage == 1) {
											mSentoutList = list;
											mQueryFlowWalletListAdapter = new QueryFlowWalletListAdp(mContext, list);
											lv_fb_sentout.setAdapter(mQueryFlowWalletListAdapter);
											lv_fb_sentout.setOnScrollListener(FragFB_Sentout.this);
										} else {
											mSentoutList.addAll(list);
											mQueryFlowWalletListAdapter.notifyDataSetChanged();
										}
										// Reassigned on every non-empty page; it reads
										// mSentoutList at click time, so appended rows map to
										// their own records.
										lv_fb_sentout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
												NBSActionInstrumentation.onItemClickEnter(view, position, this);
												Intent intent = new Intent(mContext, FBDetailAty.class);
												intent.putExtra("sendId", mSentoutList.get(position).getId());
												mContext.startActivity(intent);
												NBSActionInstrumentation.onItemClickExit();
											}
										});
									}

								}
							}
						}
					}
				}
			}

			@Override
			public void taskResultFail(int resultSource, String result) {
				dismissLoading();
				// The raw failure text is shown after the indicator is hidden; nowPage keeps any
				// increment made by onScroll.
				toast(result);
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view != null) {
			// Example: firstVisibleItem 4 plus visibleItemCount 6 gives lastItem 10, matching a
			// totalItemCount of 10, so the last row is on screen.
			int lastItem = firstVisibleItem + visibleItemCount;
			if (lastItem == totalItemCount) {
				View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
				// Loading also needs the last child's bottom to equal the list's bottom, meaning
				// it is fully scrolled in.
				if (lastVisibleItemView != null && view.getBottom() == lastVisibleItemView.getBottom()) {
					if (nowPage < totalPage) {
						// Incremented before the request so further scroll callbacks target the
						// next page; with nowPage 1 and totalPage 2 this requests "2", after which
						// scrolling requests nothing.
						nowPage++;
						queryFlowFluxionInfo(String.valueOf(nowPage));
					}
				}
			}
		}
	}

}
