/*
 * Shows a yearly or monthly summary of flow counts and amounts, plus a paged list of wallet
 * records fetched through SelfServiceTasks. onCreateView inflates the layout and binds the views,
 * then initView resets nowPage to 1 and requests page 1. Each successful response fills the
 * summary texts and copies nowPage and totalPage from the server. It then either installs a new
 * adapter (page 1) or appends to mReceivedList (later pages). onScroll asks for the next page when
 * the list is scrolled flush to its bottom, and tapping a row opens FBDetailAty with that record's
 * id.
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
import fennotec.lls.bean.selfservice.QueryFlowCountEntity;
import fennotec.lls.bean.selfservice.QueryFlowInfoRltEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListEntity;
import fennotec.lls.network.TaskHandler;
import fennotec.lls.tasks.SelfServiceTasks;
import fennotec.lls.ui.adp.QueryFlowWalletListAdp;
import fennotec.lls.ui.activity.flowbag.FBDetailAty;
import fennotec.lls.ui.aty.userexp.UserStatusExceptionAty;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.util.SDKTools;

public class FragFB_Received extends NewBaseFragment implements AbsListView.OnScrollListener {
	private View view;
	private Context mContext;

	private int nowPage;// 当前页数
	private int totalPage;// 总页数

	private Handler mTokenHandler;
	private int tokenFlag;

	private LinearLayout ll_information1;
	private ListView lv_fb_received;
	private TextView tv_fb_showyear1;
	private TextView tv_fb_receivednum1;// 接收条数1
	private TextView tv_fb_sentoutnum1;// 发送条数1
	private BaseTextView tv_fb_sumreceived1;// 已接收额度1
	private BaseTextView tv_fb_sumsentout1;// 已发送额度1
	private TextView unit1;
	private TextView unit2;
	private TextView src1;
	private TextView src2;

	private QueryFlowWalletListAdp queryFlowWalletListAdp;// 接收到的流量钱包记录列表适配器
	/**
	 * Same list object the adapter receives on page 1, so rows appended here appear after
	 * notifyDataSetChanged, and row clicks index into it by position.
	 */
	private List<QueryFlowWalletListEntity> mReceivedList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext = getActivity();
		view = inflater.inflate(R.layout.aty_fb_received, null);
		// findViewById must run first, because initView touches ll_information1 and starts the
		// request whose callback writes into the bound text views.
		findViewById();
		initView();
		return view;
	}

	@Override
	public void findViewById() {
		ll_information1 = (LinearLayout) V.f(view, R.id.ll_information1);
		lv_fb_received = (ListView) V.f(view, R.id.lv_fb_received);
		tv_fb_showyear1 = (TextView) V.f(view, R.id.tv_fb_showyear1);
		tv_fb_receivednum1 = (TextView) V.f(view, R.id.tv_fb_receivednum1);
		tv_fb_sentoutnum1 = (TextView) V.f(view, R.id.tv_fb_sentoutnum1);
		tv_fb_sumreceived1 = (BaseTextView) V.f(view, R.id.tv_fb_sumreceived1);
		tv_fb_sumsentout1 = (BaseTextView) V.f(view, R.id.tv_fb_sumsentout1);
		unit1 = (TextView) V.f(view, R.id.unit1);
		unit2 = (TextView) V.f(view, R.id.unit2);
		src1 = (TextView) V.f(view, R.id.src1);
		src2 = (TextView) V.f(view, R.id.src2);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		nowPage = 1;

		ll_information1.setBackgroundColor(getResources().getColor(R.color.transparent_half_6f));
		// Page numbers travel as strings, so this sends "1" because nowPage was just reset.
		queryFlowFluxionInfo(String.valueOf(nowPage));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void resetFragment() {

	}

	/**
	 * 获取数据
	 * 
	 * @param nowPages
	 *            :当前的页数
	 */
	private void queryFlowFluxionInfo(String nowPages) {
		// The loading indicator is dismissed in both the success and the failure callback.
		showLoading(getActivity());
		// The constant "1" is sent unchanged with every request; only nowPages varies.
		SelfServiceTasks.getInstance().queryFlowFluxionInfo("1", nowPages).addTask(new TaskHandler() {

			@Override
			public void taskResultSuccess(int resultSource, String result) {
				dismissLoading();
				QueryFlowInfoRltEntity rltEntity = null;
				// A parse failure is only printed, rltEntity stays null and the response is
				// dropped.
				try {
					rltEntity = SDKTools.parseJson(result, QueryFlowInfoRltEntity.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (rltEntity != null) {
					// Only code 0 updates the screen; the summary and list keep their previous
					// contents otherwise.
					if (rltEntity.getHead().getRespCode() == 0) {
						if (rltEntity.getBody() != null) {
							if (rltEntity.getBody().getFlowCount() != null) {
								QueryFlowPageEntity queryFlowPageEntity = null;
								queryFlowPageEntity = rltEntity.getBody().getFlowCount().getPage();
								if (queryFlowPageEntity != null) {
									// The server's values replace the local counter, so nowPage
									// becomes the page actually returned rather than the one
									// onScroll asked for.
									nowPage = queryFlowPageEntity.getNowPage();
									totalPage = queryFlowPageEntity.getTotalPage();
								}

								QueryFlowCountEntity countEntity = rltEntity.getBody().getFlowCount();
								// 统计的年月
								tv_fb_showyear1.setText(countEntity.getYear());
								// 接收条数
								tv_fb_receivednum1.setText(countEntity.getReceiveCntMsg());
								// 已接收额度
								tv_fb_sumreceived1.setText(countEntity.getReceiveNumMsg());

								// 发送条数
								tv_fb_sentoutnum1.setText(countEntity.getSendCntMsg());
								// 已发送额度
								tv_fb_sumsentout1.setText(countEntity.getSendNumMsg());

								unit1.setText(countEntity.getUnit());
								unit2.setText(countEntity.getUnit());
								src1.setText(countEntity.getSrc());
								src2.setText(countEntity.getSrc());
								// 列表
								List<QueryFlowWalletListEntity> list = queryFlowPageEntity != null ? queryFlowPageEntity.getList() : null;
								if (list != null && list.size() > 0) {
									// Page 1 replaces everything with a new adapter, and only then
									// registers the scroll listener, so paging cannot start before
									// a non-empty first page arrives.
									if (nowPage == 1) {
										mReceivedList = list;
										queryFlowWalletListAdp = new QueryFlowWalletListAdp(mContext, list);
										lv_fb_received.setAdapter(queryFlowWalletListAdp);
										lv_fb_received.setOnScrollListener(FragFB_Received.this);
									} else {
										mReceivedList.addAll(list);
										queryFlowWalletListAdp.notifyDataSetChanged();
									}
									// Reassigned on every non-empty page; it reads mReceivedList
									// at click time, so appended rows resolve to their own
									// records.
									lv_fb_received.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
											NBSActionInstrumentation.onItemClickEnter(view, position, this);
											Intent intent = new Intent(mContext, FBDetailAty.class);
											intent.putExtra("sendId", mReceivedList.get(position).getId());
											mContext.startActivity(intent);
											NBSActionInstrumentation.onItemClickExit();
										}
									});
								}
							}
						}
					} else if (String.valueOf(rltEntity.getHead().getRespCode()).startsWith("5")) {
						// Codes whose decimal text begins with 5, such as 500 or 5012, open
						// UserStatusExceptionAty with the code as errCode; other non-zero codes do
						// nothing.
						startActivity(new Intent(mContext, UserStatusExceptionAty.class).putExtra("errCode", rltEntity.getHead().getRespCode()));
					}
				}
			}

			@Override
			public void taskResultFail(int resultSource, String result) {
				// Only the indicator is hidden; no message is shown and nowPage keeps any
				// increment made by onScroll.
				dismissLoading();
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view != null) {
			// Example: firstVisibleItem 10 plus visibleItemCount 5 gives lastItem 15, which equals
			// a totalItemCount of 15, so the last row is on screen.
			int lastItem = firstVisibleItem + visibleItemCount;
			if (lastItem == totalItemCount) {
				View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
				// The bottom check requires the last child to be fully scrolled into view, not
				// just partly visible.
				if (lastVisibleItemView != null && view.getBottom() == lastVisibleItemView.getBottom()) {
					if (nowPage < totalPage) {
						// nowPage is incremented before the request, so repeated scroll callbacks
						// at the same position ask for the following page, not this one again;
						// with nowPage 2 and totalPage 3 this requests "3", and at nowPage 3
						// nothing more is requested.
						nowPage++;
						queryFlowFluxionInfo(String.valueOf(nowPage));
					}
				}
			}
		}
	}

}
