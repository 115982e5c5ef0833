/*
 * Shows the sent-out side of a flow wallet: a paged list of entries requested with type "2", plus
 * yearly received and sent summaries. Once onCreateView has run, becoming visible requests the
 * page held in nowPage. Each successful response overwrites nowPage and totalPage from the server,
 * and scrolling to the bottom asks for the next page. Page 1 installs a fresh adapter, while later
 * pages are appended to mSentoutList. A result code of 90000 starts a re-login, and its handler
 * message repeats the current page request.
 */
package fennotec.lls.ui.activity.tony.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotec.androidsdk.network.TaskHandler;
import com.dalvebex.handtrafficbible.R;

import java.util.List;

import fennotec.lls.bean.base.flowbag.QueryFlowPageEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListEntity;
import fennotec.lls.bean.base.flowbag.QueryFlowWalletListModel;
import fennotec.lls.okhttpnetwork.OkHttpTaskManager;
import fennotec.lls.ui.fgm.BaseFragment;
import fennotec.lls.ui.wgt.BaseTextView;
import fennotec.lls.ui.activity.flowbag.FBDetailAty;
import fennotec.lls.ui.adapter.flowbag.QueryFlowWalletListAdapter;
import fennotec.lls.util.AppCache;
import fennotec.lls.util.GsonUtil;
import fennotec.lls.util.LoginOutTimeUtil;
import fennotec.lls.base.V;

/**
 * The fragment registers itself as the list's scroll listener only after page 1 has loaded, so
 * paging cannot start before the first adapter exists.
 */
public class FragFB_Sentout extends BaseFragment implements OnScrollListener {

	private View view;
	private Context mContext;
	private LinearLayout ll_information2;
	private ListView lv_fb_sentout;
	private TextView tv_fb_showyear2, tv_fb_receivednum2, tv_fb_sentoutnum2, unit3, src3, unit4, src4;
	private BaseTextView tv_fb_sumreceived2, tv_fb_sumsentout2;
	
	/**
	 * Holds the last response that parsed; the adapter for page 1 is built from it.
	 */
	private QueryFlowWalletListModel model = null;
	/**
	 * Holds the rows in list order. Item clicks read entry ids from it by position, so it has to
	 * grow in step with what the list shows.
	 */
	private List<QueryFlowWalletListEntity> mSentoutList;
	private QueryFlowWalletListAdapter mQueryFlowWalletListAdapter;
	
	/**
	 * Starts at 0 and is reset to 0 in onDestroyView, so the first request after a view is built
	 * sends "0". After that it mirrors the nowPager the server returns.
	 */
	private int nowPage;
	private int totalPage;
	/**
	 * True from the moment a request is queued until its success or failure callback runs;
	 * onScroll reads it.
	 */
	private boolean isLoading;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContext=getActivity();
		view = inflater.inflate(R.layout.aty_fb_sentout, null);
		findViewById();
		initView();
		// From here on setUserVisibleHint may start a request, because the views that the response
		// fills now exist.
		isInit = true;
		return view;
	}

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

	public void initView() {
		ll_information2.setBackgroundColor(getResources().getColor(R.color.transparent_half_6f));
		initTokenHandler();
	}

	// Token handler
	private int tokenFlag;
	/**
	 * Created in initView and passed to the re-login helper. In this code tokenFlag is only ever
	 * set to 1, so after the first 90000 reply every 10001 message repeats the request.
	 */
	private Handler mTokenHandler;
	private void initTokenHandler() {
		// A Handler built without a Looper binds to the creating thread, here the one running
		// onCreateView, so the re-query starts on that thread.
		mTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 重新登录后再次查询当前页
				if (msg.what == 10001) {
					if (tokenFlag == 1) {
						queryFlowWalletList(String.valueOf(nowPage));
					}
				}
			}
		};
	}

	private boolean isInit;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser){
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only when visible and the view was built in this lifecycle. Any call with false
		// clears isInit, so a later visible call does not reload until onCreateView sets it again.
		if (isVisibleToUser && isInit) {
			queryFlowWalletList(String.valueOf(nowPage));
		}else{
			isInit = false;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isInit = false;
		// Resetting the page makes the next view start again from the "0" request.
		nowPage = 0;
	}
	
	private void queryFlowWalletList(String nowPages) {
		// The placeholders are filled by plain string replacement, with the token taken from the
		// cached login info. That login info must exist before this runs.
		String url = "/lls/queryFlowWalletList/{token}/{type}/{nowPager}";
		url = url.replace("{token}", AppCache.getInstance(mContext).getLoginInfo().getToken());
		url = url.replace("{type}", "2");
		url = url.replace("{nowPager}", nowPages);
		
		showLoading(mContext);
		// Set before the task is queued, so onScroll cannot issue a second page request in the
		// meantime.
		isLoading = true;
		
		OkHttpTaskManager.addTask(url, new TaskHandler() {
			@Override
			public void taskResultSuccess(int i, String result) {
				dismissLoading();
				isLoading = false;
				try {
					model = GsonUtil.getInstance().buildGson().fromJson(result, QueryFlowWalletListModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Result code 1 refreshes the summaries and the list, and 90000 starts a re-login.
				// Any other code leaves the screen unchanged.
				if (model != null) {
					if (model.getResult().getCode() == 1) {
						QueryFlowPageEntity pageEntity = model.getPage();
						if (pageEntity != null) {
							// The server's page number replaces the local one. For example, if the
							// reply to a "0" request carries nowPager 1, the branch below creates
							// the adapter.
							nowPage = pageEntity.getNowPager();
							totalPage = pageEntity.getTotalPage();
						}
						tv_fb_showyear2.setText(model.getFlowCount().getYear());
						tv_fb_receivednum2.setText(model.getFlowCount().getReceiveCntMsg());
						tv_fb_sumreceived2.setText(model.getFlowCount().getReceiveNumMsg());

						tv_fb_sentoutnum2.setText(model.getFlowCount().getSendCntMsg());
						tv_fb_sumsentout2.setText(model.getFlowCount().getSendNumMsg());

						unit3.setText(model.getFlowCount().getUnit());
						unit4.setText(model.getFlowCount().getUnit());

						src3.setText(model.getFlowCount().getSrc());
						src4.setText(model.getFlowCount().getSrc());
						// An empty or absent list leaves the ListView as it was, although the
						// summaries above have already been updated.
						if (model.getList() != null && model.getList().size() > 0) {
							// Page 1 replaces the whole list and adapter. Every other page number
							// appends to the existing rows and notifies the adapter.
							if (nowPage == 1) {
								mSentoutList = model.getList();
								mQueryFlowWalletListAdapter = new QueryFlowWalletListAdapter(mContext, model);
								lv_fb_sentout.setAdapter(mQueryFlowWalletListAdapter);
								lv_fb_sentout.setOnScrollListener(FragFB_Sentout.this);
							} else {
								mSentoutList.addAll(model.getList());
								mQueryFlowWalletListAdapter.notifyDataSetChanged();
							}
							// The listener is set again for each loaded page. A click opens the
							// detail screen with the clicked row's id as "sendId".
							lv_fb_sentout.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
									Intent intent = new Intent(mContext, FBDetailAty.class);
									intent.putExtra("sendId", mSentoutList.get(position).getId());
									mContext.startActivity(intent);
								}
							});
						}
					} else if (model.getResult().getCode() == 90000) {
						// Marks that the handler should repeat the current page once the re-login
						// helper sends 10001.
						tokenFlag = 1;
						LoginOutTimeUtil outTimeUtil = LoginOutTimeUtil.getInstance(mContext);
						outTimeUtil.login(mTokenHandler);
					}
				}
			}

			@Override
			public void taskResultFail(int i, String s) {
				dismissLoading();
				// Clearing the flag lets a later scroll to the bottom send a request again.
				isLoading = false;
				toast(s);
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		 if(view == null) return;  
	        // 滑到底部时加载下一页
	        if((firstVisibleItem + visibleItemCount) == totalItemCount){  
	            View lastItemView = view.getChildAt(view.getChildCount()-1);    
	            if(lastItemView  == null) return;  
	            // Compares the bottom of the list with the bottom of its last child, so a last row
	            // that is only partly shown does not trigger a load.
	            if(view.getBottom() == lastItemView.getBottom()){ 
	                // onScroll can fire many times at the bottom before the response arrives, so
	                // no further page is requested while one is still pending.
	                if(!isLoading && nowPage < totalPage){ 
	                	// Example: with nowPage 2 and totalPage 3 the fragment requests "3". At 3
	                	// of 3 the check fails and nothing is sent.
	                	nowPage++;  
	                	queryFlowWalletList(String.valueOf(nowPage));  
	                }  
	            }  
	        } 	                                                                                  
	}

}
